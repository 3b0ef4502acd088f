/*
 * Opens the login screen through QuickLoginUtil and then closes the web page that asked for it.
 * The "switch" value is read from the JSON payload when the URI carries a handler code, or from
 * the query otherwise. Both paths then call startLoginAndFinish.
 */
package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import org.json.JSONObject;

import java.util.Objects;

/**
 * H5弹出登录界面
 */

public class AccountSdkJsFunLogin extends AccountSdkJsFunBase {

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
            JsBridgeHelper jsBridgeHelper = new JsBridgeHelper(activity, webview, uri);
            boolean hasHandlerCode = jsBridgeHelper.hasHandlerCode();
            handler = getParam(uri, "handler");

           if (hasHandlerCode) {
                jsBridgeHelper.requestParams(Objects.requireNonNull(jsBridgeHelper).
                        new ParamReceiver<Model>(Model.class) {
                    @Override
                    protected void onReceiveValue(Model param) {
                    }

                    @Override
                    protected void notify(String param) {
                        try {
                            JSONObject json = new JSONObject(param);
                            // optInt gives 0 when "switch" is absent or not numeric.
                            int aSwitch = json.optInt("switch");

                            // Reached only if the payload parses; malformed JSON is logged and no
                            // login is started.
                            startLoginAndFinish(activity,webview,aSwitch);
                        } catch (Exception e) {
                            AccountSdkLog.logWarning(e.getMessage());
                        }
                    }
                });


            } else {
                // toInt turns a missing or malformed "switch" into 0, the same default as the JSON
                // path.
                int aSwitch = toInt(getParam(uri, "switch"));
               startLoginAndFinish(activity,webview,aSwitch);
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
     * 打开登录界面并关闭当前页面
     */
    private void startLoginAndFinish(Activity activity, CommonWebView webview, int aSwitch) {

        // Launched from the still-running activity before it is finished, so the login screen
        // starts from a live context.
        com.renvozo.library.account.util.icon.QuickLoginUtil.startLogin(activity, null);

        // Closes the page hosting the request so the login screen is not left with the web page
        // behind it.
        activity.finish();

    }


}
