/*
 * Reads the active network from the system connectivity service and reduces it to the small code
 * that DownloadUtils.isNetworkReady compares with 0.
 */
package com.renvozo.mtcpdownload.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network downloads go over: 0 none, 1 wifi, 2 mobile (or any other).
 */
@SuppressWarnings("deprecation")
public class NetworkUtil {
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network are handled like a connection that
        // is down.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
