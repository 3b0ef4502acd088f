package com.renvozo.voicelive.module.live.room.roominfo.data;

/**
 * Posted after the anchor is followed; wraps the anchor's id, set once at construction.
 */
public class FollowAnchorEvent {

    private long anchorId;

    public FollowAnchorEvent(long anchorId) {
        this.anchorId = anchorId;
    }
}
