/*
 * Stores and reads values in the app's private "live_data" SharedPreferences, keyed by the name of
 * an enum constant. putValue picks the typed editor call from the runtime class of the data, and
 * writes any other type as a JSON string through GsonUtils; getString reads a string back under
 * the same key.
 */
package com.renvozo.live.common.utils.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvozo.live.common.account.AppHolder;
import com.renvozo.live.common.utils.GsonUtils;

public class PreferenceUtils {
    public static <T> void putValue(Enum tag, T data) {

        String dataTag = tag.name();
        final SharedPreferences.Editor editor =
                AppHolder.getApplication().getSharedPreferences("live_data",
                        Context.MODE_PRIVATE).edit();
        if (data instanceof String) {
            editor.putString(dataTag, (String) data);
        } else if (data instanceof Integer) {
            editor.putInt(dataTag, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(dataTag, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(dataTag, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(dataTag, (Long) data);
        } else {
            editor.putString(dataTag, GsonUtils.toJson(data));
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getString right after this sees the new value.
        editor.apply();
    }

    public static String getString(Enum tag, String defaultValue) {
        return AppHolder.getApplication()
                .getSharedPreferences("live_data", Context.MODE_PRIVATE)
                .getString(tag.name(), defaultValue);
    }
}
