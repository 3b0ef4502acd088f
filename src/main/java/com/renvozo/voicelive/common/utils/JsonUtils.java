/*
 * Wraps one shared Gson instance to turn JSON text into objects or lists, and objects back into
 * JSON. Null or empty input gives null without parsing.
 */
package com.renvozo.voicelive.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonUtils {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return gson.fromJson(json, clazz);
    }

    public static <T> ArrayList<T> fromJsonList(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // The unchecked cast relies on Gson building an ArrayList for List types. A Type for
        // another collection class throws ClassCastException here.
        return (ArrayList<T>) gson.fromJson(json, type);
    }

    public static <T> String toJson(T entity) {
        // Gson writes a null entity as the text "null".
        return gson.toJson(entity);
    }
}
