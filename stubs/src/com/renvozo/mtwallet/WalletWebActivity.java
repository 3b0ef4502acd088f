/*
 * Stand-in for the wallet SDK's page activity: the app opens the wallet's pages as
 * mtec://mtwallet/webview?url=<page> (WalletUrls); this shows the page in the app's web container
 * and closes. A page of the wallet's own hosts gets the access token the SDK keeps (query parameter
 * access_token), so it knows the user without script.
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
            String host = Uri.parse(url).getHost();
            if (host != null && host.matches("(.+\\.)?wallet\\.company\\.example") && !TextUtils.isEmpty(MTWalletSDK.getAccessToken())) {
                url = Uri.parse(url).buildUpon().appendQueryParameter("access_token", MTWalletSDK.getAccessToken()).build().toString();
            }
            WebLauncher.openOnlineWebActivity(this, new LaunchWebParams.Builder(url, "").create());
        }
        finish();
    }
}
