/*
 * Maps the integer codes carried by chat messages to message types; the codes are not in
 * declaration order, since AUDIO is 4 and VIDEO is 3.
 */
package com.renvozo.yupa.feature.chat;

import com.annimon.stream.Stream;

/**
 * 聊天消息类型
 */

public enum ChatMessageType {

    TEXT(1),
    IMAGE(2),
    AUDIO(4),
    VIDEO(3),
    EMOTICON(6),
    NOTIFICATION(10);

    public int code;

    ChatMessageType(int code) {
        this.code = code;
    }

    /**
     * 按消息码查找类型, 找不到时返回 TEXT
     */
    public static ChatMessageType codeValueOf(int code) {
        // Scans all six constants; an unknown code such as 5 falls back to TEXT rather than null.
        return Stream.of(values())
                .filter(item -> item.code == code)
                .findFirst()
                .orElseGet(() -> ChatMessageType.TEXT);
    }
}
