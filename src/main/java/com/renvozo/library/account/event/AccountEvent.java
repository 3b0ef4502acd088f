package com.renvozo.library.account.event;

import android.app.Activity;

import com.renvozo.webview.core.CommonWebView;

/**
 * A generic account notice with a type and its data, from an account page (its activity and web
 * view) when a page sent it.
 */
public class AccountEvent {
    /**
     * The identity page asks for a face verification: data is its login JSON; the host answers the
     * page with AccountSdk.loadWZCert(webView, result).
     */
    public static final int TYPE_WZ_CERT = 1;

    public final Activity activity;
    public final CommonWebView webView;
    public final int type;
    public final String data;

    public AccountEvent(Activity activity, CommonWebView webView, int type, String data) {
        this.activity = activity;
        this.webView = webView;
        this.type = type;
        this.data = data;
    }
}
