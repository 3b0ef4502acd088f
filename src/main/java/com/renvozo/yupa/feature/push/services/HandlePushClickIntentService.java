/*
 * Handles a tapped push notification on the IntentService worker thread. It reads a PushInfo and a
 * PushChannel from the intent extras, reports the click through MeituPush, and then opens the
 * push's URI scheme with WebLauncher. When no activity is tracked as current, or the current one
 * is StartUpActivity, the open is posted to the main thread with a 1000 ms delay. Otherwise it
 * runs at once on the worker thread. On Android O and later the service also puts itself in the
 * foreground as soon as it is created.
 */
package com.renvozo.yupa.feature.push.services;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.renvozo.library.optimus.log.LogManager;
import com.renvozo.mtcpweb.WebLauncher;
import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.yupa.common.app.ForegroundTracker;
import com.renvozo.yupa.feature.push.notification.PushNotificationManager;
import com.renvozo.yupa.module.startup.ui.StartUpActivity;

/**
 * 后台处理通知栏点击事件
 */
public class HandlePushClickIntentService extends IntentService {

    /**
     * Static and bound to the main looper, so it is shared by every instance. A delayed open still
     * runs on the main thread after onHandleIntent has returned.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public HandlePushClickIntentService() {
        super("HandlePushClickIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // PushNotificationManager is initialised before the foreground notification is built. That
        // notification uses the package name as its channel id and notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PushNotificationManager.getInstance().init(getApplicationContext());
            startForeground(1, new Notification.Builder(getApplicationContext(), getPackageName()).build());
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The keys "push_info" and "push_channel" must match what the sender puts in the extras.
        // pushChannel may be null and is passed on as it is.
        final PushInfo pushInfo = (PushInfo) bundle.getSerializable("push_info");
        PushChannel pushChannel = (PushChannel) bundle.getSerializable("push_channel");
        if (pushInfo == null) {
            return;
        }
        // The click is reported before the uri check, so a push without a uri is still counted as
        // clicked.
        MeituPush.requestMsgClick(pushInfo, pushChannel);
        LogManager.debug("HandlePushClickIntentService", "onHandleIntent().pushInfo:" + pushInfo.toString()
                + ",isActivityStackTop:" + (ForegroundTracker.getInstance().getCurrentActivity() == null ? " null" : ForegroundTracker.getInstance().getCurrentActivity().getClass()));
        // With no uri there is nothing to open, so handling ends after the report and the log.
        if (pushInfo.uri == null) {
            return;
        }
        // 延迟跳转
        if (ForegroundTracker.getInstance().getCurrentActivity() == null || ForegroundTracker.getInstance().isCurrentActivity(StartUpActivity.class)) {
            LogManager.debug("HandlePushClickIntentService", " is luncher.");
            // Covers the case where no activity is tracked or the startup screen is in front. The
            // open is posted to mainHandler and runs 1000 ms later, and the lambda reads the final
            // pushInfo captured here.
            mainHandler.postDelayed(() -> WebLauncher.openActivityByScheme(getApplicationContext(), Uri.parse(pushInfo.uri)), 1000);
        } else {
            LogManager.debug("HandlePushClickIntentService", "  not luncher.");
            // An ordinary activity is in front, so the scheme is opened directly from the worker
            // thread with no delay.
            WebLauncher.openActivityByScheme(getApplicationContext(), Uri.parse(pushInfo.uri));
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; any bind request throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
