/*
 * Quadratic ease-out: returns input times (2 minus input), so 0.5 maps to 0.75 and motion slows as
 * it nears 1.
 */
package com.renvozo.live.gift.animation.interpolator;

import android.view.animation.Interpolator;

/**
 * 减速插值器
 **/
public class EaseOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return -input * (input - 2);
    }
}
