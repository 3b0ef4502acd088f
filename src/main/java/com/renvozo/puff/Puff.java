/*
 * Defines the upload facade: the static factories build a PuffImpl, newCall wraps a PuffBean in a
 * Call, and the Call either runs the upload on the calling thread through execute or hands it to
 * the engine through enqueue, reporting through a Callback. Nested value types carry the rest of
 * the flow. A Token pairs an upload credential and key with the Server that sets chunk size,
 * threshold, timeouts and retry limit. Each result comes back as a Response, which holds either a
 * JSON body or an Error.
 */
package com.renvozo.puff;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.renvozo.puff.interceptor.Interceptor;
import com.renvozo.puff.uploader.library.recorder.ChunkRecorder;
import com.renvozo.puff.uploader.library.recorder.KeyGenerator;
import com.renvozo.puff.utils.PuffStatics;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 上传外框接口
 */
@SuppressWarnings("unused")
public abstract class Puff {
    /**
     * 获取实例对象
     *
     * @param context context
     */
    @SuppressWarnings("WeakerAccess")
    public static Puff newPuff(Context context) {
        // Builds the config through Builder, whose constructor also hands the context to
        // PuffContext, so every other setting keeps its Builder default.
        return new PuffImpl(new PuffConfig.Builder(context).build());
    }

    /**
     * 获取实例对象
     *
     * @param puffConfig 上传配置信息
     */
    @SuppressWarnings("WeakerAccess")
    public static Puff newPuff(PuffConfig puffConfig) {
        // The given config is used as is; PuffImpl keeps this reference, and its newPuffOption
        // later copies the config's puffOption.
        return new PuffImpl(puffConfig);
    }


    /**
     * 关闭上传引擎资源
     */
    abstract void close();

    /**
     * New a puff upload request
     *
     * @param puffBean 上传对象的数据结构
     * @return 返回请求调用对象{@link PuffCall}
     */
    @SuppressWarnings("WeakerAccess")
    public abstract Call newCall(PuffBean puffBean);

    /**
     * Clone a copy of the interceptors list.
     *
     * @return The interceptors
     */
    public abstract List<Interceptor> copyInterceptors();

    /**
     * 预加载 token
     * <p>
     * 缓存数据的更新策略是异步的
     *
     * @param fileType 文件类型 {@link PuffFileType}
     * @param suffix   文件后缀
     */
    @SuppressWarnings("unused")
    public abstract void preloadTokens(String module, PuffFileType fileType, String suffix);

    /**
     * 生成对象类型
     *
     * @param module   业务自定义的模块
     * @param filePath 上传的文件路径
     * @param fileType 文件对应的类型 @see PuffFileType
     */
    public abstract PuffBean newPuffBean(String module, String filePath, PuffFileType fileType);

    /**
     * 生成对象
     *
     * @param module   业务自定义的模块
     * @param filePath 上传的文件路径
     */
    public abstract PuffBean newPuffBean(String module, String filePath);

    /**
     * 指定每次上传时的选项
     */
    public abstract PuffOption newPuffOption();

    /**
     * 取消所有上传
     */
    public abstract void cancelAll();


    /**
     * PuffCall wraps the caller's implementation, so a null callback is allowed and progress is
     * still written into the call's statistics.
     */
    public interface Callback {
        /**
         * 上传开始
         */
        void onStarted(PuffBean puffBean);

        /**
         * 回调进度
         *
         * @param key          上传图片的云端存储的 key
         * @param uploadedSize 已上传的字节数
         * @param percentage   已上传的百分比
         */
        void onProgress(String key, long uploadedSize, double percentage);

        /**
         * 回调上传的结果
         *
         * @param response    回调的结果
         * @param puffStatics 上传过程中的统计参数
         */
        void onComplete(Response response, PuffStatics puffStatics);
    }

    /**
     * 上传引擎服务调用对象
     */
    public interface Call {
        /**
         * 执行上传任务
         *
         * @return 返回结果, Pair<Response, PuffStatics>
         */
        Pair<Response, PuffStatics> execute();

        /**
         * 异步执行上传任务
         *
         * @param callback 回调接口
         */
        void enqueue(Callback callback);

        /**
         * 获取上传单元
         *
         * @return 返回{@link PuffBean}对象
         */
        PuffBean getPuffBean();

        /**
         * 取消该上传任务
         */
        void cancel();

        /**
         * 任务是否已被取消
         */
        boolean isCancelled();

        /**
         * 是否为执行中的任务
         */
        boolean isRunning();

        /**
         * 任务是否已经完成
         */
        boolean isCompleted();

        /**
         * 上传结果
         */
        Response getResponse();

        /**
         * 上传过程中的统计结果
         */
        PuffStatics getStatics();
    }

