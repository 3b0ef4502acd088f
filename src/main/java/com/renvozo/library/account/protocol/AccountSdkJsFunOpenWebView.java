/*
 * Opens a second-level web page on a page's bridge request. It reads "url", "local", "title_bar"
 * and "backing_dispatch" from the JSON payload when the URI carries a handler code, or from the
 * query otherwise. Missing or non-numeric flags become 0 either way. openWebPage then picks the
 * launch style: a local start carrying the SDK client id, or a plain start that may first raise
 * the static title-bar flag.
 */
package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.AgreementClickState;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import org.json.JSONObject;

import java.util.Objects;

/**
 * 打开二级页H5
 */

public class AccountSdkJsFunOpenWebView extends AccountSdkJsFunBase {

    private static String handler;

    public static class Model implements UnProguard {
    }


    @Override

    public boolean handleUri(Uri uri, final Activity activity, final CommonWebView webView) {
        if (activity == null) {
            return false;
        } else {


            JsBridgeHelper jsBridgeHelper = new JsBridgeHelper(activity, webView, uri);

            boolean hasHandlerCode = jsBridgeHelper.hasHandlerCode();

            handler = getParam(uri, "handler");

            if (hasHandlerCode) {

                jsBridgeHelper.requestParams(Objects.requireNonNull(jsBridgeHelper).
                        new ParamReceiver<AccountSdkJsFunLogin.Model>(AccountSdkJsFunLogin.Model.class) {
                    @Override
                    protected void onReceiveValue(AccountSdkJsFunLogin.Model param) {
                    }

                    @Override
                    protected void notify(String param) {
                        try {
                            JSONObject json = new JSONObject(param);
                            // optString gives "" when "url" is missing; the page is still opened
                            // with it.
                            String url = json.optString("url");
                            // optInt defaults each flag to 0 when absent or non-numeric.
                            int local = json.optInt("local");
                            int titleBar = json.optInt("title_bar");
                            int backingDispatch = json.optInt("backing_dispatch");

                            // Reached only when the payload parses; malformed JSON is logged and
                            // no page opens.
                            openWebPage(activity, webView, url, local, titleBar, backingDispatch);
                        } catch (Exception e) {
                            AccountSdkLog.logWarning(e.getMessage());
                        }
                    }
                });

            } else {
                String url = getParam(uri, "url");
                // toInt maps missing or malformed flags to 0, matching the JSON path.
                int local = toInt(getParam(uri, "local"));
                int titleBar = toInt(getParam(uri, "title_bar"));
                int backingDispatch = toInt(getParam(uri, "backing_dispatch"));
                openWebPage(activity, webView, url, local, titleBar, backingDispatch);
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
     * 打开webpage
     *
     * @param url           webview的链接
     * @param local         为1时带clientId打开
     * @param titleBar      为1时标记显示标题栏
     * @param backingDispatch 未使用
     */

    final void openWebPage(Activity activity, CommonWebView webView, String url, int local, int titleBar, int backingDispatch) {
        // local == 1 takes precedence, so titleBar is ignored on this path.
        if (local == 1) {
            AccountSdkWebViewActivity.startLocal(activity, AccountSdk.getClientId(), url, null);
        } else {
            if (titleBar == 1) {
                // Only ever set to true here; a titleBar other than 1 leaves the existing flag
                // value untouched. Example: local 0 with titleBar 1 sets the flag and then calls
                // start(activity, url).
                AgreementClickState.showTitleBar = true;
            }
            AccountSdkWebViewActivity.start(activity, url);
        }
    }


    @Override
    public void onPreHandle(Uri uri) {

    }

    @Override
    public void onPostHandle(Uri uri) {

    }

}
