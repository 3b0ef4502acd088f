/*
 * Opens a URL in AccountSdkWebViewActivity with the bundled web UI module turned on, filling an
 * AccountSdkExtra from the config's client id. When transparent is set, the opening animation is
 * removed; overridePendingTransition must come after the start call to apply to that transition.
 */
package com.renvozo.library.account.open;

import android.app.Activity;

import com.renvozo.library.account.activity.AccountSdkExtra;
import com.renvozo.library.account.activity.AccountSdkWebViewActivity;

class WebActivityLauncher {

    static void launch(AccountSdkConfig config, Activity activity, String url, boolean transparent) {
        final AccountSdkExtra extra = new AccountSdkExtra(config.getClientId());
        extra.url = url;
        extra.isLocalUrl = true;
        extra.moduleName = AccountSdk.getWebUiName();
        extra.useModule = true;
        extra.moduleZipPath = AccountSdk.getWebUiZipUrl();
        extra.transparent = transparent;
        AccountSdkWebViewActivity.startWithExtra(activity, extra, -1);
        if (transparent) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