    /**
     * One upload credential; PuffCall keeps an array of these, walks it with nextToken, and reads
     * server.getMaxRetryTimes() from the current one to decide whether a retry is allowed.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static class Token {
        public String token;
        public String key;
        public long expireTimeMillis;
        public Server server;

        @Override
        public String toString() {
            return "Token{" +
                    "token='" + token + '\'' +
                    ", key='" + key + '\'' +
                    ", expireTimeMillis=" + expireTimeMillis +
                    ", server=" + server +
                    '}';
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public static class Server {
        public final String url;
        public final String backupUrl;
        public final String name;
        // Sizes are in bytes: chunkSize starts at 256 KB (262144) and thresholdSize at 512 KB
        // (524288), taken from PuffConfig.Constant.
        private int chunkSize = PuffConfig.Constant.DEFAULT_CHUNK_SIZE;
        private long thresholdSize = PuffConfig.Constant.DEFAULT_THRESHOLD_SIZE;
        // Both timeouts start at 5000 ms, and maxRetryTimes starts at MAX_RETRY_COUNT (1).
        private long connectTimeoutMillis = PuffConfig.Constant.UPLOAD_CONNECT_TIMEOUT_MILLIS;
        private long writeTimeoutMillis = PuffConfig.Constant.UPLOAD_WRITE_TIMEOUT_MILLIS;
        private int maxRetryTimes = PuffConfig.Constant.MAX_RETRY_COUNT;
        // Both start null and are only filled in through their setters.
        private ChunkRecorder chunkRecorder;
        private KeyGenerator keyGenerator;

        public Server(String name, String url, String backupUrl) {
            this.name = name;
            this.url = url;
            this.backupUrl = backupUrl;
        }

        // Each argument is checked on its own; for example setSize(0, 1048576) gives chunkSize
        // 262144 and thresholdSize 1048576.
        public void setSize(int chunkSize, long thresholdSize) {
            // 小于等于 0 时使用默认值
            this.chunkSize = chunkSize <= 0 ? PuffConfig.Constant.DEFAULT_CHUNK_SIZE : chunkSize;
            this.thresholdSize = thresholdSize <= 0 ? PuffConfig.Constant.DEFAULT_THRESHOLD_SIZE : thresholdSize;
        }

        // Follows the same rule as setSize: a value of zero or less falls back to the constant, so
        // setTimeout(-1, 8000) gives connect 5000 ms and write 8000 ms.
        public void setTimeout(long connectTimeoutMillis, long writeTimeoutMillis) {
            this.connectTimeoutMillis = connectTimeoutMillis <= 0 ? PuffConfig.Constant.UPLOAD_CONNECT_TIMEOUT_MILLIS : connectTimeoutMillis;
            this.writeTimeoutMillis = writeTimeoutMillis <= 0 ? PuffConfig.Constant.UPLOAD_WRITE_TIMEOUT_MILLIS : writeTimeoutMillis;
        }

        // Not a pure getter: when the stored limit is zero or less and backupUrl is non-empty, it
        // writes 1 back into the field, so later calls and toString see 1. With no backup URL, a
        // limit of zero or less is returned unchanged.
        public int getMaxRetryTimes() {
            if (maxRetryTimes <= 0 && !TextUtils.isEmpty(backupUrl)) {
                maxRetryTimes = 1;
            }
            return maxRetryTimes;
        }

        public KeyGenerator getKeyGenerator() {
            return keyGenerator;
        }

        public void setKeyGenerator(KeyGenerator keyGenerator) {
            this.keyGenerator = keyGenerator;
        }

        public ChunkRecorder getChunkRecorder() {
            return chunkRecorder;
        }

        public void setChunkRecorder(ChunkRecorder chunkRecorder) {
            this.chunkRecorder = chunkRecorder;
        }

        public long getConnectTimeoutMillis() {
            return connectTimeoutMillis;
        }

        public long getWriteTimeoutMillis() {
            return writeTimeoutMillis;
        }

        public int getChunkSize() {
            return chunkSize;
        }

        public long getThresholdSize() {
            return thresholdSize;
        }

        @Override
        public String toString() {
            return "Server{" +
                    "url='" + url + '\'' +
                    ", backupUrl='" + backupUrl + '\'' +
                    ", name='" + name + '\'' +
                    ", chunkSize=" + chunkSize +
                    ", thresholdSize=" + thresholdSize +
                    ", connectTimeoutMillis=" + connectTimeoutMillis +
                    ", writeTimeoutMillis=" + writeTimeoutMillis +
                    ", maxRetryTimes=" + maxRetryTimes +
                    '}';
        }
    }

    /**
     * Failure description; step names where it was raised (PuffCall uses "PuffCall"), and code
     * becomes the statusCode of a Response built from this Error. rescueMe starts as true.
     */
    @SuppressWarnings("unused")
    public static class Error {
        public String step;
        public String message;
        public int code;
        public boolean rescueMe = true;

        public Error() {
        }

        public Error(String step, String message, int code) {
            this.step = step;
            this.message = message;
            this.code = code;
        }

        @Override
        public String toString() {
            return "Error{" +
                    "step='" + step + '\'' +
                    ", message='" + message + '\'' +
                    ", code=" + code +
                    ", rescueMe=" + rescueMe +
                    '}';
        }
    }

    /**
     * Either a success built from a status code and a JSON body, or a failure built from an Error;
     * the constructor that is used fixes which of error and response is null.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static class Response {
        public final Puff.Error error;
        public final int statusCode;
        public final JSONObject response;
        public String requestId;
        // Starts as an empty map rather than null, so toString prints {} when no headers were
        // stored.
        public HashMap<String, List<String>> headers = new HashMap<>();

        public Response(int code, JSONObject response) {
            this.statusCode = code;
            this.response = response;
            error = null;
        }

        // The error must not be null, because its code is read at once; statusCode then mirrors
        // error.code.
        public Response(Puff.Error error) {
            this.error = error;
            statusCode = error.code;
            response = null;
        }

        // All three conditions must hold: new Response(200, null) is not a success, and neither is
        // a Response built from an Error whose code is 200, since error is then non-null.
        public boolean isSuccess() {
            return statusCode == 200 && error == null && response != null;
        }

        @Override
        public String toString() {
            return "Response{" +
                    "statusCode=" + statusCode +
                    ", error=" + error +
                    ", requestId='" + requestId + '\'' +
                    ", response=" + response +
                    ", headers=" + headers +
                    '}';
        }
    }
}
