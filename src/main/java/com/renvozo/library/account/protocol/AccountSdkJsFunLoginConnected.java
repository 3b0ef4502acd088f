/*
 * Passes a "data" action string from the page to JsActionHelper, but only when the page's URL
 * passes RedirectHelper's white list. handleUri captures the WebView's URL first, then reads data
 * from the JSON payload when the URI carries a handler code, or from the query otherwise.
 * dealJsWithAction then applies the empty-data and white-list checks before forwarding.
 */
package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.RedirectHelper;
import com.renvozo.webview.utils.UnProguard;

import org.json.JSONObject;

import java.util.Objects;

/**
 * 登录后继续
 */
public class AccountSdkJsFunLoginConnected extends AccountSdkJsFunBase {

    public static class Model implements UnProguard {
    }

    @Override
    public void onPreHandle(Uri uri) {

    }

    @Override
    public void onPostHandle(Uri uri) {

    }

    /**
     * 处理url内容
     *
     * @param uri  webView要处理的链接
     * @param activity
     */
    @Override
    public boolean handleUri(final Uri uri, final Activity activity, final CommonWebView webview) {
        if (activity == null) {
            return false;
        } else {
            // Captured now, before the asynchronous param request, so the white-list check uses
            // the URL of the page that made the request even if the WebView navigates meanwhile.
            final String webUrl = webview != null ? webview.getUrl() : null;

            JsBridgeHelper jsBridgeHelper = new JsBridgeHelper(activity, webview, uri);
            boolean hasHandlerCode = jsBridgeHelper.hasHandlerCode();
            if (hasHandlerCode) {

                jsBridgeHelper.requestParams(Objects.requireNonNull(jsBridgeHelper).
                        new ParamReceiver<Model>(Model.class) {
                    @Override
                    public void onReceiveValue(Model param) {
                    }

                    @Override
                    protected void notify(String param) {
                        // Stays null if the payload fails to parse; dealJsWithAction then returns
                        // without acting.
                        String data = null;
                        try {
                            JSONObject json = new JSONObject(param);
                            // optString gives "" when "data" is absent, which dealJsWithAction
                            // also treats as nothing to do.
                            data = json.optString("data");
                        } catch (Exception e) {
                            AccountSdkLog.logWarning(e.getMessage());
                        }
                        dealJsWithAction(activity, data, webUrl);
                    }
                });


            }else {
                String data = getParam(uri, "data");
                dealJsWithAction(activity, data, webUrl);
            }
        }
        return true;
    }

    private void dealJsWithAction(Activity activity,String data,@Nullable String url){
        // Null or empty data means no action to run.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logInfo(">>>> dealJsWithAction: url=" + url + " <<<<<");
        }
        // Only a non-empty URL outside the white list blocks the action; a null or empty URL, as
        // when there is no WebView, skips this check.
        if (!TextUtils.isEmpty(url) && !RedirectHelper.isInWhiteList(url)) {
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logError(">>>> dealJsWithAction failed ! url is not in WhiteList <<<<");
            }
            return;
        }
        // Forwards the raw data string with fixed extra arguments.
        com.renvozo.library.account.util.icon.JsActionHelper.dealJsWithAction(activity, 0, "", data, true);
    }
}
