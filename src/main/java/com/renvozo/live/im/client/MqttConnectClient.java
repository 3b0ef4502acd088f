/*
 * Keeps one MQTT connection open for a single live room and passes each incoming protobuf message
 * to a MessageParser. A connect goes from route lookup, to a paho client on the first routed
 * address, to subscribing the device and room topics. Each failed step posts one shared retry
 * Runnable on the Handler two seconds later, which re-enters connect(). A Timer watchdog ticking
 * every two seconds refreshes the route, and closes the client once the live id or role is
 * cleared. Handler, timer, paho and TaskExecutor threads all share mqttClient and routeInfo, hence
 * the synchronized methods.
 */
package com.renvozo.live.im.client;

import android.os.Handler;
import android.text.TextUtils;

import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.common.utils.NetworkUtils;
import com.renvozo.live.common.utils.sharedpreferences.CommonSharedKey;
import com.renvozo.live.common.utils.sharedpreferences.PreferenceUtils;
import com.renvozo.live.common.utils.thread.NamedRunnable;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.live.common.account.AppHolder;
import com.renvozo.live.im.IMBusinessType;
import com.renvozo.live.im.IMEnvironment;
import com.renvozo.live.im.IMLiveRole;
import com.renvozo.live.im.report.ReportBuffer;
import com.renvozo.live.im.message.MessageParser;
import com.renvozo.live.im.model.MqttRouteModel;
import com.renvozo.live.im.route.MqttRouteFetcher;
import com.renvozo.secret.SigEntity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.net.ssl.SSLContext;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import videolive.proto.Message;

public class MqttConnectClient {

    private static final String TAG = "MqttConnectClient  ";
    /**
     * Sentinel for a cleared live id; isClientLiveInfoError treats any id at or below it as
     * invalid, and disconnect() writes it back.
     */
    private static final int CONST_INFO_INITIALIZE = -1;
    /**
     * Serves as both the watchdog tick and every retry delay; the watchdog counters also advance
     * by this amount per tick, so route periods are measured in multiples of it.
     */
    private static final long MQTT_CLIENT_WATCHER_DOG_PERIOD = 2000L;

    /**
     * Created in the constructor with no Looper argument, so it posts to the Looper of the thread
     * that built this client; retries and route-driven connects run there.
     */
    private Handler handler;
    private String deviceId;
    private Timer timerWatchDog;
    /**
     * Public and mutable; any value at or below CONST_INFO_INITIALIZE makes the client treat
     * itself as detached.
     */
    public long mLiveId;
    /**
     * Set true only when a route fetch succeeds and false when one fails; connect() uses it to
     * choose between fetching a route and connecting directly.
     */
    private boolean isInitRouterInfo = false;
    /**
     * Null until the first mqttConnect and again after mqttClose; mqttConnect reuses a non-null
     * instance rather than building a new one.
     */
    private PingMqttClient mqttClient;

    private MessageParser messageProcessor;
    /**
     * Latest route from MqttRouteFetcher, replaced on every successful fetch including watchdog
     * refreshes; read for the address, protocol, timeouts and watchdog periods.
     */
    private MqttRouteModel routeInfo;
    private IMLiveRole mRole;
    /**
     * Read when the client-info payload is built, so setMinimizeType must come before connect()
     * for the join to carry it.
     */
    private UserMinimizeType mMinimizeType;
    private ReportBuffer apmReporter;

