/*
 * Reports a click as rapid when it lands within 300 ms of the last accepted click, using one
 * static timestamp shared by all callers.
 */
package com.renvozo.voicelive.common.utils;

/**
 * 防连击执行者
 */

public class ClickDebouncer {

    private static long lastClickMillis;

    public static boolean isRapidClick() {
        return isWithinInterval(300);
    }

    private static boolean isWithinInterval(long intervalMillis) {
        if(lastClickMillis == 0) {
            lastClickMillis = System.currentTimeMillis();
            return false;
        }

        final long current = System.currentTimeMillis();
        final long interval = current - lastClickMillis;
        // Rejected clicks keep the old timestamp, and a negative gap from a clock change is not
        // rapid.
        if(interval >= 0 && interval <= intervalMillis) {
            return true;
        }
        lastClickMillis = current;
        return false;
    }
}
