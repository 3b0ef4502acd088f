/*
 * Turns a fraction into a colour between two ARGB ints by blending alpha, red, green and blue
 * separately and rounding each.
 */
package com.renvozo.voicelive.common.view.indicator;

/**
 * Blends two ARGB colours channel by channel.
 */
public class ColorEvaluator {

    /** startColor at fraction 0, endColor at 1, linear between. */
    public static int evaluate(float fraction, int startColor, int endColor) {
        // Fractions outside 0 to 1 are clamped, so each channel stays within 0 to 255.
        float f = Math.max(0f, Math.min(1f, fraction));
        // The >>> shift keeps alpha unsigned; >> would give a negative value for alpha above 127.
        int a = blend(f, startColor >>> 24, endColor >>> 24);
        int r = blend(f, (startColor >> 16) & 0xff, (endColor >> 16) & 0xff);
        int g = blend(f, (startColor >> 8) & 0xff, (endColor >> 8) & 0xff);
        int b = blend(f, startColor & 0xff, endColor & 0xff);
        return a << 24 | r << 16 | g << 8 | b;
    }

    private static int blend(float fraction, int start, int end) {
        // Halfway from 0 to 255 rounds 127.5 up to 128.
        return Math.round(start + (end - start) * fraction);
    }
}
