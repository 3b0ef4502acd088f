package com.renvozo.voicelive.module.live.room.roominfo.model;

/**
 * Immutable pair of enabled and locked flags, both fixed at construction.
 */
public class RoomSwitchState {

    private boolean enabled;
    private boolean locked;

    public RoomSwitchState(boolean enabled, boolean locked) {
        this.enabled = enabled;
        this.locked = locked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }
}
