/*
 * Handles URIs whose host is "miniprogram" by running a mini-program command script with the
 * shared handler.
 */
package com.renvozo.webview.mtscript.miniprogram;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.mtscript.MTCommandMiniProgramScript;
import com.renvozo.webview.mtscript.WebScript;

public class MiniProgramUrlScript extends WebScript {
    @Override
    public boolean canHandle(CommonWebView webView, Uri uri) {
        // A null URI counts as having no host, so it is never handled.
        String host = uri == null ? "" : uri.getHost();
        return "miniprogram".equals(host);
    }

    @Override
    public boolean execute(Activity activity, CommonWebView webView, Uri uri) {

        new MTCommandMiniProgramScript(activity, webView, uri).executeWithHandler(getScriptHandler());

        // Reports success when either the shared handler or the web view's own handler exists, so
        // webView must not be null here.
        return getScriptHandler() != null || webView.getCommandScriptHandler() != null;
    }
}
