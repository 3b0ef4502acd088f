package com.renvozo.puff;

import android.content.Context;

/**
 * The application context Puff works in, held when a PuffConfig is built.
 */
public class PuffContext {

    private static Context sContext;

    public static void holdContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
