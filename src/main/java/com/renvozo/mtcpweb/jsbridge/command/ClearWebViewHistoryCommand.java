/*
 * Clears the web view's back history when the page asks for it, then posts a reply to the page
 * through the bridge.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.webview.core.CommonWebView;

/**
 * "clearwebviewhistory": the pages before this one are forgotten, so back leaves the screen.
 */
public class ClearWebViewHistoryCommand extends JavascriptCommand {

    public ClearWebViewHistoryCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public void handleWork() {
        CommonWebView webView = getWebView();
        // With no web view there is nothing to clear, and the page gets no reply.
        if (webView != null) {
            webView.clearHistory();
            // Sent only after clearHistory, so the reply reaches the page once the history is
            // already gone.
            load(getJsPostMessage(null));
        }
    }
}
