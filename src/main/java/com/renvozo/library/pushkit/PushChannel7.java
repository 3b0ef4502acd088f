/*
 * Registers and unregisters with Meizu push using the app id and key from PushUtils config, and
 * records the on/off state with PushUtils. turnOnPush reads the existing push id before
 * registering and forwards it as a token when it is non-empty. turnOffPush unregisters with the
 * same id and key only when the channel is recorded as on.
 */
package com.renvozo.library.pushkit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.pushkit.PushUtils;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.meizu.cloud.pushsdk.PushManager;

public class PushChannel7 {

    public static void init(Bundle metaData) {
        boolean isDebug = metaData.getBoolean("debug");
        PushUtils.getLogger().debug("MeiZu Push isDebuggable "+isDebug);
    }

    public static void turnOnPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOn7 Context is null");
            return;
        }

        // The app id is stored as an int, but the SDK calls take a string, so both register and
        // unRegister convert it with Integer.toString.
        int appId = PushUtils.getIntConfig(context, "MEIZU_APP_ID");
        String appKey = PushUtils.getStringConfig(context, "MEIZU_APP_KEY");

        // Read before register, so a push id issued earlier is forwarded right away; an empty one
        // is only logged as missing.
        String token = PushManager.getPushId(context);
        PushUtils.getLogger().debug("MeiZuPush turnOn, " + (TextUtils.isEmpty(token) ? "no token" : "token=" + token));

        PushManager.register(context, Integer.toString(appId), appKey);
        if (!TextUtils.isEmpty(token)) {
            PushUtils.handleToken(context, token, PushChannel.MEI_ZU.getPushChannelId());
        }

        // Set right after register is called, without waiting for a result.
        PushUtils.setTurnedOn(context, PushChannel.MEI_ZU.getPushChannelId(), true);
    }

    public static void turnOffPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOn7 Context is null");
            return;
        }

        if (PushUtils.isTurnedOn(context, PushChannel.MEI_ZU.getPushChannelId())) {
            PushUtils.getLogger().debug("MeiZuPush Off");

            int appId = PushUtils.getIntConfig(context, "MEIZU_APP_ID");
            String appKey = PushUtils.getStringConfig(context, "MEIZU_APP_KEY");
            PushManager.unRegister(context, Integer.toString(appId), appKey);

            PushUtils.setTurnedOn(context, PushChannel.MEI_ZU.getPushChannelId(), false);
        }
    }

    /**
     * 清除所有收到的推送通知
     */
    public static void clearNotification(Context context) {
        PushUtils.getLogger().debug("MeiZuPush clearNotification");
        PushManager.clearNotification(context);
    }
}
