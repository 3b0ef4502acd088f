/*
 * Keeps one process-wide Application for the gift code; getApplication returns null until
 * setApplication has been called.
 */
package com.renvozo.live.gift;

import android.annotation.SuppressLint;
import android.app.Application;

public class GiftContext {

    @SuppressLint("StaticFieldLeak")
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        GiftContext.application = application;
    }
}
