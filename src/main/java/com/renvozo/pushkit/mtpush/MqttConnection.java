/*
 * Keeps one process-wide MQTT link to the push server. connect builds the options and a reusable
 * client, connects, then subscribes to the topic for that client id. Incoming messages are
 * filtered by their mid, Base64-decoded and passed to PushUtils.handlePayload. A lost connection
 * is forced down and, unless closed and only while the network is up, leads to a reconnect request
 * through MTPushManager. The connecting, closed and subscribed flags are shared by connect, the
 * callback, subscribe, reconnect and disconnect. disconnect sets closed, so later losses and
 * reconnect calls do nothing until a connect gets through again.
 */
package com.renvozo.pushkit.mtpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvozo.pushkit.MessageDeduplicator;
import com.renvozo.pushkit.PushUtils;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.mtpush.sdk.MTPushManager;

import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.json.JSONObject;

public class MqttConnection extends ConnectionState {

    private static MqttConnection instance = new MqttConnection();
    /**
     * Built on the first connect attempt and then reused. Only the password is refreshed on each
     * attempt, so the user name and socket factory keep their first values.
     */
    MqttConnectOptions connectOptions;
    private PingClient mqttClient;
    /**
     * True once the current connection holds its subscription. It is reset after each fresh
     * connect so that subscribe asks the server again.
     */
    private boolean subscribed = false;
    /**
     * Each arriving mid is checked here, and a mid it reports as not unique is dropped.
     */
    MessageDeduplicator messageFilter = new MessageDeduplicator();

    private MqttConnection() {
    }

    public static MqttConnection getInstance() {
        return instance;
    }

    public void connect(Context context, String serverAddress, String clientId) {
        connectMqtt(context, serverAddress, clientId);

    }

    /**
     * False before the first connect and after disconnect, which nulls the client.
     */
    public boolean isConnected() {
        if (mqttClient == null) {
            return false;
        }
        return mqttClient.isConnected();
    }

    /**
     * Synchronized, so attempts run one at a time. The calling thread blocks while connect and
     * subscribe wait on the client, up to the 30 second wait set below.
     */
    private synchronized void connectMqtt(final Context context, String serverAddress, String clientId) {

        if (context == null) {
            PushUtils.getLogger().debug("Context is null, must set Context");
            return;
        }
        if (connecting) {
            PushUtils.getLogger().debug(clientId + " is isConnecting  to server");
            return;
        }
        try {
            if (isConnected()) {
                PushUtils.getLogger().error(clientId + " has already connected to mqtt server " + serverAddress);
                // 已登录，此处不对mqtt进行login，转到trySubsribe()登录
                subscribe(clientId);
                return;
            }
            if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(serverAddress)) {
                PushUtils.getLogger().error("clientId = " + clientId + "Or  serverUrl = " + serverAddress + "  is null, so connectMqttServer stopped");
                return;
            }

            PushUtils.getLogger().debug("connecting 2 mqttServer:" + serverAddress + " clientId=" + clientId);
            // Set only after the checks. The finally block clears it on every exit path, whether
            // the attempt succeeds or fails.
            connecting = true;
            if (connectOptions == null) {
                connectOptions = new MqttConnectOptions();
                // Clean session means the server keeps no subscriptions between connections, which
                // is why subscribe runs after every connect.
                connectOptions.setCleanSession(true);

                // Keep-alive of 300 seconds. checkPing can probe the connection sooner.
                connectOptions.setKeepAliveInterval(300);
                connectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);

                // In debug mode no socket factory is set. Otherwise TLS with the platform's
                // default trust is used.
                if (!PushStore.getInstance().isDebug(context)) { // 非测试，正式环境
                    connectOptions.setSocketFactory(createSslSocketFactory());
                }
                String userName = context.getPackageName();
                connectOptions.setUserName(userName);
            }


