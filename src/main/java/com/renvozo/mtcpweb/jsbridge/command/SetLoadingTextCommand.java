/*
 * Has the page's text parameter parsed into Model and hands this command to
 * SetLoadingTextReceiver, which uses the web view and container callback held in the two
 * package-visible fields.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

/**
 * "setloadingtext": the text of the loading view (SetLoadingTextReceiver does the work).
 */
public class SetLoadingTextCommand extends JavascriptCommand {
    /**
     * Package-visible so that SetLoadingTextReceiver, in the same package, can reach the web view
     * and the callback.
     */
    final CommonWebView webView;
    final JsBridgeCallback callback;

    public static class Model implements UnProguard {
        public String text;
    }

    public SetLoadingTextCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri uri, @NonNull JsBridgeCallback callback) {
        super(activity, webView, uri);
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public void handleWork() {
        // handleWork changes nothing on screen itself; the receiver acts once the parameters have
        // been parsed into Model.
        requestParams(new SetLoadingTextReceiver(this, Model.class));
    }
}
