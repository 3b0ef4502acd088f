/*
 * Keeps the stored access token for a client id fresh. refreshToken loads the saved connect bean
 * from TokenStore. If an access token exists and a refresh is due, requestRefresh sends the
 * refresh_token to the login domain asynchronously; otherwise the current token is only synced to
 * WebAuthManager. On success the new tokens are saved through TokenStore and
 * RefreshTokenSuccessEvent is posted. Error codes 10109 and 10111 clear the account and post
 * ReLoginEvent, while 10112 resyncs the old token. refreshToken passes a null callback, so its
 * results surface only through events and logs.
 */
package com.renvozo.library.account.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.net.http.ApiRequest;
import com.renvozo.net.http.callback.ApiCallback;
import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.bean.AccountSdkRefreshTokenBean;
import com.renvozo.library.account.event.ReLoginEvent;
import com.renvozo.library.account.event.RefreshTokenSuccessEvent;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.webauth.WebAuthManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Token刷新器
 */
public class TokenRefresher {

    /**
     * errorCode is 10001 on success, 10004 without a refresh token, 10005 on network failure,
     * 10006 for an unreadable reply, or else the server's meta code.
     */
    public interface RefreshCallback {
        void onResult(int errorCode, String errorMsg);
    }

    public static void refreshToken(final String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            AccountSdkLog.logDebug("clientId is null, refresh token fail");
            return;
        }

        AccountSdkLoginConnectBean connectBean = TokenStore.loadLoginBean(clientId);

        // Without a stored access token the method only logs and stops.
        if (TokenStore.hasAccessToken(connectBean)) {
            if (TokenStore.isRefreshDue(connectBean)) {
                AccountSdkLog.logDebug("need refresh");

                requestRefresh(connectBean, clientId, null);
            } else {
                // When no refresh is due, the current token, its expiry and the webview token are
                // pushed to web auth.
                WebAuthManager.getInstance().syncToken(
                        connectBean.getAccess_token(),
                        connectBean.getExpires_at(),
                        connectBean.getWebview_token()
                );
            }
        } else {
            AccountSdkLog.logDebug("token is invalid");
        }
    }

    private static void requestRefresh(@NonNull final AccountSdkLoginConnectBean connectBean, final String clientId, final RefreshCallback callback) {
        if (TextUtils.isEmpty(connectBean.getRefresh_token())) {
            AccountSdkLog.logDebug("refresh_token is null");
            if (callback != null) {
                callback.onResult(10004, "refresh_token is null");
            }
            return;
        }

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setUrl(AccountSdk.getLoginDomain() + AccountHttpClient.refreshTokenPath);
        if (!TextUtils.isEmpty(connectBean.getAccess_token())) {
            // The Access-Token header is added only when an access token is present.
            apiRequest.addHeader("Access-Token", connectBean.getAccess_token());
        }

        // The default parameters plus refresh_token form the body, and the same map is passed to
        // applyRequestHeaders.
        HashMap<String, String> argsMap = AccountHttpClient.buildDefaultParams();
        argsMap.put("refresh_token", connectBean.getRefresh_token());

        AccountHttpClient.applyRequestHeaders(apiRequest, false, connectBean.getAccess_token(), argsMap, false);
        AccountHttpClient.getInstance().enqueue(apiRequest, new ApiCallback() {
            @Override
            public void onFailure(ApiRequest apiRequest, Exception e) {
                AccountSdkLog.logDebug(e.toString());
                if (callback != null) {
                    // Transport failures are reported as 10005 with the exception text.
                    callback.onResult(10005, e.toString());
                }
            }

            @Override
            public void onResponse(int statusCode, Map<String, List<String>> headers, String responseBody) {
                AccountSdkLog.logDebug("refresh token response code: " + statusCode);

                try {
                    // The body is parsed whatever the HTTP status; the status code is only logged.
                    AccountSdkRefreshTokenBean refreshTokenBean = GsonUtils.fromJson(responseBody, AccountSdkRefreshTokenBean.class);
                    if (refreshTokenBean != null) {
                        AccountSdkRefreshTokenBean.ResponseBean response = refreshTokenBean.getResponse();
                        AccountSdkRefreshTokenBean.MetaBean meta = refreshTokenBean.getMeta();

                        // A reply counts as an error when response is missing or meta carries a
                        // non-empty error; a present response with an empty meta error counts as
                        // success.
                        if (response == null || (meta != null && !TextUtils.isEmpty(meta.getError()))) {
                            // A reply with neither response nor meta is reported as unreadable.
                            int code = meta == null ? 10006 : meta.getCode();
                            switch (code) {
                                // Both codes clear the account stored for
                                // AccountSdk.getClientId(), not for the clientId argument, and ask
                                // the app to log in again.
                                case 10109:
                                case 10111:
                                    TokenStore.clearAccount(AccountSdk.getClientId());
                                    EventBus.getDefault().post(new ReLoginEvent());
                                    break;
                                // This code keeps the old token and still syncs it to web auth.
                                case 10112:
                                    WebAuthManager.getInstance().syncToken(
                                            connectBean.getAccess_token(),
                                            connectBean.getExpires_at(),
                                            connectBean.getWebview_token()
                                    );
                                    break;
                                default:
                                    break;
                            }

                            if (callback != null) {
                                callback.onResult(code, meta == null ? "meta is null" : meta.getMsg());
                            }
                        } else {
                            // The new bean carries only the five token fields returned by the
                            // server.
                            AccountSdkLoginConnectBean connectBean = new AccountSdkLoginConnectBean();

                            connectBean.setAccess_token(response.getAccess_token());
                            connectBean.setExpires_at(response.getExpires_at());
                            connectBean.setRefresh_token(response.getRefresh_token());
                            connectBean.setRefresh_expires_at(response.getRefresh_expires_at());
                            connectBean.setRefresh_time(response.getRefresh_time());

                            // Saved under the clientId passed to requestRefresh.
                            TokenStore.refreshAccessToken(connectBean, clientId);
                            EventBus.getDefault().post(new RefreshTokenSuccessEvent());

                            if (callback != null) {
                                callback.onResult(10001, "get token success");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(10006, "tokenBean is null");
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are logged and reported as 10006 with the exception text.
                    AccountSdkLog.logError(e.toString());
                    if (callback != null) {
                        callback.onResult(10006, e.toString());
                    }
                }
            }
        });
    }
}
