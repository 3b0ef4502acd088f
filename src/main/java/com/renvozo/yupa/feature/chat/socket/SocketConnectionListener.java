/*
 * Watches socket connect and error callbacks so that login can be retried with growing delays.
 * Each error while the network is up schedules ChatSocketManager.login on the main thread and
 * doubles the delay. A successful connect resets the delay to 2000 ms.
 */
package com.renvozo.yupa.feature.chat.socket;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.renvozo.library.im.socket.SocketListener;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.yupa.feature.chat.ChatSocketManager;

/**
 * socket长连接连接情况
 */


public class SocketConnectionListener implements SocketListener {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The delay before the next retry: 2000, then 4000, then 8000 ms after successive errors, with
     * no upper limit.
     */
    private long retryDelayMs = 2000;

    /**
     * 长连接连接成功
     */
    @Override
    public void onConnected() {
        LogUtils.logError("socket   长链接连接成功 -- ");
        retryDelayMs = 2000;
    }

    /**
     * 长连接断开, 有网络时延迟重连, 每次间隔翻倍
     */
    @Override
    public void onError(@Nullable Throwable error) {
        LogUtils.logError("socket   长链接断开   -- ：" + (error != null ? error.getMessage() : ""));
        // Without a network no retry is scheduled, and the delay stays as it is.
        if (NetworkUtils.isNetworkAvailable()) {
            LogUtils.logError("socket   retry connect  by  onSocketDisconnected-- ");
            // If the connection has come back in the meantime, login returns at once.
            mainHandler.postDelayed(ChatSocketManager::login, retryDelayMs);

            retryDelayMs *= 2;
        }
    }
}
