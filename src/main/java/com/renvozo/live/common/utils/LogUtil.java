package com.renvozo.live.common.utils;

import android.util.Log;

import com.renvozo.live.common.config.LiveConfig;

/**
 * Debug log of the gift views, written only in debug builds.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void log(String msg) {
        if (LiveConfig.isDebug()) {
            Log.d(TAG, msg);
        }
    }
}
