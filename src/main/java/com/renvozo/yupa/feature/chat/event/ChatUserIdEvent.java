/*
 * Carries one user id as an event payload, fixed at construction.
 */
package com.renvozo.yupa.feature.chat.event;

public class ChatUserIdEvent {
    private long userId;

    public ChatUserIdEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
