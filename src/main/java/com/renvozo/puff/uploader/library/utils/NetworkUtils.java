/*
 * Reports connectivity through the context that PuffContext holds. It answers false before any
 * context is held, and also when the connectivity service or the active network is missing.
 */
package com.renvozo.puff.uploader.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvozo.puff.PuffContext;

public class NetworkUtils {

    /**
     * True while the device has a connected network.
     */
    public static boolean isNetWorkReady() {
        Context context = PuffContext.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
