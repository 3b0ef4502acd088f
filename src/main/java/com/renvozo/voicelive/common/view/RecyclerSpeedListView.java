/*
 * Slows vertical flings by passing on three quarters of the vertical velocity, and leaves
 * horizontal flings unchanged.
 */
package com.renvozo.voicelive.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.renvozo.support.widget.RecyclerListView;

/**
 * 控制速度
 */

public class RecyclerSpeedListView extends RecyclerListView {
    /**
     * E.g. a vertical velocity of 4000 becomes 3000; the int cast drops any fraction.
     */
    private final double flingFactor = 0.75;

    public RecyclerSpeedListView(Context context) {
        super(context);
    }

    public RecyclerSpeedListView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, (int) (velocityY * flingFactor));
    }
}
