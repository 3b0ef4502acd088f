/*
 * Maps a command name sent from a web page to the processor that handles it. fromScheme finds the
 * constant whose name matches without regard to case. getSchemeProcessor then builds that
 * constant's processor by reflection on first use and keeps it on the constant, so later calls for
 * the same command reuse that instance.
 */
package com.renvozo.library.account.webauth.parse;

import android.support.annotation.Nullable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public enum AccountSdkCommandData {

    //h5登录后post信息, 统一到这里处理
    WEB_LOGIN_CONNECT("accountLoginConnect", LoginConnectProcessor.class),
    //h5回调处理
    WEB_OPEN_LOGIN("accountWebOpenAppLogin", WebCallbackProcessor.class);

    AccountSdkCommandData(String value, Class<? extends SchemeProcessor> schemeProcessorCls) {
        mScheme = value;
        mSchemeProcessorCls = schemeProcessorCls;
    }

    private String mScheme;
    private Class<? extends SchemeProcessor> mSchemeProcessorCls;
    private SchemeProcessor mSchemeProcessor;

    public static AccountSdkCommandData fromScheme(String scheme) {
        for (AccountSdkCommandData accountSdkScheme : AccountSdkCommandData.values()) {
            // Both sides are lowercased, so "ACCOUNTLOGINCONNECT" matches WEB_LOGIN_CONNECT. A
            // null scheme throws here, and a name matching no constant returns null.
            if (accountSdkScheme.mScheme.toLowerCase().equals(scheme.toLowerCase())) {
                return accountSdkScheme;
            }
        }
        return null;
    }

    @Nullable
    public SchemeProcessor getSchemeProcessor() {
        if (mSchemeProcessor != null) {
            return mSchemeProcessor;
        }
        if (mSchemeProcessorCls != null) {
            try {
                // This needs an accessible no-argument constructor. If creation throws, the error
                // is logged, the field stays null and the next call tries again.
                mSchemeProcessor = mSchemeProcessorCls.newInstance();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return mSchemeProcessor;
    }
}
