/*
 * Checks whether a string is null or blank.
 */
package com.renvozo.mtcpweb.util;

public class StringUtils {
    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, for example "  ".
        return text == null || text.trim().isEmpty();
    }
}
