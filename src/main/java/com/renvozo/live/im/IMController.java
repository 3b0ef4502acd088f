/*
 * Runs one live room's MQTT session on a dedicated HandlerThread. The public enter, resume and
 * exit calls each post work to that thread, so the client is created, connected, republished and
 * disconnected in the order the calls were made. enterLive builds the message parser on the
 * caller's thread before posting the connect, so the parser exists by the time the handler passes
 * it to MqttConnectClient. The parser class comes from IMEnvironment, so IMEnvironment.init must
 * run before enterLive. After exitLive the thread has quit and the controller cannot be reused.
 */
package com.renvozo.live.im;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.live.im.client.MqttConnectClient;
import com.renvozo.live.im.client.UserMinimizeType;
import com.renvozo.live.im.message.MessageParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class IMController {

    /**
     * The single thread on which all client work runs. It is started in the constructor and quit
     * by exitLive.
     */
    private final HandlerThread handlerThread;
    private Handler handler;

    private final String liveId;
    private final IMLiveRole role;
    /**
     * Copied into each LIVE_IN bundle, so the handler applies whatever value was set when
     * enterLive was called.
     */
    private UserMinimizeType minimizeType;

    /**
     * Built on the first enter and kept for every later enter of this controller.
     */
    private MessageParser messageParser;
    /**
     * Assigned, used and cleared only inside handler-thread code.
     */
    private MqttConnectClient mqttClient;


    /**
     * The thread is started before setupHandler because HandlerThread.getLooper returns null for a
     * thread that has not been started.
     */
    public IMController(String liveId, IMLiveRole role, UserMinimizeType minimizeType) {
        this.liveId = liveId;
        this.role = role;

        this.minimizeType = minimizeType;
        this.handlerThread = new HandlerThread("handler-thread-live_room");
        this.handlerThread.start();
        setupHandler(handlerThread);
    }

    public synchronized void enterLive() {
        // liveId must be a decimal number; for example "1024" becomes 1024L, while a non-numeric
        // id throws NumberFormatException on the caller's thread.
        doEnterLive(Long.parseLong(liveId), role);
    }

    public synchronized void exitLive() {
        // This runs on the handler thread, ahead of any queued message. It disconnects only a client
        // that belongs to this room's id, then quits the looper and drops any queued enter or resume messages.
        handler.postAtFrontOfQueue(() -> {
            if (mqttClient != null && Long.parseLong(liveId) == mqttClient.mLiveId) {
                mqttClient.disconnect();
                mqttClient = null;
            }

            // Once the looper has quit, later enterLive or resumeLive messages are no longer
            // delivered.
            handlerThread.quit();
            handler.removeCallbacksAndMessages(null);
        });
    }

    public synchronized void resumeLive() {
        sendResume(Long.parseLong(liveId));
    }

    private synchronized void doEnterLive(long liveId, IMLiveRole role) {
        LogHelper.debug("Mqtt IMController  liveIn : " + liveId + "/" + role);
        // The parser is created here, before the message is queued, so it is set when the handler
        // reads it under LIVE_IN.
        initMessageParser(liveId);
        Message msg = handler.obtainMessage();
        // This is the connect request, carrying id, role and minimize type. It is handled under
        // LIVE_IN below.
        msg.what = Constants.LIVE_IN;
        Bundle bundle=new Bundle();
        bundle.putLong("LiveId",liveId);
        bundle.putSerializable("Role",role);
        bundle.putSerializable("mMinimizeType",minimizeType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Only LiveId is put in the bundle, so the handler reads a null Role and minimize type, which
     * LIVE_RESUME does not use.
     */
    private void sendResume(long liveId) {
        LogHelper.debug("Mqtt IMController  onResume : " + liveId);
        Message msg = handler.obtainMessage();
        msg.what = Constants.LIVE_RESUME;
        Bundle bundle=new Bundle();
        bundle.putLong("LiveId",liveId);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }


    /**
     * msg.what codes matched in handleMessage.
     */
    private class Constants {
        private static final int LIVE_IN = 1;
        private static final int LIVE_RESUME = 3;
        private static final int LIVE_PAUSE = 4;
    }

    @SuppressLint("HandlerLeak")
    private void setupHandler(HandlerThread handlerThread) {
        // Bound to the handler thread's looper, so handleMessage runs on that thread and never on
        // the caller's.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data=msg.peekData();
                // Every message this class sends carries a bundle; a message without one is
                // ignored.
                if(data==null){return;}
                // Bundle.getLong yields 0 when the key is absent.
                long LiveId=data.getLong("LiveId");
                IMLiveRole Role=(IMLiveRole)data.getSerializable("Role");
                UserMinimizeType mMinimizeType=(UserMinimizeType)data.getSerializable("mMinimizeType");
                switch (msg.what) {
                    case Constants.LIVE_IN:
                        // The client receives the parser built in initMessageParser together with
                        // the id and role taken from the bundle.
                        mqttClient = MqttConnectClient.getInstance(messageParser, LiveId, Role);
                        mqttClient.setMinimizeType(mMinimizeType);
                        LogHelper.error("Mqtt IMController  live in " + Thread.currentThread().getName() + "    " + Thread.currentThread().getId());
                        mqttClient.connect();
                        break;
                    case Constants.LIVE_RESUME:
                        if (mqttClient == null) {
                            LogHelper.warn("Mqtt IMController  onResume but Client is null");
                            return;
                        }
                        LogHelper.debug("Mqtt IMController  onResume RePub Mqtt Client Info");
                        // Resume reuses the existing connection and only publishes the client info
                        // again for the bundled id.
                        mqttClient.rePublishClientInfo(LiveId);
                        break;
                    case Constants.LIVE_PAUSE:
                        if (mqttClient == null) {
                            LogHelper.warn("Mqtt IMController  onPause but Client is null");
                            return;
                        }
                        // Pause takes no action beyond the null check.
                        break;

                }
            }
        };
    }

    /**
     * The early return keeps the first parser for the whole controller, even if a later enter uses
     * another id. If reflection throws, the error is printed and the parser stays null.
     */
    private void initMessageParser(long liveId) {
        if (messageParser != null) {
            return;
        }

        // The parser type registered in IMEnvironment is created through its (long liveId) constructor.
        try {
            // This needs a constructor that takes exactly one primitive long; setAccessible lets a
            // non-public constructor be used as well.
            Constructor constructor = IMEnvironment.getParserClass().getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            messageParser = (MessageParser) constructor.newInstance(liveId);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
