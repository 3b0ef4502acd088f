package com.renvozo.voicelive.module.live.room.live.event;

public class CommentMarginBottomChangeEvent {

    /**
     * Fixed at construction, so each new margin needs a new event.
     */
    private int mMarginBottom;

    public CommentMarginBottomChangeEvent(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    public int getMarginBottom() {
        return mMarginBottom;
    }
}
