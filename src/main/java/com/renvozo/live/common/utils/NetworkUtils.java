/*
 * Connectivity queries built on ConnectivityManager and TelephonyManager. getNetworkType resolves
 * the active network to an internal code in getNetworkTypeCode, folds cellular subtypes through
 * mapNetworkType, and turns the code into a label. The codes are -101 for Wi-Fi, -1 for no
 * connection, 0 for unknown and 1 to 3 for 2G, 3G and 4G. Every query catches its own exceptions
 * and falls back to a "not connected" or "unknown" answer rather than throwing.
 */
package com.renvozo.live.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.live.common.config.LiveConfig;

/**
 * 是否有网络
 */
public final class NetworkUtils {
    /**
     * Returns false when the service is missing, the lookup throws, or there is no active network.
     */
    private static boolean isActiveNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (manager != null) {
            try {
                info = manager.getActiveNetworkInfo();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        // Uses the application Context held by LiveConfig, so callers need no Context of their
        // own.
        return isActiveNetworkConnected(LiveConfig.getContext());
    }

    public static boolean isWifiConnected(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (manager != null) {
            try {
                // Asks about the Wi-Fi network specifically, so this can be true even when Wi-Fi
                // is not the active network.
                info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return info != null && info.isConnected();
    }

    public static String getNetworkType(Context context) {
        final int networkTypeCode = getNetworkTypeCode(context);
        String desc = "unknown";
        // Code 0 and any code outside the table both read as "unknown".
        switch (networkTypeCode) {
            case -101:
                desc = "Wi-Fi";
                break;
            case -1:
                desc = "unavailable";
                break;
            case 0:
                desc = "unknown";
                break;
            case 1:
                desc = "2G";
                break;
            case 2:
                desc = "3G";
                break;
            case 3:
                desc = "4G";
                break;
            default:
                break;
        }

        return desc;
    }

    /**
     * 检索网络状态.
     *
     * @param context 上下文
     * @return 网络状态类型：-101为Wi-Fi，-1为无连接，0为未知，1~3分别为2G/3G/4G
     */
    private static int getNetworkTypeCode(Context context) {
        // Stays 0, meaning unknown, for a connected type that is neither Wi-Fi nor mobile, for a
        // missing TelephonyManager, and after an exception thrown before any assignment.
        int type = 0;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (manager != null) {
                info = manager.getActiveNetworkInfo();
            }
            if (info != null && info.isAvailable() && info.isConnected()) {
                int netType = info.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    // -101 and -1 lie outside the range of TelephonyManager network types, which
                    // are non-negative, so mapNetworkType can pass them through without clashing
                    // with a real subtype.
                    type = -101;
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context
                            .TELEPHONY_SERVICE);
                    if (telManager != null) {
                        // Raw TelephonyManager subtype. It is reduced to a generation by
                        // mapNetworkType below.
                        type = telManager.getNetworkType();
                    }
                }
            } else {
                // Covers both no active network and an active network that is unavailable or not
                // connected.
                type = -1;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Every path, Wi-Fi and disconnected included, goes through the same mapping. The two
        // sentinel codes map to themselves.
        return mapNetworkType(type);
    }

    private static int mapNetworkType(int networkType) {
        switch (networkType) {
            case -1:
                return -1;
            case -101:
                return -101;
            // Worked case: a mobile connection reporting NETWORK_TYPE_HSPAP maps to 2, which
            // getNetworkType labels "3G". A subtype missing from this table hits the default and
            // is labelled "unknown".
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 1;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:

                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 3;
            default:
                return 0;
        }
    }

}
