/*
 * Keeps a foreground notification up while a live runs, driven by EventBus events. The service
 * registers in onCreate and unregisters in onDestroy. A sticky LiveRoleEvent builds an ongoing
 * notification that opens NotificationTransitionActivity and puts the service in the foreground. A
 * LiveClosedEvent leaves the foreground state and removes the notification.
 */
package com.renvozo.voicelive.common.manager.live.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renvozo.library.util.app.AppUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.live.service.event.LiveClosedEvent;
import com.renvozo.voicelive.common.manager.live.service.event.LiveRoleEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceLiveService extends Service {


    /**
     * The channel id is the app's id prefix plus a fixed suffix, and it is used for the channel
     * created on Android O and later.
     */
    private static final String channelId = AppUtils.getIdPrefix() + "101";

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding returns no interface, so clients can only start this service.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveClosedEvent(LiveClosedEvent liveClosedEvent) {
        stopForeground(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStartVoiceLiveEvent(LiveRoleEvent startVoiceLiveEvent) {
        // The sticky event is removed once handled, so a later register() of this service does not
        // replay it and rebuild the notification.
        EventBus.getDefault().removeStickyEvent(startVoiceLiveEvent);
        Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());
        Intent mIntent = new Intent(this, NotificationTransitionActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with request code 0 and updates its
        // extras instead of creating another.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(mPendingIntent)
                .setContentTitle(getText(R.string.voice_radio_station_live))
                .setSmallIcon(HostAppService.getAppIcon())
                .setContentText(getText(R.string.voice_is_living))
                .setAutoCancel(false)
                .setDefaults(8)
                .setOngoing(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mBuilder.setShowWhen(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getResources().getString(R.string.app_name);
            // Android O and later require a channel, and minimum importance with no sound keeps
            // the ongoing notification quiet.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
            channel.setSound(null, null);
            NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (service != null) {
                service.createNotificationChannel(channel);
            }
            mBuilder.setChannelId(channelId);
        }
        // Notification id 100 ties this notification to the foreground state that
        // stopForeground(true) later removes.
        startForeground(100, mBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        EventBus.getDefault().unregister(this);
    }
}
