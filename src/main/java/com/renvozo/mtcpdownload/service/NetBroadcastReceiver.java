/*
 * Turns connectivity change broadcasts into two callbacks on a NetworkListener. onNetworkRestored
 * fires when the intent does not report no connectivity and the network type is 1 or 4G downloads
 * are enabled. onNetworkLost fires in every other case, including any other connected type while
 * 4G is disabled.
 */
package com.renvozo.mtcpdownload.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.renvozo.mtcpdownload.util.DownloadConfig;
import com.renvozo.mtcpdownload.util.NetworkUtil;

/**
 * 网络类型广播接收器
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        void onNetworkLost();

        void onNetworkRestored();
    }

    NetworkListener listener;

    /**
     * The no-argument constructor leaves listener null, so onReceive then reads the network state
     * but calls nothing.
     */
    public NetBroadcastReceiver() {

    }

    public NetBroadcastReceiver(NetworkListener listener) {
        this.listener = listener;
    }


    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        //网络状态发生变化
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int netWorkState = NetworkUtil.getNetworkType(context);
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (!noConnectivity && (netWorkState == 1 || DownloadConfig.isEnable4G())) {
                if (listener != null) {
                    listener.onNetworkRestored();
                }
            } else {
                if (listener != null) {

                    listener.onNetworkLost();
                }
            }
        }
    }
}
