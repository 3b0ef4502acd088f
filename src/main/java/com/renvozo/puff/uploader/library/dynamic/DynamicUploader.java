/*
 * Uploads a file in resumable blocks and chunks by running a chain of stages against one shared
 * DynamicContext. upload starts with InitialStage, which turns any saved record into the first
 * real stage. Each stage then posts one request and returns its response together with the next
 * stage, until a stage returns no next stage. DynamicContext holds what the stages share: the
 * confirmed offset, the server ctx of each block in block order, the current request URL, the open
 * file and the last chunk with its CRC32. Cancellation and file read failures travel as
 * UploadException, whose response upload returns instead of a generic error.
 */
package com.renvozo.puff.uploader.library.dynamic;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffOption;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.library.PuffUploader;
import com.renvozo.puff.uploader.library.net.PuffClient;
import com.renvozo.puff.uploader.library.recorder.ChunkRecorder;
import com.renvozo.puff.utils.PuffStatics;
import com.qiniu.android.utils.Crc32;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android端的分片上传实现
 * <p>
 * 可恢复的分片上传实现方法 服务端断点续传是按块上传，每块有不大于4MB的多个片组成 客户端需要记录uploaded offset和 每个块生成的context
 *
 * 有以下流程 {@link InitialStage} -> {@link MakePut} {@link MakeBlock} {@link MakeFile}
 */
public class DynamicUploader extends PuffUploader {
    private PuffClient mPuffClient;
    private Puff.Server mServer;

    public DynamicUploader(Puff.Server server, PuffClient puffClient) {
        mPuffClient = puffClient;
        mServer = server;
    }

    @Override
    public Puff.Response upload(PuffBean puffBean, PuffStatics puffStatics, Puff.Token token,
            PuffClient.CancelSignal signal, PuffClient.BytesWrittenCallback callback) {
        Puff.Response response = null;
        DynamicContext context = null;
        try {
            context = new DynamicContext(puffBean, puffStatics, token, this, signal, callback);
            // Built with zeros because InitialStage fills its block fields itself from the
            // recorded offset.
            Stage stage = new InitialStage(mPuffClient, 0, 0, 0);

            // The result is the response of the last stage run: MakeFile's on success, or that of
            // the stage that stopped the chain.
            while (stage != null) {
                Pair<Puff.Response, Stage> result = stage.executeWithCancel(context);
                response = result.first;
                stage = result.second;
            }

            // The record is deleted only after a successful final response, so a failed or
            // cancelled upload of the same file can resume from its saved offset.
            if (response.isSuccess()) {
                context.deleteRecord();
            }
        } catch (Throwable throwable) {
            // An UploadException supplies its own response, such as the cancel or file-error one;
            // any other throwable, or one without a response, becomes a STEP_UPLOAD error holding
            // its stack trace.
            if (throwable instanceof UploadException) {
                UploadException uploadException = (UploadException) throwable;
                response = uploadException.getResponse();
                throwable = uploadException.getThrowable();
            }

            if (response == null) {
                Puff.Error error = new Puff.Error(PuffError.STEP_UPLOAD, Log.getStackTraceString(throwable), PuffError.DEFAULT_ERROR);
                response = new Puff.Response(error);
            }
        } finally {
            if (context != null) {
                context.closeFile();
            }
        }

        return response;
    }

    /**
     * Turns the bytes written by the current request into a total for the whole file by adding the
     * confirmed offset. The offset moves only after a request is checked, so during a request it
     * marks where that chunk starts: offset 200 plus 30 bytes written reports 230.
     */
    private static class WrapBytesWrittenCallback implements PuffClient.BytesWrittenCallback {
        private PuffClient.BytesWrittenCallback callback;
        private DynamicUploader.DynamicContext context;

        public WrapBytesWrittenCallback(DynamicUploader.DynamicContext context,
                PuffClient.BytesWrittenCallback callback) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onWrite(long bytesWritten) {
            long write = context.getOffset() + bytesWritten;
            if (callback != null) {
                callback.onWrite(write);
            }
        }
    }

