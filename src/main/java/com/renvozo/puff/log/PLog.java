/*
 * Every public method funnels into print, which reads the logger and priority once per line, drops
 * lines below the priority, and formats only when arguments are given. The defaults are
 * android.util.Log as the logger and WARN as the floor, so debug lines are dropped until the
 * priority is lowered.
 */
package com.renvozo.puff.log;

import android.util.Log;

/**
 * Puff's log: lines at or above the priority reach the logger. Debug and warn messages are
 * String.format patterns.
 */
public class PLog {

    private static final String TAG = "Puff";

    private static volatile PuffLog sLogger = new PuffLog() {
        @Override
        public void println(int priority, String tag, String msg) {
            Log.println(priority, tag, msg);
        }
    };

    private static volatile int sPriority = Log.WARN;

    public static PuffLog getLogger() {
        return sLogger;
    }

    public static void settingLogger(PuffLog logger) {
        sLogger = logger;
    }

    public static void settingLogPriority(int priority) {
        sPriority = priority;
    }

    public static void debug(String format, Object... args) {
        print(Log.DEBUG, format, args);
    }

    public static void debug(Throwable throwable) {
        print(Log.DEBUG, Log.getStackTraceString(throwable));
    }

    public static void warn(String format, Object... args) {
        print(Log.WARN, format, args);
    }

    public static void warn(Throwable throwable) {
        print(Log.WARN, Log.getStackTraceString(throwable));
    }

    public static void error(Throwable throwable) {
        print(Log.ERROR, Log.getStackTraceString(throwable));
    }

    private static void print(int priority, String format, Object... args) {
        PuffLog logger = sLogger;
        // A null logger silences all output.
        if (logger == null || priority < sPriority || format == null) {
            return;
        }
        String msg = format;
        // The Throwable overloads pass the stack trace with no arguments, so a '%' inside it is
        // never treated as a pattern.
        if (args != null && args.length > 0) {
            try {
                msg = String.format(format, args);
            } catch (Throwable e) {
                msg = format;
            }
        }
        logger.println(priority, TAG, msg);
    }
}
