/*
 * Passes a third-party login token to the web UI already shown in a CommonWebView. It builds a
 * token payload and wraps it into a callback URL on the bundled module's entry page. If that URL
 * is itself a javascript: URL, it is loaded directly; otherwise a script changes only the page's
 * hash.
 */
package com.renvozo.library.account.open;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.protocol.AccountSdkJsFunLoginAuth;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.RedirectHelper;

import java.net.MalformedURLException;
import java.net.URL;

//登录脚本跳转
class WebLoginJumper {

    static void load(Activity ctx, CommonWebView commonWebView, PlatformToken token, AccountSdkPlatform platformValue, int loginAction) {
        // A null activity, view or token does nothing.
        if (ctx == null || commonWebView == null || token == null) {
            return;
        }

        String tokenJson = AccountSdkJsFunLoginAuth.buildTokenPayload(loginAction,
                token.getAccessToken(), token.getRefreshToken(), token.getExpiresIn(), platformValue.getValue());

        String url = RedirectHelper.getModuleUrl("MTAccountWebUI", "index.html");
        url = AccountSdkJsFunLoginAuth.buildLoginCallbackUrl(tokenJson, loginAction, url, ctx);

        if (loginAction == 0) {
            if (!URLUtil.isFileUrl(url) && !URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
                url = "file://" + url;
            }
        }

        AccountSdkLog.logDebug(url);

        if (TextUtils.isEmpty(url) || !url.startsWith("javascript")) {
            String hash = null;
            try {
                hash = new URL(url).getRef();
                String javascript = String.format("location.hash='%s'", hash == null ? "" : hash);
                AccountSdkLog.logDebug("execute hash jump: " + javascript);
                // evaluateJavascript exists only from KitKat on, so older system WebViews run the
                // script through executeJavascript instead.
                if (commonWebView.isSystemCore() && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    commonWebView.executeJavascript(javascript);
                } else {
                    commonWebView.evaluateJavascript(javascript, null);
                }
            } catch (MalformedURLException e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            commonWebView.loadUrl(url);
        }
    }
}
