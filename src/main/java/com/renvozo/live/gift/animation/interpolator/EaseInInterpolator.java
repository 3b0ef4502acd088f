/*
 * Quadratic ease-in: returns input squared, so 0.5 maps to 0.25 and motion starts slowly.
 */
package com.renvozo.live.gift.animation.interpolator;

import android.view.animation.Interpolator;

/**
 * 加速插值器
 **/
public class EaseInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}
