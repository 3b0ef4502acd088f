/*
 * Tries an intent for the scheme first, and falls back to loading the url in the same web view;
 * execute reports the command as handled on every path.
 */
package com.renvozo.webview.mtscript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.webview.core.CommonWebView;

/**
 * "openapp": opens the app that handles the "scheme" parameter; when no app does, the "url"
 * parameter is loaded instead.
 */
public class MTCommandOpenAppScript extends MTScriptBase {

    public MTCommandOpenAppScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public boolean execute() {
        Activity activity = getActivity();
        String scheme = getParam("scheme");
        // A missing activity or an empty scheme goes straight to the url fallback.
        if (activity != null && !TextUtils.isEmpty(scheme)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            // Checking for a handling activity first avoids the exception startActivity throws
            // when no app matches the scheme.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return true;
            }
        }
        String url = getParam("url");
        if (!TextUtils.isEmpty(url)) {
            loadUrl(getWebView(), url);
        }
        // Returns true even when both parameters are empty and nothing was opened.
        return true;
    }

    /**
     * Subclasses can override how the fallback url is loaded; a null web view is skipped.
     */
    protected void loadUrl(CommonWebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean isNeedProcessInterval() {
        return false;
    }
}
