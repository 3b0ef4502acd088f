/*
 * Command that asks the host, through the callback given at construction, to close the current web
 * view as soon as it runs.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.webview.core.CommonWebView;

/**
 * 命令，关闭当前WebView
 *
 */

public class CloseWebCommand extends JavascriptCommand {

    private JsBridgeCallback callback;

    public CloseWebCommand(@NonNull Activity activity,
                           @NonNull CommonWebView webView, @NonNull Uri uri, @NonNull JsBridgeCallback callback) {
        super(activity,webView, uri);
        this.callback = callback;
    }

    @Override
    public void handleWork() {
        callback.close();
    }

    /**
     * Left empty, so bus events dispatched by the manager have no effect on this command.
     */
    @Override
    public void handleEvent(@NonNull Object event) {

    }
}
