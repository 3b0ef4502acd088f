/*
 * Drives OPPO push registration. turnOnPush checks that the device supports the service, posts
 * registration with the configured key and secret to the main thread and marks the channel on at
 * once. The shared pushCallback, created once by initCallback, sends each registration id to
 * PushUtils.handleToken under channel 8 and logs a few other events; its other methods do nothing.
 * turnOffPush unregisters only when push is supported and the channel is recorded as on.
 */
package com.renvozo.library.pushkit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.d.b;
import com.coloros.mcssdk.e.e;
import com.renvozo.pushkit.PushUtils;

import java.util.List;

public class PushChannel8 {

    /**
     * Channel number used with PushUtils for the on/off flag and for tokens, and by
     * OPPOClickedActivity for payloads.
     */
    public static final int CHANNEL_ID = 8;

    /**
     * Created on the first posted registration and reused afterwards; it keeps the context from
     * that first turnOnPush call.
     */
    private static b pushCallback;

    public static void init(Bundle metaData) {
        boolean isDebug = metaData.getBoolean("debug");
        PushUtils.getLogger().debug("OPPO Push isDebuggable "+isDebug);
    }

    public static void turnOnPush(final Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOn8 Context is null");
            return;
        }

        boolean isPushExist = PushManager.isSupportPush(context);
        String SDKVersionDesc = PushManager.getInstance().getSDKVersion();
        PushUtils.getLogger().debug("OPPO Push On:"+isPushExist+" "+SDKVersionDesc);
        // On an unsupported device the method returns without posting registration or changing the
        // on flag.
        if (!isPushExist) {
            return;
        }

        final String appKey = PushUtils.getStringConfig(context, "OPPO_APP_KEY");
        final String appSecret = PushUtils.getStringConfig(context, "OPPO_APP_SECRET");

        // Callback setup and register both run on the main looper, after this method has returned.
        // The flag below is therefore set before registration has started.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushChannel8.initCallback(context);
                try {
                    PushManager.getInstance().register(context, appKey, appSecret, pushCallback);
                } catch (SecurityException e) {
                    PushUtils.getLogger().debug("oppo register", e);
                }
            }
        });

        PushUtils.setTurnedOn(context, PushChannel8.CHANNEL_ID, true);
    }

    /**
     * OPPO推送回调处理
     *
     * @param context 上下文
     */
    private static void initCallback(final Context context) {
        // Returns early once a callback exists, so repeated turnOnPush calls reuse the same
        // object.
        if (pushCallback != null) {
            return;
        }
        pushCallback = new b() {
            @Override
            public void onRegister(int responseCode, String registerID) {
                PushUtils.getLogger().debug("OPPO onRegister code="+responseCode+" id="+registerID);
                // The id goes to handleToken whatever responseCode reports.
                PushUtils.handleToken(context, registerID, PushChannel8.CHANNEL_ID);
            }

            @Override
            public void onUnRegister(int responseCode) {
                PushUtils.getLogger().debug("OPPO onUnregister "+responseCode);
            }

            // This callback and the alias, account, tag and push-time callbacks below are empty,
            // so those results are ignored.
            @Override
            public void onGetPushStatus(int responseCode, int status) {

            }

            @Override
            public void onGetNotificationStatus(int responseCode, int status) {
                PushUtils.getLogger().debug("OPPO onGetNotificationStatus code="+responseCode+" status="+status);
            }

            @Override
            public void onGetAliases(int responseCode, List<e> list) {

            }

            @Override
            public void onSetAliases(int responseCode, List<e> list) {

            }

            @Override
            public void onUnsetAliases(int responseCode, List<e> list) {

            }

            @Override
            public void onSetUserAccounts(int responseCode, List<e> list) {

            }

            @Override
            public void onUnsetUserAccounts(int responseCode, List<e> list) {

            }

            @Override
            public void onGetUserAccounts(int responseCode, List<e> list) {

            }

            @Override
            public void onGetTags(int responseCode, List<e> list) {

            }

            @Override
            public void onSetTags(int responseCode, List<e> list) {

            }

            @Override
            public void onUnsetTags(int responseCode, List<e> list) {

            }

            @Override
            public void onSetPushTime(int responseCode, String s) {

            }
        };
    }

    public static void turnOffPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOff8 Context is null");
            return;
        }

        // On an unsupported device nothing is unregistered and the flag is left as it is.
        if (!PushManager.isSupportPush(context)) {
            return;
        }

        if (PushUtils.isTurnedOn(context, PushChannel8.CHANNEL_ID)) {
            PushUtils.getLogger().debug("OPPO Push Off");
            PushManager.getInstance().unRegister();

            PushUtils.setTurnedOn(context, PushChannel8.CHANNEL_ID, false);
        }
    }

}
