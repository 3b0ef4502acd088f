/*
 * Throttles repeated taps with one static timestamp shared by both checks, so a call to either one
 * can move the window that the other sees.
 */
package com.renvozo.live.common.utils;

public class ThrottleUtils {

    /**
     * 0 means no tap has been recorded yet. The field is read and written without synchronization.
     */
    private static long lastClickTime;

    //是否快速点击
    public static boolean isFastClick() {
        return isWithinInterval(300);
    }

    //是否狂点
    public static boolean isRapidClick() {
        return isWithinInterval(2000);
    }

    private static boolean isWithinInterval(long interval) {
        // The first call ever only records the time and never counts as a repeat.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: the last recorded tap is at 1000 ms and this call is at 1200 ms. isFastClick
        // returns true and keeps 1000 as the reference, so sustained tapping stays blocked until a
        // gap longer than the interval. A difference of 0 or less fails this check and resets the
        // timestamp.
        if (timeD > 0 && timeD <= interval) {
            return true;
        }

        // Only taps outside the window become the new reference point.
        lastClickTime = time;
        return false;
    }
}
