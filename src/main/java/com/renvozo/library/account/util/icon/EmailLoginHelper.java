/*
 * Sends an email-and-password token request and turns the server reply into UI actions.
 * loginByEmail shows a loading dialog, adds the email grant fields to the default parameters, and
 * enqueues the request. Its callback closes the dialog first, then branches on the meta code of
 * the parsed JSON. Code 0 goes to onEmailLoginSuccess, which records a statistics event and hands
 * the serialized response to LoginSuccessHandler. Two special codes open an appeal dialog or a web
 * verification page, and other codes go to LoginErrorHandler, which can call loginByEmail again
 * with a captcha. User-facing errors go through showErrorToast, which posts to the UI thread
 * whatever thread the callback runs on.
 */
package com.renvozo.library.account.util.icon;

import android.text.TextUtils;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonSyntaxException;
import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.activity.BaseAccountSdkActivity;
import com.renvozo.library.account.api.StatisticsApi;
import com.renvozo.library.account.bean.AccountSdkLoginResponseBean;
import com.renvozo.library.account.common.enums.SceneType;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.account.util.LoginErrorHandler;
import com.renvozo.net.http.ApiRequest;
import com.renvozo.net.http.callback.ApiCallback;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmailLoginHelper {

    /**
     * Each call is one login attempt. The captcha is empty on a first try and is filled when
     * LoginErrorHandler's callback reruns this method, so a retry is a fresh request with the same
     * email, password, image view and scene.
     */
    public static void loginByEmail(final BaseAccountSdkActivity activity, final String email, final String password, String captcha, final ImageView imageView, final SceneType sceneType) {
        AccountDialogHelper.showLoadingDialog(activity);

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setUrl(AccountSdk.getLoginDomain() + AccountHttpClient.oauthAccessTokenPath);
        HashMap<String, String> parameters = AccountHttpClient.buildDefaultParams();
        parameters.put("client_secret", AccountSdk.getClientSecret());
        parameters.put("grant_type", "email");
        parameters.put("email", email);
        parameters.put("password", password);
        parameters.put("is_register", "0");
        // The captcha field is added only when one was entered, and it is passed through
        // AccountDialogHelper.generateSign instead of being sent as typed.
        if (!TextUtils.isEmpty(captcha)) {
            parameters.put("captcha", AccountDialogHelper.generateSign(captcha));
        }

        // Headers are applied only once the parameter map is complete, because the same map is
        // handed to applyRequestHeaders.
        AccountHttpClient.applyRequestHeaders(apiRequest, false, "", parameters, false);

        AccountHttpClient.getInstance().enqueue(apiRequest, new ApiCallback() {
            @Override
            public void onFailure(ApiRequest apiRequest, Exception e) {
                // On a network failure the loading dialog is closed before the generic error toast
                // is shown.
                AccountDialogHelper.dismissLoadingDialog();
                showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
            }

            @Override
            public void onResponse(int responseCode, Map<String, List<String>> headerFields, String response) {
                // The dialog is dismissed for every response before the status is checked, so
                // every branch below starts with it closed.
                AccountDialogHelper.dismissLoadingDialog();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try {
                        // The guard means the response text is only concatenated into a log line
                        // when debug output is enabled.
                        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                            final String logUrl = AccountSdk.getLoginDomain() + AccountHttpClient.oauthAccessTokenPath + ",\nResponse:" + response;
                            AccountSdkLog.logDebug("url=>" + logUrl);
                        }
                        // If parsing yields null, no branch runs: the dialog is already closed and
                        // no toast is shown.
                        AccountSdkLoginResponseBean bean = GsonUtils.fromJson(response, AccountSdkLoginResponseBean.class);
                        if (bean != null) {
                            AccountSdkLoginResponseBean.MetaBean metaBean = bean.getMeta();
                            // Branch order matters. Success on code 0 comes first, then the two
                            // special codes, and only then the generic handler. Each branch that
                            // acts calls LoginErrorHandler.reset before doing so.
                            if (metaBean != null && metaBean.getCode() == 0) {
                                LoginErrorHandler.reset();
                                onEmailLoginSuccess(activity, bean, sceneType);
                            } else if (metaBean != null && metaBean.getCode() == 40719 && !TextUtils.isEmpty(metaBean.getMsg())) {
                                LoginErrorHandler.reset();
                                // This branch applies only when the server supplied a message.
                                // Code 40719 with an empty message falls through to
                                // handleError.
                                AccountDialogHelper.showAppealDialog(activity, metaBean.getMsg(), AccountDialogHelper.buildEmailAppealUrl(email), metaBean.getSid());
                            } else if (metaBean != null && metaBean.getCode() == 26083 && !TextUtils.isEmpty(metaBean.getMsg())) {
                                // For code 26083 with a message, the message is toasted and the
                                // verification web page opens with the server sid as an extra
                                // fragment. For example, sid "abc" gives "&sid=abc".
                                LoginErrorHandler.reset();
                                showErrorToast(activity, metaBean.getMsg());
                                final String params = "&sid=" + metaBean.getSid();
                                AccountSdkWebViewActivity.start(activity, AccountSdk.getClientId(), "/index.html#/client/dispatch?action=login_protect_verify", params);
                            } else if (metaBean != null && !LoginErrorHandler.handleError(activity, metaBean.getCode(), metaBean.getMsg(), imageView, new LoginErrorHandler.ErrorActionCallback() {
                                @Override
                                public void onAction(String captcha, ImageView imageView) {
                                    loginByEmail(activity, email, password, captcha, imageView, sceneType);
                                }
                            })) {
                                LoginErrorHandler.reset();
                                showErrorToast(activity, metaBean.getMsg());
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        ThrowableExtension.printStackTrace(e);
                        showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                    }
                } else {
                    // For a status other than 200 the body is not parsed at all.
                    showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                }
            }
        });
    }

    /**
     * The bean's response part must be non-null, because it is dereferenced twice.
     * isRegister_process chooses which of two statistics events is recorded, and then the response
     * is re-serialized to JSON and passed to LoginSuccessHandler with code 0 and an empty message.
     */
    public static void onEmailLoginSuccess(BaseAccountSdkActivity activity, AccountSdkLoginResponseBean registerBean, SceneType sceneType) {
        final String response = GsonUtils.toJson(registerBean.getResponse());
        if (registerBean.getResponse().isRegister_process()) {
            //        邮箱自动Reg成功
            StatisticsApi.onEventBasic(sceneType, "8", "3", "C8A3L1");
        } else {
            //        邮箱Login成功
            StatisticsApi.onEventBasic(sceneType, "9", "3", "C9A3L1");
        }
        LoginSuccessHandler.handleLoginSuccess(activity, 0, "", response, false);
    }

    /**
     * Shared by every error path above so the toast always runs on the activity's UI thread.
     */
    public static void showErrorToast(final BaseAccountSdkActivity activity, final String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(error);
            }
        });
    }
}