            String appKey = PushUtils.getStringConfig(context, "MTPUSH_APP_KEY");
            String token = PushStore.getInstance().getToken(context);
            // Rebuilt on every attempt so the current token is sent. Both parts are form-encoded,
            // so an app key "a b" gives "appkey=a+b&token=...".
            String key = "appkey=" + URLEncoder.encode(appKey, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8");
            connectOptions.setPassword(key.toCharArray());
            // Client and callback are reused across attempts; the client is rebuilt when the
            // server address or client id differs from the one given at creation.
            if (mqttClient != null && (!serverAddress.equals(mqttClient.getServerURI())
                    || !clientId.equals(mqttClient.getClientId()))) {
                try {
                    mqttClient.close();
                } catch (MqttException e) {
                    PushUtils.getLogger().debug("close previous client", e);
                }
                mqttClient = null;
            }
            // The callback is attached only when the client is created. A reused client keeps its
            // first callback, and with it the context of that first call.
            if (mqttClient == null) {
                mqttClient = new PingClient(serverAddress, clientId);

                //设置回调
                mqttClient.setTimeToWait(30 * 1000L);
                mqttClient.setCallback(new MqttCallback() {
                    @Override
                    public void connectionLost(Throwable cause) {
                        mqttClient.getDebug().dumpClientDebug();
                        PushUtils.getLogger().debug("PahoClient connectionLost:" + cause.getMessage() + " isClosed=" + closed);
                        // Cleared so the next connect attempt is not refused as already in
                        // progress.
                        connecting = false;
                        // closed is set by disconnect. When it is true the loss was requested, and
                        // nothing is retried.
                        if (!closed) {

                            try {
                                // Tears down the dead session quickly, with 1 ms quiesce and
                                // disconnect timeouts, before asking for a reconnect.
                                mqttClient.disconnectForcibly(1L, 1L);
                            } catch (MqttException e) {
                                PushUtils.getLogger().debug("disconnectForcibly", e);
                            }

                            if (context != null) {
                                if (PushUtils.isNetworkAvailable(context)) {
                                    // This only asks MTPushManager to check the connection; it
                                    // does not connect here.
                                    reconnect();
                                } else {
                                    PushUtils.getLogger().error("PahoClient network unavailable, don't reconnect");
                                }
                            }
                        }
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage message) throws Exception {
                        String json = null;
                        try {
                            // The body is expected to be a JSON object with a mid and a Base64
                            // payload. For example, {"mid":"m1","payload":"aGk="} is handled as
                            // "hi".
                            String str = new String(message.getPayload());
                            JSONObject object = new JSONObject(str);
                            String mid = object.optString("mid");
                            // A repeated mid ends handling before any decoding.
                            if (!messageFilter.isUnique(mid)) {
                                PushUtils.getLogger().error("pahoClient isOnly=false, skip, id=" + mid);
                                return;
                            }
                            json = object.getString("payload");
                            byte[] content = Base64.decode(json, Base64.DEFAULT);
                            json = new String(content);
                            PushUtils.getLogger().debug("topic=" + topic + " payload=" + json);
                        } catch (Exception ex) {
                            PushUtils.getLogger().debug("msgArrived", ex);
                        }
                        // json is still null when parsing failed before the payload was read, so
                        // nothing is handled.
                        if (context != null && !TextUtils.isEmpty(json)) {
                            PushUtils.handlePayload(context, json, PushChannel.MT_PUSH.getPushChannelId(), false, true);
                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {

                        try {
                            PushUtils.getLogger().debug(token.getMessage().getPayload().toString());
                        } catch (MqttException e) {
                            PushUtils.getLogger().debug("deliveryComplete", e);
                        }
                    }
                });
            } else {
                PushUtils.getLogger().debug("mMqttClient has been initialed");

            }

            // Blocks until connected or failed. On failure, the MqttException branch below decides
            // what happens next.
            mqttClient.connect(connectOptions);

            PushUtils.getLogger().debug("mMqttClient connected");
            // Reset before subscribing because a fresh clean session has no subscriptions yet.
            subscribed = false;
            subscribe(clientId);
            // Only an attempt that gets this far clears closed, which re-enables reconnects after
            // an earlier disconnect.
            closed = false;
        } catch (MqttException e) {
            int code = e.getReasonCode();
            switch (code) {
                // The client was already connected, so only the subscription is made sure of.
                case MqttException.REASON_CODE_CLIENT_CONNECTED:
                    PushUtils.getLogger().debug("mqtt: client connected");
                    subscribe(clientId);
                    break;
                // Another connect is already running, so this attempt just ends.
                case MqttException.REASON_CODE_CONNECT_IN_PROGRESS:
                    PushUtils.getLogger().debug("mqtt: connect in progress");
                    break;

                default:
                    PushUtils.getLogger().debug("MqttException2! reasonCode=" + code, e);
                    if (code == MqttException.REASON_CODE_FAILED_AUTHENTICATION) {
                        // 用户名或密码错误：清除凭证，重新申请token
                        PushStore.getInstance().setClientId(context, "");
                        PushStore.getInstance().setToken(context, "");
                        PushStore.getInstance().setRequestTokenFlag(context, true);
                    } else {
                        // Any failure code other than authentication asks MTPushManager to move to
                        // its next address index.
                        MTPushManager.getInstance().nextIpIndex();
                    }
                    break;
            }
        } catch (Exception e) {
            // Non-MQTT errors are only logged, with no credential reset and no address change.
            PushUtils.getLogger().verbose("MqttException failed3!", e);
        } finally {
            connecting = false;
        }
    }

    /**
     * Subscribes to "/push/" + clientId with QoS 1; client id "abc" gives "/push/abc". On success,
     * or when already subscribed, it clears MTPushManager's pending reconnect action. On failure
     * it returns with subscribed still false and the action left in place.
     */
    public void subscribe(String clientId) {
        if (mqttClient == null) {
            return;
        }
        if (subscribed) {
            MTPushManager.getInstance().clearReconnectAction();
            return;
        }
        String topic = "/push/" + clientId;
        try {
            mqttClient.subscribe(topic, 1);
        } catch (MqttException e) {
            PushUtils.getLogger().debug("trySubscribe failed. topic=" + topic, e);
            return;
        }
        subscribed = true;
        PushUtils.getLogger().debug("mqtt finish 'subscribe'");
        MTPushManager.getInstance().clearReconnectAction();
    }

    /**
     * Does not connect by itself. Unless disconnect has set closed, it asks MTPushManager to check
     * the connection.
     */
    public void reconnect() {
        //此处的closed值由disconnect修改，表示客户端放弃连接，不再需要reconnect
        if (closed) {
            PushUtils.getLogger().error("mt reconnection() client was closed");
            return;
        }
        MTPushManager.getInstance().notifyCheckConnect(false);
    }


    /**
     * Sets closed first, so any connectionLost that follows and any reconnect call skip their
     * retry. It then clears the pending reconnect action even when there is no client.
     */
    public void disconnect() {
        closed = true;
        MTPushManager.getInstance().clearReconnectAction();

        if (mqttClient == null) {
            return;
        }
        try {

            PushUtils.getLogger().debug("mqttCleint start to disconnect");
            mqttClient.disconnectForcibly(1L, 1L);
            PushUtils.getLogger().debug("mqttCleint disconnect, end.");
        } catch (MqttException e) {
            // 断开失败，可能call過。视为成功即可。
            PushUtils.getLogger().debug("mqttCleint disconnect failed.", e);
        } finally {
            try {
                // Once the field is nulled, the next connect creates a new client and a new
                // callback.
                mqttClient.close();
                mqttClient = null;
                PushUtils.getLogger().debug("mqttCleint client close finished");
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取一套使用系统默认证书校验的ssl
     * @return
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssf = null;
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Null arguments select the platform's default key managers, trust managers and random
            // source.
            ctx.init(null, null, null);
            ssf = ctx.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            PushUtils.getLogger().debug("ssl 1", e);
        } catch (KeyManagementException e) {
            PushUtils.getLogger().debug("ssl 2", e);
        }

        // Null when TLS is unavailable or init failed.
        return ssf;
    }

    /**
     * Pings the server at once, so a dead connection shows without waiting for the keep-alive.
     */
    public void checkPing() {
        // Does nothing before the first connect or after disconnect.
        if (mqttClient != null) mqttClient.checkPing();
    }

    /**
     * The Paho client with a ping on demand, which only its async client offers.
     */
    private static class PingClient extends MqttClient {
        PingClient(String serverURI, String clientId) throws MqttException {
            super(serverURI, clientId, null);
        }

        void checkPing() {
            try {
                // aClient is the async client that MqttClient wraps. The null context and listener
                // mean the ping result is not reported here.
                aClient.checkPing(null, null);
            } catch (MqttException e) {
                PushUtils.getLogger().debug("checkPing", e);
            }
        }
    }
}
