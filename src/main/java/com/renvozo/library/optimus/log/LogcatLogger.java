/*
 * Writes each message to Android's Log at the matching priority, gated by a level threshold that
 * starts at 0; nothing in this class changes it, so every call is written.
 */
package com.renvozo.library.optimus.log;

import android.util.Log;

import com.renvozo.library.optimus.log.api.LogSink;

public class LogcatLogger implements LogSink {

    /**
     * A call passes when level is at most its method's threshold: verbose 0, debug 1, info 2, warn
     * 3, error 4.
     */
    private int level = 0;

    @Override
    public void verbose(String tag, String msg) {
        if (level <= 0)
            Log.v(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        if (level <= 2)
            Log.i(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        if (level <= 1)
            Log.d(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        if (level <= 3)
            Log.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        if (level <= 4)
            Log.e(tag, msg);
    }
}
