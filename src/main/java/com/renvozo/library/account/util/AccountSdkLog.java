/*
 * Wraps Android logging under one tag, gated by a global on/off switch and a verbosity level. Each
 * log method returns at once when logging is disabled or the message is empty. It then writes only
 * if the current level is at least as verbose as the message's level. getLevel reports NONE while
 * disabled, so callers can test it before building costly log text.
 */
package com.renvozo.library.account.util;

import android.text.TextUtils;
import android.util.Log;

public class AccountSdkLog {

    private static String TAG = "AccountLog";

    /**
     * Defaults to false, so nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled;
    /**
     * Starts at ALL, which is VERBOSE, so every message level passes the threshold check.
     */
    private static DebugLevel level = DebugLevel.ALL;

    public static void setEnabled(boolean enabled) {
        AccountSdkLog.enabled = enabled;
    }

    public static DebugLevel getLevel() {
        return enabled ? level : DebugLevel.NONE;
    }

    /**
     * None<Error<Warning<Info<Debug<Verbose,
     */
    @SuppressWarnings("ALL")
    public enum DebugLevel implements Comparable<DebugLevel> {
        /**
         * The declaration order sets the ordinals, NONE 0 through VERBOSE 5, and isSameOrLessThan
         * compares by them, so reordering changes which messages are written.
         */
        NONE, ERROR, WARNING, INFO, DEBUG, VERBOSE;

        public static DebugLevel ALL = VERBOSE;

        /**
         * True when this level's ordinal is at least otherLevel's. For example,
         * VERBOSE.isSameOrLessThan(DEBUG) is 5 against 4, true, while
         * ERROR.isSameOrLessThan(DEBUG) is 1 against 4, false.
         */
        public boolean isSameOrLessThan(DebugLevel otherLevel) {
            return compareTo(otherLevel) >= 0;
        }
    }


    public static void logVerbose(String msg) {
        if (!enabled) return; //不显示日志
        if (TextUtils.isEmpty(msg)) return;
        if (level.isSameOrLessThan(DebugLevel.VERBOSE)) {
            Log.v(TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        if (!enabled) return; //不显示日志
        if (TextUtils.isEmpty(msg)) return;
        if (level.isSameOrLessThan(DebugLevel.DEBUG)) {
            Log.d(TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        if (!enabled) return; //不显示日志
        if (TextUtils.isEmpty(msg)) return;
        if (level.isSameOrLessThan(DebugLevel.INFO)) {
            Log.i(TAG, msg);
        }
    }

    public static void logWarning(String msg) {
        if (!enabled) return; //不显示日志
        if (TextUtils.isEmpty(msg)) return;
        if (level.isSameOrLessThan(DebugLevel.WARNING)) {
            Log.w(TAG, msg);
        }
    }

    public static void logError(String msg) {
        if (!enabled) return; //不显示日志
        if (TextUtils.isEmpty(msg)) return;
        if (level.isSameOrLessThan(DebugLevel.ERROR)) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Collects the current thread's stack, one frame per line with a leading tab. Frames whose
     * method name is logStack are dropped.
     */
    public static void logStack() {
        if (!enabled) return; //不显示日志
        StringBuilder sb = new StringBuilder();
        for (final StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            if (!ste.getMethodName().equals("logStack")) {
                sb.append("\t");
                sb.append(ste.toString());
                sb.append("\n");
            }
        }

        // The stack is gated like an error, so it prints at every level except NONE, but it is
        // written at info priority.
        if (level.isSameOrLessThan(DebugLevel.ERROR)) {
            Log.i(TAG, sb.toString());
        }
    }
}
