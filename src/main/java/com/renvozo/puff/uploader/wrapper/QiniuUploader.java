/*
 * Uploads a PuffCall's file with the Qiniu Android SDK's UploadManager and turns the SDK's
 * asynchronous result into a blocking call. init builds the SDK configuration from the
 * Puff.Server, creates the manager and, through reflection, adds an OkHttp interceptor to its HTTP
 * client. startUpload stores the option's User-Agent in mUserAgentMap under a token prefix, starts
 * the put with adapters for progress, cancel, network readiness and completion, and then waits on
 * the call object. CompleteHandler records host and IP statistics, removes the map entry, stores
 * the response and wakes the waiter. The interceptor rewrites the User-Agent header whenever the
 * header's last part names a key still in the map.
 */
package com.renvozo.puff.uploader.wrapper;

import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffCall;
import com.renvozo.puff.PuffConfig;
import com.renvozo.puff.PuffOption;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.library.recorder.ChunkRecorder;
import com.renvozo.puff.uploader.library.recorder.KeyGenerator;
import com.renvozo.puff.utils.PuffStatics;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.NetReadyHandler;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class QiniuUploader implements IPuffUploader {

    public static final String NAME = "qiniu";

    private UploadManager mUploadManager;
    private Puff.Server mServer;
    /**
     * Shared between upload threads and the interceptor: keys are token prefixes from getTokenKey
     * and values are the User-Agent to send; startUpload adds entries and CompleteHandler removes
     * them.
     */
    private ConcurrentHashMap<String, String> mUserAgentMap = new ConcurrentHashMap<>();


    @Override
    public Puff.Response startUpload(PuffCall call) {
        PuffBean puffBean = call.getPuffBean();
        PuffOption puffOption = puffBean.getPuffOption();

        // 准备七牛上传需要的资料
        UpProgressHandler progressHandler = call.getCallback() == null ? null : new ProgressHandler(call);
        com.qiniu.android.storage.UpCancellationSignal cancelHandler = new CancelSignalHandler(call);

        NetReadyHandler networkReady = null;
        if (puffOption.readyHandler != null) {
            networkReady = new QiniuNetworkReady(puffOption.readyHandler);
        }

        // header 处理
        Map<String, String> headers = new HashMap<>();
        // With no callback, progressHandler is null, so progress never updates
        // statics.bytesWritten for this call; the headers map starts empty because the User-Agent
        // is applied by the interceptor instead.
        UploadOptions uploadOption = new UploadOptions(
                headers,
                puffOption.mimeType,
                true,
                progressHandler,
                cancelHandler,
                networkReady);

        // 上传完毕通知
        UpCompletionHandler completeHandler = new CompleteHandler(call);
        // 开始上传
        Puff.Token token = call.getCurrentToken();

        // 统计每次上传的域名和IP地址
        call.getStatics().domainList.add(token.server.url);

        // 用于注入 UserAgent 的 map
        mUserAgentMap.put(getTokenKey(token.token), puffOption.getUserAgent());
        // Clearing any response left from an earlier attempt on the same call keeps the wait loop
        // below from returning at once with a stale result.
        call.setResponse(null);
        // put returns before the transfer ends; the result arrives later through CompleteHandler.
        mUploadManager.put(puffBean.getFilePath()
                , token.key
                , token.token
                , completeHandler
                , uploadOption);

        // This blocks until CompleteHandler has stored the response and called notifyAll on the
        // same call object; a completion that came first is seen at once. Any throwable, such as
        // an interrupt, cancels the call, and whatever response it holds is returned.
        try {
            synchronized (call) {
                // Checking again in a loop means a wakeup that comes without a stored response
                // just goes back to waiting.
                while (call.getResponse() == null) {
                    call.wait();
                }
            }
        } catch (Throwable throwable) {
            PLog.error(throwable);
            // Cancelling lets the SDK's cancellation signal stop the upload that this thread no
            // longer waits for.
            call.cancel();
            if (throwable instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }

        // A null response here means the wait was broken before completion, and that is reported
        // as a cancellation.
        return call.getResponse() != null ? call.getResponse() : PuffError.cancelResponse();
    }


    /**
     * 取 token 的前 16 位作为 user-agent map 的 key
     */
    private String getTokenKey(final String token) {
        String trimStr = token.trim();
        // Example: a 40-character token with surrounding spaces gives its first 16 characters
        // after trimming, and a 10-character token is used whole; tokens that share their first 16
        // characters share one map entry.
        return trimStr.substring(0, Math.min(16, trimStr.length()));
    }


    @Override
    public void init(Puff.Server server, PuffConfig puffConfig) throws Exception {
        PLog.debug("init qiniu uploader: %s", server);
        // Order matters: the manager must exist before its client can be swapped, and this whole
        // setup must finish before startUpload is called.
        Configuration configuration = createConfigurationByServer(server);
        mUploadManager = new UploadManager(configuration);
        injectOkClient(mUploadManager);
        mServer = server;
    }

    @Override
    public Puff.Server getServer() {
        return mServer;
    }

    protected static class CancelSignalHandler implements com.qiniu.android.storage.UpCancellationSignal {

        private PuffCall puffCall;

        public CancelSignalHandler(PuffCall call) {
            this.puffCall = call;
        }

        @Override
        public boolean isCancelled() {
            return puffCall.isCancelled();
        }
    }

    protected static class QiniuNetworkReady implements NetReadyHandler {

        private final PuffOption.NetworkReadyHandler readyHandler;

        public QiniuNetworkReady(PuffOption.NetworkReadyHandler readyHandler) {
            this.readyHandler = readyHandler;
        }

        @Override
        public void waitReady() {
            readyHandler.waitUntilNetworkReady();
        }
    }

    /**
     * Adapts the ChunkRecorder from the server settings to the SDK's Recorder interface, so chunk
     * upload state is stored and read back by key; del maps to delete.
     */
    protected static class QiniuRecorder implements Recorder {

        private final ChunkRecorder recorder;

        public QiniuRecorder(ChunkRecorder recorder) {
            this.recorder = recorder;
        }

        @Override
        public void set(String key, byte[] value) {
            recorder.set(key, value);
        }

        @Override
        public byte[] get(String key) {
            return recorder.get(key);
        }

        @Override
        public void del(String key) {
            recorder.delete(key);
        }
    }


    protected static class ProgressHandler implements UpProgressHandler {

        private PuffCall puffCall;

        public ProgressHandler(PuffCall call) {
            this.puffCall = call;
        }

        @Override
        public void progress(String key, double percent) {
            PLog.debug("key: %s, progress: %.2f", key, (percent * 100));

            // Example: a 2000-byte file at percent 0.25 gives 500 bytes written and a reported
            // progress of 25, with no cap applied here.
            long bytesWritten = (long) (puffCall.getPuffBean().getFileSize() * percent);
            puffCall.getStatics().bytesWritten = bytesWritten;

            Puff.Callback callback = puffCall.getCallback();
            if (callback != null) {
                callback.onProgress(key, bytesWritten, (percent * 100));
            }
        }
    }

    /**
     * Passes the SDK's key and file straight to the server's KeyGenerator; the configuration pairs
     * it with the recorder.
     */
    protected static class KeyGenerate implements com.qiniu.android.storage.KeyGenerator {

        private KeyGenerator keyGenerator;

        public KeyGenerate(KeyGenerator keyGenerator) {
            this.keyGenerator = keyGenerator;
        }

        @Override
        public String gen(String key, File file) {
            return keyGenerator.gen(key, file);
        }
    }

    protected class CompleteHandler implements UpCompletionHandler {

        private PuffCall puffCall;

        public CompleteHandler(PuffCall call) {
            this.puffCall = call;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject json) {
            PLog.debug("Qiniu upload complete! key: %s, status: %d, error: %s", key, info.statusCode, info.error);

            // 移除指定的 token
            Puff.Token token = puffCall.getCurrentToken();
            // Removing the entry at completion keeps the map from growing and stops later requests
            // with this prefix from getting this User-Agent.
            mUserAgentMap.remove(getTokenKey(token.token));

            // 统计数据
            PuffStatics statics = puffCall.getStatics();
            boolean needAppendIP = false;
            if (info != null && !TextUtils.isEmpty(info.host)) {
                // 判断是否已加过这个域名
                String lastDomainEntry = "";
                // The last entry is normally the server URL that startUpload added just before the
                // put.
                if (statics.domainList.size() > 0) {
                    lastDomainEntry = statics.domainList.get(statics.domainList.size() - 1);
                }
                needAppendIP = !lastDomainEntry.contains(info.host);
                if (needAppendIP) {
                    statics.domainList.add("http://" + info.host);//qiniu host没有http://
                }
            }

            if (needAppendIP) {
                // A newly added domain also gets an extra unknown address entry, so one completion
                // adds either one or two address entries.
                statics.cdnAddressList.add("unknown");
            }
            if (!TextUtils.isEmpty(info.ip)) {
                statics.cdnAddressList.add(info.ip);
            } else {
                statics.cdnAddressList.add("unknown");
            }

            // 构建响应数据
            Puff.Response response;
            // A non-OK result keeps the SDK's status code and error text inside a Puff.Error
            // tagged with the upload step.
            if (info.isOK()) {
                response = new Puff.Response(info.statusCode, info.response);
            } else {
                Puff.Error error = new Puff.Error(PuffError.STEP_UPLOAD, info.error, info.statusCode);
                response = new Puff.Response(error);
            }

            // The response is stored before notifyAll, so the loop in startUpload finds it
            // non-null when it wakes.
            puffCall.setResponse(response);
            synchronized (puffCall) {
                puffCall.notifyAll();
            }
        }
    }

    /**
     * This swaps the client held in the private fields "client" and "httpClient" through
     * reflection. If those fields are missing, only a warning is logged and the original client
     * stays, so no User-Agent rewriting happens.
     */
    protected void injectOkClient(UploadManager uploadManager) {
        try {
            Field clientField = UploadManager.class.getDeclaredField("client");
            clientField.setAccessible(true);
            Object client = clientField.get(uploadManager);

            Field httpClientField = com.qiniu.android.http.Client.class.getDeclaredField("httpClient");
            httpClientField.setAccessible(true);

            // The new client is built from the existing one, so OkHttp keeps its settings and only
            // the interceptor is added.
            OkHttpClient okHttpClient = createOkHttpClient((OkHttpClient) httpClientField.get(client));
            httpClientField.set(client, okHttpClient);
        } catch (Throwable e) {
            PLog.warn(e);
        }
    }

    private OkHttpClient createOkHttpClient(OkHttpClient okHttpClient) {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        Interceptor userAgentInjector = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String keyToken = "";
                String userAgent = request.header("User-Agent");
                if (userAgent != null) {
                    // The key token is the last semicolon-separated part of the header without its
                    // closing parenthesis: a header ending in '; abcdefghijklmnop)' gives
                    // 'abcdefghijklmnop'.
                    String[] split = userAgent.split(";");
                    String lastPart = split[split.length - 1].trim();
                    if (lastPart.endsWith(")") && lastPart.length() > 2) {
                        keyToken = lastPart.substring(0, (lastPart.length() - 1));
                    }
                }

                String uaString = null;
                if (!TextUtils.isEmpty(keyToken)) {
                    uaString = mUserAgentMap.get(keyToken);
                }

                // When no entry matches, the request goes out unchanged with the SDK's own
                // User-Agent.
                if (!TextUtils.isEmpty(uaString)) {
                    Headers headers = chain.request().headers()
                            .newBuilder()
                            .set("User-Agent", uaString)
                            .build();
                    request = chain.request().newBuilder().headers(headers).build();
                }
                return chain.proceed(request);
            }
        };
        builder.addInterceptor(userAgentInjector);
        return builder.build();
    }


    protected Configuration createConfigurationByServer(Puff.Server server) {
        QiniuRecorder recorder = new QiniuRecorder(server.getChunkRecorder());
        ServiceAddress hosts = new ServiceAddress(server.url);
        ServiceAddress bkHosts = new ServiceAddress(server.backupUrl);
        FixedZone hostsProvider = new FixedZone(hosts, bkHosts);
        // The threshold is cast to int, and both timeouts go from milliseconds to whole seconds by
        // integer division, so 15500 ms becomes 15 s and anything under 1000 ms becomes 0.
        Configuration.Builder builder = new Configuration.Builder()
                .putThreshhold((int) server.getThresholdSize())
                .chunkSize(server.getChunkSize())
                .retryMax(server.getMaxRetryTimes())
                .zone(hostsProvider)
                .recorder(recorder, new KeyGenerate(server.getKeyGenerator()))
                .responseTimeout((int) (server.getWriteTimeoutMillis() / 1000))
                .connectTimeout((int) (server.getConnectTimeoutMillis() / 1000));

        // When the Fastdns class is on the classpath, the builder's DNS manager is set to null.
        if (isFastdnsEnabled()) {
            builder.dns((com.qiniu.android.dns.DnsManager) null);
        }
        return builder.build();
    }


    private boolean isFastdnsEnabled() {
        try {
            Class.forName("com.renvozo.fastdns.Fastdns");
            return true;
        } catch (ClassNotFoundException e) {
            PLog.warn("当前没有启用 Fastdns, 我们将使用默认的 dns 配置!");
        }
        return false;
    }

    private String urlPath(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A non-empty URL is reduced to its host; empty or null input is returned as given.
            url = Uri.parse(url).getHost();
        }
        return url;
    }
}
