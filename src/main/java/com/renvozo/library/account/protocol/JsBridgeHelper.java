package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.mtscript.MTScriptBase;

/**
 * Reads an account command's parameters through the web bridge (handler code and requestParams).
 */
public class JsBridgeHelper extends MTScriptBase {

    public JsBridgeHelper(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public boolean execute() {
        return false;
    }

    @Override
    public boolean isNeedProcessInterval() {
        return false;
    }
}
