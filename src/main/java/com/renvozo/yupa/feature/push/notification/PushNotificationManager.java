/*
 * Turns push messages into system notifications whose tap starts the push-click service. One
 * shared instance lazily fetches the NotificationManager and, on API 26+, creates a channel named
 * after the package. show sets this up on first use if init was not called, then builds and posts
 * the notification. The notification id comes from the push id, which also keys the notification's
 * PendingIntent.
 */
package com.renvozo.yupa.feature.push.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.yupa.R;
import com.renvozo.yupa.feature.push.services.HandlePushClickIntentService;

public class PushNotificationManager {

    /**
     * Created on the first getInstance call, with no locking around the null check.
     */
    private static PushNotificationManager instance;

    /**
     * Null until init or show fetches it from the application context; the channel is created at
     * the same moment.
     */
    private NotificationManager notificationManager;

    private PushNotificationManager() {
    }

    public static PushNotificationManager getInstance() {
        if (instance == null) {
            instance = SingletonHolder.create();
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context) {
        // Both id and name are the package name; buildNotification sets that same id on API 26+,
        // so the two must stay equal or notifications have no channel.
        String channelId = context.getPackageName();
        String channelName = context.getPackageName();
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

    }

    /**
     * Calling init early is optional, because show runs the same setup when the manager is still
     * null.
     */
    public void init(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(context);
            }
        }
    }

    public void show(PushInfo pushInfo, PushChannel pushChannel, Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(context);
            }
        }
        buildNotification(pushInfo, context, pushChannel);
    }

    @SuppressWarnings("deprecation")
    private void buildNotification(PushInfo pushInfo, Context context, PushChannel pushChannel) {
        // A null push or context returns without posting anything.
        if (pushInfo == null || context == null) {
            return;
        }

        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // Resources.getDrawable without a theme is deprecated, which is why the method suppresses
        // deprecation warnings.
        builder.setLargeIcon(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.mipmap.ic_launcher)));
        builder.setContentTitle(pushInfo.title);
        builder.setContentText(pushInfo.desc);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(pushInfo.desc);
        builder.setAutoCancel(true);
        int notificationId = parseNotificationId(pushInfo.id);
        // The request code is the notification id, so each notification keeps a PendingIntent of
        // its own with its push's extras; FLAG_UPDATE_CURRENT only updates a push that replaces it.
        builder.setContentIntent(PendingIntent.getService(context, notificationId, createClickIntent(context, pushInfo, pushChannel), PendingIntent.FLAG_UPDATE_CURRENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(context.getApplicationContext().getPackageName());
        }

        Notification notification = builder.build();

        // A later push with the same parsed id replaces this notification; every push whose id
        // parses to 0 shares one slot.
        notificationManager.notify(notificationId, notification);
    }

    // Uses at most the first nine characters so the id fits into an int
    private int parseNotificationId(String target) {
        try {
            if (!TextUtils.isEmpty(target)) {
                if (target.length() > 9) {
                    // For example, "1234567890123" is cut to "123456789", giving 123456789; nine
                    // digits stay below 2147483647.
                    return Integer.valueOf(target.substring(0, 9));
                }
                return Integer.valueOf(target);
            }
        } catch (NumberFormatException e) {
            // Empty, null or non-numeric ids, such as "abc", fall through to 0.
            ThrowableExtension.printStackTrace(e);
        }
        return 0;
    }

    /**
     * The extras keys and the action match PushReceiver.startClickService, so the click service
     * gets the same input from a notification tap and from an SDK click callback.
     */
    private Intent createClickIntent(Context context, PushInfo pushInfo, PushChannel pushChannel) {
        Intent intent = new Intent(context, HandlePushClickIntentService.class);
        intent.putExtra("push_info", pushInfo);
        intent.putExtra("push_channel", pushChannel);
        intent.setAction("com.renvozo.voicelive.mtpush.clicked");
        return intent;
    }

    private static class SingletonHolder {
        public static PushNotificationManager create() {
            return new PushNotificationManager();
        }
    }
}
