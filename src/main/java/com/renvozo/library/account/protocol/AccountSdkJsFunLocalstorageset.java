/*
 * Takes a token sent by the page, closes the hosting activity and saves the token through
 * LocalTokenStore. With a handler code the token is read from the JSON payload at "value.token";
 * otherwise it comes from the "token" query parameter. Both paths end in finishWithToken.
 */
package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.LocalTokenStore;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import org.json.JSONObject;

import java.util.Objects;

/**
 * h5设置token的js方法
 */

public class AccountSdkJsFunLocalstorageset extends AccountSdkJsFunBase {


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
                            // getJSONObject throws when "value" is missing or not an object; the
                            // catch below then logs it, so nothing is saved and the activity stays
                            // open. A missing "token" yields "", which is still saved.
                            String value = json.getJSONObject("value").optString("token");
                            finishWithToken(activity, webView, value);
                        } catch (Exception e) {
                            AccountSdkLog.logWarning(e.getMessage());
                        }
                    }
                });


            } else {
                finishWithToken(activity, webView, getParam(uri, "token"));
            }
        }
        return true;
    }

    private void finishWithToken(Activity activity, CommonWebView webView, String value) {

        // finish only schedules the close, so saveToken below still runs in this call.
        activity.finish();

        LocalTokenStore.saveToken(value);
    }

}
