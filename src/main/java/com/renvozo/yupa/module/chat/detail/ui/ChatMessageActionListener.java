/*
 * Callback for a button chosen in the message action popup, with its message.
 */
package com.renvozo.yupa.module.chat.detail.ui;

import com.renvozo.yupa.chat.database.model.ChatMessageModel;

public interface ChatMessageActionListener {
    /**
     * @param action 弹窗中被点击的按钮：1 为第一个，2 为第二个
     */
    void onMessageAction(ChatMessageModel messageModel, int action);
}
