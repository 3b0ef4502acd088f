/*
 * Completes a login started on an external platform by exchanging the platform token at the login
 * domain's OAuth access-token path; the JSON reply decides what happens next. The shared loading
 * dialog is shown before the request and dismissed first in both callbacks. A zero meta code goes
 * to handleLoginSuccess, which either hands the serialized login data to LoginSuccessHandler or,
 * when a phone is required and missing, asks the user to bind one through bindDialog. Codes 40719
 * and 26083 lead to the appeal dialog or a web verification page, and other failures end in a
 * centered toast.
 */
package com.renvozo.library.account.util.icon;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonSyntaxException;
import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.activity.bind.AccountSdkBindActivity;
import com.renvozo.library.account.api.StatisticsApi;
import com.renvozo.library.account.bean.AccountSdkBindDataBean;
import com.renvozo.library.account.bean.AccountSdkLoginResponseBean;
import com.renvozo.library.account.bean.AccountSdkLoginSuccessBean;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.common.enums.BindUIMode;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.open.PlatformToken;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.account.util.LoginErrorHandler;
import com.renvozo.library.account.widget.AccountAlertDialog;
import com.renvozo.library.util.ui.toast.ToastUtils;
import com.renvozo.net.http.ApiClient;
import com.renvozo.net.http.ApiRequest;
import com.renvozo.net.http.callback.ApiCallback;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdPartyLoginHelper {
    private static AccountAlertDialog bindDialog;

    /**
     * When cross-domain is enabled, the request asks for associated phones to be allowed, and the
     * same flag makes handleLoginSuccess accept an associated phone as bound.
     */
    public static void loginWithPlatform(final Activity activity, final PlatformToken platformToken, final AccountSdkPlatform platform) {
        AccountDialogHelper.showLoadingDialog(activity);
        ApiRequest request = new ApiRequest();
        request.setUrl(AccountSdk.getLoginDomain() + AccountHttpClient.oauthAccessTokenPath);
        HashMap<String, String> params = AccountHttpClient.buildDefaultParams();
        params.put("client_secret", AccountSdk.getClientSecret());
        params.put("grant_type", "external_account");
        params.put("platform", platform.getValue());
        params.put("external_token", platformToken.getAccessToken());
        params.put("expires_in", platformToken.getExpiresIn());
        params.put("refresh_token", platformToken.getRefreshToken());
        if (AccountSdk.isCrossDomainEnabled()) {
            params.put("client_config_bind_phone_allow_assoc", "1");
        }
        AccountHttpClient.applyRequestHeaders(request, false, "", params, false);
        ApiClient.getInstance().enqueue(request, new ApiCallback() {

            @Override
            public void onResponse(int statusCode, Map<String, List<String>> headers, String responseBody) {
                // Dismissed before any branch so the spinner closes on every reply, including
                // error statuses and unparsable bodies.
                AccountDialogHelper.dismissLoadingDialog();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        AccountSdkLoginResponseBean loginBean = GsonUtils.fromJson(responseBody, AccountSdkLoginResponseBean.class);
                        if (loginBean != null) {
                            AccountSdkLoginResponseBean.MetaBean metaBean = loginBean.getMeta();
                            // Branches are tried in order: code 0 succeeds; 40719 and 26083 act
                            // only when a message is present; any other code with a message just
                            // shows it. A null meta, or a non-zero code with an empty message,
                            // ends with no toast and no navigation.
                            if (metaBean != null && metaBean.getCode() == 0) {
                                handleLoginSuccess(activity, platform.getValue(), loginBean.getResponse());
                            } else if (metaBean != null && metaBean.getCode() == 40719 && !TextUtils.isEmpty(metaBean.getMsg())) {
                                // Empty phone and country code give the bare phone appeal
                                // fragment, and showAppealDialog appends the sid from meta.
                                AccountDialogHelper.showAppealDialog(activity, metaBean.getMsg(), AccountDialogHelper.buildPhoneAppealUrl("", ""), metaBean.getSid());
                            } else if (metaBean != null && metaBean.getCode() == 26083 && !TextUtils.isEmpty(metaBean.getMsg())) {
                                LoginErrorHandler.reset();
                                showLoginError(activity, metaBean.getMsg());
                                // Uses the same leading-ampersand form as the other query
                                // fragments: sid abc and platform value x give
                                // &sid=abc&platform=x.
                                String params = "&sid=" + metaBean.getSid() + "&platform=" + platform.getValue();
                                AccountSdkWebViewActivity.start(activity, AccountSdk.getClientId(), "/index.html#/client/dispatch?action=login_protect_verify", params);
                            } else if (metaBean != null && !TextUtils.isEmpty(metaBean.getMsg())) {
                                showLoginError(activity, metaBean.getMsg());
                            }
                        } else {
                            // A null result from GsonUtils.fromJson is reported the same way as a
                            // failed request.
                            showLoginError(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                        }
                    } catch (JsonSyntaxException e) {
                        ThrowableExtension.printStackTrace(e);
                        showLoginError(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                    }
                } else {
                    showLoginError(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                }
            }

            @Override
            public void onFailure(ApiRequest request, Exception e) {
                // A transport failure also closes the spinner first; the stack trace is printed
                // only when logging is not NONE.
                AccountDialogHelper.dismissLoadingDialog();
                showLoginError(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    private static void handleLoginSuccess(final Activity activity, final String platform, final AccountSdkLoginSuccessBean loginSuccessBean) {
        // Does nothing when the response carries no success bean.
        if (loginSuccessBean != null) {
            AccountSdkLoginSuccessBean.UserBean userBean = loginSuccessBean.getUser();
            // Serialized once and passed to both the bind flow and LoginSuccessHandler, so both
            // get the same JSON.
            final String loginData = GsonUtils.toJson(loginSuccessBean);
            int uiMode = LoginSuccessHandler.historyUserMode(loginData);
            // The history mode only selects which statistics event is sent; modes other than 1 and
            // 2 send none.
            if (uiMode == 1) {
                StatisticsApi.onEventBasic(null, "2", "3", "C2A3L2");
            } else if (uiMode == 2) {
                StatisticsApi.onEventBasic(null, "2", "3", "C2A3L1");
            }
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logInfo(AccountHttpClient.oauthAccessTokenPath + " loginSuccess loginData:" + loginData);
            }
            // When a phone is required, a user counts as unbound if the user object is null or has
            // no phone. With cross-domain enabled, an associated phone also counts as bound, so
            // the dialog appears only when both are empty. Bound users, and every user when no
            // phone is required, go straight to LoginSuccessHandler.
            if (loginSuccessBean.isNeed_phone()) {
                boolean needBind;
                if (AccountSdk.isCrossDomainEnabled())
                    needBind = userBean == null || (TextUtils.isEmpty(userBean.getAssoc_phone()) && TextUtils.isEmpty(userBean.getPhone()));
                else needBind = userBean == null || TextUtils.isEmpty(userBean.getPhone());
                if (needBind)
                    showBindDialog(activity, platform, loginData);
                else LoginSuccessHandler.handleLoginSuccess(activity, 0, platform, loginData, false);
            } else {
                LoginSuccessHandler.handleLoginSuccess(activity, 0, platform, loginData, false);
            }
        }
    }

    /**
     * Logs the message when logging is enabled, then toasts it centered on the UI thread with the
     * application context; an empty message is logged but never shown.
     */
    public static void showLoginError(final Activity activity, final String message) {
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("AccountSdkLoginActivity loginFail:" + message);
        }
        if (!TextUtils.isEmpty(message)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showCenter(activity.getApplicationContext(), message);
                }
            });
        }
    }

    public static void showBindDialog(final Activity activity, final String platform, final String loginData) {
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("AccountSdkLoginActivity showBindDialog");
        }
        // Sent before the finishing check, so the event is recorded even when the dialog is not
        // shown.
        StatisticsApi.onEventBasic(null, "2", "1", "C2A1L1");
        if (!activity.isFinishing())
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Confirm wraps the platform and login JSON in a bind data bean and starts
                    // AccountSdkBindActivity in CANCEL_AND_BIND mode. Cancel only sends a
                    // statistics event in this listener and does not call LoginSuccessHandler.
                    bindDialog = new AccountAlertDialog.AlertDialogBuilder(activity).setCancelable(false)
                            .setTitle(activity.getString(R.string.accountsdk_bind_phone))
                            .setMessage(activity.getString(R.string.accountsdk_bindphone_dialog_content))
                            .setNegativeButton(activity.getString(R.string.accountsdk_cancel))
                            .setPositiveButton(activity.getString(R.string.accountsdk_bindphone_dialog_sure))
                            .setListener(new AccountAlertDialog.DialogClickListener() {

                                @Override
                                public void onConfirm() {
                                    StatisticsApi.onEventBasic(null, "2", "1", "C2A2L1S1");
                                    AccountSdkBindDataBean bindDataBean = new AccountSdkBindDataBean();
                                    bindDataBean.setPlatform(platform);
                                    bindDataBean.setLoginData(loginData);
                                    AccountSdkBindActivity.start(activity, bindDataBean, null, BindUIMode.CANCEL_AND_BIND);
                                }

                                @Override
                                public void onNeutral() {
                                }

                                @Override
                                public void onCancel() {
                                    StatisticsApi.onEventBasic(null, "2", "1", "C2A2L1S2");
                                }
                            }).create();
                    bindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Cleared on dismiss so the static field does not keep a closed
                            // dialog, and its activity, alive.
                            bindDialog = null;
                        }
                    });
                    bindDialog.show();
                }
            });
    }
}
