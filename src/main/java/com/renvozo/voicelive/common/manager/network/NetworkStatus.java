/*
 * Holds one connected flag, set by a package-private constructor and only read afterwards.
 */
package com.renvozo.voicelive.common.manager.network;

/**
 * 描述网络状态， 以及网络变化事件
 */
public class NetworkStatus {

    private boolean connected;

    NetworkStatus(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
