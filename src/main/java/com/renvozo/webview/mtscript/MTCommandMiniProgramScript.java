package com.renvozo.webview.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.listener.CommandScriptHandler;

/**
 * "miniprogram": opening a mini program is up to the host's CommandScriptHandler, the given one or
 * else the web view's.
 */
public class MTCommandMiniProgramScript extends MTScriptBase {

    public MTCommandMiniProgramScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    public boolean executeWithHandler(CommandScriptHandler handler) {
        if (handler == null) {
            handler = getScriptHandler();
        }
        return handler != null && handler.handleScript(this);
    }

    @Override
    public boolean execute() {
        return executeWithHandler(null);
    }

    @Override
    public boolean isNeedProcessInterval() {
        return false;
    }
}
