/*
 * Delivers a send's success flag and resulting message info on the main thread.
 */
package com.renvozo.yupa.feature.chat.callback;

import com.renvozo.yupa.feature.chat.message.ChatMessageInfo;

public interface SendMessageCallback {

    void onResult(boolean success, ChatMessageInfo result);
}
