package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.library.account.bean.AccountSdkWZCertBean;
import com.renvozo.library.account.event.AccountEvent;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.webview.core.CommonWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * The identity page's face verification (mtcommand://openWZCert?data=login JSON): handed to the
 * host as an AccountEvent of TYPE_WZ_CERT; the host hands the result back to the page
 * (AccountSdk.loadWZCert, which runs buildScript).
 */
public class AccountSdkJsOpenWZCert extends AccountSdkJsFunBase {
    public static String buildScript(AccountSdkWZCertBean bean) {
        return "javascript:WebviewJsBridge.dispatchEvent('_account_wz_cert_callback_', " + GsonUtils.toJson(bean) + ");";
    }

    @Override
    public boolean handleUri(Uri uri, Activity activity, CommonWebView webView) {
        if (activity == null) {
            return false;
        }
        EventBus.getDefault().post(new AccountEvent(activity, webView, AccountEvent.TYPE_WZ_CERT, getParam(uri, "data")));
        return true;
    }

    @Override
    public void onPreHandle(Uri uri) {
    }

    @Override
    public void onPostHandle(Uri uri) {
    }
}
