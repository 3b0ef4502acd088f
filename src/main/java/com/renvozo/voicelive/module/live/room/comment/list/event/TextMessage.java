/*
 * Wraps a plain text string; @NonNull is a hint for tools and is not checked at runtime.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import android.support.annotation.NonNull;

/**
 * 文本消息
 *
 */

public class TextMessage {
    @NonNull
    private String text;

    public TextMessage(@NonNull String text) {
        this.text = text;
    }


    @NonNull
    public String getText() {
        return text;
    }
}
