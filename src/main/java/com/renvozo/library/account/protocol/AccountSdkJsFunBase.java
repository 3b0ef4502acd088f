/*
 * Turns an account page's command url into a fresh handler object and runs it in three steps:
 * onPreHandle, handleUri, onPostHandle. handle stores the page's activity and web view in fields
 * before those steps. The callback built by getLoginCallback reads those fields only when one of
 * its methods fires, so it is tied to whichever page handle saw last.
 */
package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.open.AccountActivityCallback;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.webview.core.CommonWebView;

/**
 * One command an account web page sends as a url whose host names the command (for example
 * mtcommand://loginConnected?data=...). forUri picks the command and handle runs it.
 */
public abstract class AccountSdkJsFunBase {
    /**
     * Null until handle first runs. Both fields are read at the moment a platform method fires,
     * not when the callback is built.
     */
    private Activity activity;
    private CommonWebView webView;

    /**
     * The command for a url, or null when the host names none of the account commands.
     */
    @Nullable
    public static AccountSdkJsFunBase forUri(Uri uri) {
        // A null uri and a url without a host both end in null.
        String command = uri == null ? null : uri.getHost();
        if (command == null) {
            return null;
        }
        switch (command.toLowerCase()) {
            // Each call builds a new handler, so the fields stored by handle are never shared
            // between two urls.
            case "bindphone":
                return new AccountSdkJsFunBindPhone();
            case "getregisterresponse":
                return new AccountSdkJsFunGetRegisterResponse();
            case "localstorageset":
                return new AccountSdkJsFunLocalstorageset();
            case "login":
                return new AccountSdkJsFunLogin();
            case "loginauth":
                return new AccountSdkJsFunLoginAuth();
            case "loginconnected":
                return new AccountSdkJsFunLoginConnected();
            case "openwebview":
                return new AccountSdkJsFunOpenWebView();
            case "openwzcert":
                return new AccountSdkJsOpenWZCert();
            case "notice":
                return new AccountSdkJsFunNotice();
            default:
                return null;
        }
    }

    /**
     * Returns handleUri's answer. onPostHandle runs whether that answer is true or false, but not
     * if handleUri throws.
     */
    public boolean handle(Uri uri, Activity activity, CommonWebView webView) {
        this.activity = activity;
        this.webView = webView;
        onPreHandle(uri);
        boolean handled = handleUri(uri, activity, webView);
        onPostHandle(uri);
        return handled;
    }

    public abstract void onPreHandle(Uri uri);

    public abstract void onPostHandle(Uri uri);

    public abstract boolean handleUri(Uri uri, Activity activity, CommonWebView webView);

    /**
     * A null uri gives null, and a missing key also gives null. Values come back decoded by
     * Uri.getQueryParameter.
     */
    public String getParam(Uri uri, String key) {
        return uri == null ? null : uri.getQueryParameter(key);
    }

    /**
     * Third-party sign-in a page asks for, handed to the host's AccountActivityCallback, which signs
     * in with the platform and answers through AccountSdk.loadLoginPage. Null when the host set no
     * callback.
     */
    @Nullable
    public LoginCallback getLoginCallback() {
        // Looked up on each call, so a callback the host sets later is used by the next command.
        final AccountActivityCallback callback = AccountSdk.getActivityCallback();
        if (callback == null) {
            return null;
        }
        // Each method forwards the stored page, its platform and the page's action code unchanged.
        // Only the platform differs between the methods.
        return new LoginCallback() {
            @Override
            public void onWechatLogin(int action) {
                callback.onPlatformLoaded(activity, webView, AccountSdkPlatform.WECHAT, action);
            }

            @Override
            public void onWeiboLogin(int action) {
                // Weibo maps to AccountSdkPlatform.SINA.
                callback.onPlatformLoaded(activity, webView, AccountSdkPlatform.SINA, action);
            }

            @Override
            public void onQqLogin(int action) {
                callback.onPlatformLoaded(activity, webView, AccountSdkPlatform.QQ, action);
            }

            @Override
            public void onFacebookLogin(int action) {
                callback.onPlatformLoaded(activity, webView, AccountSdkPlatform.FACEBOOK, action);
            }

            @Override
            public void onGoogleLogin(int action) {
                callback.onPlatformLoaded(activity, webView, AccountSdkPlatform.GOOGLE, action);
            }
        };
    }

    /**
     * The int action is never read here, only passed on to the host.
     */
    public interface LoginCallback {
        void onWechatLogin(int action);

        void onWeiboLogin(int action);

        void onQqLogin(int action);

        void onFacebookLogin(int action);

        void onGoogleLogin(int action);
    }
}
