package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event;

/**
 * Wraps one boolean fixed at construction. There is no setter.
 */
public class FlagHolder {
    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
