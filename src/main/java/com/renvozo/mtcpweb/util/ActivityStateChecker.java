package com.renvozo.mtcpweb.util;

import android.app.Activity;
import android.content.Context;

/**
 * Whether a screen can still be used: an activity that is finishing or destroyed cannot. Other
 * contexts (the application) always can.
 */
public class ActivityStateChecker {

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isAlive(Context context) {
        return context != null && (!(context instanceof Activity) || isActivityValid((Activity) context));
    }

    public static boolean isActive(Context context) {
        return isAlive(context);
    }
}
