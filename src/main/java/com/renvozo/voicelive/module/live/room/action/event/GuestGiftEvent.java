/*
 * Carries over the event bus the user id of the guest who should receive a gift.
 */
package com.renvozo.voicelive.module.live.room.action.event;

/**
 * 送礼物给嘉宾的消息
 */
public class GuestGiftEvent {

    private long userId;

    public GuestGiftEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
