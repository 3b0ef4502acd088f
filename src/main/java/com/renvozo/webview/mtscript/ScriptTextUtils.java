/*
 * Null-safe check: true for null or zero-length text.
 */
package com.renvozo.webview.mtscript;

public class ScriptTextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
