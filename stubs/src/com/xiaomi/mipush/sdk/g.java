/*
 * Stand-in for the Xiaomi push SDK's client entry, under the short name the app calls (members n, a,
 * i, h, m). With no Xiaomi push service here, registering makes a registration id of this app and
 * keeps it in preferences until unregistering; clearNotification cancels the app's notifications.
 */
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class g {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("standin.mipush", Context.MODE_PRIVATE);
    }

    /** The registration id, null before registering. */
    public static String n(Context context) {
        return prefs(context).getString("reg_id", null);
    }

    /** Registers appId with appKey: a registration id is made once. */
    public static void a(Context context, String appId, String appKey) {
        if (n(context) == null) {
            prefs(context).edit().putString("reg_id", appId + "-" + UUID.randomUUID()).apply();
        }
        i(context);
    }

    /** Lets pushes through. */
    public static void i(Context context) {
        prefs(context).edit().putBoolean("enabled", true).apply();
    }

    /** Unregisters: the registration id is dropped. */
    public static void h(Context context) {
        prefs(context).edit().remove("reg_id").putBoolean("enabled", false).apply();
    }

    public static void m(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
