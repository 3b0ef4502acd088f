package com.renvozo.webview.core;

import android.webkit.ValueCallback;

/**
 * Runs scripts whose result the caller waits for. After release, late results are dropped.
 */
public class JavascriptExecutor {
    private volatile boolean mReleased;

    public void execute(CommonWebView webView, String javascript, final JavascriptCallback callback) {
        mReleased = false;
        webView.evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!mReleased) {
                    callback.onReceiveValue(value);
                }
            }
        });
    }

    public void release() {
        mReleased = true;
    }
}
