/*
 * Turns any broadcast it receives, such as the wake-up alarm or a connectivity change, into a
 * start of WakeupService when push is on and a network is available. The last network reading is
 * kept in a static field, so a connectivity broadcast acts only on a change from unconnected to
 * connected. Other actions act whenever a network is available.
 */
package com.renvozo.pushkit.mtpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.renvozo.pushkit.PushUtils;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.mtpush.sdk.MTPushManager;

public class WakeupReceiver extends BroadcastReceiver {
    /**
     * Previous network reading for this process. It is null until the first broadcast.
     */
    private static Boolean lastNetworkConnected;

    @Override public void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();

        try {
            // The manager gets the application context before handleWakeup, which may start the
            // service.
            MTPushManager.getInstance().initContext(appContext);
            handleWakeup(appContext, intent);
        } catch (Throwable e) {
            // 此处try住，并catch，不continue throw抛出，不会导致crash
            PushUtils.getLogger().debug("wakeupReceiver errors", e);
        }
    }

    private void handleWakeup(Context context, Intent intent) {
        if (!PushUtils.isTurnedOn(context, PushChannel.MT_PUSH.getPushChannelId())) {
            PushUtils.getLogger().error("return, isPushOn=false");
            return;
        }

        String action = "";
        if (intent != null) {
            action = intent.getAction();
        }
        boolean isNetworkChanged = false;
        boolean isNetworkConnected = false;

        isNetworkConnected = PushUtils.isNetworkAvailable(context);

        // The first broadcast in a process counts as having a previous reading equal to the
        // current one. A connectivity broadcast with the network up is therefore ignored.
        if (lastNetworkConnected == null) {
            lastNetworkConnected = isNetworkConnected;
        }
        // isNetworkChanged holds the previous reading: true means the network was already
        // connected before this broadcast.
        isNetworkChanged = lastNetworkConnected;
        lastNetworkConnected = isNetworkConnected;

        if (!isNetworkConnected) {
            return;
        }

        //若action是Connectivity，则只在不连接变连接的时候才进行连接。
        //非变化的情况忽略。用于防止action的过载。
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

            //若网络连接变化，但是不需要重新切换，则直接返回不做事情。
            if (isNetworkChanged) {
                // Previous false and now true carries on; previous true and now true returns here.
                return;
            }
        }

        String hint = context.getPackageName() + " wakeUp action " + action + " " + Long.toHexString(this.hashCode());
        PushUtils.getLogger().debug(hint);

        // 此处放心的进行重连
        MTPushManager.getInstance().clearReconnectAction();
        WakeupService.startWakeupService(context);
    }
}
