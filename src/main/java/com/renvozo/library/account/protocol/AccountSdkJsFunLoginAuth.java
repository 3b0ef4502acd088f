/*
 * Routes a page's request for third-party sign-in to the matching LoginCallback method by platform
 * name. It also offers static helpers that format the token result and wrap it for return to the
 * page. handleUri takes "type" and "action" from the typed Model when a handler code is present,
 * or from the query otherwise, and dispatchThirdPartyLogin turns action into an int code. The code
 * selects the return format: with 0, buildTokenPayload yields a query string that
 * buildLoginCallbackUrl appends to a page URL. With any other code, they yield JSON fields wrapped
 * in a dispatchEvent script.
 */
package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import java.util.Objects;

/**
 * 拉起三方授权登录
 */

public class AccountSdkJsFunLoginAuth extends AccountSdkJsFunBase {

    private static String handler;

    /**
     * Typed form of the page's parameters, filled by JsBridgeHelper from the payload for the
     * handler-code path.
     */
    public static class Model implements UnProguard {
        public String type;
        public String action;
    }

    @Override
    public void onPreHandle(Uri uri) {

    }

    @Override
    public void onPostHandle(Uri uri) {

    }

    /**
     * 处理url内容
     */
    @Override
    public boolean handleUri(final Uri uri, final Activity activity, final CommonWebView webView) {
        JsBridgeHelper jsBridgeHelper = new JsBridgeHelper(activity, webView, uri);
        boolean hasHandlerCode = jsBridgeHelper.hasHandlerCode();
        handler = getParam(uri, "handler");
        if (hasHandlerCode) {

            jsBridgeHelper.requestParams(Objects.requireNonNull(jsBridgeHelper).
                    new ParamReceiver<Model>(Model.class) {
                @Override
                public void onReceiveValue(Model param) {
                    // A missing payload dispatches nothing.
                    if (param == null) {
                        return;
                    }

                    dispatchThirdPartyLogin(param.type, param.action, activity, webView);
                }
            });
        } else {
            String type = getParam(uri, "type");
            String action = getParam(uri, "action");
            dispatchThirdPartyLogin(type, action, activity, webView);
        }
        return true;
    }

    /**
     * 按平台类型调起三方授权登录
     */
    private void dispatchThirdPartyLogin(String type, String action, Activity activity, CommonWebView webView) {

        // Without a platform name there is nothing to route, so no callback fires.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Example: "2" gives 2; "x", null or "" give 0.
        int actionCode = 0;
        if (!TextUtils.isEmpty(action)) {
            try {
                actionCode = Integer.valueOf(action);
            } catch (NumberFormatException e) {
                actionCode = 0;
            }
        }
        AccountSdkLog.logDebug("loginAction:" + actionCode);
        // Each case checks for null, so with no callback registered the request is dropped
        // silently.
        AccountSdkJsFunBase.LoginCallback callback = getLoginCallback();
        // Matching is exact and case-sensitive; any other name, such as "WeChat", falls to default
        // and does nothing.
        switch (type) {
            case "wechat":
                if (callback != null) {
                    callback.onWechatLogin(actionCode);
                }
                break;
            case "weibo":
                if (callback != null) {
                    callback.onWeiboLogin(actionCode);
                }
                break;
            case "qq":
                if (callback != null) {
                    callback.onQqLogin(actionCode);
                }
                break;
            case "facebook":
                if (callback != null) {
                    callback.onFacebookLogin(actionCode);
                }
                break;
            case "google":
                if (callback != null) {
                    callback.onGoogleLogin(actionCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @see #buildTokenQuery(String, String, String, String) 查询类型
     * @see #buildTokenJson(int, String, String, String, String) json形式
     *
     * @param result query 或 json
     */
    public static String buildLoginCallbackUrl(String result, int action, String callbackUrl, Context appContext) {
        String resultNotNull;
        String url = "";
        // An empty result is replaced by a JavaScript empty-string literal so the URL or script
        // still carries a value.
        if (TextUtils.isEmpty(result)) {
            resultNotNull = " '' ";
        } else {
            resultNotNull = result;
        }
        // A non-zero action means the page expects an event script; 0 means it expects navigation
        // to a callback URL.
        if (action != 0) {
            url = buildThirdPartyScript(resultNotNull);
        } else {
            // The web activity's current page URL wins over callbackUrl; if both are empty the
            // method returns "".
            if (!TextUtils.isEmpty(AccountSdkWebViewActivity.getPageUrl())) {
                url = AccountSdkWebViewActivity.getPageUrl() + "#/login_callback?" + resultNotNull;
            } else {
                if (!TextUtils.isEmpty(callbackUrl)) {
                    //拼接回调url
                    url = callbackUrl + "#/login_callback?" + resultNotNull;
                }
            }
        }

        return url;
    }

    /**
     * 三方授权脚本
     */
    private static String buildThirdPartyScript(String param) {
        // param holds bare key/value pairs, so the surrounding braces turn it into an object
        // literal. Example: buildTokenJson(1,"a","r","60","qq") becomes
        // {"action":1,"platform":"qq", "external_token":
        // "a","expires_in":"60","refresh_token":"r"}.
        return "javascript:WebviewJsBridge.dispatchEvent('_account_third_party_callback_dispatch_', {" + param + "});";
    }

    /**
     * url查询
     */
    public static String buildTokenQuery(String accessToken, String refreshToken, String expireTime, String type) {
        StringBuilder result = new StringBuilder();
        // Values are appended as given; a null String appends as the text "null". Example:
        // ("a","r","60","qq") gives external_token=a&refresh_token=r&expires_in=60&platform=qq.
        result.append("external_token=").append(accessToken)
                .append("&refresh_token=").append(refreshToken)
                .append("&expires_in=").append(expireTime)
                .append("&platform=").append(type);
        return result.toString();
    }

    /**
     * json拼接
     */
    public static String buildTokenJson(int action, String accessToken, String refreshToken, String expireTime, String type) {
        StringBuilder result = new StringBuilder();
        // nullToEmpty keeps every string field a quoted value, so a null token becomes "" rather
        // than null.
        result.append("\"action\":").append(action)
                .append(",\"platform\":\"").append(nullToEmpty(type)).append("\"")
                .append(", \"external_token\": \"").append(nullToEmpty(accessToken)).append("\"")
                .append(",\"expires_in\":\"").append(nullToEmpty(expireTime)).append("\"")
                .append(",\"refresh_token\":\"").append(nullToEmpty(refreshToken)).append("\"");
        return result.toString();
    }

    /**
     * @param action 参照{@link #buildTokenQuery(String, String, String, String)} 和 {@link #buildTokenJson(int, String, String, String, String)}
     */
    public static String buildTokenPayload(int action, String accessToken, String refreshToken, String expireIn, String type) {
        // 0 picks the query form that buildLoginCallbackUrl appends to a URL; any other action
        // picks the JSON form for its script branch.
        if (action == 0) {
            return buildTokenQuery(accessToken, refreshToken, expireIn, type);
        } else {
            return buildTokenJson(action, accessToken, refreshToken, expireIn, type);
        }
    }

    private static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }



}
