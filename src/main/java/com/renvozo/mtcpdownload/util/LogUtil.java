/*
 * Writes debug and error lines to the Android log under one fixed tag, and only while the static
 * enabled flag is true, which it is not by default. Each line holds a fixed version string, the
 * process id, the current thread, the caller's tag and message, and then the file and line number
 * of one chosen stack frame.
 */
package com.renvozo.mtcpdownload.util;

import android.util.Log;

public final class LogUtil {
    private static final String DEBUG_TAG = "MTBusiness";
    /**
     * Stack frames are counted from getCallerLocation: 0 is getCallerLocation, 1 formatMessage, 2
     * debugAt or errorAt, 3 debug or error, 4 the code that called debug or error.
     */
    private static final int CALL_STACK_DEPTH = 4;
    public static boolean enabled = false;

    private static String getCallerLocation(int depth) {
        final StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        // A depth of zero or less falls back to 4, the caller of debug or error.
        if (depth <= 0) {
            depth = CALL_STACK_DEPTH;
        }

        // A trace too short for the depth gives an empty suffix rather than an index error; for
        // example, depth 4 with only 4 frames gives "".
        return stackTraceElements.length <= depth ? "" : String.format("(%s:%d)", stackTraceElements[depth].getFileName(), stackTraceElements[depth].getLineNumber());
    }

    public static void debug(String tag, String s) {
        LogUtil.debugAt(tag, s, CALL_STACK_DEPTH);
    }

    public static void debugAt(String tag, String s, int depth) {
        if (enabled) {
            Log.d(DEBUG_TAG, formatMessage(tag, s, depth));
        }
    }

    public static void error(String tag, String s) {
        LogUtil.errorAt(tag, s, CALL_STACK_DEPTH);
    }

    public static void errorAt(String tag, String s, int depth) {
        if (enabled) {
            Log.e(DEBUG_TAG, formatMessage(tag, s, depth));
        }
    }

    private static String formatMessage(String tag, String s, int depth) {
        return String.format("%s[%s][%s][%s]%s%s", "1.0.0", android.os.Process.myPid(), Thread.currentThread(), tag, s, getCallerLocation(depth));
    }
}
