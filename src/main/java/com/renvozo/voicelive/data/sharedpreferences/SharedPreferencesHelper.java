/*
 * Stores and reads app settings keyed by SharedKey in one private SharedPreferences file, fetching
 * that file from the MTVoiceLive application on every call. put writes JSON text for any type
 * without a native setter; getObject and getList parse that text back, while getBoolean and getInt
 * read native values directly.
 */
package com.renvozo.voicelive.data.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvozo.voicelive.common.utils.JsonUtils;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPreferencesHelper {

    /*
     *文件名@SharedPreferences
     */
    private static final String FILE_NAME = "voice_live_data";

    /**
     * 存，非基本类型以JSON字符串保存
     *
     * @param key
     * @param object
     * @param <T>
     */
    public static <T> void put(SharedKey key, T object) {
        // The enum constant's name is the stored key, so renaming a SharedKey constant leaves
        // values saved under the old name unreadable.
        String keyStr = key.name();
        SharedPreferences.Editor editor = MTVoiceLive.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(keyStr, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(keyStr, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(keyStr, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(keyStr, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(keyStr, (Long) object);
        } else {
            editor.putString(keyStr, JsonUtils.toJson(object));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after put already sees the new value.
        editor.apply();
    }

    /**
     * 取
     * 根据key来找默认值是布尔型的数值
     *
     * @param key          关键字
     * @param defaultValue 默认值
     */
    public static boolean getBoolean(SharedKey key, Boolean defaultValue) {
        String keyStr = key.name();
        SharedPreferences sharedPreferences = MTVoiceLive.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // defaultValue is unboxed here, so it must not be null; a key stored with another type
        // makes SharedPreferences throw ClassCastException.
        return sharedPreferences.getBoolean(keyStr, defaultValue);
    }

    /**
     * 取
     * 根据key来找默认值的数值
     *
     * @param key          关键字
     * @param defaultValue 默认值
     */
    public static int getInt(SharedKey key, int defaultValue) {
        String keyStr = key.name();
        SharedPreferences sharedPreferences = MTVoiceLive.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(keyStr, defaultValue);
    }

    /**
     * 取Obj
     */
    public static <T> T getObject(SharedKey key, Class<T> clazz) {
        // A missing key and a stored empty string both give null without parsing.
        String value = MTVoiceLive.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key.name(), "");
        return !TextUtils.isEmpty(value) ? JsonUtils.fromJson(value, clazz) : null;
    }

    /**
     * 取List
     */
    public static <T> ArrayList<T> getList(SharedKey key, Type objectType) {
        String value = MTVoiceLive.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key.name(), "");
        // Returns null rather than an empty list when nothing is stored.
        return !TextUtils.isEmpty(value) ? JsonUtils.fromJsonList(value, objectType) : null;
    }
}