    /**
     * Must run on a thread with a Looper, because the no-argument Handler constructor throws
     * otherwise.
     */
    private MqttConnectClient(MessageParser messageParser, long liveId, IMLiveRole role) {
        messageProcessor = messageParser;
        this.mLiveId = liveId;
        this.mRole = role;
        // The device id has to exist before the report buffer is built, and later before it
        // becomes the paho client id and username.
        initDevicesId();

        apmReporter = new ReportBuffer(deviceId, liveId, AppHolder.getUserId(), role);
        apmReporter.addStep("init", "liveId:" + liveId + "  userId:" + AppHolder.getUserId());
        handler = new Handler();

        // Named timer thread; the watchdog runs there, not on the handler thread.
        timerWatchDog = new Timer("timer-mqtt-watchdog");
        TimerTask timerWatchDogTask = new TimerTask() {

            // Milliseconds since the last route request, counted in whole ticks rather than read
            // from a clock.
            private long mClockTimeCountOfRequestRouter = 0L;
            private long mClockTimeCountOfReleaseIdleMqtt = 0L;

            @Override
            public void run() {
                // With the default 180000 ms period the counter reaches 180000 on the tick at 180
                // s, so the first refresh happens then; the reset tick adds nothing, so later
                // refreshes come every 182 s (91 ticks).
                if (mClockTimeCountOfRequestRouter >= getRouterInfoRequestPeriod()) {
                    mClockTimeCountOfRequestRouter = 0L;
                    LogHelper.debug(TAG + "[" + mLiveId + "]request router in watcherdog");
                    // Runs even while connected: a successful fetch replaces routeInfo, but the
                    // posted connect returns early, and a new address is only used when a client
                    // is next built after mqttClose.
                    requestRouterInfo();
                } else {
                    mClockTimeCountOfRequestRouter += MQTT_CLIENT_WATCHER_DOG_PERIOD;
                }

                // Same counting scheme with the route's idle eviction time, but it only acts when
                // the live id or role has been cleared.
                if (mClockTimeCountOfReleaseIdleMqtt >= getRouterInfoIdleConnPeriod()) {
                    mClockTimeCountOfReleaseIdleMqtt = 0L;
                    if (isClientLiveInfoError()) {
                        LogHelper.debug(TAG + "[" + mLiveId + "]idle mqtt connection in watcherdog");
                        // Closes from the timer thread; mqttClose is synchronized with the connect
                        // and join paths.
                        mqttClose();
                    }
                } else {
                    mClockTimeCountOfReleaseIdleMqtt += MQTT_CLIENT_WATCHER_DOG_PERIOD;
                }
            }
        };
        // Zero initial delay, so the first tick runs at once and only advances both counters.
        timerWatchDog.schedule(timerWatchDogTask, 0L, MQTT_CLIENT_WATCHER_DOG_PERIOD);
    }

    /**
     * Returns a new client on every call; no instance is cached or shared, so each caller owns the
     * one it gets and must call disconnect() to stop its timer.
     */
    public static MqttConnectClient getInstance(MessageParser messageProcessor, long liveId, IMLiveRole role) {
        return new MqttConnectClient(messageProcessor, liveId, role);
    }

    /**
     * Only stored here; it reaches the server on the next join or rePublishClientInfo.
     */
    public void setMinimizeType(UserMinimizeType minimizeType) {
        mMinimizeType = minimizeType;
    }

    /**
     * Entry point for the first connect and every retry: no network schedules a retry; an already
     * connected client only re-joins the room; otherwise a missing route is fetched first (its
     * success callback connects) and a known route connects at once.
     */
    public synchronized void connect() {
        // Returns silently once disconnect() has cleared the live id or role, which is what ends
        // the retry loop.
        if (isClientLiveInfoError()) {
            return;
        }
        apmReporter.addStep("connect", "connect  hashCode:" + this.hashCode());

        LogHelper.debug(TAG + "[Mqtt-Connect:" + mLiveId + "/" + mRole + "]");

        // Without a network nothing is tried; the check repeats every two seconds through the
        // retry Runnable.
        if (!NetworkUtils.isNetworkConnected()) {
            apmReporter.addStep("connect_error", "connect failed : Invalid network");
            handler.postDelayed(handleErrorAndConnectRunnable, MQTT_CLIENT_WATCHER_DOG_PERIOD);

            return;
        }

        if (isMqttConnected()) {
            LogHelper.debug(TAG + "[" + mLiveId + "]connect -> good way");
            // 尝试join通道
            String mqttJoinRst = mqttRoomJoin(mLiveId, mRole);
            // mqttRoomJoin returns null on success and the exception message on failure, so only a
            // non-empty message schedules a retry.
            if (!TextUtils.isEmpty(mqttJoinRst)) {
                handler.postDelayed(handleErrorAndConnectRunnable, MQTT_CLIENT_WATCHER_DOG_PERIOD);
            }

        } else {
            LogHelper.debug(TAG + "[" + mLiveId + "]connect -> bad way");
            // A failed fetch resets isInitRouterInfo, so the next retry fetches again instead of
            // reusing the older routeInfo.
            if (!isInitRouterInfo) {
                requestRouterInfo();
            } else {
                // 尝试连接Mqtt，并且join频道
                connectMqtt(mLiveId, mRole);
            }
        }
    }

