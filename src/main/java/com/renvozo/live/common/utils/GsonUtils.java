/*
 * Thin wrappers around one shared Gson instance with default settings and no registered adapters.
 */
package com.renvozo.live.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GsonUtils {
    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or empty input returns null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

    public static <T> String toJson(T t) {
        return gson.toJson(t);
    }

}
