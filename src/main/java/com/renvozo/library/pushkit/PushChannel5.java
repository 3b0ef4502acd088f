/*
 * Passes push on and off requests to MTPushManager, using a debug flag that init reads from
 * metadata. It does not call PushUtils.setTurnedOn.
 */
package com.renvozo.library.pushkit;

import android.content.Context;
import android.os.Bundle;

import com.renvozo.pushkit.PushUtils;
import com.renvozo.pushkit.mtpush.sdk.MTPushManager;

public class PushChannel5 {

    /**
     * Stored by init and passed to notifyTurnOnPush, so init should run before turnOnPush;
     * otherwise false is passed.
     */
    private static boolean isDebug = false;

    public static void init(Bundle metaData) {
        isDebug = metaData.getBoolean("debug");
        PushUtils.getLogger().debug("MTPush isDebuggable "+isDebug);
    }

    public static void turnOnPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOn5 Context is null");
            return;
        }
        MTPushManager.getInstance().notifyTurnOnPush(context, isDebug);
    }

    public static void turnOffPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOff5 Context is null");
            return;
        }
        MTPushManager.getInstance().notifyTurnOffPush(context);
    }

}
