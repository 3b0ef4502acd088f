package com.renvozo.webview.core;

import android.content.Intent;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The chrome client a CommonWebView accepts: it knows its view, and gets the activity results the
 * view is handed.
 */
public class CommonWebChromeClient extends WebChromeClient {
    protected CommonWebView mCommonWebView;

    public void setCommonWebView(CommonWebView commonWebView) {
        mCommonWebView = commonWebView;
    }

    /**
     * Nothing of the client waits for a result on the system core.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
