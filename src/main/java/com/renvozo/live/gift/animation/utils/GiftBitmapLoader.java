/*
 * Fetches the drawable for a file path through GiftDrawableLoader.getDrawable and returns its
 * bitmap, or null when the loader returns null; a non-BitmapDrawable result makes the cast throw.
 */
package com.renvozo.live.gift.animation.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.common.image.GiftDrawableLoader;

public class GiftBitmapLoader {

    public static Bitmap loadBitmap(String filePath) {
        Drawable result = GiftDrawableLoader.getDrawable(GiftContext.getApplication(), filePath);
        if (result == null) {
            return null;
        }

        return ((BitmapDrawable) result).getBitmap();
    }
}
