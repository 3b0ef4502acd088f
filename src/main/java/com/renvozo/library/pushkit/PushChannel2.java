/*
 * Turns Xiaomi push on and off through static calls on g and records the on/off state with
 * PushUtils. turnOnPush first forwards any non-empty value from g.n as a token, then calls g.a
 * with the configured app id and key, then g.i. turnOffPush calls g.h only when PushUtils reports
 * the channel as on.
 */
package com.renvozo.library.pushkit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.pushkit.PushUtils;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.xiaomi.mipush.sdk.g;

public class PushChannel2 {

    public static void init(Bundle metaData) {
        // The flag is only logged; nothing else here reads it.
        boolean isDebuggable = metaData.getBoolean("debug");
        PushUtils.getLogger().debug("XiaoMi Push isDebuggable "+isDebuggable);
    }

    public static void turnOnPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOn2 Context is null");
            return;
        }

        String regId = g.n(context);
        PushUtils.getLogger().debug("XiaoMiPush On regId = " + regId);
        // An empty value is not forwarded, but the calls below still run.
        if (!TextUtils.isEmpty(regId)) {
            PushUtils.handleToken(context, regId, PushChannel.XIAO_MI.getPushChannelId());
        }

        g.a(context, PushUtils.getMiAppId(context), PushUtils.getMiAppKey(context));
        g.i(context);

        // The flag is set as soon as the calls return, without waiting for any result from them.
        PushUtils.setTurnedOn(context, PushChannel.XIAO_MI.getPushChannelId(), true);
    }

    public static void turnOffPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOn2 Context is null");
            return;
        }

        // When the channel is not recorded as on, nothing is called and the flag is left
        // unchanged.
        if (PushUtils.isTurnedOn(context, PushChannel.XIAO_MI.getPushChannelId())) {
            PushUtils.getLogger().debug("XiaoMiPush Off");
            g.h(context);
            PushUtils.setTurnedOn(context, PushChannel.XIAO_MI.getPushChannelId(), false);
        }
    }

    /**
     * 清除所有收到的推送通知
     */
    public static void clearNotification(Context context) {
        PushUtils.getLogger().debug("XiaoMiPush clearNotification");
        g.m(context);
    }
}
