/*
 * Keeps the selected server environment both in memory and in preferences. saveHostType writes to
 * both. getHostType reads preferences once to fill the cache, then maps the stored name back to a
 * LiveHostType.
 */
package com.renvozo.yupa.module.profile.setting.presenter;

import android.text.TextUtils;

import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.yupa.data.sharepreferences.YupaPreferences;
import com.renvozo.yupa.data.sharepreferences.YupaSharedKey;

public class HostTypeStore {
    /**
     * Empty until the first save or read.
     */
    private static String cachedHostType = "";

    static void saveHostType(LiveHostType type) {
        cachedHostType = type.name();
        YupaPreferences.put(YupaSharedKey.APP_HOST_TYPE, type.name());
    }

    public static LiveHostType getHostType() {
        if (TextUtils.isEmpty(cachedHostType)) {
            cachedHostType = YupaPreferences.getString(YupaSharedKey.APP_HOST_TYPE, LiveHostType.PRE.name());
        }
        if (LiveHostType.PRE.name().equals(cachedHostType)) {
            return LiveHostType.PRE;
        } else if (LiveHostType.BETA.name().equals(cachedHostType)) {
            return LiveHostType.BETA;
        } else if (LiveHostType.ONLINE.name().equals(cachedHostType)) {
            return LiveHostType.ONLINE;
        }
        // Any stored name other than the three checked ones falls back to PRE, as does a missing
        // preference.
        return LiveHostType.PRE;
    }
}
