/*
 * Closes the web container when a page asks, by calling close on the JsBridgeCallback given at
 * construction; it does not read the command's URI.
 */
package com.renvozo.mtcpweb.jsbridge.command.common;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.webview.core.CommonWebView;

public class CloseWebViewCommand extends JavascriptCommand {
    /**
     * Set once in the constructor and never reassigned, although it is not declared final.
     */
    private JsBridgeCallback callback;

    public CloseWebViewCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri commandUri, @NonNull JsBridgeCallback callback) {
        super(activity, webView, commandUri);
        this.callback = callback;
    }

    @Override
    public void handleWork() {
        this.callback.close();
    }
}
