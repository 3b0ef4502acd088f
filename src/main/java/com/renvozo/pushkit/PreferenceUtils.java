/*
 * Reads and writes the push SDK's small settings through SharedPreferences, with one private
 * preferences file for each table name. Every getter and setter opens its file through prefs, so
 * callers pass the table on each call. Writes use apply, which updates the in-memory values at
 * once and saves them to disk in the background.
 */
package com.renvozo.pushkit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送 SDK 的 SharedPreferences 读写，按文件名分表
 */
public class PreferenceUtils {

    /**
     * MODE_PRIVATE keeps the file readable by this app only. Within a process the same table name
     * gives back the same shared instance, so a write through one call is seen by the next read.
     */
    private static SharedPreferences prefs(Context context, String table) {
        return context.getSharedPreferences(table, Context.MODE_PRIVATE);
    }

    /**
     * The default comes back only when the key is absent; a key stored under another type makes
     * the typed getter throw ClassCastException.
     */
    public static boolean getValue(Context context, String table, String key, boolean defValue) {
        return prefs(context, table).getBoolean(key, defValue);
    }

    public static int getValue(Context context, String table, String key, int defValue) {
        return prefs(context, table).getInt(key, defValue);
    }

    public static long getValue(Context context, String table, String key, long defValue) {
        return prefs(context, table).getLong(key, defValue);
    }

    public static String getValue(Context context, String table, String key, String defValue) {
        return prefs(context, table).getString(key, defValue);
    }

    public static void setValue(Context context, String table, String key, boolean value) {
        prefs(context, table).edit().putBoolean(key, value).apply();
    }

    public static void setValue(Context context, String table, String key, int value) {
        prefs(context, table).edit().putInt(key, value).apply();
    }

    public static void setValue(Context context, String table, String key, long value) {
        prefs(context, table).edit().putLong(key, value).apply();
    }

    /**
     * A null value removes the key.
     */
    public static void setValue(Context context, String table, String key, String value) {
        prefs(context, table).edit().putString(key, value).apply();
    }

    /**
     * Removing a missing key changes nothing.
     */
    public static void remove(Context context, String table, String key) {
        prefs(context, table).edit().remove(key).apply();
    }

    /**
     * Empties the whole table, every key in it, not just the SDK's own keys.
     */
    public static void clear(Context context, String table) {
        prefs(context, table).edit().clear().apply();
    }
}
