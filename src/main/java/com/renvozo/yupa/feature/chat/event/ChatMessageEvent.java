/*
 * Wraps a single chat message model; ChatPushListener posts it on the default EventBus after a
 * received text message has been saved.
 */
package com.renvozo.yupa.feature.chat.event;

import com.renvozo.yupa.chat.database.model.ChatMessageModel;

/**
 * 新收到一条消息
 */

public class ChatMessageEvent {
    private ChatMessageModel message;

    public ChatMessageEvent(ChatMessageModel message) {
        this.message = message;
    }

    public ChatMessageModel getMessage() {
        return message;
    }
}
