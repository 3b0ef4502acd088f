package com.renvozo.live.common.base.activity;

import android.view.KeyEvent;

public interface KeyDownListener {

    /**
     *
     * @return   true 消费KeyDown事件
     *          false fragment 继续处理
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
