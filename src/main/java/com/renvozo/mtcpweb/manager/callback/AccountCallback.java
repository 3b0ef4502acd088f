package com.renvozo.mtcpweb.manager.callback;

import android.content.Context;

/**
 * The host app's account side, asked by web pages.
 */
public interface AccountCallback {
    void onTokenInvalid(Context context, int errorCode, String message);

    void onBindMobile(Context context);
}
