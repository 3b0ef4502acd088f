package com.renvozo.voicelive.module.live.room.live.event;

public class ViewerCountEvent {

    /**
     * Fixed at construction, so each new margin needs a new event.
     */
    private int mMarginBottom;

    public ViewerCountEvent(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    public int getMarginBottom() {
        return mMarginBottom;
    }
}
