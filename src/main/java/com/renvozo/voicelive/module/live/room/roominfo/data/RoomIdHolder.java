package com.renvozo.voicelive.module.live.room.roominfo.data;

/**
 * Posted after the anchor is followed; wraps the anchor's id, set once at construction.
 */
public class RoomIdHolder {

    private long anchorId;

    public RoomIdHolder(long anchorId) {
        this.anchorId = anchorId;
    }
}