    /**
     * 上传的上下文，上传过程中所需数据
     */
    public class DynamicContext {
        /**
         * Server ctx strings indexed by block number; MakeFile joins them in this order and
         * syncRecord saves them for resuming.
         */
        private volatile ArrayList<String> contexts = new ArrayList<>();
        private long offset = -1; // ==-1代表还未读取，到record中读取一次就会被赋值

        private PuffBean puffBean;
        private PuffStatics statics;
        private Puff.Token token;
        private PuffClient.BytesWrittenCallback callback;
        private PuffClient.CancelSignal cancelSignal;
        /**
         * Key of this file's progress in the ChunkRecorder, made by the server's key generator
         * from the token key and the file.
         */
        private final String recordKey;
        private final DynamicUploader uploader;
        /**
         * 文件修改时间
         */
        private long fileModifyTime;

        /**
         * 这里设置了request url， 可以修改以应对备份服务器重传。
         */
        private String requestUrl;

        /**
         * Last chunk read; getPostParams sends it when given a null body, and it is reused while
         * the chunk size stays the same.
         */
        private byte[] buffer;
        /**
         * crc32 是针对分片数据计算的一个数
         */
        private long crc32;
        private RandomAccessFile accessFile;
        private DynamicSize dynamicSize;

        public DynamicContext(PuffBean puffBean, PuffStatics statics, Puff.Token token, DynamicUploader uploader,
                PuffClient.CancelSignal cancelSignal, PuffClient.BytesWrittenCallback callback) {
            this.puffBean = puffBean;
            this.statics = statics;
            this.token = token;
            // Wrapping once here lets every stage pass getCallback() straight to the client and
            // still report file-wide progress.
            this.callback = new WrapBytesWrittenCallback(this, callback);
            this.cancelSignal = cancelSignal;
            recordKey = genRecordKey();
            this.uploader = uploader;

            setRequestUrl(token.server.url);

            // Captured once and compared with the saved modify_time, so a file changed since its
            // record was written uploads from the start.
            fileModifyTime = new File(puffBean.getFilePath()).lastModified();
            dynamicSize = new DynamicSize(token.server, getFileSize());
        }

        public long getCrc32() {
            return crc32;
        }

        /**
         * Called with the primary URL at construction and with the backup URL on retry, so
         * statics.domainList lists the hosts tried in order.
         */
        public void setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
            statics.domainList.add(requestUrl);
        }

        public DynamicUploader getUploader() {
            return uploader;
        }

        public DynamicSize getDynamicSize() {
            return dynamicSize;
        }

        public PuffBean getPuffBean() {
            return puffBean;
        }

        public PuffStatics getStatics() {
            return statics;
        }

        public Puff.Token getToken() {
            return token;
        }

        public PuffClient.CancelSignal getCancelSignal() {
            return cancelSignal;
        }

        public PuffClient.BytesWrittenCallback getCallback() {
            return callback;
        }

        public long getFileSize() {
            return puffBean.getFileSize();
        }

        /**
         * 获取服务端返回的chunk的context集合
         *
         * @return context集合
         */
        public ArrayList<String> getContexts() {
            return contexts;
        }

        /**
         * 获取(原始通道、备份通道)请求的URL
         *
         * @return 原始通道、备份通道 的URL
         */
        public String getRequestUrl() {
            return requestUrl;
        }

        /**
         * The first call, made by InitialStage, loads the record and fills contexts; later calls
         * return the value last given to setOffset after each confirmed chunk.
         */
        public long getOffset() {
            if (offset == -1) {
                // 读取record 并从中返回offset， 根据offset恢复contexts
                offset = readOffsetFromRecord();
            }

            return offset;
        }

        /**
         * 组装post请求数据
         *
         * @param body 请求body，一般为上传的buffer
         * @return 请求数据模型
         */
        public PuffClient.PostParams getPostParams(byte[] body) {
            PuffOption puffOption = puffBean.getPuffOption();
            // MakeFile passes its own body; the chunk stages pass the array readOneBuffer
            // returned, which is this buffer.
            byte[] postBody = body == null ? buffer : body;
            PuffClient.PostParams postParams = new PuffClient.PostParams(null, postBody, puffBean.getFileSize());
            postParams.statics = statics;
            postParams.mimeType = puffOption.mimeType;
            if (TextUtils.isEmpty(postParams.mimeType)) {
                postParams.mimeType = "application/octet-stream";
            }
            postParams.headers.put("Authorization", "UpToken " + token.token);
            postParams.headers.putAll(puffOption.getExtraHeaders());

            return postParams;
        }

