/*
 * Thin static wrappers over Android SharedPreferences: each call opens the named private
 * preferences collection and reads or writes one string, int or long, or removes keys. Every write
 * uses apply, so the in-memory value changes at once while the disk write happens in the
 * background.
 */
package com.renvozo.library.im.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static void putString(final Context context, final String collectionName, final String key, final String value) {
        context.getSharedPreferences(collectionName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(final Context context, final String collectionName, final String key, final String defValue) {
        // Returns defValue only when the key is absent; a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return context.getSharedPreferences(collectionName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putInt(final Context context, final String collectionName, final String key, int value) {
        context.getSharedPreferences(collectionName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(final Context context, final String collectionName, final String key, int defValue) {
        return context.getSharedPreferences(collectionName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putLong(final Context context, final String collectionName, final String key, long value) {
        context.getSharedPreferences(collectionName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long getLong(final Context context, final String collectionName, final String key, long defValue) {
        return context.getSharedPreferences(collectionName, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static void removeKey(final Context context, final String collectionName, final String key) {
        SharedPreferences sp = context.getSharedPreferences(collectionName, Context.MODE_PRIVATE);
        // Skips opening an editor when the key is not there.
        if (sp.contains(key)) {
            sp.edit().remove(key).apply();
        }
    }

    public static void clearAll(final Context context, final String collectionName) {
        // Removes every key in this collection, not just ones written through these helpers.
        context.getSharedPreferences(collectionName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