    /**
     * Runs the steps in order and stops at the first that fails: route present, network up,
     * connect, join. Any failure, a missing route included, posts one retry two seconds later.
     */
    private void connectMqtt(long liveId, IMLiveRole role) {
        LogHelper.error("connectMqtt--:" + Thread.currentThread().getName() + "    " + Thread.currentThread().getId());
        boolean connectOK = true;

        if (!isRouterInfoAvailable()) {
            connectOK = false;
        }

        if (connectOK && !NetworkUtils.isNetworkConnected()) {
            connectOK = false;
        }

        // mqttConnect returns an empty string on success and the exception message otherwise.
        if (connectOK && !TextUtils.isEmpty(mqttConnect(routeInfo))) {
            connectOK = false;
        }

        // 如果 mqtt 连接成功，join通道
        if (connectOK && !TextUtils.isEmpty(mqttRoomJoin(liveId, role))) {
            connectOK = false;
        }

        if (!connectOK) {
            handler.postDelayed(handleErrorAndConnectRunnable, MQTT_CLIENT_WATCHER_DOG_PERIOD);
        }
    }

    /**
     * Order matters: pending retries are dropped first so none reconnects mid-teardown, the room
     * is left while mqttClient still exists, and the paho callback is detached so the forced close
     * raises no connectionLost retry.
     */
    public void disconnect() {
        LogHelper.debug(TAG + "[Mqtt-Disconnect:" + mLiveId + "/" + mRole + "]");
        handler.removeCallbacksAndMessages(null);
        mqttRoomLeave(mLiveId, mRole);
        apmReporter.addStep("disconnect", "disconnect");
        apmReporter.flush();
        if (mqttClient != null) {
            mqttClient.setCallback(null);
        }
        mqttClose();
        // Clearing the live id and role makes isClientLiveInfoError true, so connect(), the retry
        // Runnable, rePublishClientInfo and arriving messages all stop acting.
        mLiveId = CONST_INFO_INITIALIZE;
        mRole = null;

        // A cancelled Timer cannot be scheduled again, so this instance cannot restart its
        // watchdog after disconnect.
        if (timerWatchDog != null) {
            timerWatchDog.cancel();
            timerWatchDog = null;
        }
    }

    /**
     * Kept as one Runnable instance so removeCallbacks can find and drop every queued copy of it.
     */
    private Runnable handleErrorAndConnectRunnable = () -> handleMqttConnectionError();

    private void handleMqttConnectionError() {
        LogHelper.warn(TAG + "[" + mLiveId + "]handleMqttConnectionError in : " + mLiveId + "/" + mRole);

        if (handler != null) {
            // Several failure paths may each have posted this Runnable; dropping the still-queued
            // copies means one error pass runs one connect() instead of several.
            handler.removeCallbacks(handleErrorAndConnectRunnable);
        }

        if (isClientLiveInfoError()) {
            LogHelper.debug(TAG + "[" + mLiveId + "]handleMqttConnectionError Client Info is Error.");

            return;
        }

        // Hands back to connect(), which chooses between re-joining, fetching a route and
        // reconnecting.
        connect();
    }

    /***
     * 请求路由信息
     */
    private synchronized void requestRouterInfo() {
        LogHelper.debug(TAG + "[" + mLiveId + "]requestRouterInfo");

        // The success path posts the connect to the handler instead of connecting inside the
        // callback.
        MqttRouteFetcher.fetchRoute(newRouterInfo -> {

            isInitRouterInfo = true;
            routeInfo = newRouterInfo;

            handler.post(() -> {
                // Skips the connect when another path already connected or disconnect() ran while
                // the fetch was in flight; watchdog refreshes of a live connection end here.
                if (isMqttConnected() || isClientLiveInfoError()) {
                    return;
                }
                connectMqtt(mLiveId, mRole);
            });

        }, (errCode, errorMsg, responseBean) -> {
            apmReporter.addStep("connect_error", "requestRouterInfo  errorMsg:" + errorMsg);
            LogHelper.debug("requestRouterInfo error : " + errorMsg);
            // Forces the next connect() to fetch again rather than use the previous routeInfo.
            isInitRouterInfo = false;
            handler.postDelayed(handleErrorAndConnectRunnable, MQTT_CLIENT_WATCHER_DOG_PERIOD);
        }
      );

    }

    /**
     * mqttConnect takes the first address in ip_list, so an empty list counts as no route.
     */
    private synchronized boolean isRouterInfoAvailable() {
        return (routeInfo != null
                && routeInfo.getIp_list() != null
                && !routeInfo.getIp_list().isEmpty());
    }