        private String genRecordKey() {
            return token.server.getKeyGenerator().gen(token.key, new File(puffBean.getFilePath()));
        }

        /**
         * 读取一个chunk
         *
         * @param maxChunkSize 用于计算分片大小的块大小
         * @return 读取到的分片数据
         * @throws Exception
         */
        public synchronized byte[] readOneBuffer(int maxChunkSize) throws Exception {
            if (accessFile == null) {
                accessFile = new RandomAccessFile(puffBean.getFilePath(), "r");
            }
            // The chunk starts at the confirmed offset, and DynamicSize picks its length from that
            // offset and the caller's maximum.
            int chunkSize = getDynamicSize().chunkSize(getOffset(), maxChunkSize);

            try {
                // Sizing the buffer to exactly chunkSize lets the whole array be posted as the
                // chunk body.
                if (buffer == null || chunkSize != buffer.length) {
                    buffer = new byte[chunkSize];
                }

                accessFile.seek(getOffset());
                accessFile.read(buffer, 0, chunkSize);
            } catch (IOException e) {
                Puff.Response response = PuffError.fileError(e.getMessage());
                throw new UploadException(e, response);
            }

            // Covers exactly chunkSize bytes. checkResponse compares this value with the crc32
            // returned by the server.
            crc32 = Crc32.bytes(buffer, 0, chunkSize);
            return buffer;
        }

        public void setOffset(long offset) {
            this.offset = offset;
        }

        /**
         * Runs after each confirmed chunk; readOffsetFromRecord checks size, offset and
         * modify_time before trusting the saved contexts.
         */
        public void syncRecord() {
            ChunkRecorder chunkRecorder = token.server.getChunkRecorder();
            if (chunkRecorder == null || getOffset() <= 0) {
                return;
            }

            String info = String.format(Locale.ENGLISH, "{\"size\":%d,\"offset\":%d, \"modify_time\":%d, " +
                            "\"contexts\":[%s]}", getFileSize(),
                    getOffset(), fileModifyTime, StringUtils.jsonJoin(contexts.toArray(new String[contexts.size()])));
            PLog.debug("write record: " + info);

            chunkRecorder.set(this.recordKey, info.getBytes());
        }

        /**
         * Returns 0, a fresh start, when there is no recorder, no record, invalid JSON, a
         * non-positive offset, a different size or modify time, or no contexts; otherwise it loads
         * the contexts and returns the saved offset.
         */
        public long readOffsetFromRecord() {
            ChunkRecorder chunkRecorder = token.server.getChunkRecorder();
            if (chunkRecorder == null) {
                PLog.debug("chunkRecorder == null! The resume upload function is disable!");
                return 0;
            }

            byte[] data = chunkRecorder.get(this.recordKey);
            if (data == null || data.length == 0) {
                PLog.debug("Record data == null!");
                return 0;
            }

            // 检查文件是否已经修改过，如果文件修改过，我们将放弃记录
            String recordInfo = new String(data);
            PLog.debug("read offset from record: " + recordInfo);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(recordInfo);
            } catch (JSONException e) {
                PLog.warn(e);
                return 0;
            }

            long offset = jsonObject.optLong("offset", 0);
            long modifyTime = jsonObject.optLong("modify_time", 0);
            long size = jsonObject.optLong("size", 0);
            JSONArray array = jsonObject.optJSONArray("contexts");

            if (offset <= 0 || modifyTime != fileModifyTime || size != getFileSize() || array == null ||
                    array.length() == 0) {
                PLog.debug("File changed and we abandoned it.");
                return 0;
            }

            // Reached before any stage has added a context, so the list is empty and each add at
            // index i appends in saved order.
            for (int i = 0; i < array.length(); i++) {
                contexts.add(i, array.optString(i));
            }

