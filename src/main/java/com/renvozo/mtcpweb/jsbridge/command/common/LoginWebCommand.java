/*
 * Answers a page's login request with the stored access token when one exists. handleWork reads
 * the page parameters and records whether auto login was asked for. It then posts the token,
 * reports an invalid token to the SDK, or posts a message with no parameters. A later
 * LoginResultEvent is answered through handleEvent using the recorded flag, so what handleWork
 * stores decides how that event is handled.
 */
package com.renvozo.mtcpweb.jsbridge.command.common;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.mtcpweb.jsbridge.generator.JsScriptBuilder;
import com.renvozo.mtcpweb.manager.AccessTokenStore;
import com.renvozo.mtcpweb.manager.SDKCaller;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import java.util.HashMap;

public class LoginWebCommand extends JavascriptCommand {
    /**
     * Stays false until the page's parameters arrive, so an event that comes earlier takes the
     * cached-update path.
     */
    boolean autoLogin = false;
    private final Fragment fragment;

    public static class LoginResultEvent implements UnProguard {
    }

    public static class Model implements UnProguard {
        private static final String KEY_AUTO_LOGIN = "1";
        public String auto;

        public boolean isAutoLogin() {
            // Comparing from the constant side makes a null auto count as not automatic instead of
            // throwing.
            return KEY_AUTO_LOGIN.equals(this.auto);
        }
    }

    public LoginWebCommand(@NonNull Activity activity, @NonNull Fragment fragment, @NonNull CommonWebView webView, @NonNull Uri commandUri) {
        super(activity, webView, commandUri);
        this.fragment = fragment;
    }

    @Override
    public void handleWork() {
        requestParams(new ParamReceiver(Model.class) {
            @Override
            protected void onReceiveValue(UnProguard model) {
                handleLoginModel((Model) model);
            }

            protected void handleLoginModel(Model model) {
                LoginWebCommand.this.autoLogin = model.isAutoLogin();
                if (LoginWebCommand.this.autoLogin) {
                    if (AccessTokenStore.hasAccessToken()) {
                        LoginWebCommand.this.load(LoginWebCommand.this.buildTokenScript(AccessTokenStore.loadAccessToken()));
                    } else {
                        // Auto login with no token posts nothing to the page; the SDK is told the
                        // token is invalid instead.
                        LoginWebCommand.this.notifyTokenInvalid();
                    }
                } else if (AccessTokenStore.hasAccessToken()) {
                    LoginWebCommand.this.load(LoginWebCommand.this.buildTokenScript(AccessTokenStore.loadAccessToken()));
                } else {
                    // Manual login without a token still answers the page, just with no
                    // parameters.
                    LoginWebCommand.this.load(LoginWebCommand.this.getJsPostMessage(null));
                }
            }
        });
    }

    @Override
    public void handleEvent(@NonNull Object event) {
        if (event instanceof LoginResultEvent) {
            if (this.autoLogin) {
                // The token is loaded here without a hasAccessToken check.
                load(buildTokenScript(AccessTokenStore.loadAccessToken()));
            } else {
                loadCachedLogin();
            }
        }
    }

    private void loadCachedLogin() {
        String cachedScript = JsScriptBuilder.buildUpdateScript();
        // An empty update script is skipped, so the page receives nothing in that case.
        if (!TextUtils.isEmpty(cachedScript)) {
            load(cachedScript);
        }
    }

    final String buildTokenScript(String token) {
        HashMap<String, String> params = new HashMap();
        // The value carries its own single quotes: a token abc is stored as 'abc'.
        params.put("access_token", "'" + token + "'");
        return getJsPostMessage(params);
    }

    final void notifyTokenInvalid() {
        SDKCaller.callTokenInvalid(this.mActivity, 0, "");
    }
}
