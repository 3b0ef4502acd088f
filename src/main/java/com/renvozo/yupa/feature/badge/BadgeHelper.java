/*
 * Sets the app's launcher badge count. On one maker's phones the count rides on the notification
 * (its number plus, by reflection, an extra count), which is then posted after a delay; elsewhere
 * a badge-count broadcast is sent.
 */
package com.renvozo.yupa.feature.badge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * 桌面角标：小米的角标随通知显示，其他桌面接收角标数广播
 */
public class BadgeHelper {

    public static void showNotification(final Context context, final Notification notification, final int notificationId,
                                        long delayMillis, int count) {
        notification.number = count;
        // On any other maker only the broadcast goes out, and this method posts no notification.
        if (!Build.MANUFACTURER.toLowerCase(Locale.US).contains("xiaomi")) {
            sendCount(context, count);
            return;
        }
        // Reflection looks up the extra notification object and its count setter; any failure is
        // ignored and the number alone stays set.
        try {
            Object extra = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extra.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extra, count);
        } catch (Exception e) {
            // not MIUI: the number alone
        }
        // The platform rejects a notification without a valid small icon, so the app icon fills
        // in.
        if (notification.icon == 0) {
            notification.icon = context.getApplicationInfo().icon;
        }
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> manager.notify(notificationId, notification), delayMillis);
    }

    public static void clearBadge(Context context) {
        sendCount(context, 0);
    }

    private static void sendCount(Context context, int count) {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launchable activity there is no class to name, so nothing is sent.
        if (launcher == null || launcher.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
