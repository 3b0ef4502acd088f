/*
 * Reports whether the device has a connected active network, using the application held by
 * MTVoiceLive as the context.
 */
package com.renvozo.voicelive.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvozo.voicelive.sdk.MTVoiceLive;

/**
 * 网络工具类
 */
public final class NetworkUtils {

    /**
     * 判断是否有网络连接
     */
    private static boolean isNetworkConnected(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;

        if (cm != null) {
            try {
                // Any exception from the lookup is printed and leaves info null, so the result is
                // false rather than a crash.
                info = cm.getActiveNetworkInfo();
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }

        // A missing ConnectivityManager, no active network, or a network that is still connecting
        // all give false.
        return info != null && info.isConnected();
    }

    /**
     * 当前网络连接是否可用
     *
     * @return {@code true}: 可用<br>{@code false}: 不可用
     */
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(MTVoiceLive.getApplication());
    }
}
