package com.renvozo.voicelive.common.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurred backgrounds from covers and avatars: the bitmap is scaled down, box-blurred (three
 * passes, which approach a gaussian blur) and returned at the small size, which the views stretch.
 */
public class BitmapBlur {

    private static final int DEFAULT_SCALE = 8;
    private static final int DEFAULT_RADIUS = 10;

    public static Bitmap blur(Context context, Bitmap source) {
        return blurScaled(context, source, DEFAULT_SCALE, DEFAULT_RADIUS);
    }

    /**
     * @param scale  the size divisor before blurring (6: a sixth of the width and height)
     * @param radius the blur radius in pixels of the scaled bitmap
     * @return the blurred bitmap, or null for a missing or recycled source
     */
    public static Bitmap blurScaled(Context context, Bitmap source, int scale, int radius) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int width = Math.max(1, source.getWidth() / Math.max(1, scale));
        int height = Math.max(1, source.getHeight() / Math.max(1, scale));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /** One box-blur pass along rows (horizontal) or columns, from in to out. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * width + k : k * width + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
