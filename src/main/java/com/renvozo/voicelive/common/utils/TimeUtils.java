/*
 * Formats times as padded strings: clock-style durations, joined hour and minute pairs, and a
 * millisecond-precision timestamp for now.
 */
package com.renvozo.voicelive.common.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtils {
    private final static SimpleDateFormat dateFormat1;
    static {
        String pattern = "yyyy-MM-dd HH:mm:ss:SSS";
        dateFormat1 = new SimpleDateFormat(pattern);
    }

    public static String joinPadded(int hours, int minutes, String separator) {
        // Only values below 10 get a leading zero, so 9, 5 and ":" give 09:05.
        String a = "" + hours;
        String b = "" + minutes;
        if (hours < 10) {
            a = "0" + hours;
        }
        if (minutes < 10) {
            b = "0" + minutes;
        }
        return a + separator + b;
    }

    public static String now() {
        // SimpleDateFormat is not thread-safe, so the shared instance is locked while formatting.
        synchronized (dateFormat1) {
            return dateFormat1.format(new Date());
        }
    }

    public static String formatMillis(long millis) {
        // Milliseconds are truncated to whole seconds, so 1999 ms shows as 00:01.
        return formatSeconds((int) (millis / 1000f));
    }

    public static String formatSeconds(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        final int minute = seconds / 60;
        final StringBuilder builder = new StringBuilder();
        // Under an hour the format is mm:ss, so 3599 gives 59:59.
        if (minute < 60) {
            final int second = seconds % 60;
            builder.append(padTwoDigits(minute));
            builder.append(':');
            builder.append(padTwoDigits(second));
            return builder.toString();
        }
        final int hour = minute / 60;
        // From 100 hours, which is 360000 seconds, the result is capped at 99:59:59.
        if (hour > 99) {
            builder.append("99:59:59");
            return builder.toString();
        }
        final int m = minute % 60;
        // For example, 3725 seconds gives hour 1, m 2 and s 5, shown as 01:02:05.
        final int s = seconds - (hour * 3600) - (m * 60);
        builder.append(padTwoDigits(hour));
        builder.append(':');
        builder.append(padTwoDigits(m));
        builder.append(':');
        builder.append(padTwoDigits(s));
        return builder.toString();
    }

    private static String padTwoDigits(int num) {
        return (num >= 0 && num < 10) ? "0" + Integer.toString(num) : "" + num;
    }
}
