package com.renvozo.library.account.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.app.AppContextHolder;

/**
 * The sign-in this app shares: the encrypted token and client id of the current login.
 */
public class SsoAccountFinder {
    private static final String TABLE = "ACCOUNT_SSO_TABLE";
    private static final String KEY = "SSO_ACCOUNT";

    public static void save(AccountSSOBean bean) {
        prefs().edit().putString(KEY, GsonUtils.toJson(bean)).apply();
    }

    public static void clear() {
        prefs().edit().remove(KEY).apply();
    }

    /**
     * Only this app's own shared sign-in can be read here.
     */
    @Nullable
    public static AccountSSOBean findByPackageName(String packageName) {
        if (!AppContextHolder.getContext().getPackageName().equals(packageName)) {
            return null;
        }
        String json = prefs().getString(KEY, null);
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, AccountSSOBean.class);
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(TABLE, Context.MODE_PRIVATE);
    }
}
