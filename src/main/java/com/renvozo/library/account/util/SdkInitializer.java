package com.renvozo.library.account.util;

import com.renvozo.library.account.api.StatisticsApi;

/**
 * Last step of AccountSdk.init: reports the start to the account server when signed in.
 */
public class SdkInitializer {
    public static void init() {
        StatisticsApi.checkNeedCallStatisticsApi();
    }
}
