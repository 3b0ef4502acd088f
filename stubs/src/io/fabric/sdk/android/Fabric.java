/*
 * Stand-in for the Fabric SDK's entry point: starts the kits it is given (here only Crashlytics).
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static void with(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) {
            kit.start(context.getApplicationContext());
        }
    }
}
