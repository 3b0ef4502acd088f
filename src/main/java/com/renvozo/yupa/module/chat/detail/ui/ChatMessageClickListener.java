/*
 * Lets the adapter pass row taps and long presses out, along with the message.
 */
package com.renvozo.yupa.module.chat.detail.ui;

import android.view.View;

import com.renvozo.yupa.chat.database.model.ChatMessageModel;

/**
 * 处理聊天列表ViewHolder中视图的点击
 */
public interface ChatMessageClickListener {
    void onMessageClick(View view, ChatMessageModel model);
}
