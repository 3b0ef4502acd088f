/*
 * Static helpers for device facts used elsewhere in the app: screen size and status bar height
 * from the system resources, dp-to-pixel conversion, a language tag, and several device
 * identifiers. The Resources-based helpers use the system-wide Resources, so they need no Context,
 * while the SIM and Android ID lookups need a caller-supplied Context.
 */
package com.renvozo.live.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renvozo.library.util.device.DeviceInfo;

import java.util.Locale;

public class DeviceUtils {
    /**
     * Read once, when the class is first loaded. It is not recomputed afterwards.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the dimension is not defined, and in that case the method
        // returns 0 pixels.
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)) {
            // Every Chinese locale becomes a script tag: a missing country, CN or CHN gives
            // zh-Hans, and any other country, such as TW or HK, gives zh-Hant. Other languages are
            // returned as Locale reports them.
            if ("zh".equals(language)) {
                String country = Locale.getDefault().getCountry();
                language = "zh-Hans";
                if (!TextUtils.isEmpty(country) && !country.equalsIgnoreCase("CN")
                        && !country.equalsIgnoreCase("CHN")) {
                    language = "zh-Hant";
                }
            }
        } else {
            language = "";
        }
        return language;
    }

    public static String getDeviceId() {
        String deviceId = DeviceInfo.getDeviceId();
        // Goes through LogHelper.error, so the ID only appears in the log when debug logging is
        // enabled.
        LogHelper.error("deviceId : " + deviceId);
        return deviceId;
    }

    public static String getSimSerialNumber(@NonNull Context context) {
        String simSerialNumber = "";
        try {
            boolean isPermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission
                    .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            // Without READ_PHONE_STATE the method returns "" and never touches TelephonyManager.
            if (!isPermissionGranted) {
                return "";
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                simSerialNumber = tm.getSimSerialNumber();
            }

            // A null result from TelephonyManager is turned into "", so callers always get a
            // non-null string.
            return TextUtils.isEmpty(simSerialNumber) ? "" : simSerialNumber;
        } catch (Exception ignore) {
        }
        // Only reached after an exception thrown before any value was assigned, so the result here
        // is "".
        return simSerialNumber;
    }

    public static String getAndroidId(@NonNull Context context) {
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from the settings lookup becomes "", so the method never returns null.
        if (androidId == null) {
            androidId = "";
        }

        return androidId;
    }

    private static String cachedLanguage;
}