            return offset;
        }

        public void deleteRecord() {
            if (token.server.getChunkRecorder() != null) {
                token.server.getChunkRecorder().delete(this.recordKey);
            }
        }

        /**
         * Synchronized with readOneBuffer so the file is not closed during a read; clearing the
         * field lets a later read reopen it.
         */
        private synchronized void closeFile() {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    PLog.warn(e);
                }
                accessFile = null;
            }
        }
    }

    /**
     * 用户取消和上传异常导致的用户抛出的异常
     */
    public static class UploadException extends Exception {
        /**
         * Response that upload returns; when it is null, upload builds a generic error from
         * throwable instead.
         */
        private Puff.Response response;
        private Throwable throwable;

        public UploadException(Throwable throwable, Puff.Response response) {
            this.response = response;
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public Puff.Response getResponse() {
            return response;
        }

    }

    /**
     * 上传阶段
     */
    public static abstract class Stage {

        /**
         * 方法可能throws UploadException 异常
         *
         * @param context 上传上下文
         * @return Pair左边为response，右边为下一个阶段。为null时代表后续不需要继续上传
         * @throws Exception
         */
        public Pair<Puff.Response, Stage> executeWithCancel(DynamicContext context) throws Exception {
            // Checked before every stage, so a cancel takes effect between requests and ends
            // upload with the cancel response.
            PuffClient.CancelSignal cancelSignal = context.getCancelSignal();
            if (cancelSignal != null && cancelSignal.isCancelled()) {
                Puff.Response response = PuffError.cancelResponse();
                Exception exception = new Exception("user cancelled");
                throw new UploadException(exception, response);
            }

            return execute(context);
        }

        public abstract Pair<Puff.Response, Stage> execute(DynamicContext context) throws Exception;
    }

    /**
     * Sends nothing itself: it turns the recorded offset into the first real stage. It extends
     * MakePut so that, for an offset inside a block, it can set its own block fields and reuse
     * newNextStage.
     */
    private static class InitialStage extends MakePut {
        public InitialStage(PuffClient puffClient, long blockSize, int blockIndex, int blockOffset) {
            super(puffClient, blockSize, blockIndex, blockOffset);
        }

        @Override
        public Pair<Puff.Response, Stage> execute(DynamicContext context) throws Exception {
            // 执行这个函数时，上下文会根据情况 从record中初始化一次数据
            long offset = context.getOffset();
            Stage next;

            // An offset that reaches the file size means every chunk was confirmed before, so only
            // mkfile is left.
            if (offset >= context.getFileSize()) {
                // 表示已经传完，直接进入makefile阶段
                next = new MakeFile(puffClient);
            } else if (offset == 0 || offset % getBlockSize() == 0) {
                // 如果是整块传输，需要先使用makeblock传输一次
                int length = context.getContexts().size();
                // At a block boundary the next block index equals the number of saved contexts.
                // With block size 100 and a 250-byte file, offset 200 and two contexts give
                // MakeBlock(50, 2, 0).
                long nextSize = Math.min(getBlockSize(), context.getFileSize() - offset);
                next = new MakeBlock(puffClient, nextSize, length, 0);
            } else {
                // 如果不是整块传输，需要找到块的位置
                // 计算context集合的长度，大于1则使用集合最后一个元素，否则使用默认0
                int length = context.getContexts().size();
                // Mid-block, the last saved context is the unfinished block. With block size 100,
                // a 250-byte file, offset 130 and two contexts: blockIndex 1, blockSize min(100,
                // 150) = 100, blockOffset 30.
                blockIndex = length > 1 ? length - 1 : 0;
                blockSize = Math.min(getBlockSize(), context.getFileSize() - getBlockSize() * blockIndex);
                if (blockIndex == 0) {
                    blockOffset = (int) offset;
                } else {
                    blockOffset = (int) (offset - (getBlockSize() * blockIndex));
                }
                PLog.debug("initial message: blockIndex:%d, blockSize: %d, blockOffset:%d",
                        blockIndex, blockSize, blockOffset);

                // Zero bytes sent leaves blockOffset as is; 30 is not 100, so the chain goes on
                // with MakePut(100, 1, 30), resuming block 1 at byte 30.
                next = newNextStage(context, new Pair<Puff.Response, Integer>(null, 0));
            }

            return new Pair<>(null, next);
        }

    }
}
