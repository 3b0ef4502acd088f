/*
 * Writes debug and error messages to the Android log, with a tag naming the calling class, method
 * and line, such as "MainActivity.onCreate(L:42)". The logEnabled flag silences all three log
 * methods.
 */
package com.renvozo.voicelive.common.utils;

import android.util.Log;

import java.util.Locale;

public class LogUtils {
    private static String tag = "LogUtils";

    private static boolean logEnabled = true;

    private static boolean traceEnabled = true;

    private static String getCallerLocation() {
        // The fixed depth 4 assumes exactly one public log method lies between the caller and this
        // helper. A call through an extra wrapper would tag the wrapper instead.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        String className = element.getClassName();
        // Keeps only the simple class name, so "a.b.Foo$Bar" becomes "Foo$Bar".
        className = className.substring(className.lastIndexOf(".") + 1);
        return String.format(Locale.CHINA, "%s.%s(L:%d)", className, element.getMethodName(), element.getLineNumber());
    }

    public static void logDebug(String string) {
        if (!logEnabled) {
            return;
        }

        Log.d(getCallerLocation(), string);
    }

    public static void logError(String string) {
        if (!logEnabled) {
            return;
        }

        // Appending "" turns a null message into the text "null" instead of passing null to Log.e.
        Log.e(getCallerLocation(), string + "");
    }

    public static void logError(Throwable e) {
        if (!logEnabled) {
            return;
        }

        Log.e(getCallerLocation(), e.getMessage() + "");
    }
}
