/*
 * Reads app and device facts: the app's version name from the package manager (empty on any
 * failure), and the device model and OS release from Build.
 */
package com.renvozo.puff.utils;

import android.content.Context;
import android.os.Build;

public class DeviceUtil {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String device() {
        return Build.MODEL;
    }

    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }
}
