/*
 * Stand-in for an outside SDK that the app only starts (AppBootstrap calls init); nothing else of
 * it is called, so init only logs that it ran.
 */
package com.thirdparty.sdk;

import android.content.Context;
import android.util.Log;

public class ThirdPartySdk {
    public static void init(Context app) {
        Log.i("ThirdPartySdk", "init for " + app.getPackageName());
    }
}