    private synchronized long getRouterInfoRequestPeriod() {
        if (routeInfo == null || routeInfo.getUpdate_interval() <= 0L) {
            // Default 180000 ms, three minutes, when no route is loaded or it gives a zero or
            // negative interval.
            return 180000L;
        }
        return routeInfo.getUpdate_interval();
    }

    private synchronized long getRouterInfoIdleConnPeriod() {
        // Same fallback as the request period, applied to the idle eviction time.
        if (routeInfo == null || routeInfo.getIdle_eviction_time() <= 0L) {
            return 180000L;
        }
        return routeInfo.getIdle_eviction_time();
    }

    /**
     * False whenever no client has been built yet or mqttClose has nulled it.
     */
    public synchronized boolean isMqttConnected() {
        return (mqttClient != null && mqttClient.isConnected());
    }

    /**
     * Returns an empty string on success and the MqttException message on failure.
     */
    private synchronized String mqttConnect(MqttRouteModel routeInfo) {
        LogHelper.debug(TAG + "[" + mLiveId + "]mqttConnect");
        String rst = "";
        long cost = System.currentTimeMillis();
        try {
            // A client is built only when none exists; after a connection loss the same client,
            // callback included, is reconnected with fresh options.
            if (mqttClient == null) {
                String serverAddress = (routeInfo.getProtocol() == 0 ? ("tcp://") : ("ssl://")) + routeInfo.getIp_list().get(0);
                apmReporter.addStep("connect", "mqttConnect  host:" + serverAddress);

                LogHelper.debug(TAG + "[" + mLiveId + "]create new mqtt client connect address : " + serverAddress);
                // The device id is the MQTT client id, so it stays the same across instances and
                // launches.
                mqttClient = new PingMqttClient(serverAddress, deviceId);
                mqttClient.setTimeToWait(routeInfo.getMqtt_time_to_wait());
                mqttClient.setCallback(new MqttCallback() {

                    @Override
                    public void connectionLost(Throwable cause) {
                        LogHelper.debug(TAG + "[" + mLiveId + "]"
                                + "connectionLost in : " + mLiveId + "/" + mRole +
                                "  isMqttConnected():" + isMqttConnected()
                        );

                        // Checks again because another thread may already have reconnected when
                        // paho reports the loss; only a client still down schedules a retry.
                        if (!isMqttConnected() && handler != null) {
                            apmReporter.addStep("connect_error", "mqttConnect  connectionLost:" + (cause != null ? cause.getMessage() : " -- "));
                            handler.postDelayed(handleErrorAndConnectRunnable, MQTT_CLIENT_WATCHER_DOG_PERIOD);
                        }
                    }

                    @Override
                    public void messageArrived(String s, MqttMessage msg) throws Exception {
                        // A message arriving after the live id or role was cleared tears the
                        // connection down and is dropped.
                        if (isClientLiveInfoError()) {
                            disconnect();
                            return;
                        }

                        // A parse failure here is not caught and propagates out of messageArrived
                        // to paho.
                        Message responseCommand = Message.parseFrom(msg.getPayload());
                        if (responseCommand == null) {
                            LogHelper.error("message arrived : message is null");
                            return;
                        }
                        LogHelper.error("message arrived --------：" + responseCommand.getEventType());

                        // Errors from the parser are logged and swallowed so one bad message does
                        // not reach paho.
                        try {
                            if (messageProcessor != null) {
                                messageProcessor.parse(responseCommand);
                            } else {
                                LogHelper.error("message arrived! but messageProcessor is null ");
                            }
                        } catch (Exception e) {
                            LogHelper.error(TAG + " " + e.getMessage());
                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {

                    }
                });
            } else {
                LogHelper.error(TAG + "re connect -- mqttConnect");
            }
            MqttConnectOptions connOpts = mqttCreateConnectOptions(routeInfo);
            // Blocking connect on the calling thread, followed at once by a ping check on the
            // fresh connection.
            mqttClient.connect(connOpts);
            mqttClient.checkPing();
        } catch (MqttException e) {
            rst = e.getMessage();
            apmReporter.addStep("connect_error", "mqttConnect  failed:" + rst);
            LogHelper.warn(TAG + "[" + mLiveId + "]mqttConnect Exception : " + rst);
        } finally {
            cost = System.currentTimeMillis() - cost;
            LogHelper.debug(TAG + "[" + mLiveId + "]mqttConnect use time : " + cost + "ms rst : " + rst);
        }
        return rst;
    }

    /**
     * Builds credentials and timeouts from the given route on each call, so a refreshed route
     * affects the next connect.
     */
    private synchronized MqttConnectOptions mqttCreateConnectOptions(MqttRouteModel route) {
        final MqttConnectOptions connectOptions = new MqttConnectOptions();
        if (route.getProtocol() != 0) {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                // Null key and trust managers make SSLContext use the platform defaults; if setup
                // fails the error is only logged and the options go out without a socket factory.
                sslContext.init(null, null, new SecureRandom());
                connectOptions.setSocketFactory(sslContext.getSocketFactory());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                LogHelper.error(TAG + "[" + mLiveId + "]" + e.toString());
            }
        }

        connectOptions.setUserName(deviceId);
        SigEntity sig = createSigEntity(new String[]{deviceId});
        // Password is the signature time, version and value plus the app id, joined by three
        // dashes.
        String password = "" + sig.sigTime + "---" + sig.sigVersion + "---" + sig.sig + "---" + AppHolder.appId;
        connectOptions.setPassword(password.toCharArray());

        // connectionTime、keepAliveTime默认单位是 秒。
        int connectionTime = (int) (route.getMqtt_connection_timeout() / 1000L);
        // Route values are milliseconds and integer division truncates: 30000 ms gives 30 s, 1500
        // ms gives 1 s, and anything under 1000 ms gives 0.
        int keepAliveTime = (int) (route.getMqtt_keep_alive_interval() / 1000L);
        LogHelper.debug("MqttConnectClient  connectionTime : " + connectionTime + "s  keepAliveTime : " + keepAliveTime + "s");
        connectOptions.setConnectionTimeout(connectionTime);
        connectOptions.setKeepAliveInterval(keepAliveTime);
        // Pins MQTT 3.1.1 instead of paho's default of trying one version and falling back to
        // another.
        connectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        return connectOptions;
    }

    /**
     * Signs over the given topic array with a fixed key; connection setup passes only the device
     * id.
     */
    private static SigEntity createSigEntity(String topic[]) {
        String KEY = "live_mqtt/userin";
        String APP_KEY_ID = "YOUR_APP_KEY_ID";
        return SigEntity.generatorSigWithFinal(KEY, topic, APP_KEY_ID, AppHolder.getApplication());
    }

    /**
     * Disconnects forcibly only when connected, then always closes; the finally block nulls
     * mqttClient even when either call throws, so the next mqttConnect builds a fresh client.
     */
    private synchronized void mqttClose() {
        LogHelper.debug(TAG + "[" + mLiveId + "]mqttClose");
        long cost = System.currentTimeMillis();
        try {
            if (mqttClient != null) {
                if (mqttClient.isConnected()) {
                    LogHelper.debug(TAG + "[" + mLiveId + "]mqttClose : disconnectForcibly");
                    mqttClient.disconnectForcibly();
                }
                LogHelper.debug(TAG + "[" + mLiveId + "]mqttClose : close");
                mqttClient.close();
            }
        } catch (MqttException e) {
            LogHelper.warn(TAG + "[" + mLiveId + "]mqttClose Exception : " + e.getMessage());
        } finally {
            mqttClient = null;
            cost = System.currentTimeMillis() - cost;
            LogHelper.debug(TAG + "[" + mLiveId + "]mqttClose use time : " + cost);
        }
    }

    /**
     * Returns null when there is no client or every step succeeds, and the exception message when
     * one fails; steps run in order and stop at the first exception.
     */
    private synchronized String mqttRoomJoin(long liveId, IMLiveRole role) {
        if (mqttClient == null) {
            return null;
        }
        apmReporter.addStep("sub", "mqttRoomJoin  liveId:" + liveId);
        LogHelper.debug(TAG + "[" + mLiveId + "]mqttRoomJoin");
        String rst = null;

        // Records completed steps for the failure report; "1-sub 2-pub " means the room
        // subscription failed after the client info was published.
        StringBuilder step = new StringBuilder();
        long start = System.currentTimeMillis();
        try {
            /**
             * 先订阅自己的Topic
             */
            mqttClient.subscribe(MqttTopicManager.subscribe_ClientId(deviceId));
            step.append("1-sub").append(" ");

            // Publishes the client info to the device's own topic with QoS 1, not retained.
            mqttClient.publish(MqttTopicManager.subscribe_ClientId(deviceId),
                    MqttTopicManager.public_ClientInfo(liveId, deviceId, mMinimizeType), 1, false);
            step.append("2-pub").append(" ");

            // 视频直播
            if (IMEnvironment.getBusinessType() == IMBusinessType.VIDEO_LIVE) {
                // The anchor, or a room whose audience topic is empty, subscribes without the
                // audience topic; the role check reads mRole while the topics use the role
                // argument.
                String audienceUserTopic = MqttTopicManager.subscribeAudienceUser(liveId);
                if (mRole != IMLiveRole.CLIENT_ROLE_ANCHOR && !TextUtils.isEmpty(audienceUserTopic)) {
                    mqttClient.subscribe(new String[]{
                            MqttTopicManager.subscribeLive(role),// 订阅全局弹幕
                            MqttTopicManager.subscribeLive(role, liveId),// 订阅该直播间的消息
                            audienceUserTopic
                    });
                } else {
                    mqttClient.subscribe(new String[]{
                            MqttTopicManager.subscribeLive(role),// 订阅全局弹幕
                            MqttTopicManager.subscribeLive(role, liveId) // 订阅该直播间的消息
                    });
                }

                // 语音直播
            } else if (IMEnvironment.getBusinessType() == IMBusinessType.VOICE_LIVE) {
                String audienceUserTopic = MqttTopicManager.subscribeAudienceUser(liveId);
                if (mRole != IMLiveRole.CLIENT_ROLE_ANCHOR && !TextUtils.isEmpty(audienceUserTopic)) {
                    mqttClient.subscribe(new String[]{
                            MqttTopicManager.subscribeLive(role, liveId), // 订阅该直播间的消息
                            audienceUserTopic,
                            MqttTopicManager.subscribeVoiceLive(role)
                    });
                } else {
                    mqttClient.subscribe(new String[]{
                            MqttTopicManager.subscribeLive(role, liveId), // 订阅该直播间的消息
                            MqttTopicManager.subscribeVoiceLive(role)
                    });
                }
            }

            // Also reached when the business type is neither video nor voice, and then only the
            // device topic was subscribed.
            step.append("3-sub").append(" ");

        } catch (MqttException e) {
            rst = e.getMessage();
            apmReporter.addStep("connect_error", "mqttRoomJoin  failed:" + rst + "  step:" + step.toString());
            LogHelper.warn(TAG + "[" + mLiveId + "]mqttRoomJoin Exception : " + rst);
        } finally {
            LogHelper.debug(TAG + "[" + mLiveId + "]mqttRoomJoin use time : " + (System.currentTimeMillis() - start) + "ms[0/0/0] rst : " + rst);
        }
        return rst;
    }

    /**
     * Mirrors mqttRoomJoin: device topic first, then the room topics for the business type;
     * failures are only logged and teardown goes on.
     */
    private synchronized void mqttRoomLeave(long liveId, IMLiveRole role) {
        if (mqttClient == null) {
            return;
        }

        LogHelper.debug(TAG + "[" + mLiveId + "]mqttRoomLeave");
        apmReporter.addStep("unsub", "mqttRoomLeave  liveId:" + liveId);
        String rst = null;
        long start = System.currentTimeMillis();
        long cost = start;
        long cost1 = 0L;
        long cost2 = 0L;

        try {
            cost = System.currentTimeMillis();
            mqttClient.unsubscribe(MqttTopicManager.subscribe_ClientId(deviceId));
            // cost1 and cost2 split the time between the device topic and the room topics in the
            // log line.
            cost1 = System.currentTimeMillis() - cost;

            cost = System.currentTimeMillis();
            // 视频直播
            if (IMEnvironment.getBusinessType() == IMBusinessType.VIDEO_LIVE) {
                // The video branch unsubscribes the audience topic without checking it, while the
                // voice branch checks it for emptiness first.
                mqttClient.unsubscribe(new String[]{
                        MqttTopicManager.subscribeLive(role),
                        MqttTopicManager.subscribeLive(role, liveId),
                        MqttTopicManager.subscribeAudienceUser(liveId)
                });
                // 语音直播
            } else if (IMEnvironment.getBusinessType() == IMBusinessType.VOICE_LIVE) {
                String audienceUserTopic = MqttTopicManager.subscribeAudienceUser(liveId);
                if (!TextUtils.isEmpty(audienceUserTopic)) {
                    mqttClient.unsubscribe(new String[]{
                            MqttTopicManager.subscribeLive(role, liveId),
                            audienceUserTopic,
                            MqttTopicManager.subscribeVoiceLive(role)
                    });
                } else {
                    mqttClient.unsubscribe(new String[]{
                            MqttTopicManager.subscribeLive(role, liveId),
                            MqttTopicManager.subscribeVoiceLive(role)
                    });
                }
            }
            cost2 = System.currentTimeMillis() - cost;
        } catch (MqttException e) {
            rst = e.getMessage();
            apmReporter.addStep("connect", "mqttRoomLeave failed:" + rst);
            LogHelper.warn(TAG + "[" + mLiveId + "]mqttRoomLeave Exception : " + rst);
        } finally {
            cost = System.currentTimeMillis() - start;
            LogHelper.debug(TAG + "[" + mLiveId + "]mqttRoomLeave use time : " + cost + "ms[" + cost1 + "/" + cost2 + "] rst : " + rst);
        }
    }

    private boolean isClientLiveInfoError() {
        // After disconnect() the id is -1 and the role null, so both conditions hold; a live id of
        // 0 still counts as valid.
        if (mLiveId <= CONST_INFO_INITIALIZE || mRole == null) {
            return true;
        }
        return false;
    }

    /**
     * Runs on TaskExecutor so the publish does not block the caller; the liveId argument must
     * match the current room, so a request queued for an earlier room is dropped.
     */
    public void rePublishClientInfo(long liveId) {

        TaskExecutor.execute(new NamedRunnable("rePublishClientInfo") {
            @Override
            public void execute() {
                LogHelper.debug(TAG +"[" + mLiveId + "]rePublishClientInfo");
                apmReporter.addStep("repub", "rePublishClientInfo  liveId:" + liveId);
                // Locks the instance, like the synchronized methods, so the checks and the publish
                // see one consistent mqttClient.
                synchronized (MqttConnectClient.this) {
                    if (!isMqttConnected()) {
                        LogHelper.warn(TAG + "[" + mLiveId + "]rePublishClientInfo but Client is Not Connected.");
                        return;
                    } else if (isClientLiveInfoError()) {
                        LogHelper.warn(TAG + "[" + mLiveId + "]rePublishClientInfo but Client is Not Normal Live Info.");
                        return;
                    } else if (mLiveId != liveId) {
                        LogHelper.warn(TAG + "[" + mLiveId + "]rePublishClientInfo but LiveId is not equal.");
                        return;
                    }

                    String rst = "";
                    long cost = System.currentTimeMillis();
                    try {
                        if (mqttClient != null) {
                            mqttClient.publish(MqttTopicManager.subscribe_ClientId(deviceId),
                                    MqttTopicManager.public_ClientInfo(mLiveId, deviceId, mMinimizeType), 1, false);
                        }

                    } catch (MqttException e) {
                        rst = e.getMessage();
                        apmReporter.addStep("connect_error", "rePublishClientInfo  failed:" + rst);
                        LogHelper.warn(TAG + "[" + mLiveId + "]" + rst);
                    } finally {
                        cost = System.currentTimeMillis() - cost;
                        LogHelper.debug(TAG + "[" + mLiveId + "]rePublishClientInfo use time : " + cost + "ms");
                    }
                }
            }
        });

    }

    /**
     * Reuses the id saved in preferences and only generates and saves a random UUID when none
     * exists, so instances and later launches share one client id.
     */
    private void initDevicesId() {
        deviceId = PreferenceUtils.getString(CommonSharedKey.DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceUtils.putValue(CommonSharedKey.DEVICE_ID, deviceId);
        }

        LogHelper.debug(TAG + "initDevicesId : " + deviceId);
    }

    /**
     * The paho client with the ping check that its async client offers: a ping goes out when the
     * keep-alive interval has passed without traffic.
     */
    private static class PingMqttClient extends MqttClient {
        PingMqttClient(String serverURI, String clientId) throws MqttException {
            super(serverURI, clientId, null);
        }

        /**
         * Asks the wrapped async client, the aClient field of MqttClient, to run its ping check
         * with no user context or listener.
         */
        void checkPing() throws MqttException {
            aClient.checkPing(null, null);
        }
    }
}
