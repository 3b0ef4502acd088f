/*
 * Works out the device's mobile carrier and caches its display name in
 * DeviceIdProvider.operatorName, a shared static field read on later calls. On a cache miss it
 * asks the AuthnHelper SDK for the network type and maps the operatortype code through
 * OPERATOR_NAMES. If that gives nothing, it falls back to DeviceIdProvider.getOperatorName. The
 * cached name is then mapped to a MobileOperator value, or to null when it matches none of the
 * three known names.
 */
package com.renvozo.library.account.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.renvozo.library.account.open.MobileOperator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MobileOperatorResolver {

    /**
     * Keys are operatortype codes from the SDK result. Values must match the case strings in
     * toMobileOperator exactly, or a resolved carrier maps to null.
     */
    private static final Map<String, String> OPERATOR_NAMES = new HashMap<>();

    static {
        OPERATOR_NAMES.put("1", "中国移动");
        OPERATOR_NAMES.put("2", "中国联通");
        OPERATOR_NAMES.put("3", "中国电信");
    }


    @Nullable
    public static MobileOperator getMobileOperator(Context context) {
        // The lookup runs only while the cache is empty; once a name is stored, later calls skip
        // the SDK and use it directly.
        if (TextUtils.isEmpty(DeviceIdProvider.operatorName)) {
            try {
                AuthnHelper authHelper;

                // These permission checks only write log lines, do not stop the lookup, and run
                // only while logging is on.
                if(AccountSdkLog.getLevel()!= AccountSdkLog.DebugLevel.NONE) {
                    if (ContextCompat.checkSelfPermission(context, "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
                        AccountSdkLog.logError("No Internet permission!");
                    } else {
                        AccountSdkLog.logInfo("android.permission.INTERNET is granted !");
                    }
                    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                        AccountSdkLog.logError("No Permission android.permission.READ_PHONE_STATE");
                    } else {
                        AccountSdkLog.logInfo("android.permission.READ_PHONE_STATE is granted !");
                    }

                    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
                        AccountSdkLog.logError("No Permission android.permission.ACCESS_NETWORK_STATE");
                    } else {
                        AccountSdkLog.logInfo("android.permission.ACCESS_NETWORK_STATE is granted !");
                    }
                    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE") != PackageManager.PERMISSION_GRANTED) {
                        AccountSdkLog.logError("No Permission android.permission.ACCESS_WIFI_STATE");
                    } else {
                        AccountSdkLog.logInfo("android.permission.ACCESS_WIFI_STATE is granted !");
                    }
                }

                authHelper = AuthnHelper.getInstance(context);
                // Any exception in this block, including a null result reaching result.has, is
                // swallowed by the empty catch, and the fallback below takes over.
                JSONObject result = authHelper.getNetworkType(context);
                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                    AccountSdkLog.logDebug("getMobileOperator result :" + result.toString());
                }

                if (result.has("operatortype")) {
                    String operatorKey = result.optString("operatortype");
                    // A code that is not in the map leaves the cache empty. For example, "2"
                    // stores its mapped name, while an unlisted code falls through to the
                    // fallback.
                    if (!TextUtils.isEmpty(operatorKey) && OPERATOR_NAMES.containsKey(operatorKey)) {
                        DeviceIdProvider.operatorName = OPERATOR_NAMES.get(operatorKey);
                    }
                }
            } catch (Exception e) {
            }

            //缓存
            if (TextUtils.isEmpty(DeviceIdProvider.operatorName)) {
                // The fallback also runs after an exception, and the value it stores may itself be
                // empty.
                DeviceIdProvider.operatorName = DeviceIdProvider.getOperatorName(context);
            }
        }

        MobileOperator mobileOperator = toMobileOperator();
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logInfo("Mobile Operator is : " + mobileOperator);
        }
        return mobileOperator;
    }


    @Nullable
    private static MobileOperator toMobileOperator() {
        // An empty or unrecognised name reaches default and yields null.
        String operatorName = DeviceIdProvider.operatorName;
        switch (operatorName) {
            case "中国移动":
                return MobileOperator.CMCC;
            case "中国电信":
                return MobileOperator.CTCC;
            case "中国联通":
                return MobileOperator.CUCC;
            default:
                return null;
        }
    }


}
