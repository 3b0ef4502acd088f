package com.renvozo.library.account.protocol;

import com.renvozo.library.account.bean.AccountSdkWZCertBean;
import com.renvozo.library.account.util.GsonUtils;

/**
 * Hands a face verification result back to the identity page.
 */
public class AccountSdkJsOpenWZCert {
    public static String buildScript(AccountSdkWZCertBean bean) {
        return "javascript:WebviewJsBridge.dispatchEvent('_account_wz_cert_callback_', " + GsonUtils.toJson(bean) + ");";
    }
}
