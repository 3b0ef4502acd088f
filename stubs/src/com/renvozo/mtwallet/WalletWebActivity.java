/*
 * Stand-in for the wallet SDK's page activity: the app opens the wallet's pages as
 * mtec://mtwallet/webview?url=<page> (WalletUrls); this shows the page in the app's web container
 * and closes.
 */
package com.renvozo.mtwallet;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.mtcpweb.LaunchWebParams;
import com.renvozo.mtcpweb.WebLauncher;

public class WalletWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String url = data == null ? null : data.getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            WebLauncher.openOnlineWebActivity(this, new LaunchWebParams.Builder(url, "").create());
        }
        finish();
    }
}
