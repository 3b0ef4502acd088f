/*
 * Has the page's cmd parameter parsed into Model and hands this command to PageEventReceiver,
 * which reaches the web view and the container callback through the two package-visible fields.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

/**
 * "pageevent": page events for the container (PageEventReceiver does the work).
 */
public class PageEventCommand extends JavascriptCommand {
    /**
     * Package-visible so that PageEventReceiver, in the same package, can read the web view and
     * the callback.
     */
    final CommonWebView webView;
    final JsBridgeCallback callback;

    public static class Model implements UnProguard {
        public String cmd;
    }

    public PageEventCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri uri, @NonNull JsBridgeCallback callback) {
        super(activity, webView, uri);
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public void handleWork() {
        // requestParams parses the call's parameters into Model and passes the result to the
        // receiver, so handleWork does nothing else itself.
        requestParams(new PageEventReceiver(this, Model.class));
    }
}
