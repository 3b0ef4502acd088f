package com.renvozo.library.util.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;

public class DeviceInfo {
    /**
     * The IMEI when READ_PHONE_STATE is granted and the platform still hands it out, else the
     * ANDROID_ID; "" when neither is known. Never null.
     */
    public static String getDeviceId() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        String deviceId = null;
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    deviceId = tm.getDeviceId();
                }
            } catch (SecurityException ignore) {
                // from Android 10 the IMEI is kept from ordinary apps even with the permission
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }
}
