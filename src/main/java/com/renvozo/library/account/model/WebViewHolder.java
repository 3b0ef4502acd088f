/*
 * Bundles an Activity, its CommonWebView and a URL. All three are set once in the constructor and
 * exposed only through getters, so they travel together as one value.
 */
package com.renvozo.library.account.model;

import android.app.Activity;

import com.renvozo.webview.core.CommonWebView;

/**
 * 一个activity和webview的持有类
 */

public class WebViewHolder {
    private Activity activity;
    private CommonWebView webView;
    private String url;

    public WebViewHolder(Activity activity, CommonWebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    public Activity getActivity() {
        return activity;
    }

    public CommonWebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }
}
