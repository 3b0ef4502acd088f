/*
 * Base IM client that sits between callers, the socket and an optional APM reporter. Outgoing
 * packages go through sendMessage or sendRequest, which let the engine's interceptor claim them
 * first, watch for login and logout requests, timestamp tracked commands and then hand them to the
 * socket client. Incoming packages enter onReceive, which measures response time against those
 * timestamps, updates login state and then passes the package to the interceptor, the dispatcher
 * or the extend dispatcher in that order. Login, connection, error and periodic throughput figures
 * become JSON events sent to the ApmReporter. Login data, server type, certificate version and
 * server index persist in the im.mt preferences, and a newer certificate file can be downloaded
 * into the app's files directory.
 */
package com.renvozo.library.im;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.protobuf.GeneratedMessageLite;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.route.RouteRequest;
import com.renvozo.library.im.dispatch.LoginClient;
import com.renvozo.library.im.dispatch.RequestManager;
import com.renvozo.library.im.dispatch.SocketClient;
import com.renvozo.library.im.dispatch2.Dispatcher;
import com.renvozo.library.im.dispatch2.Handler;
import com.renvozo.library.im.dispatch2.Router;
import com.renvozo.library.im.protobuf.base.PackageEntity;
import com.renvozo.library.im.util.IMLogger;
import com.renvozo.library.im.util.PreferenceUtils;
import com.renvozo.library.optimus.apm.ApmReporter;
import com.renvozo.library.optimus.apm.ApmResult;
import com.renvozo.library.optimus.apm.event.ApmEvent;
import com.renvozo.mtuploader.Uploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONObject;

