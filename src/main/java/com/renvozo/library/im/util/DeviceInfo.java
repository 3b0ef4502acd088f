/*
 * Reads device and process facts: a telephony device id behind a permission check, and whether
 * code runs in the app's main process, worked out once and cached.
 */
package com.renvozo.library.im.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceInfo {
    public static String language = "english";

    /**
     * Null until isMainProcess first runs; afterwards holds that answer for the process lifetime.
     */
    private static volatile Boolean mainProcessFlag = null;

    public static String getDeviceId(Context context) {
        String deviceId = null;

        // Without READ_PHONE_STATE the telephony lookup is skipped and the constant fallback below
        // is returned.
        if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        }

        if (deviceId == null || deviceId.equals("")) {
            deviceId = "000000000000000"; // default value
        }

        return deviceId;
    }

    public static boolean hasPermission(Context context, String permission) {

        // A null context or empty permission name yields false; before Marshmallow the check goes
        // through the PackageManager for this package.
        if (context != null && !TextUtils.isEmpty(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }

            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }

        return false;
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // No matching pid gives an empty name, which isMainProcess counts as not main.
        return "";
    }

    public static boolean isMainProcess(Context context) {
        // Only the first call's context is used; later calls return the cached flag.
        if (mainProcessFlag == null) {
            String currentProcessName = getCurrentProcessName(context);
            // secondary processes carry a ":" suffix in their name
            if (!TextUtils.isEmpty(currentProcessName) && !currentProcessName.contains(":")) {
                mainProcessFlag = true;
            } else {
                mainProcessFlag = false;
            }
        }
        return mainProcessFlag;
    }
}
