/*
 * Stand-in for the Meizu push SDK's PushManager (getPushId, register, unRegister,
 * clearNotification). With no Meizu push service here, registering makes a push id of this app
 * and keeps it in preferences until unregistering; clearNotification cancels the app's
 * notifications.
 */
package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("standin.meizu_push", Context.MODE_PRIVATE);
    }

    /** The push id, null before registering. */
    public static String getPushId(Context context) {
        return prefs(context).getString("push_id", null);
    }

    public static void register(Context context, String appId, String appKey) {
        if (getPushId(context) == null) {
            prefs(context).edit().putString("push_id", appId + "-" + UUID.randomUUID()).apply();
        }
    }

    public static void unRegister(Context context, String appId, String appKey) {
        prefs(context).edit().remove("push_id").apply();
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
