package com.renvozo.library.im.socket;

import android.support.annotation.Nullable;

/**
 * 维护SocketChannel的状态
 */
public interface SocketListener {

    /**
     * 连接断开或出错
     */
    void onError(@Nullable Throwable error);

    /**
     * 创建连接成功
     */
    void onConnected();
}
