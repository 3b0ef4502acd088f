/*
 * Debug-only logging wrappers around android.util.Log that tag each message with the calling
 * class, method and line number.
 */
package com.renvozo.live.common.utils;

import android.util.Log;

import com.renvozo.live.common.config.LiveConfig;

import java.util.Locale;

public class LogHelper {

    private static String tag = "LogUtils";
    /**
     * Read once at class load, so later changes to the debug setting do not switch logging on or
     * off.
     */
    private static boolean debugEnabled = LiveConfig.isDebug();
    private static boolean traceEnabled = LiveConfig.isDebug();

    private static String getCallerTag() {
        // Frame 4 skips the stack-walk frames, getCallerTag itself and the public log method. This
        // only holds while each public method calls getCallerTag directly. A tag looks like
        // "MainActivity.onCreate(L:42)".
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        String className = element.getClassName();
        String simpleClassName = className.substring(className.lastIndexOf(".") + 1);
        return String.format(Locale.CHINA,"%s.%s(L:%d)", simpleClassName, element.getMethodName(),
                element.getLineNumber());
    }

    public static void debug(String msg) {
        if (debugEnabled){
            Log.d(getCallerTag(),msg);
        }
    }

    public static void error(String msg) {
        if (debugEnabled){
            // Appending "" turns a null message into the text "null".
            Log.e(getCallerTag(),msg+"");
        }
    }

    public static void info(String msg) {
        if (debugEnabled){
            Log.i(getCallerTag(),msg);
        }
    }

    public static void warn(String msg) {
        if (debugEnabled){
            Log.w(getCallerTag(),msg);
        }
    }

    public static void error(String msg, Throwable tr) {
        if (debugEnabled){
            Log.e(getCallerTag(),msg,tr);
        }
    }

    public static void error(Throwable tr) {
        if (debugEnabled){
            // Only the exception message is logged, with no stack trace. A null message becomes
            // "null".
            Log.e(getCallerTag(),"" + tr.getMessage());
        }
    }
}
