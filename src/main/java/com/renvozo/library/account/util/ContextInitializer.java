package com.renvozo.library.account.util;

import android.app.Application;
import android.content.Context;

import com.renvozo.library.app.AppContextHolder;

/**
 * Makes sure the SDK has the application context when the host had not set it.
 */
public class ContextInitializer {
    public static void init(Context context) {
        if (AppContextHolder.getApplication() == null && context != null
                && context.getApplicationContext() instanceof Application) {
            AppContextHolder.init((Application) context.getApplicationContext());
        }
    }
}
