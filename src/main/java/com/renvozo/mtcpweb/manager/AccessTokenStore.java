/*
 * Keeps the access token in preferences under "access_token" and mirrors it in a static field.
 * Every read reloads from preferences and overwrites the field, giving "" when nothing is stored.
 */
package com.renvozo.mtcpweb.manager;

import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.mtcpweb.util.PreferenceHelper;

/**
 * 保存用户的 accesstoken
 */

public class AccessTokenStore {
    private static String accessToken;

    public static void saveAccessToken(String accessToken) {
        PreferenceHelper.putString(AppContextHolder.getContext(), "access_token", accessToken);
        AccessTokenStore.accessToken = accessToken;
    }

    public static boolean hasAccessToken() {
        // Null and "" both count as no token.
        accessToken = loadAccessToken();
        return (!TextUtils.isEmpty(accessToken));
    }

    public static String loadAccessToken() {
        accessToken = PreferenceHelper.getString(AppContextHolder.getContext(), "access_token", "");
        return accessToken;
    }
}
