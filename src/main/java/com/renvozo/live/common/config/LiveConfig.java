package com.renvozo.live.common.config;

import android.content.Context;

import com.renvozo.live.common.account.AppHolder;

/**
 * The live SDK's settings. They come from AppHolder, so they hold once AppHolder.init has run.
 */
public class LiveConfig {
    public static boolean isDebug() {
        return AppHolder.isDebug();
    }

    public static Context getContext() {
        return AppHolder.getApplication();
    }
}
