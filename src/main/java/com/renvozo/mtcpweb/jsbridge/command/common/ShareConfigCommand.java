/*
 * Reads an enable flag from the page's parameters and passes it to the bridge callback to show or
 * hide the share menu; nothing is posted back to the page.
 */
package com.renvozo.mtcpweb.jsbridge.command.common;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

public class ShareConfigCommand extends JavascriptCommand {
    JsBridgeCallback callback;

    public static class Model implements UnProguard {
        public int enable;
    }

    public ShareConfigCommand(@NonNull FragmentActivity activity, @NonNull CommonWebView webView, @NonNull Uri commandUri, @NonNull JsBridgeCallback callback) {
        super(activity, webView, commandUri);
        this.callback = callback;
    }

    @Override
    public void handleWork() {
        requestParams(new ParamReceiver(Model.class) {
            @Override
            protected void onReceiveValue(UnProguard model) {
                handleModel((Model) model);
            }

            protected void handleModel(Model model) {
                // With a null callback the flag is read but has no effect.
                if (ShareConfigCommand.this.callback != null) {
                    // Only a value of exactly 1 shows the menu; any other value, such as 0, hides
                    // it.
                    ShareConfigCommand.this.callback.setShareMenuVisible(model.enable == 1);
                }
            }
        });
    }
}