public abstract class ImClient {
    protected Context context;
    protected boolean foreground;
    protected Handler extendDispatcher;
    protected Dispatcher dispatcher;
    protected Router interceptor;
    /**
     * environment starts at 2; the APM listener only logs failed reports when it is 0.
     */
    protected int environment = 2;
    /**
     * Reports are fire-and-forget: the listener ignores progress and events, and only logs a
     * failed upload while environment is 0.
     */
    private ApmReporter.ApmListener apmListener = new ApmReporter.ApmListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int current, int total) {
        }

        @Override
        public void onResult(boolean succeed, ApmResult result) {
            if (ImClient.this.environment == 0 && !succeed) {
                IMLogger.getLogger().warn("failed to report to APM: " + result.getMessage());
            }
        }

        @Override
        public void onEvents(List<ApmEvent> list) {
        }
    };
    private ApmReporter apm;
    private StatTracker stat;
    protected int appId;
    /**
     * Maps a request's sequence number to the elapsedRealtime at which it was sent. SparseArray is
     * not synchronized, so every read and write locks on the array itself.
     */
    private final SparseArray<Long> sendTimes;

    /**
     * Statistics exist only with a reporter: when apm is null, both stat and sendTimes stay null,
     * and each method that touches them checks stat first. Only the application context is kept,
     * so an Activity passed in is not retained.
     */
    public ImClient(Context context, @Nullable ApmReporter apm) {
        this.context = context.getApplicationContext();
        this.apm = apm;
        if (apm != null) {
            this.stat = new StatTracker(this);
            this.sendTimes = new SparseArray();
            return;
        }
        this.stat = null;
        this.sendTimes = null;
    }

    /**
     * Ignored while the request manager's login sequence is 0. Otherwise only an actual change is
     * logged and forwarded to the heartbeat client. Returns this for chaining.
     */
    public ImClient setForeground(boolean isForeground) {
        if (IMEngine.getInstance().getRequestManager().getLoginSeq() == 0) {
            return this;
        }
        if (this.foreground != isForeground) {
            IMLogger.getLogger().info("notifyAppIsForeground.1 " + isForeground);
            this.foreground = isForeground;
            IMEngine.getInstance().getHeartbeatClient().setAppIsForeground(this.foreground);
        }
        return this;
    }

    public void onReceive(PackageEntity packageEntity) {
        String name = packageEntity.getBizHeader().toString();
        IMLogger.getLogger().info("receive# " + name);
        // Response time is the gap since sendRequest stored a timestamp under the same sequence
        // number; untracked commands have no entry and are skipped.
        if (this.stat != null) {
            Long sendTime;
            synchronized (this.sendTimes) {
                sendTime = this.sendTimes.get(packageEntity.getBizHeader().getSeqNum(), null);
            }
            if (sendTime != null) {
                recordResponseTime(SystemClock.elapsedRealtime() - sendTime.longValue());
            }
        }
        boolean intercepted = false;
        Router router = IMEngine.getInstance().getInterceptor();
        if (router != null) {
            intercepted = router.dispatchBatch(packageEntity);
        }
        // Login replies and kick-outs are handled even when the interceptor claims the package,
        // because this runs before the intercepted return; negative sequence numbers skip it.
        if (packageEntity.getBizHeader().getSeqNum() >= 0) {
            handleLoginResponse(packageEntity);
        }
        if (intercepted) {
            IMLogger.getLogger().info("receive#intercept.return " + name);
            return;
        }
        boolean dispatched = false;
        // The dispatcher and extend dispatcher are taken from the engine singleton, not from this
        // instance's fields.
        Dispatcher dispatcher = IMEngine.getInstance().getDispatcher();
        if (dispatcher != null) {
            dispatched = dispatcher.dispatch(packageEntity);
        }
        // The extend dispatcher is only a fallback, for when the dispatcher did not accept the
        // package or no dispatcher is set.
        if (!dispatched) {
            IMLogger.getLogger().info("receive#extendDispatcher " + name);
            Handler extendDispatcher = IMEngine.getInstance().getExtendDispatcher();
            if (extendDispatcher != null) {
                extendDispatcher.handle(packageEntity);
            }
        }
    }

    /**
     * A fresh sequence number ties the reply back to rq. The request is registered with the
     * request manager before sending, so an early reply can still find it. Requests without a
     * callback are not registered.
     */
    public void sendMessage(ImRequest rq, GeneratedMessageLite msg) {
        short seq = RequestManager.nextSeq();
        if (rq.getCallback() != null) {
            IMEngine.getInstance().getRequestManager().put(seq, rq);
        }
        sendRequest(SocketClient.buildPackage(seq, msg, rq.module, rq.command));
    }

    public void sendRequest(PackageEntity packageEntity) {
        boolean success = false;
        String name = packageEntity.getBizHeader().toString();
        IMLogger.getLogger().info("sendRequest# " + name);
        Router router = IMEngine.getInstance().getInterceptor();
        if (router != null) {
            success = router.dispatch(packageEntity);
        }
        // An intercepted package returns here, so it is not scanned for login data, timed, sent on
        // the socket or reported to the request manager.
        if (success) {
            IMLogger.getLogger().info("sendIntercepted# " + name);
            return;
        }
        if (packageEntity.getBizHeader().getSeqNum() >= 0) {
            scanLoginLogoutRequest(packageEntity);
        }
        // The timestamp is taken before the socket write, so the measured response time includes
        // the send itself.
        if (this.stat != null && isTrackedType(packageEntity.getBizHeader().getCommand())) {
            synchronized (this.sendTimes) {
                this.sendTimes.put(packageEntity.getBizHeader().getSeqNum(), Long.valueOf(SystemClock.elapsedRealtime()));
            }
        }
        success = IMEngine.getInstance().getSocketClient().sendPackage(packageEntity);
        // The request manager gets an empty reason on success and socketThread.send.failed on
        // failure. The tracker counts every send and counts a failure as an error.
        reportSendResult(success, packageEntity.getBizHeader().getSeqNum());
        recordSendResult(success);
    }

    /**
     * Inspects outgoing module 1 requests. For a command 1 request, the uid and token are
     * extracted, the client is marked logged in and both values are saved before any server reply.
     * A command 3 request wipes the saved login and starts a fresh statistics window. Other
     * packages pass untouched.
     */
    private void scanLoginLogoutRequest(PackageEntity packageEntity) {
        short module = packageEntity.getBizHeader().getModule();
        short command = packageEntity.getBizHeader().getCommand();
        if (module == 1 && command == 1) {
            Pair<Long, String> pair = LoginClient.parseLoginRequest(packageEntity);
            // A null pair means the request could not be parsed, and nothing is saved.
            if (pair != null) {
                long userId = pair.first.longValue();
                String token = pair.second;
                IMLogger.getLogger().info("scanLoginLogoutRequest and save: uid=" + userId);
                IMEngine.getInstance().getLoginClient().setLoginSuccess(true);
                IMEngine.getInstance().getLoginClient().setLoginUid(userId);
                PreferenceUtils.putLong(IMEngine.getInstance().getContext(), "im.mt", "uid", userId);
                PreferenceUtils.putString(IMEngine.getInstance().getContext(), "im.mt", "token", token);
            }
        } else if (module == 1 && command == 3) {
            clearLoginData();
            resetStat();
            IMLogger.getLogger().info("req logout and clear data.");
        }
    }

    /**
     * Module 1 command 2 is the login reply: a uid above -1 starts the heartbeat, while -1 or
     * lower clears saved login data; either way a login event is reported. Command 62 is checked
     * in any module and clears login data and statistics.
     */
    private void handleLoginResponse(PackageEntity packageEntity) {
        short module = packageEntity.getBizHeader().getModule();
        short command = packageEntity.getBizHeader().getCommand();
        boolean success = true;
        if (module == 1 && command == 2) {
            long uid = LoginClient.parseLoginResponse(packageEntity);
            if (uid > -1) {
                IMLogger.getLogger().info("login success. startHeartbeat");
                IMEngine.getInstance().startHeartbeat();
            } else {
                IMLogger.getLogger().info("login response failed and clear data.");
                clearLoginData();
            }
            SocketClient socket = IMEngine.getInstance().getSocketClient();
            if (uid <= -1) {
                success = false;
            }
            // The socket timeout goes out as access_time. The login time is the elapsedRealtime
            // gap since the login client's recorded login time.
            reportLoginResult(success, uid, socket.getTimeoutMs(), socket.getConnectedDuration(), SystemClock.elapsedRealtime() - IMEngine.getInstance().getLoginClient().getLoginTime(), socket.getAddress());
        } else if (command == 62) {
            IMLogger.getLogger().info("app has been kickout. clear data.");
            clearLoginData();
            resetStat();
        }
    }

    /**
     * Compares the engine's current environment with the saved one. The first call only saves it,
     * and a change wipes the whole im.mt store before saving the new value, including uid, token,
     * certVer and ip_idx. For example, saved 2 and current 0 clears everything and saves 0.
     */
    public void checkServerType() {
        int currentType = IMEngine.getInstance().getEnvironment();
        Context context = IMEngine.getInstance().getContext();
        int lastType = PreferenceUtils.getInt(context, "im.mt", "serverType", -1);
        if (lastType == -1) {
            PreferenceUtils.putInt(context, "im.mt", "serverType", currentType);
        } else if (currentType != lastType) {
            PreferenceUtils.clearAll(context, "im.mt");
            IMLogger.getLogger().info("serverType changed. from " + lastType + " to " + currentType);
            PreferenceUtils.putInt(context, "im.mt", "serverType", currentType);
        }
    }

    public static void clearUid() {
        PreferenceUtils.removeKey(IMEngine.getInstance().getContext(), "im.mt", "uid");
    }

    /**
     * The in-memory uid becomes 0 while the stored uid becomes -1, and the token is removed;
     * certificate and server index entries stay.
     */
    public static void clearLoginData() {
        IMEngine.getInstance().getLoginClient().setLoginUid(0L);
        PreferenceUtils.putLong(IMEngine.getInstance().getContext(), "im.mt", "uid", -1L);
        PreferenceUtils.removeKey(IMEngine.getInstance().getContext(), "im.mt", "token");
    }

    public void reportSendResult(boolean success, int seq) {
        IMEngine.getInstance().getRequestManager().onResponse(success, seq, success ? "" : "socketThread.send.failed");
    }

    public <E> ImClient setDispatcher(Dispatcher<E> dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    public <E> Dispatcher<E> getDispatcher() {
        return this.dispatcher;
    }

    public <E> Router<E> getInterceptor() {
        return this.interceptor;
    }

    public ImClient setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    public int getAppId() {
        return this.appId;
    }

    public <E> Handler<E> getExtendDispatcher() {
        return this.extendDispatcher;
    }

    public ImClient setEnvironment(int environment) {
        this.environment = environment;
        return this;
    }

    public int getEnvironment() {
        return this.environment;
    }

    /**
     * Only http or https URLs, as accepted by URLUtil.isNetworkUrl, replace the static
     * RouteRequest.routeUrl, which every client shares; other values are ignored without a log.
     */
    public ImClient setServerUrl(String url) {
        if (URLUtil.isNetworkUrl(url)) {
            RouteRequest.routeUrl = url;
        }
        return this;
    }

    public Context getContext() {
        return this.context;
    }

    public ImClient setUploaderKey(String key) {
        Uploader.setKey(key);
        return this;
    }

    /**
     * Downloads a certificate file only when all of these hold: ver and url are non-empty, url is
     * http or https, ver is not the built-in 1.0, and ver differs from the stored certVer. The
     * download runs on OkHttp's background thread, and this method returns at once.
     */
    public void checkCertVersion(final String ver, String url) {
        if (!TextUtils.isEmpty(ver) && !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            final String lastVer = PreferenceUtils.getString(this.context, "im.mt", "certVer", "1.0");
            if (ver.equals("1.0")) {
                IMLogger.getLogger().info("checkCertVer is default. return");
            } else if (ver.equals(lastVer)) {
                IMLogger.getLogger().info("checkCertVer update done. " + ver);
            } else {
                IMLogger.getLogger().info("load certVersion:" + ver + " from:" + url);
                final File target;
                // certFile rejects a version that would place the file outside the files
                // directory, and then nothing is downloaded.
                try {
                    target = certFile(this.context.getFilesDir(), ver);
                } catch (IOException e) {
                    IMLogger.getLogger().info("load cert failed", e);
                    return;
                }
                new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        IMLogger.getLogger().info("load cert failed", e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        File dir = ImClient.this.context.getFilesDir();
                        try {
                            if (!response.isSuccessful()) {
                                IMLogger.getLogger().info("load cert failed. code=" + response.code());
                                return;
                            }
                            // The body is streamed straight into the target file; the sink and the
                            // response body are both closed even if writing fails.
                            BufferedSink dest = Okio.buffer(Okio.sink(target));
                            try {
                                dest.writeAll(response.body().source());
                            } finally {
                                dest.close();
                            }
                        } finally {
                            response.body().close();
                        }
                        // The new version is stored only after the file is fully written; if
                        // writing throws, onResponse exits first and openCertStream keeps the
                        // previous certificate.
                        PreferenceUtils.putString(ImClient.this.context, "im.mt", "certVer", ver);
                        IMLogger.getLogger().info("load cert done. " + ver);
                        // The previous version's file is deleted afterwards. The exists check
                        // skips a missing file, as for the default 1.0, which is read from assets
                        // instead.
                        File oldCert = certFile(dir, lastVer);
                        if (oldCert.exists()) {
                            oldCert.delete();
                        }
                    }
                });
            }
        }
    }

    /**
     * Stored version 1.0 reads the bundled im.cer asset, and any other version reads certVer.<ver>
     * from the files directory. Any failure is logged and null is returned, so callers must handle
     * null and close the stream themselves.
     */
    public InputStream openCertStream() {
        String ver = PreferenceUtils.getString(this.context, "im.mt", "certVer", "1.0");
        InputStream inputStream = null;
        try {
            if ("1.0".equals(ver)) {
                inputStream = IMEngine.getInstance().getContext().getAssets().open("im.cer");
                IMLogger.getLogger().info("getCertStream def.");
            } else {
                File rightCer = certFile(this.context.getFilesDir(), ver);
                inputStream = new FileInputStream(rightCer);
                IMLogger.getLogger().info("getCertStream " + rightCer.getName());
            }
        } catch (Exception e) {
            IMLogger.getLogger().info("getCertStream", e);
        }
        return inputStream;
    }

    /**
     * Canonicalizes both paths and requires the file to sit directly in dir. Version 2.1 gives
     * dir/certVer.2.1, while a/b would resolve to a file inside certVer.a and throws IOException.
     */
    private static File certFile(File dir, String ver) throws IOException {
        File base = dir.getCanonicalFile();
        File file = new File(base, "certVer." + ver).getCanonicalFile();
        if (!base.equals(file.getParentFile())) {
            throw new IOException("Invalid cert version: " + ver);
        }
        return file;
    }

    /**
     * Advances the persisted ip_idx by one, starting from 0 when absent, so the first call stores
     * 1. No upper bound is applied here; in this class the key is only removed by
     * checkServerType's clearAll.
     */
    public void moveToNextIp() {
        int ipIdx = PreferenceUtils.getInt(IMEngine.getInstance().getContext(), "im.mt", "ip_idx", 0) + 1;
        PreferenceUtils.putInt(IMEngine.getInstance().getContext(), "im.mt", "ip_idx", ipIdx);
        IMLogger.getLogger().info("move next ipIdx=" + ipIdx);
    }

    /**
     * Keeps the current uid and remote IP but zeroes every counter and restarts the five-minute
     * window.
     */
    public void resetStat() {
        if (this.stat != null) {
            this.stat.reset(this.stat.uid, this.stat.remoteIp);
        }
    }

    /**
     * Reports only after at least one send and more than 300000 ms in the current window. toJson
     * resets the tracker, so each report covers exactly one window.
     */
    public void reportStat() {
        if (this.stat != null && this.stat.shouldReport()) {
            reportEvent(this.stat.toJson());
        }
    }

    /**
     * Measures from the socket's connect start to now and passes connect type 2 to the engine's
     * connection.
     */
    public void reportLoginDuration() {
        SocketClient socketClient = IMEngine.getInstance().getSocketClient();
        IMEngine.getInstance().getConnection().reportLoginTime(SystemClock.elapsedRealtime() - socketClient.getConnectStartTime(), socketClient.getAddress(), 2);
    }

    public void reportAccessTime(long accessTime) {
        JSONObject data = new JSONObject();
        try {
            data.put("event_type", "login");
            // connect_type 3 marks an access-time event; reportConnect uses 1 and
            // reportConnectFailed uses 2.
            data.put("connect_type", 3);
            data.put("access_time", accessTime);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        reportEvent(data);
    }

    public void reportConnect(long accessTime, long connectTime, String ipAddress) {
        JSONObject data = new JSONObject();
        try {
            data.put("event_type", "login");
            data.put("connect_type", 1);
            data.put("access_time", accessTime);
            data.put("connect_time", connectTime);
            data.put("remote_ip", ipAddress);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        reportEvent(data);
    }

    /**
     * connect_type is 0 on success and 2 on failure. A reply for a uid other than the one the
     * tracker holds restarts statistics under the new uid and address, and this includes a failed
     * reply with uid -1.
     */
    private void reportLoginResult(boolean isSuccess, long uid, long accessTime, long connectTime, long loginTime, String ipAddress) {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
            data.put("event_type", "login");
            data.put("connect_type", isSuccess ? 0 : 2);
            data.put("access_time", accessTime);
            data.put("connect_time", connectTime);
            data.put("login_time", loginTime);
            data.put("remote_ip", ipAddress);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        reportEvent(data);
        if (this.stat != null && this.stat.uid != uid) {
            this.stat.reset(uid, ipAddress);
        }
    }

    public void reportConnectFailed(long timeoutMs, long connectTime, String ipAddress) {
        JSONObject data = new JSONObject();
        try {
            data.put("event_type", "login");
            data.put("connect_type", 2);
            data.put("access_time", timeoutMs);
            data.put("connect_time", connectTime);
            data.put("remote_ip", ipAddress);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        reportEvent(data);
    }

    /**
     * A disconnect is sent as an error event, with the reason as error_type and the uid read from
     * the login client.
     */
    public void reportDisconnect(long duration, String ipAddress, int reason) {
        reportError(duration, ipAddress, reason);
    }

    public void reportLoginTime(long loginTime, String ipAddress, int connectType) {
        JSONObject data = new JSONObject();
        try {
            data.put("event_type", "login");
            data.put("connect_type", connectType);
            data.put("login_time", loginTime);
            data.put("remote_ip", ipAddress);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        reportEvent(data);
    }

    /**
     * A socket that failed with an exception makes the next connect try the next server.
     */
    public void handleSocketException() {
        moveToNextIp();
    }

    public void reportError(long duration, String ipAddress, int errorCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", IMEngine.getInstance().getLoginClient().getLoginUid());
            data.put("event_type", "error");
            data.put("error_type", errorCode);
            data.put("time", duration);
            data.put("remote_ip", ipAddress);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        reportEvent(data);
    }

    private void recordSendResult(boolean success) {
        if (this.stat != null) {
            this.stat.recordSend(success);
        }
    }

    private void recordResponseTime(long time) {
        if (this.stat != null) {
            this.stat.recordResponse(time);
        }
    }

    /**
     * Every event, whatever its event_type, is sent under the name im_kit_stat; without a reporter
     * all events are dropped.
     */
    private void reportEvent(JSONObject data) {
        if (this.apm != null) {
            this.apm.report("im_kit_stat", data, null, this.apmListener);
        }
    }

    /**
     * Only the command is checked, not the module, so command 1 in any module is timed.
     */
    public static boolean isTrackedType(int command) {
        return command == 61 || command == 21 || command == 35 || command == 81 || command == 83 || command == 88 || command == 1 || command == 3;
    }

    /**
     * Per-window send statistics for one client. Every method is synchronized on the tracker, so
     * the counters and the window start stay consistent with each other.
     */
    private static class StatTracker {
        private ImClient owner;
        private long uid;
        private long startTime = 0;
        private String remoteIp = "";
        private long responseTime = 0;
        private long count = 0;
        private long slowCount = 0;
        private long errorCount = 0;
        private long pendingCount = 0;

        /**
         * The window starts at construction; uid and remoteIp stay at 0 and empty until the first
         * reset.
         */
        public StatTracker(ImClient client) {
            this.owner = client;
            this.startTime = SystemClock.elapsedRealtime();
        }

        public synchronized void reset(long uid, String remoteIp) {
            this.uid = uid;
            this.remoteIp = remoteIp;
            this.responseTime = 0;
            this.count = 0;
            this.slowCount = 0;
            this.errorCount = 0;
            this.pendingCount = 0;
            this.startTime = SystemClock.elapsedRealtime();
        }

        public synchronized void recordSend(boolean succeed) {
            this.count++;
            if (!succeed) {
                this.errorCount++;
            }
        }

        /**
         * Keeps a running average that halves the weight of older samples: 200 then 600 gives 400,
         * and a further 100 gives 250. Zero or negative times are ignored, and anything above 1000
         * ms counts as slow.
         */
        public synchronized void recordResponse(long responseTime) {
            if (responseTime > 0) {
                if (this.responseTime == 0) {
                    this.responseTime = responseTime;
                } else {
                    this.responseTime = (this.responseTime + responseTime) / 2;
                }
                if (responseTime > 1000) {
                    this.slowCount++;
                }
            }
        }

        /**
         * Snapshots the counters and then resets them. reset runs while this monitor is already
         * held, which Java allows because monitors are reentrant.
         */
        public synchronized JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("uid", this.uid);
                json.put("event_type", "stat");
                json.put("remote_ip", this.remoteIp);
                json.put("response_time", this.responseTime);
                json.put("count", this.count);
                json.put("slow_count", this.slowCount);
                json.put("error_count", this.errorCount);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            reset(this.uid, this.remoteIp);
            return json;
        }

        /**
         * 300000 ms is five minutes on the elapsedRealtime clock, which keeps counting during deep
         * sleep.
         */
        public synchronized boolean shouldReport() {
            return this.count > 0 && SystemClock.elapsedRealtime() - this.startTime > 300000;
        }
    }

    public abstract void onConnectionChanged(Context context, boolean manual);
}
