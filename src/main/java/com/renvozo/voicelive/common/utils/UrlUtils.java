package com.renvozo.voicelive.common.utils;

/**
 * Web addresses as the web page opener takes them.
 */
public class UrlUtils {

    /** Drops surrounding blanks and encodes the spaces left inside. */
    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        return url.trim().replace(" ", "%20");
    }
}
