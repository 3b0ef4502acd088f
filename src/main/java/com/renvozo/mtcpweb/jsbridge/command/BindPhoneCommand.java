package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.manager.SDKCallbackManager;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

/**
 * "bindphone": the page that binds the phone number tells how it went; the result goes out as
 * the bind result event (PopupBindPhoneCommand answers its page with it).
 */
public class BindPhoneCommand extends JavascriptCommand {

    public static class Model implements UnProguard {
        public boolean result;
    }

    public BindPhoneCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public void handleWork() {
        requestParams(new ParamReceiver<Model>(Model.class) {
            @Override
            protected void onReceiveValue(Model model) {
                SDKCallbackManager.bindMobileResultNotify(model.result);
            }
        });
    }
}
