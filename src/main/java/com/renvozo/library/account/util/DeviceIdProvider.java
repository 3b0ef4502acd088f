/*
 * Holds device identifiers in public static fields and reads them through getters. Several getters
 * use the field when it is non-empty and otherwise fall back: the model and OS version to Build,
 * the network type to NetworkUtils, and the operator code and android id to system services.
 * getImei and getIccid fall back to the caller's default instead, while getDeviceId and
 * getMacAddress never fall back. The other helpers read the app version, manifest meta-data,
 * region and SIM state.
 */
package com.renvozo.library.account.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.region.RegionChecker;
import com.renvozo.library.util.net.NetworkUtils;

/**
 * Device identifiers sent with account requests. The fields come from the host's DeviceMessage at
 * init; where the host gave none, the device's own value is read.
 */
public class DeviceIdProvider {
    /**
     * These are process-wide and can be written from anywhere. A value set once is seen by every
     * later call until something overwrites it.
     */
    public static String deviceId;
    public static String simId;
    public static String androidId;
    public static String clientModel;
    public static String clientNetwork;
    public static String clientOperator;
    public static String clientOs;
    public static String mac;
    public static String gid;
    /**
     * The carrier's name, filled by MobileOperatorResolver.
     */
    public static String operatorName;

    public static String getDeviceId() {
        return deviceId;
    }

    public static boolean isDeviceIdEmpty() {
        return TextUtils.isEmpty(deviceId);
    }

    public static String getGid() {
        // Null becomes an empty string, so a caller can append it without a null check.
        return gid == null ? "" : gid;
    }

    /**
     * The context is not read. For example, an empty deviceId with default "x" returns "x".
     */
    public static String getImei(Context context, String defaultValue) {
        return TextUtils.isEmpty(deviceId) ? defaultValue : deviceId;
    }

    public static String getIccid(Context context, String defaultValue) {
        return TextUtils.isEmpty(simId) ? defaultValue : simId;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null context can't reach the system setting, so the stored value is returned as it is,
        // even when null or empty.
        if (!TextUtils.isEmpty(androidId) || context == null) {
            return androidId;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return TextUtils.isEmpty(clientModel) ? Build.MODEL : clientModel;
    }

    /**
     * Returns the stored mac, possibly null. The context is not used.
     */
    public static String getMacAddress(Context context) {
        return mac;
    }

    public static String getNetworkType(Context context) {
        // With a null context the stored value is returned even when it is empty.
        return TextUtils.isEmpty(clientNetwork) && context != null ? NetworkUtils.getNetworkType(context) : clientNetwork;
    }

    public static String getOperator(Context context) {
        if (!TextUtils.isEmpty(clientOperator) || context == null) {
            return clientOperator;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM carrier's numeric MCC+MNC code, not its name.
        return tm == null ? null : tm.getSimOperator();
    }

    public static String getOperatorName(Context context) {
        // Ignores both the operatorName and clientOperator fields and always asks the system. A
        // null context or a missing telephony service gives an empty string.
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }

    public static String getOsVersion() {
        return TextUtils.isEmpty(clientOs) ? Build.VERSION.RELEASE : clientOs;
    }

    public static String getAppVersion() {
        Context context = AppContextHolder.getContext();
        try {
            // Any failure, including a null application context, yields an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A meta-data value of the host's manifest, or null.
     */
    public static String getConfigValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            // Bundle.getString returns null for a key holding another type, such as integer
            // meta-data.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isEuRegion() {
        // Without an application context, the device is treated as outside Europe.
        return AppContextHolder.getContext() != null && RegionChecker.isInEurope(AppContextHolder.getContext());
    }

    /**
     * Carrier quick login needs a ready SIM.
     */
    public static boolean isQuickLoginDisabled() {
        Context context = AppContextHolder.getContext();
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Also true without a context or a telephony service, so quick login stays off whenever
        // the SIM state can't be read.
        return tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY;
    }
}
