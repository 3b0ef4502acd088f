/*
 * Builds one in-app scheme link per environment, with the members detail page address URL-encoded
 * as the url query parameter; the one-argument encode uses the platform's default charset.
 */
package com.renvozo.yupa.feature.wallet.url;

import java.net.URLEncoder;

public class WalletUrls {

    public static final String PRE_URL = "mtec://mtwallet/webview?url=" + URLEncoder.encode("http://pre.wallet.company.example/members/detail");
    public static final String BETA_URL = "mtec://mtwallet/webview?url=" + URLEncoder.encode("https://beta.wallet.company.example/members/detail");
    public static final String ONLINE_URL = "mtec://mtwallet/webview?url=" + URLEncoder.encode("https://wallet.company.example/members/detail");
}
