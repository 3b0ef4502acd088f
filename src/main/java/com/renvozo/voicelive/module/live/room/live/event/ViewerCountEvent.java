package com.renvozo.voicelive.module.live.room.live.event;

public class ViewerCountEvent {

    /**
     * Fixed at construction, so each new count needs a new event.
     */
    private int mCount;

    public ViewerCountEvent(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }
}
