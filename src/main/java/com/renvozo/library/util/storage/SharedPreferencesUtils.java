/*
 * Reads and writes strings in per-table private preference files, each call looking up the file
 * named by the table through the context that AppContextHolder holds.
 */
package com.renvozo.library.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvozo.library.app.AppContextHolder;

/**
 * Values in the app's private preference files, one file per table name.
 */
public class SharedPreferencesUtils {
    public static String getString(String table, String key, String defValue) {
        return prefs(table).getString(key, defValue);
    }

    public static void putString(String table, String key, String value) {
        // The apply call writes to disk in the background, but a following getString already sees
        // the new value.
        prefs(table).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(String table) {
        return AppContextHolder.getContext().getSharedPreferences(table, Context.MODE_PRIVATE);
    }
}
