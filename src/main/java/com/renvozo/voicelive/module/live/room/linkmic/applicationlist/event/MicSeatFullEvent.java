package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event;

/**
 * Wraps one boolean fixed at construction. There is no setter.
 */
public class MicSeatFullEvent {
    private boolean full;

    public MicSeatFullEvent(boolean full) {
        this.full = full;
    }

    public boolean isFull() {
        return full;
    }
}
