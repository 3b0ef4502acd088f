/*
 * Process-wide static store for the SDK's setup values and a pluggable source of login data. init
 * fills the debug flag, Application, app key, channel and salt. setLoginProvider plugs in the
 * account source, and the user getters forward to it, returning fixed fallbacks while none is set.
 * Every field is static, so all callers share one copy, and the public fields can also be written
 * directly.
 */
package com.renvozo.live.common.account;

import android.annotation.SuppressLint;
import android.app.Application;

public class AppHolder {
    @SuppressLint("StaticFieldLeak")
    private static Application application;
    private static LoginProvider loginProvider;
    public static String appKey;
    /**
     * The app id that the live SDK was started with; it ends the MQTT password.
     */
    public static String appId;
    /**
     * Client ids of the host app's and the live SDK's accounts, sent with the MQTT client info.
     */
    public static String realClientId = "";
    public static String sdkClientId = "";
    /**
     * Stays "alpha" until setEnvironment replaces it.
     */
    public static String environment = "alpha";
    public static String channel;
    private static boolean debug;
    private static String salt;

    /**
     * Until this runs, getApplication, getAppKey, getChannel and getSalt return null and isDebug
     * returns false. A second call overwrites every value.
     */
    public static void init(boolean isDebug, Application app, String key, String channel, String salt) {
        AppHolder.debug = isDebug;
        AppHolder.application = app;
        AppHolder.appKey = key;
        AppHolder.channel = channel;
        AppHolder.salt = salt;
    }

    public static void setLoginProvider(LoginProvider loginProvider) {
        AppHolder.loginProvider = loginProvider;
    }

    public static Application getApplication() {
        return AppHolder.application;
    }

    public static void setEnvironment(String envi) {
        AppHolder.environment = envi;
    }

    /**
     * Returns an empty string, not null, while no LoginProvider is set.
     */
    public static String getAccessToken() {
        if (loginProvider != null) {
            return loginProvider.getAccessToken();
        }
        return "";
    }

    /**
     * Returns -1 while no LoginProvider is set.
     */
    public static long getLoginUserId() {
        if (loginProvider != null)
            return loginProvider.getLoginUserId();
        return -1;
    }

    public static long getUserId() {
        return getLoginUserId();
    }

    public static LiveUser getUser() {
        // Returns null while no LoginProvider is set.
        return loginProvider != null ? loginProvider.getLoginUser() : null;
    }

    public static String getAppKey() {
        return AppHolder.appKey;
    }

    public static String getEnvironment() {
        return AppHolder.environment;
    }

    public static String getChannel() {
        return AppHolder.channel;
    }

    public static boolean isDebug() {
        return AppHolder.debug;
    }

    public static String getRealClientId() {
        return realClientId;
    }

    public static String getSdkClientId() {
        return sdkClientId;
    }

    public static String getSalt() {
        return AppHolder.salt;
    }
}
