/*
 * Closes the web container through the callback passed in as soon as the bridge call runs; it does
 * not read the call's parameters.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.webview.core.CommonWebView;

/**
 * "userfreesuccess": the page's offer was taken; the page is done and closes.
 */
public class UserFreeSuccessCommand extends JavascriptCommand {
    private final JsBridgeCallback callback;

    public UserFreeSuccessCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri uri, @NonNull JsBridgeCallback callback) {
        super(activity, webView, uri);
        this.callback = callback;
    }

    @Override
    public void handleWork() {
        // Nothing is posted back to the page before the container closes.
        callback.close();
    }
}
