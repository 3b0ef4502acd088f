package com.renvozo.library.util;

public class StringLengthUtils {
    /**
     * Weighted length: an ASCII char from 0x01 to 0x7E counts half, any other char one; the sum
     * is rounded, so "ab" and "a" count 1 and "中a" counts 2.
     */
    public static long getTextLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            length += (c > 0x00 && c < 0x7F) ? 0.5 : 1.0;
        }
        return Math.round(length);
    }
}
