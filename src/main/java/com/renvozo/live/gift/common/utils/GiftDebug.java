package com.renvozo.live.gift.common.utils;

import android.util.Log;

/**
 * Debug log of the gift engine.
 */
public class GiftDebug {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
