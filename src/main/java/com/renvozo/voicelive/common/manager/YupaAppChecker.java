/*
 * Returns true only when the host application's package name is the yupa one checked below, and
 * false while MTVoiceLive has no application yet.
 */
package com.renvozo.voicelive.common.manager;

import com.renvozo.voicelive.sdk.MTVoiceLive;

public class YupaAppChecker {
    public static boolean isYupaApp() {
        if (MTVoiceLive.getApplication() == null) {
            return false;
        }
        return MTVoiceLive.getApplication().getPackageName().equals("com.renvozo.yupa");
    }
}
