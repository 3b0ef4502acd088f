/*
 * Runs the MT push channel on one background HandlerThread: the public notify methods store the
 * application context and post messages, and handleMessage dispatches them one at a time to the
 * worker methods. Turning on applies the debug mode and marks the channel on. checkConnect then
 * fetches server addresses and a registration token over HTTP when needed, and tryPahoConnect
 * opens the MQTT connection, subscribes and checks ping. Addresses, the current address index,
 * client id, token and retry flags are kept in PushStore, while tryCount, the wake-up receiver and
 * applicationContext are held here. initContext must run first, because most worker methods read
 * applicationContext.
 */
package com.renvozo.pushkit.mtpush.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.renvozo.pushkit.PushUtils;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.mtpush.WakeupJobService;
import com.renvozo.pushkit.mtpush.WakeupReceiver;
import com.renvozo.pushkit.mtpush.WakeupService;
import com.renvozo.pushkit.mtpush.PushStore;
import com.renvozo.pushkit.mtpush.MqttConnection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTPushManager implements Handler.Callback {

    /**
     * Message codes handled by doMessage; for MSG_TURN_ON_PUSH and MSG_CHECK_CONNECT the boolean
     * argument travels in arg1 as 0 for true and 1 for false.
     */
    public static final int MSG_TURN_ON_PUSH = 1;
    public static final int MSG_CHECK_CONNECT = 2;
    public static final int MSG_CHECK_PING = 3;
    public static final int MSG_TRY_SUBSCRIBE = 4;
    public static final int MSG_TURN_OFF_PUSH = 5;

    /**
     * Created eagerly when the class loads, so the worker thread exists before the first
     * getInstance call returns.
     */
    private static final MTPushManager INSTANCE = new MTPushManager();
    private WakeupReceiver wakeupReceiver;
    private Context applicationContext;
    private Handler handler;
    /**
     * Counts checkConnect runs since the last clearReconnectAction; waitingTime turns it into the
     * reconnect delay.
     */
    private int tryCount = 0;

    private MTPushManager() {
        // Every message is handled on this single looper, so the worker methods never run
        // concurrently with each other.
        HandlerThread thread = new HandlerThread("mtpush.word.thread");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    public static MTPushManager getInstance() {
        return INSTANCE;
    }

    @WorkerThread
    public void init(Context context, boolean isDebug) {
        boolean oldDebug = PushStore.getInstance().isDebug(context);
        StringBuilder buffer = new StringBuilder("MTPush init isDebug = " + isDebug);
        // When the debug mode changes, the stored configuration and any open connection from the
        // other mode are dropped, because the mode also picks the tcp or ssl scheme in
        // getRequestIPAddress.
        if(isDebug != oldDebug) {
            buffer.append(", but oldDebug=" + oldDebug);
            buffer.append(" clear all cache data.");
            PushStore.getInstance().clearConfig(context);
            MqttConnection.getInstance().disconnect();
        }
        PushUtils.getLogger().debug(buffer.toString());
        PushStore.getInstance().setDebug(context, isDebug);
    }

    @WorkerThread
    public void checkConnect(boolean needNotify) {
        // Incremented before any network work, so even a run that returns early raises the next
        // reconnect delay.
        tryCount += 1;
        if(isNeedRequestNewIp(applicationContext)) {
            requestIpAddress(applicationContext);
        }
        if(PushStore.getInstance().isRequestTokenFlag(applicationContext)) {
            // Always forced here, so a set token flag leads to a fresh registration even when a
            // token and client id are already stored.
            requestRegisterToken(true);
        }
        // The argument decides whether an existing MQTT connection is dropped and rebuilt (true)
        // or reused (false).
        tryPahoConnect(needNotify);
    }

    @WorkerThread
    public void stopPush(Context context) {
        // The channel is marked off before disconnecting, so tryPahoConnect and
        // requestRegisterToken stop early from now on.
        PushUtils.setTurnedOn(applicationContext, PushChannel.MT_PUSH.getPushChannelId(), false);
        MqttConnection.getInstance().disconnect();
        if(wakeupReceiver != null) {
            final WakeupReceiver receiver = wakeupReceiver;
            final Context receiverContext = context;
            // The field is cleared on the worker thread right away, so a later turn-on can create
            // and register a new receiver while this one is still waiting to be unregistered.
            wakeupReceiver = null;
            // Unregistration is posted to the main looper after any pending registration.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    receiverContext.unregisterReceiver(receiver);
                    PushUtils.getLogger().debug("mt unregister CONNECTIVITY_ACTION");
                }
            });
        }
    }

    @WorkerThread
    public boolean isNeedRequestNewIp(Context context) {
        // 如果是强制请求，则不用再做判断了
        boolean needRequest = PushStore.getInstance().isRequestIpAddressFlag(context);
        if(!needRequest){
            List<String> ipList = PushStore.getInstance().getIpAddressList(context);
            // 地址列表是空，则请求，否则就不用请求
            needRequest = ipList.size() == 0;
        }
        if(!needRequest){
            // 到了下次请求时间则需要请求
            long nextRequestTime = PushStore.getInstance().getRequestIpAddressTime(context);
            needRequest = System.currentTimeMillis() >= nextRequestTime;
        }
        if(needRequest) {
            // This runs before requestIpAddress is called, so it also happens when that request
            // later fails.
            PushStore.getInstance().scheduleNextIpRequest(context);
        }
        return needRequest;
    }

    @WorkerThread
    public void requestRegisterToken(boolean forceRequest) {
        // Three guards, in order: network, channel switched on, and the token flag set. With
        // forceRequest false, a token and client id that are both present also skip the request.
        if(!PushUtils.isNetworkAvailable(applicationContext)) {
            PushUtils.getLogger().error("mt reqRegisterToken network doesn't works");
            return;
        }
        if(!PushUtils.isTurnedOn(applicationContext, PushChannel.MT_PUSH.getPushChannelId())) {
            PushUtils.getLogger().error("mt reqRegisterToken return. isPushOn=false");
            return;
        }
        boolean isNeedReqToken = PushStore.getInstance().isRequestTokenFlag(applicationContext);
        if(!isNeedReqToken){
            PushUtils.getLogger().error("mt requestRegisterToken return. isNeedReqToken = false");
            return;
        }
        String prefix = PushStore.getInstance().getServerHost(applicationContext);
        String urlRegister = prefix + "push/1/registration/tokens";
        String clientId = PushStore.getInstance().getClientId(applicationContext);
        String token = PushStore.getInstance().getToken(applicationContext);
        PushUtils.getLogger().debug("mt reqRegisterToken..., clientId=" + clientId + " token=" + token);

        // Example: a stored token with an empty client id still sends the request even when
        // forceRequest is false.
        if(TextUtils.isEmpty(token) || TextUtils.isEmpty(clientId) || forceRequest) {
            String appKey = PushUtils.getStringConfig(applicationContext, "MTPUSH_APP_KEY");
            PushUtils.getLogger().debug("mt appKey=" + appKey);
            Request request = new Request.Builder().url(urlRegister)
                    .addHeader("Authorization", "appkey " + appKey)
                    .build();
            OkHttpClient okHttpClient = PushUtils.getHttpClient();
            try {
                Response response = okHttpClient.newCall(request).execute();
                String newClientId = response.header("X-Client-Id");
                // The client id comes from the X-Client-Id response header, and the token from the
                // token field of the JSON body.
                String resp = response.body().string();
                PushUtils.getLogger().debug("mt respRegisterToken: clientId=" + newClientId + " resp=" + resp);
                JSONObject j = new JSONObject(resp);
                String newToken = j.optString("token");
                boolean idOk = !TextUtils.isEmpty(newClientId);
                boolean tokenOk = !TextUtils.isEmpty(newToken);
                // A missing id or token is thrown so that it lands in the catch below, just like
                // network and JSON errors.
                if(!idOk || !tokenOk){
                    throw new AndroidRuntimeException("reqRegisterToken fail: cidOk=" + idOk + ", tokenOk=" + tokenOk);
                }

                // The flag is cleared only after both values are known to be usable.
                PushStore.getInstance().setRequestTokenFlag(applicationContext, false);
                PushStore.getInstance().setClientId(applicationContext, newClientId);
                PushStore.getInstance().setToken(applicationContext, newToken);

                PushUtils.handleToken(applicationContext, newToken, PushChannel.MT_PUSH.getPushChannelId());
                // Passing true drops any connection made with the old client id and reconnects
                // with the new one.
                tryPahoConnect(true);
            } catch (Throwable t) {
                PushUtils.getLogger().debug("reqRegisterToken error.", t);
                // Any failure sets the flag again, so the next checkConnect repeats the
                // registration.
                PushStore.getInstance().setRequestTokenFlag(applicationContext, true);
            }
        }
    }

    // 从服务器的 push 接口获取连接地址列表
    @WorkerThread
    public void requestIpAddress(Context context) {
        String prefix = PushStore.getInstance().getServerHost(context);
        String url = prefix + "push";
        PushUtils.getLogger().debug("mt requestIpAddress ... ");
        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = PushUtils.getHttpClient();
        try {
            Response response = okHttpClient.newCall(request).execute();
            String resp = response.body().string();
            PushUtils.getLogger().debug("mt respIpAddress:" + resp);
            boolean result = parseIpAddress(context, resp);
            if(!result){
                throw new AndroidRuntimeException("mt resp can't find ip list." );
            }
            // Success resets the address index and clears the forced-request flag. On failure
            // neither changes, and the earlier address list stays in place.
            PushStore.getInstance().setCurrentIpIndex(context, 0);
            PushStore.getInstance().setRequestIpAddressFlag(context, false);
        } catch (Throwable t) {
            PushUtils.getLogger().debug("mt requestIpAddress errors ", t);
        }
    }

    @WorkerThread
    private boolean parseIpAddress(Context context, String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject = json.optJSONObject("data");
        if(jsonObject == null) {
            return false;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("push");
        if(jsonArray == null || jsonArray.length() == 0){
            return false;
        }

        ArrayList<String> list = new ArrayList<String>();
        for(int i=0; i<jsonArray.length(); ++i) {
            String ip = jsonArray.optString(i);
            if(!TextUtils.isEmpty(ip)) {
                list.add(ip);
            }
        }
        if(list.size() > 0) {
            PushStore.getInstance().setIpAddressList(context, list);
            return true;
        }
        return false;
    }

    @WorkerThread
    public void tryPahoConnect(boolean needSubscribe) {
        if(!PushUtils.isNetworkAvailable(applicationContext)){
            PushUtils.getLogger().error("mt tryPahoConnect network doesn't works");
            return;
        }
        if(!PushUtils.isTurnedOn(applicationContext, PushChannel.MT_PUSH.getPushChannelId())){
            PushUtils.getLogger().error("mt tryPahoConnect isPushOn=false, connection stopped");
            return;
        }
        String serverUrl = getRequestIPAddress();
        String clientId = PushStore.getInstance().getClientId(applicationContext);
        // Without a client id or an address, no connection is tried. The token flag is set and a
        // delayed check is queued, and that check requests the token and, when due, new addresses.
        if(TextUtils.isEmpty(clientId) || TextUtils.isEmpty(serverUrl)) {
            String msg = "mt clientId=" + (TextUtils.isEmpty(clientId) ? "empty" : clientId)
                    + " serverUrl=" + (TextUtils.isEmpty(serverUrl) ? "empty" : serverUrl)
                    + " checkConnect params erros, goto checkConnect.";
            PushUtils.getLogger().debug(msg);
            // clientId 或地址异常时，重新请求 token 并检查连接
            PushStore.getInstance().setRequestTokenFlag(applicationContext, true);
            notifyCheckConnect(true);
            return;
        }
        // Records the chosen address in the store before connecting.
        PushStore.getInstance().setIpAddress(serverUrl);

        if(needSubscribe){
            // needSubscribe true forces a fresh connection, because the next check only connects
            // when disconnected.
            MqttConnection.getInstance().disconnect();
        }
        if(!MqttConnection.getInstance().isConnected()) {
            MqttConnection.getInstance().connect(applicationContext, serverUrl, clientId);
        }
        // Subscribing and the ping check run whether the connection was just opened or already
        // existed.
        trySubscribe();
        MqttConnection.getInstance().checkPing();
    }

    @WorkerThread
    public String getRequestIPAddress() {
        List<String> ipAddressList = PushStore.getInstance().getIpAddressList(applicationContext);
        if(ipAddressList == null || ipAddressList.isEmpty()) {
            return null;
        }
        // Debug mode uses plain tcp, and release uses ssl.
        String prefix = PushStore.getInstance().isDebug(applicationContext) ? "tcp://" : "ssl://";
        int ipIndex = PushStore.getInstance().getCurrentIpIndex(applicationContext);
        // Example: with two stored addresses and a stored index of 2, the index is reset to 0 and
        // saved, and the result is the scheme plus the first address.
        if(ipIndex >= ipAddressList.size()) {
            // 重置下标
            PushStore.getInstance().setCurrentIpIndex(applicationContext, 0);
            ipIndex = 0;
        }
        return prefix + ipAddressList.get(ipIndex);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        try {
            handled = doMessage(msg);
        } catch (Throwable t) {
            // In debug mode a failure is rethrown and stops the worker thread; otherwise it is
            // logged and the thread goes on handling later messages.
            if(PushStore.getInstance().isDebug(applicationContext)) {
                throw t;
            }
            PushUtils.getLogger().debug("mt doMessage error.", t);
        }

        return handled;
    }

    @WorkerThread
    private boolean doMessage(Message msg) {
        switch (msg.what) {
            case MSG_TURN_ON_PUSH:
                // arg1 0 means debug, as encoded by notifyTurnOnPush.
                boolean isDebug = msg.arg1 == 0;
                PushUtils.getLogger().debug("MTPush On");
                init(applicationContext, isDebug);
                PushUtils.setTurnedOn(applicationContext, PushChannel.MT_PUSH.getPushChannelId(), true);

                // false keeps any existing MQTT connection rather than rebuilding it.
                checkConnect(false);
                String token = PushStore.getInstance().getToken(applicationContext);
                // Reports whatever token is stored now. A token that checkConnect registers is
                // also reported from requestRegisterToken.
                PushUtils.handleToken(applicationContext, token, PushChannel.MT_PUSH.getPushChannelId());
                // 启动服务，处理主动触发拉起功能
                WakeupService.startWakeupService(applicationContext);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WakeupJobService.scheduleJob(applicationContext);
                }
                // The receiver is stored at once on the worker thread, so a second turn-on message
                // cannot register another one. The registration itself runs on the main looper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && wakeupReceiver == null) {
                    final WakeupReceiver receiver = new WakeupReceiver();
                    wakeupReceiver = receiver;
                    Handler uiHandler = new Handler(Looper.getMainLooper());
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            applicationContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                            PushUtils.getLogger().debug("mt register CONNECTIVITY_ACTION on "+Build.VERSION.SDK_INT);
                        }
                    });
                }
                break;
            case MSG_CHECK_CONNECT:
                boolean needSubscribe = msg.arg1 == 0;
                checkConnect(needSubscribe);
                break;
            case MSG_CHECK_PING:
                MqttConnection.getInstance().checkPing();
                break;
            case MSG_TRY_SUBSCRIBE:
                trySubscribe();
                break;
            case MSG_TURN_OFF_PUSH:
                PushUtils.getLogger().debug("MTPush Off");
                // Only acts when the channel is currently on, so a second turn-off message does
                // nothing.
                if(PushUtils.isTurnedOn(applicationContext, PushChannel.MT_PUSH.getPushChannelId())) {
                    MTPushManager.getInstance().stopPush(applicationContext);
                    PushUtils.setTurnedOn(applicationContext, PushChannel.MT_PUSH.getPushChannelId(), false);
                }
                break;
        }

        // Every message code, including unknown ones, is reported as handled.
        return true;
    }

    @WorkerThread
    public void trySubscribe() {
        String clientId = PushStore.getInstance().getClientId(applicationContext);
        MqttConnection.getInstance().subscribe(clientId);
    }

    @WorkerThread
    public int nextIpIndex() {
        int ipIndex = PushStore.getInstance().getCurrentIpIndex(applicationContext);
        ipIndex += 1;
        if(ipIndex+1 > PushStore.getInstance().getIpAddressList(applicationContext).size()){
            ipIndex = 0;
            PushStore.getInstance().setRequestIpAddressFlag(applicationContext, true);
        }
        PushStore.getInstance().setCurrentIpIndex(applicationContext, ipIndex);
        return ipIndex;
    }

    public void notifyCheckConnect(boolean needSubscribe) {
        // No new check is queued while one is pending, a connection is in progress, or the client
        // is already connected, so repeated calls collapse into one delayed check.
        if(handler.hasMessages(MSG_CHECK_CONNECT)) {
            return;
        }
        if(MqttConnection.getInstance().isConnecting()) {
            return;
        }
        if(MqttConnection.getInstance().isConnected()) {
            return;
        }
        long wait = waitingTime();
        PushUtils.getLogger().debug("mtpush: notify checkConnect, wait=" + wait / 1000);
        Message message = handler.obtainMessage(MSG_CHECK_CONNECT);
        // Encoded as 0 for true, matching the decoding in doMessage.
        message.arg1 = needSubscribe ? 0 : 1;
        handler.sendMessageDelayed(message, wait);
    }

    public void notifyTrySubscribe() {
        handler.sendEmptyMessage(MSG_TRY_SUBSCRIBE);
    }

    public void notifyCheckPing() {
        handler.sendEmptyMessage(MSG_CHECK_PING);
    }

    public void clearReconnectAction() {
        // Drops any queued check and resets the counter, so the next notifyCheckConnect fires with
        // no delay.
        handler.removeMessages(MSG_CHECK_CONNECT);
        tryCount = 0;
    }

    /**
     * Delay in milliseconds by tryCount: 0 gives 0, 1 to 3 give 10 s, 4 gives 60 s, 5 gives 300 s,
     * and 6 or more give 600 s. Example: the fourth checkConnect makes tryCount 4, so the next
     * queued check waits 60000 ms.
     */
    private long waitingTime(){
        int time = 0;
        if(tryCount == 0) {
            time = 0;
        } else if(tryCount > 5) {
            time = 600;
        } else if(tryCount > 4) {
            time = 300;
        } else if(tryCount > 3) {
            time = 60;
        } else {
            time = 10;
        }
        return time * 1000L;
    }

    public void notifyTurnOnPush(Context context, boolean isDebug) {
        // The context is set on the calling thread before the message is posted, so the worker
        // sees it when handling the message.
        initContext(context);
        Message message = handler.obtainMessage(MSG_TURN_ON_PUSH);
        message.arg1 = isDebug ? 0 : 1;
        handler.sendMessage(message);
    }

    public void initContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public void notifyTurnOffPush(Context context) {
        initContext(context);
        handler.sendEmptyMessage(MSG_TURN_OFF_PUSH);
    }

}
