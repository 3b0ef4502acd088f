/*
 * Shows short toasts on the application context held by MTVoiceLive, so no Activity is needed.
 */
package com.renvozo.voicelive.common.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvozo.voicelive.sdk.MTVoiceLive;

/**
 * 简单封装的小土司工具类
 */
public class ToastUtils {

    /**
     * 提示一个短的土司
     *
     * @param resourceId 要提示的字符串id
     */
    public static void showToast(@StringRes int resourceId) {
        Toast.makeText(MTVoiceLive.getApplication(), resourceId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示一个短的土司
     *
     * @param message 要提示的字符串
     */
    public static void showToast(String message) {
        // Null or empty text shows nothing; the resource-id overload has no such check.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(MTVoiceLive.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
