/*
 * Each execute captures the current generation, and its result callback passes the value on only
 * while the executor is not released and that generation is unchanged.
 */
package com.renvozo.webview.core;

import android.webkit.ValueCallback;

/**
 * Runs scripts whose result the caller waits for. After release, late results are dropped.
 */
public class JavascriptExecutor {
    private volatile boolean mReleased;
    private volatile int mGeneration;

    public void execute(CommonWebView webView, String javascript, final JavascriptCallback callback) {
        // A new execute after release clears the flag, but scripts started before the release
        // still fail the generation check, so their results stay dropped.
        mReleased = false;
        final int generation = mGeneration;
        webView.evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!mReleased && generation == mGeneration) {
                    callback.onReceiveValue(value);
                }
            }
        });
    }

    public void release() {
        mGeneration++;
        mReleased = true;
    }
}
