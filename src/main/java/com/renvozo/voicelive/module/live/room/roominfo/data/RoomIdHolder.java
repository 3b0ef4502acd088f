package com.renvozo.voicelive.module.live.room.roominfo.data;

/**
 * Wraps a single room id that is set once at construction.
 */
public class RoomIdHolder {

    private long roomId;

    public RoomIdHolder(long roomId) {
        this.roomId = roomId;
    }
}
