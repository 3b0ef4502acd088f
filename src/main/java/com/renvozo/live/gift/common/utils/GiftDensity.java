package com.renvozo.live.gift.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.renvozo.live.gift.GiftContext;

/**
 * dp to px and the screen size, from the gift application's display metrics (the system's until
 * GiftContext is set). Results are rounded to the nearest pixel.
 */
public class GiftDensity {

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(GiftContext.getApplication(), dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return metrics(GiftContext.getApplication()).widthPixels;
    }

    public static int getScreenHeight() {
        return metrics(GiftContext.getApplication()).heightPixels;
    }
}
