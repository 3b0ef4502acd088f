package com.renvozo.voicelive.module.live.room.comment.list.event;

/**
 * Posted when the share button of a comment item is clicked.
 *
 */
public class ShareActionEvent {
    /**
     * Carries no data; its type alone is the signal.
     */
    public ShareActionEvent() {}

}
