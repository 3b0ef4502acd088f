package com.renvozo.mtcpweb.util;

import android.os.SystemClock;

/**
 * Against repeated taps: a call within 500 ms of the last one is still "processing".
 */
public class ProcessingGuard {
    private static long sLastTime;

    public static synchronized boolean isProcessing() {
        long now = SystemClock.elapsedRealtime();
        boolean processing = sLastTime != 0 && now - sLastTime < 500;
        sLastTime = now;
        return processing;
    }
}
