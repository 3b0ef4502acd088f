/*
 * Static helpers over one private preferences file: put picks the typed setter from the value's
 * runtime class and writes in the background, and the getters read by the key's enum name with a
 * fallback.
 */
package com.renvozo.yupa.data.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvozo.yupa.MTVoiceLiveApplication;

/**
 * The app's own preferences (file "yupa_data"), keyed by YupaSharedKey.
 */
public class YupaPreferences {
    private static final String FILE_NAME = "yupa_data";

    /**
     * Looked up on every call through the application context, so that context must exist before
     * any read or write.
     */
    private static SharedPreferences preferences() {
        return MTVoiceLiveApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Strings, integers, booleans, floats and longs are stored as such; anything else as its string.
     */
    public static void put(YupaSharedKey key, Object value) {
        String name = key.name();
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else {
            // A null value goes to putString(null), which removes the key; a Double 1.5 is stored
            // as the string "1.5", and getLong on that key would throw ClassCastException.
            editor.putString(name, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background; readers see the new value in memory at once.
        editor.apply();
    }

    public static String getString(YupaSharedKey key, String defaultValue) {
        return preferences().getString(key.name(), defaultValue);
    }

    public static boolean getBoolean(YupaSharedKey key, boolean defaultValue) {
        return preferences().getBoolean(key.name(), defaultValue);
    }

    public static long getLong(YupaSharedKey key, long defaultValue) {
        return preferences().getLong(key.name(), defaultValue);
    }
}
