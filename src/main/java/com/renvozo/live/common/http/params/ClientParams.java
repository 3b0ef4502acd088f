package com.renvozo.live.common.http.params;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.renvozo.live.common.config.LiveConfig;
import com.renvozo.live.common.utils.DeviceUtils;

/**
 * The device facts sent with the MQTT client info. None returns null: a missing value is "".
 */
public class ClientParams {
    public static String getLanguage() {
        return DeviceUtils.getLanguage();
    }

    public static String getRealDeviceId() {
        String deviceId = DeviceUtils.getDeviceId();
        return deviceId == null ? "" : deviceId;
    }

    /**
     * Needs READ_PHONE_STATE, which newer Android grants only to system apps; without it "".
     */
    public static String getImei() {
        Context context = LiveConfig.getContext();
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return DeviceUtils.getAndroidId(LiveConfig.getContext());
    }
}
