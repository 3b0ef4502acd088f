/*
 * Turns the page's enable parameter into a bounce setting on the container: requestParams parses
 * the call's parameters into Model, and the receiver passes the result to the JsBridgeCallback
 * given at construction.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

/**
 * "pullrefresh": whether the page may be pulled past its edge (enable=1).
 */
public class PullRefreshCommand extends JavascriptCommand {
    private final JsBridgeCallback callback;

    public static class Model implements UnProguard {
        /**
         * Only 1 turns bouncing on; 0, any other number, or a value the page leaves out (the field
         * then stays 0) turns it off.
         */
        public int enable;
    }

    public PullRefreshCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri uri, @NonNull JsBridgeCallback callback) {
        super(activity, webView, uri);
        this.callback = callback;
    }

    @Override
    public void handleWork() {
        requestParams(new ParamReceiver<Model>(Model.class) {
            @Override
            protected void onReceiveValue(Model model) {
                // The setting reaches the container only when the parsed parameters arrive, not
                // when handleWork starts.
                callback.setBouncesEnabled(model.enable == 1);
            }
        });
    }
}
