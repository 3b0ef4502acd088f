/*
 * Has url and show_shareButton parsed into Model from the bridge call, then hands this command to
 * LinkReceiver, which opens the new screen from the command's activity.
 */
package com.renvozo.mtcpweb.jsbridge.command.common;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

/**
 * "link": opens the page's url in a new web screen (LinkReceiver).
 */
public class LinkCommand extends JavascriptCommand {

    public static class Model implements UnProguard {
        public String url;
        /**
         * Defaults to true, so the new screen shows its menu unless the page sends false.
         */
        public boolean show_shareButton = true;
    }

    public LinkCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri commandUri) {
        super(activity, webView, commandUri);
    }

    @Override
    public void handleWork() {
        requestParams(new LinkReceiver(this, Model.class));
    }
}
