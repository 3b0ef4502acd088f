package com.renvozo.voicelive.common.manager.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to connectivity changes while a live runs and posts a NetworkStatus on each change of
 * connected / disconnected.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    private static NetworkBroadcastReceiver instance;

    private boolean listening;
    private boolean connected;

    public static synchronized NetworkBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkBroadcastReceiver();
        }
        return instance;
    }

    public synchronized void startListening() {
        if (listening) {
            return;
        }
        listening = true;
        connected = NetworkUtils.isNetworkAvailable();
        MTVoiceLive.getApplication().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void stopListening() {
        if (!listening) {
            return;
        }
        listening = false;
        MTVoiceLive.getApplication().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = NetworkUtils.isNetworkAvailable();
        synchronized (this) {
            if (connected == now) {
                return;
            }
            connected = now;
        }
        EventBus.getDefault().post(new NetworkStatus(now));
    }
}
