/*
 * Answers a page's bridge request by loading a script that posts registerData back to the page's
 * handler. handleUri records the handler, then calls sendResponse either once JsBridgeHelper
 * delivers the params or, without a handler code, at once. registerData is a public static read
 * when the script is built, so the page gets whatever value it holds at that moment.
 */
package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import org.json.JSONObject;

import java.util.Objects;

/**
 * 处理h5传递回注册结果
 */
public class AccountSdkJsFunGetRegisterResponse extends AccountSdkJsFunBase {

    /**
     * Spliced into the script verbatim as a JavaScript expression, so it must already be a valid
     * literal such as a JSON object; empty yields null.
     */
    public static String registerData = "";

    private static String handler;

    public static class Model implements UnProguard {}

    @Override
    public void onPreHandle(Uri uri) {

    }

    @Override
    public void onPostHandle(Uri uri) {

    }

    @Override
    public boolean handleUri(Uri uri, final Activity activity, final CommonWebView webview) {
        if (activity == null) {
            return false;
        } else {
            JsBridgeHelper helper = new JsBridgeHelper(activity, webview, uri);
            boolean hasHandlerCode = helper.hasHandlerCode();
            // Overwritten on every request; buildResponseScript reads it to address the reply.
            handler = getParam(uri, "handler");
            if (hasHandlerCode) {
                helper.requestParams(Objects.requireNonNull(helper).
                        new ParamReceiver<AccountSdkJsFunLogin.Model>(AccountSdkJsFunLogin.Model.class) {
                    @Override
                    protected void onReceiveValue(AccountSdkJsFunLogin.Model param) {
                    }

                    @Override
                    protected void notify(String param) {
                        // The payload itself is not read; its arrival only triggers the reply.
                        sendResponse(activity, webview);
                    }
                });

            } else {
                sendResponse(activity, webview);
            }

        }
        return true;
    }

    private void sendResponse(Activity activity, final CommonWebView webview) {
        // post runs the load on the view's UI thread, where WebView calls belong.
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl(buildResponseScript());
            }
        });
    }


    public static String buildResponseScript() {
        if (TextUtils.isEmpty(handler)) {
            handler = "";
        }
        // Example: handler "3" and registerData {"ok":1} give
        // javascript:WebviewJsBridge.postMessage({handler: 3,data: {"ok":1}});
        return "javascript:WebviewJsBridge.postMessage({handler: " + toHandlerLiteral(handler) + ",data: " + (TextUtils.isEmpty(registerData) ? "null" : registerData) + "});";
    }

    /**
     * 将handler转为js字面量：数字原样输出，其他按字符串输出
     */
    private static String toHandlerLiteral(String value) {
        // Numeric handlers stay bare numbers; any other text, including "", becomes a quoted JSON
        // string.
        try {
            Long.parseLong(value);
            return value;
        } catch (NumberFormatException e) {
            return JSONObject.quote(value);
        }
    }
}
