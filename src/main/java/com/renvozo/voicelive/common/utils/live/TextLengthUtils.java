package com.renvozo.voicelive.common.utils.live;

/**
 * Weighted-length helpers in which an ASCII char from 0x01 to 0x7E counts as half a unit.
 */
public class TextLengthUtils {

    /**
     * Counts the extra length that half-width characters add within the given length.
     *
     * @param content the text to scan.
     * @param length  the weighted length to cover; it grows by 0.5 for each half-width character.
     * @return half the number of half-width characters found, rounded down.
     */
    static long countWeightedLength(CharSequence content, double length) {
        int actualLength = content.length();
        double len = 0.0;
        // The bound grows by 0.5 for each half-width char, so the scan reaches further into ASCII
        // text. For example, with length 4 and "abcdef", the bound passes 6 and every char is
        // counted.
        for (int i = 0; i < length && i < actualLength; i++) {
            char ch = content.charAt(i);

            if (ch > 0x00 && ch < 0x7F) {
                len += 0.5;
                length += 0.5;
            }
        }
        // Rounds down: 3 half-width chars give 1.
        return (long) len;
    }

    /**
     * Truncate the text.
     *
     * @param text   the text to truncate.
     * @param length the maximum number of chars to keep.
     * @return the truncated string.
     */
    static String truncateText(String text, int length) {
        if (text == null || text.length() <= 0) {
            return "";
        }

        if (text.length() <= length) {
            return text;
        }

        // Reached only when the text is longer than length, so a non-positive length still yields
        // empty.
        if (length <= 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append(text.substring(0, length < text.length() ? length : text.length()));

        // Drop a trailing emoji high surrogate left over by the cut.
        int lastPos = stringBuilder.toString().length() - 1;

        if (isSurrogateAt(stringBuilder.toString(), lastPos)) {
            stringBuilder.deleteCharAt(lastPos);
        }
        return stringBuilder.toString();
    }

    private static boolean isSurrogateAt(String source, int index) {
        char c = source.charAt(index);

        return c == 55357 || c == 55356;
    }
}
