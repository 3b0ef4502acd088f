/*
 * Runs the keep-alive loop. Each start re-arms a two-minute alarm aimed at WakeupReceiver, which
 * starts this service again. If the screen is on, it also asks MTPushManager to check the
 * connection. When push is off the service stops itself and does not re-arm the alarm.
 * registerAlarm caches its PendingIntent in a static field, so the broadcast intent is built once
 * per process.
 */
package com.renvozo.pushkit.mtpush;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.renvozo.pushkit.PushUtils;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.mtpush.sdk.MTPushManager;

/**
 * 任何消息（如网络，alarm）到达了wakeupReceiver，就需要进入service了
 */
public class WakeupService extends Service {
    /**
     * Built on the first registerAlarm call and reused. It stays null if creation failed, and then
     * no alarm is set.
     */
    private static PendingIntent alarmIntent;

    @Override public void onCreate() {
        super.onCreate();
        MTPushManager.getInstance().initContext(getApplicationContext());
        PushUtils.init(getApplicationContext());
        Log.d("MLog", "W...Service onCreate()");
    }

    @Override @Nullable public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 注册发往WakeupReceiver的唤醒alarm
     */
    public static void registerAlarm(Context context, long triggerDelay) {
        if (alarmIntent == null) {
            // The intent names WakeupReceiver and this package explicitly, so only that receiver
            // gets the alarm. FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0.
            Intent intent = new Intent(context.getPackageName() + ".mkeepalive.action.WAKE_UP");
            // 无论是否上线，定时器开启，以更新时间戳。只有onReceive里面才判On或Off
            intent.setClassName(context, WakeupReceiver.class.getName());
            intent.setPackage(context.getPackageName());

            try {
                alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (Throwable e) {
                PushUtils.getLogger().debug("registerXmlAlarm error.", e);
            }
        }

        if (alarmIntent != null) {
            PushUtils.setAlarm(context, alarmIntent, triggerDelay);
        }
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isTurnOn = PushUtils.isTurnedOn(this, PushChannel.MT_PUSH.getPushChannelId());
        PushUtils.getLogger().debug("mtpush.service startId=" + startId + " isTurnOn=" + isTurnOn);
        if (isTurnOn) {
            // Re-armed on every start, so alarm, receiver and service repeat about every two
            // minutes while push stays on.
            registerAlarm(getApplicationContext(), 120000L);
            PowerManager powerMgr = (PowerManager) this.getSystemService(POWER_SERVICE);
            boolean isScreenOff; // 先判断是否亮屏。若息屏，直接结束
            // A missing PowerManager is treated as screen on, so the connection check still runs.
            if (powerMgr == null) {
                isScreenOff = false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                isScreenOff = !powerMgr.isInteractive();
            } else {
                //noinspection deprecation
                isScreenOff = !powerMgr.isScreenOn();
            }
            if (!isScreenOff) {
                MTPushManager.getInstance().initContext(getApplicationContext());
                MTPushManager.getInstance().notifyCheckConnect(false);
            } else {
                PushUtils.getLogger().error("powerMgr.isInteractive=false, stop try connect");
            }
        } else {
            stopSelf();
        }
        // Sticky only while push is on, so the system restarts a killed service. Otherwise it
        // stays stopped.
        return isTurnOn ? Service.START_STICKY : Service.START_NOT_STICKY;
    }

    @Override public void onDestroy() {
        PushUtils.getLogger().debug("onDestroy");
        super.onDestroy();
    }


    public static void startWakeupService(Context context) {
        Intent serviceIntent = new Intent(context, WakeupService.class);
        try {
            // startService can throw, for example when background starts are not allowed. The
            // error is logged and the call returns.
            context.startService(serviceIntent);
        } catch (Throwable e) {
            PushUtils.getLogger().debug("start WakeupService crash.", e);
        }
    }
}
