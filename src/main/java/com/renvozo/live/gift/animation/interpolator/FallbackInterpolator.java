package com.renvozo.live.gift.animation.interpolator;

import android.view.animation.Interpolator;

/**
 * Used for interpolator types other than ease-in (1) and ease-out (2): constant speed.
 */
public class FallbackInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
