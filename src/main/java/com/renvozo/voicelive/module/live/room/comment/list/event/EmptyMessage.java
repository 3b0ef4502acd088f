package com.renvozo.voicelive.module.live.room.comment.list.event;

/**
 * 直播间空消息
 *
 */
public class EmptyMessage {
    /**
     * Carries no data; its type alone is the signal.
     */
    public EmptyMessage() {}

}
