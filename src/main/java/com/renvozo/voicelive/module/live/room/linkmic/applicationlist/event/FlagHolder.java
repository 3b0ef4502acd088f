/*
 * Holds one boolean fixed at construction and read through isFull.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event;

public class FlagHolder {
    private boolean full;

    public FlagHolder(boolean full) {
        this.full = full;
    }

    public boolean isFull() {
        return full;
    }
}
