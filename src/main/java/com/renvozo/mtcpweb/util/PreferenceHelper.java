/*
 * Reads and writes strings in one private SharedPreferences file that both methods share.
 */
package com.renvozo.mtcpweb.util;

import android.content.Context;

/**
 * The web SDK's own preferences.
 */
public class PreferenceHelper {
    /**
     * Both methods must use the same file name; changing it leaves the values stored earlier
     * unreadable.
     */
    private static final String NAME = "mtcpweb";

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but a getString right after already sees the new
        // value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def);
    }
}
