/*
 * Shares one lazily created Gson instance and wraps parsing so that failures return null.
 */
package com.renvozo.webview.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    private static Gson gson;

    /**
     * Double-checked, so the lock is taken only while the instance is still missing.
     */
    private static void initGson() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
    }

    public static Gson getGson() {
        initGson();
        return gson;
    }

    /**
     * Any parsing exception is printed and swallowed, so callers get null for bad JSON.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return getGson().fromJson(json, type);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
}
