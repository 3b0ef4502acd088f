/*
 * Carries one chat-list user model as an event payload; the field is final, so the wrapped
 * reference never changes after construction.
 */
package com.renvozo.yupa.feature.chat.event;

import com.renvozo.yupa.chat.database.model.ChatListUserModel;

public class ChatListUserEvent {

    private final ChatListUserModel user;

    public ChatListUserEvent(ChatListUserModel user) {
        this.user = user;
    }


    public ChatListUserModel getUser() {
        return user;
    }
}
