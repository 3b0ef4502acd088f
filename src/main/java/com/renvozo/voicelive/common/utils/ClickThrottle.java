package com.renvozo.voicelive.common.utils;

import android.os.SystemClock;

/**
 * 点击防抖,防多次重复点击
 */
public class ClickThrottle {
    //下一次允许点击的时间
    private static long lastTime;
    /**
     * Uses a 150 ms window. lastTime is shared with checkRepeat, so the windows of all callers
     * mix.
     */
    public static synchronized boolean isDoubleTap() {
        return checkRepeat(150);
    }

    /**
     *
     * @param interval
     *            期望的时间间隔
     * @return checkRepeat 判断是否重复
     */
    public static synchronized boolean checkRepeat(long interval) {
        // lastTime is the next allowed time. A tap at 1000 ms with interval 150 sets 1150; a tap
        // at 1100 is a repeat and does not extend the window.
        long cur = nextAllowedTime(interval, lastTime);
        if (cur == lastTime) {
            return true;
        }
        lastTime = cur;
        return false;
    }

    /**
     * 下一次可点击的时间
     * @param interval
     *            时间间隔
     * @param seed
     *            基准时间
     * @return 基准时间已过则返回 SystemClock.elapsedRealtime() + interval，否则返回 seed
     */
    private static synchronized long nextAllowedTime(long interval, long seed) {
        // elapsedRealtime is monotonic, so wall-clock changes do not move the window.
        if (SystemClock.elapsedRealtime() >= seed) {
            return SystemClock.elapsedRealtime() + interval;
        }
        return seed;
    }
}
