/*
 * Appends chunks to a block the server already holds, and decides for every chunk stage what runs
 * next. blockSize is the full length of the current block, blockIndex its position, and
 * blockOffset the bytes of it already confirmed. After each post, checkResponse takes one of three
 * paths. It reruns the same stage on the backup URL, or stops the chain with the response, or
 * stores the returned ctx, advances the file offset, saves the record and builds the next stage
 * through newNextStage.
 */
package com.renvozo.puff.uploader.library.dynamic;

import android.text.TextUtils;
import android.util.Pair;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffConfig;
import com.renvozo.puff.PuffOption;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.library.PuffUploader;
import com.renvozo.puff.uploader.library.net.PuffClient;
import com.renvozo.puff.uploader.library.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MakePut extends DynamicUploader.Stage {
    protected final PuffClient puffClient;
    protected long blockSize;
    protected int blockIndex;
    protected int blockOffset;

    public MakePut(PuffClient puffClient, long blockSize, int blockIndex, int blockOffset) {
        this.puffClient = puffClient;
        this.blockSize = blockSize;
        this.blockIndex = blockIndex;
        this.blockOffset = blockOffset;
    }

    @Override
    public Pair<Puff.Response, DynamicUploader.Stage> execute(DynamicUploader.DynamicContext context) throws Exception {
        Pair<Puff.Response, Integer> result = request(context);
        return checkResponse(context, result);
    }

    /**
     * The fixed block size, used for block boundaries whatever this stage's blockSize field holds.
     */
    protected long getBlockSize() {
        return PuffConfig.Constant.BLOCK_SIZE;
    }

    /**
     * False once the request URL is the backup, so after one switch to the backup no further
     * switch happens.
     */
    private boolean isBackupValid(DynamicUploader.DynamicContext context) {
        Puff.Server server = context.getToken().server;
        return !TextUtils.isEmpty(server.backupUrl) && !server.backupUrl.equals(context.getRequestUrl());
    }

    /**
     * 下一次上传的stage
     * <p>
     * 创建下一次上传的stage
     */
    protected DynamicUploader.Stage newNextStage(DynamicUploader.DynamicContext context,
            Pair<Puff.Response, Integer> result) {
        DynamicUploader.Stage nextStage;

        // End of file is checked first, so the last chunk leads to MakeFile even when it also
        // fills a block. Otherwise, with blockSize 100 and blockOffset 30, sending 70 bytes fills
        // the block and starts MakeBlock at blockIndex + 1, while sending 40 gives MakePut(100,
        // blockIndex, 70).
        if (context.getOffset() >= context.getFileSize()) {
            // 完成了FileSize上传，则上传文件
            nextStage = new MakeFile(puffClient);
            PLog.debug("next: makeFile.");
        } else if (blockSize == blockOffset + result.second) {
            // 使用 mkblk 逻辑
            nextStage = new MakeBlock(puffClient, nextBlockSize(context), blockIndex + 1, 0);
            PLog.debug("next: makeBlock, index: %d", blockIndex + 1);
        } else {
            // 使用 makePut 逻辑
            nextStage = new MakePut(puffClient, blockSize, blockIndex,
                    blockOffset + result.second);
            PLog.debug("current: %s, next: makePut, index:%d", this.getClass().getSimpleName(),
                    blockIndex);
        }
        return nextStage;
    }

    /**
     * 下一次分块的大小
     */
    protected long nextBlockSize(DynamicUploader.DynamicContext context) {
        long offset = context.getOffset();
        long diff = context.getFileSize() - offset;

        // With block size 100, a 250-byte file at offset 200 gives 50, the short last block.
        return (diff >= getBlockSize()) ? getBlockSize() : diff;
    }

    protected Pair<Puff.Response, DynamicUploader.Stage> checkResponse(DynamicUploader.DynamicContext context,
            Pair<Puff.Response, Integer> result) throws Exception {
        PuffOption puffOption = context.getPuffBean().getPuffOption();
        Puff.Response response = result.first;

        // On failure neither offset nor contexts change, so a rerun stage reads again from the
        // same offset.
        if (!response.isSuccess()) {
            // 如果网络不可用，则等待网络可用再执行
            if (response != null && PuffError.isNetworkBroken(response.statusCode) &&
                    !NetworkUtils.isNetWorkReady()) {
                PuffOption.NetworkReadyHandler networkHandler = puffOption.readyHandler;
                if (networkHandler == null) {
                    // 使用内部实现的default handler
                    networkHandler = new PuffUploader.DefaultNetworkReadyHandler();
                    // Storing the default handler in the option lets later failures reuse it.
                    puffOption.readyHandler = networkHandler;
                }
                networkHandler.waitUntilNetworkReady();

                // If the network is still down after waiting, the chain stops with this failed
                // response.
                if (!NetworkUtils.isNetWorkReady()) {
                    return new Pair<>(response, null);
                }
            }

            DynamicUploader uploader = context.getUploader();
            // Returning this stage with the URL switched makes upload's loop repeat the same
            // request against the backup server.
            if (isBackupValid(context) &&
                    uploader.isShouldUploadRetry(response, context.getCancelSignal(), context.getToken().server)) {
                // 如果支持上传重试，则使用备份服务器地址重传
                PLog.debug("Go server backup upload for response [%s]", response);
                context.setRequestUrl(context.getToken().server.backupUrl);
                return new Pair<>(response, this);
            }

            return new Pair<>(response, null);
        }

        // 服务端返回的ctx和crc32用于校验本次上传的分片
        String contextValue = response.response.getString("ctx");
        long crc32 = response.response.getLong("crc32");

        // The ctx must be present and the server's crc32 must equal the one computed over the
        // chunk just sent.
        if (contextValue == null || crc32 != context.getCrc32()) {
            if (isBackupValid(context)) {
                // 如果服务器返回的crc32和本地crc32不一致，则尝试使用backupUrl重传
                context.setRequestUrl(context.getToken().server.backupUrl);
                return new Pair<>(response, this);
            }

            Puff.Error error = new Puff.Error(PuffError.STEP_UPLOAD, String.format(Locale.ENGLISH,
                    "chunk ctx or crc32 mismatch, index: %d", blockIndex), PuffError.DEFAULT_ERROR);
            return new Pair<>(new Puff.Response(error), null);
        }

        ArrayList<String> contexts = context.getContexts();
        // 同一块的context已存在时进行替换
        if (blockIndex < contexts.size()) {
            // Each confirmed chunk replaces its block's entry, so the list keeps the newest ctx,
            // which the next bput for the block sends.
            contexts.remove(blockIndex);
        }

        PLog.debug("add contenxt, index: %d, context: %s", blockIndex, contextValue);
        // add needs blockIndex to be at most contexts.size(), which holds since blocks start in
        // order from the count of saved contexts.
        contexts.add(blockIndex, contextValue);

        // 更新偏移量
        context.setOffset(context.getOffset() + result.second);
        // Placed after setOffset so the saved record includes this chunk; newNextStage also reads
        // the new offset to detect the end of the file.
        context.syncRecord();

        return new Pair<>(response, newNextStage(context, result));
    }

    /**
     * An entry must already exist at blockIndex, from MakeBlock or the record, or get throws. The
     * bytes left in the block are passed as maxChunkSize.
     */
    private Pair<Puff.Response, Integer> request(DynamicUploader.DynamicContext context) throws Exception {
        PLog.debug("read context： %d", blockIndex);
        String previousContext = context.getContexts().get(blockIndex);
        byte[] data = context.readOneBuffer((int) (blockSize - blockOffset));
        // The block's current ctx and the byte position inside the block tell the server where
        // this chunk goes.
        String bputPath = String.format(Locale.ENGLISH, "/bput/%s/%d", previousContext, blockOffset);
        String url = String.format("%s%s", context.getRequestUrl(), bputPath);

        long startTime = System.currentTimeMillis();
        Puff.Response response = puffClient.post(url, context.getPostParams(data), context.getCancelSignal(),
                context.getCallback());
        long endTime = System.currentTimeMillis();

        if (response != null && response.isSuccess()) {
            // 使用分片速度评估下一个分片大小
            context.getDynamicSize()
                    .reportChunkSpeed(data.length, endTime - startTime, response.isSuccess());
        }

        return new Pair<>(response, data.length);
    }
}
