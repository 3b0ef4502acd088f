/*
 * Handles a page's bridge request to open the phone-binding screen, and builds the JavaScript that
 * posts a bound phone number back to the page. handleUri reads "from" and "allow_assoc" in one of
 * two ways: from a JSON payload that JsBridgeHelper fetches when the URI carries a handler code,
 * or else straight from the URI query. Both paths end in openBindActivity. The static handler is
 * overwritten by every handleUri call and read by both script builders, so the scripts target
 * whichever request ran last.
 */
package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.account.activity.bind.AccountSdkBindActivity;
import com.renvozo.library.account.bean.AccountSdkBindDataBean;
import com.renvozo.library.account.common.enums.BindUIMode;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import org.json.JSONObject;

import java.util.Objects;

/**
 * 获取手机号
 **/
public class AccountSdkJsFunBindPhone extends AccountSdkJsFunBase {
    /**
     * Shared by all instances; set from the "handler" parameter on each handleUri call and
     * embedded into the scripts built by buildAssocPhoneScript and buildPhoneScript.
     */
    private static String handler;

    public static class Model implements UnProguard {
    }

    @Override
    public void onPreHandle(Uri uri) {

    }

    @Override
    public void onPostHandle(Uri uri) {

    }


    @Override
    public boolean handleUri(final Uri uri, final Activity activity, final CommonWebView webView) {
        // Without an activity the bind screen cannot be started, so the request is reported as not
        // handled.
        if (activity == null) {
            return false;
        } else {

            JsBridgeHelper jsBridgeHelper = new JsBridgeHelper(activity, webView, uri);
            boolean hasHandlerCode = jsBridgeHelper.hasHandlerCode();
            //获取handler的值
            handler = getParam(uri, "handler");
            if (hasHandlerCode) {

                // Parameters arrive later as raw JSON in notify; onReceiveValue is empty, so the
                // typed Model carries nothing here.
                jsBridgeHelper.requestParams(Objects.requireNonNull(jsBridgeHelper).
                        new ParamReceiver<Model>(Model.class) {
                    @Override
                    protected void onReceiveValue(Model param) {
                    }

                    @Override
                    protected void notify(String param) {
                        try {
                            JSONObject json = new JSONObject(param);
                            String from = json.optString("from");
                            // optInt yields 0 when "allow_assoc" is missing or not numeric, which
                            // leaves cross-domain unchanged.
                            int allowAssoc = json.optInt("allow_assoc");

                            openBindActivity(activity, webView, from, allowAssoc);
                        } catch (Exception e) {
                            AccountSdkLog.logWarning(e.getMessage());
                        }
                    }
                });


            } else {
                String from = getParam(uri, "from");
                // toInt maps a missing or malformed "allow_assoc" to 0, matching the JSON path's
                // default.
                int allowAssoc = toInt(getParam(uri, "allow_assoc"));
                openBindActivity(activity, webView, from, allowAssoc);
            }
        }
        return true;

    }

    /**
     * 将参数转为整数，无法解析时为0
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 打开绑定手机号界面
     */
    final void openBindActivity(Activity activity, CommonWebView webview, String from, int allowAssoc) {
        // Only exactly 1 enables cross-domain; any other value leaves the current setting as it
        // was rather than turning it off.
        if (allowAssoc == 1) {
            AccountSdk.setCrossDomainEnabled(true);
        }
        AccountSdkBindDataBean bindDataBean = new AccountSdkBindDataBean();
        // Static hand-off: the bind activity reads this field to know which WebView to report to,
        // so it must be set before start.
        AccountSdkBindActivity.callbackWebView = webview;
        AccountSdkBindActivity.start(activity, bindDataBean, null, BindUIMode.CANCEL_AND_BIND);
    }

    /**
     * 构建获取js脚本
     */

    public static String buildAssocPhoneScript(int phoneCc, String phone, long assocUid) {
        // A null or empty handler becomes "", which toHandlerLiteral emits as the quoted empty
        // string "".
        if (TextUtils.isEmpty(handler)) {
            handler = "";
        }
        // Example: handler "12", phoneCc 1, phone "555", assocUid 7 gives
        // javascript:WebviewJsBridge.postMessage({handler:
        // 12,data:{"assoc_phone":"555","assoc_uid":7,"assoc_phone_cc":1}}); and JSONObject.quote
        // escapes quotes inside phone.
        return "javascript:WebviewJsBridge.postMessage({handler: " + toHandlerLiteral(handler) + ",data:{\"assoc_phone\":" + JSONObject.quote(phone)
                + ",\"assoc_uid\":" + assocUid + ",\"assoc_phone_cc\":" + phoneCc + "}});";
    }

    public static String buildPhoneScript(int phoneCc, String phone) {
        if (TextUtils.isEmpty(handler)) {
            handler = "";
        }
        // Same shape as the associated script but without assoc_uid, using keys "phone" and
        // "phone_cc".
        return "javascript:WebviewJsBridge.postMessage({handler: " + toHandlerLiteral(handler) + ",data:{\"phone\":" + JSONObject.quote(phone)
                + ",\"phone_cc\":" + phoneCc + "}});";
    }

    /**
     * 将handler转为js字面量：数字原样输出，其他按字符串输出
     */
    private static String toHandlerLiteral(String value) {
        // A handler that parses as a long, such as "42", is emitted bare as a number; anything
        // else, such as "abc" or "", is emitted as a quoted JSON string.
        try {
            Long.parseLong(value);
            return value;
        } catch (NumberFormatException e) {
            return JSONObject.quote(value);
        }
    }
}
