package com.renvozo.live.gift.common.utils;

import android.graphics.Bitmap;

public class GiftBitmapUtils {

    /**
     * A bitmap can be drawn when it exists and is not recycled.
     */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
