/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk): install keeps the app's AuthInfo for the shares
 * that follow; there is no Weibo service here, so nothing else is set up.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
