/*
 * Classifies the device's active network through ConnectivityManager, either as an int code
 * (getNetworkState) or a short type string (getNetworkType), with isNetworkAvailable and isWifi as
 * thin wrappers over those two. Both readers query the system service afresh on every call. Each
 * catches any exception, logs it through Debug, and falls back to NETWORK_ERROR or an empty
 * string.
 */
package com.renvozo.library.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.renvozo.library.util.Debug.Debug;

public class NetworkUtils {
    private static ConnectivityManager connectivityManager;
    private static NetworkInfo networkInfo;
    // 网络状态
    public static final int NETWORK_ERROR = -4;// 未知错误
    /**
     * Returned when there is no active network at all, that is, when getActiveNetworkInfo gives
     * null.
     */
    public static final int NETWORK_NONE = -3;
    public static final int NETWORK_WAP = -5;// WAP网络
    public static final int NETWORK_WIFI = 1;

    public static final int NETWORK_DISCONNECT = -1;// 有网络但是连接失败

    /**
     * Only NETWORK_WIFI and NETWORK_WAP count as available, so NONE, DISCONNECT and ERROR all give
     * false; since every connected non-WAP network is coded NETWORK_WIFI, any connected network
     * gives true.
     */
    public static boolean isNetworkAvailable(Context context) {
        int state = getNetworkState(context);
        return state == NETWORK_WIFI || state == NETWORK_WAP;
    }

    public static boolean isWifi(Context context) {
        // True only when getNetworkType found "wifi" in the type name; the empty string returned
        // for no connection or a failure gives false.
        if ("wifi".equals(getNetworkType(context))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取网络状态
     */
    public static int getNetworkState(Context context) {
        int state = NETWORK_NONE;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return state;
            }
            if (!networkInfo.isConnected()) {
                return NETWORK_DISCONNECT;
            }
            // The lowercased extra info must hold "wap" past its first character: for "cmwap"
            // indexOf gives 2, so NETWORK_WAP, but a string starting with "wap" gives 0 and falls
            // through.
            if (!TextUtils.isEmpty(networkInfo.getExtraInfo()) && networkInfo.getExtraInfo().toLowerCase()
                .indexOf("wap") > 0) {
                return NETWORK_WAP;
            }
            // Every other connected network, mobile included, is reported with the NETWORK_WIFI
            // code.
            return NETWORK_WIFI;
        } catch (Exception e) {
            Debug.printStackTrace(e);
        }
        // Reached only after an exception above, for example a null context.
        return NETWORK_ERROR;
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // Wi-Fi is decided by the type name alone; only other networks look at the extra
                // info.
                if (networkInfo.getTypeName().toLowerCase().contains("wifi")) {
                    return "wifi";
                } else {
                    if (networkInfo.getExtraInfo() != null) {
                        String type = networkInfo.getExtraInfo().toLowerCase();
                        // Checks run in this order, so extra info holding both "3g" and "wap"
                        // yields "3g", "cmnet" yields "net", and anything unmatched comes back as
                        // the lowercased string itself.
                        if (type.contains("3g")) {
                            return "3g";
                        } else if (type.contains("net")) {
                            return "net";
                        } else if (type.contains("wap")) {
                            return "wap";
                        } else {
                            return type;
                        }
                    } else {
                        return "other";
                    }
                }
            }
        } catch (Exception e) {
            Debug.printStackTrace(e);
        }
        // Reached for no active network, a disconnected one, or after an exception.
        return "";
    }
}
