/*
 * Writes debug and warning log lines tagged with the caller class's simple name.
 */
package com.renvozo.mtcpweb.util;

import android.util.Log;

public class LogUtil {
    public static void log(Class<?> clazz, String msg) {
        // A null clazz throws here, before anything is logged.
        Log.d(clazz.getSimpleName(), msg);
    }

    public static void logWarning(Class<?> clazz, String msg) {
        Log.w(clazz.getSimpleName(), msg);
    }
}
