package com.renvozo.voicelive.module.live.room.roominfo.model;

/**
 * Immutable pair of muted and linked flags, both fixed at construction.
 */
public class RoomSwitchState {

    private boolean muted;
    private boolean linked;

    public RoomSwitchState(boolean muted, boolean linked) {
        this.muted = muted;
        this.linked = linked;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isLinked() {
        return linked;
    }
}
