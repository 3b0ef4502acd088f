/*
 * Static entry points that start or stop listening on the shared NetworkBroadcastReceiver
 * instance.
 */
package com.renvozo.voicelive.common.manager.network;

/**
 * 暴露网络的开始/停止监听方法
 */

public class NetworkMonitor {

    public static void start() {
        NetworkBroadcastReceiver.getInstance().startListening();
    }

    public static void stop() {
        NetworkBroadcastReceiver.getInstance().stopListening();
    }
}
