package com.renvozo.voicelive.config;

import com.renvozo.live.common.constants.LiveHostType;

/**
 * The environment questions the SDK parts ask: is this the pre-release server, and the RTC app
 * key of the environment.
 */
public class ServerEnv {

    private static final String RTC_APP_KEY = "voicelive-rtc";
    private static final String RTC_APP_KEY_PRE = "voicelive-rtc-pre";

    public static boolean isPreEnvironment() {
        return HostConfig.currentHostType == LiveHostType.PRE;
    }

    public static String getAppKey() {
        return isPreEnvironment() ? RTC_APP_KEY_PRE : RTC_APP_KEY;
    }
}
