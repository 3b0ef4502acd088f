/*
 * Sends a logout request for the current access token and does not act on the result. With no
 * stored token it returns without any network call. Otherwise it sends the token in a header and
 * adds common client parameters. The request is enqueued with a shared callback.
 */
package com.renvozo.library.account.api;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.net.http.ApiClient;
import com.renvozo.net.http.ApiRequest;
import com.renvozo.net.http.callback.ApiCallback;

import java.util.List;
import java.util.Map;

public class LogoutApi {
    private static String credibilityPath = "/users_safety/is_credibility.json";

    //退出登录回调接口
    private static ApiCallback logoutCallback = new ApiCallback() {

        // Both callback methods are empty, so the response code, headers, body and any failure are
        // all ignored.
        @Override
        public void onResponse(int code, Map<String, List<String>> headers, String body) {
        }

        @Override
        public void onFailure(ApiRequest request, Exception e) {
        }
    };

    public static void logout() {
        String token = AccountSdk.getAccessToken();
        if (TextUtils.isEmpty(token)) return;
        ApiRequest request = new ApiRequest();
        request.setUrl(AccountSdk.getLoginDomain() + "/users/logout.json");
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("Access-Token", token);
        }
        // The token and the parameters built from the client id are handed to the header helper,
        // with false as both flag arguments.
        AccountHttpClient.applyRequestHeaders(request, false, token, AccountHttpClient.buildCommonParams(AccountSdk.getClientId()), false);
        try {
            // An exception thrown while enqueuing is printed and swallowed, so logout never throws
            // to its caller.
            ApiClient.getInstance().enqueue(request, logoutCallback);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


}
