/*
 * Runs the two-step SMS login against the login domain. loginWithSms posts the country code, phone
 * and an optional signed captcha, and on success hands them to the caller's LoginVerifyCallback.
 * loginWithVerifyCode then posts the SMS code to the token path and passes a successful response
 * to LoginSuccessHandler. Both steps show the loading dialog before enqueueing and dismiss it
 * first thing in each callback. The static phoneCc and phoneNumber written by the first step are
 * what a retry from LoginErrorHandler sends again, and errors reach the user through
 * showErrorToast on the UI thread.
 */
package com.renvozo.library.account.util.icon;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.JsonSyntaxException;
import com.renvozo.net.http.ApiRequest;
import com.renvozo.net.http.callback.ApiCallback;
import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.BaseAccountSdkActivity;
import com.renvozo.library.account.api.StatisticsApi;
import com.renvozo.library.account.bean.AccountSdkLoginResponseBean;
import com.renvozo.library.account.bean.AccountSdkSmsVerifyBean;
import com.renvozo.library.account.common.enums.SceneType;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.account.util.LoginErrorHandler;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信验证码登录
 */
public class PhoneLoginRequest {
    //用于校验短信验证码时将输入的手机号码暂时保存起来
    public static String phoneCc;
    public static String phoneNumber;

    /**
     * 短信验证码登录第一步验证操作，验证手机号码和机器人验证码
     */
    public static void loginWithSms(final BaseAccountSdkActivity activity, final SceneType sceneType, final String cc, final String phone, final String captchaText, final ImageView captchaView, final LoginVerifyCallback callback) {
        // The dialog opens before the request is built; onFailure and onResponse each dismiss it
        // before doing anything else.
        AccountDialogHelper.showLoadingDialog(activity);
        // Stored statically because the retry at the error handler reads these fields, not the
        // captured cc and phone, so the latest call's values are the ones resent.
        PhoneLoginRequest.phoneCc = cc;
        PhoneLoginRequest.phoneNumber = phone;
        ApiRequest request = new ApiRequest();
        request.setUrl(AccountSdk.getLoginDomain() + AccountHttpClient.loginVerifyCodePath);
        HashMap<String, String> params = AccountHttpClient.buildDefaultParams();
        params.put("phone_cc", cc);
        params.put("phone", phone);
        // Only non-empty captcha text is signed and sent; the sign is kept so onVerified can pass
        // the same value on to the code-exchange step.
        String captchaSign = null;
        if (!TextUtils.isEmpty(captchaText)) {
            captchaSign = AccountDialogHelper.generateSign(captchaText);
            params.put("captcha", captchaSign);
        } else {
            captchaSign = null;
        }
        final String finalCaptchaSign = captchaSign;
        // The scene field is sent only for a non-null scene other than FULL_SCREEN, so full screen
        // and null both send no login_scene_type.
        if (SceneType.FULL_SCREEN != sceneType && sceneType != null) {
            params.put("login_scene_type", sceneType.getType());
        }

        // Headers are applied after the parameter map is complete, since the map is passed in with
        // the request.
        AccountHttpClient.applyRequestHeaders(request, false, "", params, false);
        AccountHttpClient.getInstance().enqueue(request, new ApiCallback() {
            @Override
            public void onFailure(ApiRequest request, Exception e) {
                AccountDialogHelper.dismissLoadingDialog();
                // A transport failure shows the generic request-error string and reports onError.
                showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onResponse(int code, Map<String, List<String>> headers, String body) {
                AccountDialogHelper.dismissLoadingDialog();
                // Only an HTTP 200 body is parsed; any other status takes the same generic-error
                // path as a transport failure.
                if (code == HttpURLConnection.HTTP_OK) {
                    try {
                        AccountSdkSmsVerifyBean verifyLoginBean = GsonUtils.fromJson(body, AccountSdkSmsVerifyBean.class);
                        if (verifyLoginBean != null) {
                            AccountSdkSmsVerifyBean.MetaBean meta = verifyLoginBean.getMeta();
                            // Code 0 means the phone and captcha passed; the error handler's state
                            // is reset and the caller receives cc, phone and the captcha sign
                            // (null when none was entered).
                            if (meta != null && meta.getCode() == 0) {
                                LoginErrorHandler.reset();
                                callback.onVerified(cc, phone, finalCaptchaSign);
                            } else if (meta != null && meta.getCode() == 40719 && !TextUtils.isEmpty(meta.getMsg())) {
                                LoginErrorHandler.reset();
                                AccountDialogHelper.showAppealDialog(activity,
                                        meta.getMsg(),
                                        AccountDialogHelper.buildPhoneAppealUrl(cc, phone),
                                        meta.getSid());
                            } else if (meta != null && !LoginErrorHandler.handleError(activity, meta.getCode(), meta.getMsg(), captchaView, new LoginErrorHandler.ErrorActionCallback() {
                                @Override
                                public void onAction(String captchaText, ImageView captchaView) {
                                    // Uses the static phoneCc and phoneNumber, which hold the
                                    // values from the most recent loginWithSms call.
                                    loginWithSms(activity, sceneType, phoneCc, phoneNumber, captchaText, captchaView, callback);
                                }
                            })) {
                                LoginErrorHandler.reset();
                                showErrorToast(activity, meta.getMsg());
                            } else if (meta == null) {
                                showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                                if (callback != null) {
                                    callback.onError();
                                }
                            }
                        } else {
                            // A null parsed bean is handled the same as a missing meta.
                            showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is printed and then treated as a generic request error.
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                } else {
                    showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }
        });
    }


    /**
     * 短信验证码登录第二步，根据短信验证码换取token
     */
    public static void loginWithVerifyCode(final BaseAccountSdkActivity activity, @Nullable final String captchaSign, final String cc, final String phone, String verifyCode) {
        // Second step: captchaSign is the value delivered by onVerified and may be null when the
        // first step had no captcha.
        AccountDialogHelper.showLoadingDialog(activity);
        ApiRequest request = new ApiRequest();
        request.setUrl(AccountSdk.getLoginDomain() + AccountHttpClient.oauthAccessTokenPath);
        HashMap<String, String> params = AccountHttpClient.buildDefaultParams();
        // Shares the oauth token path with operator quick login; the grant_type selects the
        // SMS-code exchange and client_secret is added here, unlike in step one.
        params.put("client_secret", AccountSdk.getClientSecret());
        params.put("grant_type", "phone_login_by_login_verify_code");
        params.put("phone_cc", cc);
        params.put("phone", phone);
        params.put("verify_code", verifyCode);
        // The captcha sign is resent only when the first step produced one.
        if (!TextUtils.isEmpty(captchaSign)) {
            params.put("captcha", captchaSign);
        }

        AccountHttpClient.applyRequestHeaders(request, false, "", params, false);

        AccountHttpClient.getInstance().enqueue(request, new ApiCallback() {
            @Override
            public void onFailure(ApiRequest request, Exception e) {
                // Unlike step one there is no callback, so a failure only closes the dialog and
                // toasts.
                AccountDialogHelper.dismissLoadingDialog();
                showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
            }

            @Override
            public void onResponse(int code, Map<String, List<String>> headers, String body) {
                AccountDialogHelper.dismissLoadingDialog();
                if (code == HttpURLConnection.HTTP_OK) {
                    try {
                        AccountSdkLoginResponseBean loginResponseBean = GsonUtils.fromJson(body, AccountSdkLoginResponseBean.class);
                        if (loginResponseBean != null) {
                            AccountSdkLoginResponseBean.MetaBean meta = loginResponseBean.getMeta();
                            if (meta != null && meta.getCode() == 0) {
                                // register_process selects the statistics event: C4A3L2 when the
                                // login created a new account, C4A3L1 otherwise, always reported
                                // as FULL_SCREEN.
                                if (loginResponseBean.getResponse().isRegister_process()) {
                                    StatisticsApi.onEventBasic(SceneType.FULL_SCREEN, "4", "3", "C4A3L2");
                                } else {
                                    StatisticsApi.onEventBasic(SceneType.FULL_SCREEN, "4", "3", "C4A3L1");
                                }
                                // The response object is re-serialized to JSON; 0 and an empty
                                // platform are passed, where operator quick login passes 1 and the
                                // operator name.
                                LoginSuccessHandler.handleLoginSuccess(activity, 0, "", GsonUtils.toJson(loginResponseBean.getResponse()), false);

                            } else if (meta != null && meta.getCode() == 40719 && !TextUtils.isEmpty(meta.getMsg())) {
                                AccountDialogHelper.showAppealDialog(activity,
                                        meta.getMsg(),
                                        AccountDialogHelper.buildPhoneAppealUrl(cc, phone),
                                        meta.getSid());
                            } else if (meta != null && meta.getCode() == 24004) {
                                showErrorToast(activity, meta.getMsg());
                                LoginErrorHandler.reset();
                            } else if (meta != null && !TextUtils.isEmpty(meta.getMsg())) {
                                // A meta without a message shows nothing.
                                showErrorToast(activity, meta.getMsg());
                            }
                        } else {
                            showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                        }
                    } catch (JsonSyntaxException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                    }
                } else {
                    showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                }
            }
        });
    }

    /**
     * Posts the toast through runOnUiThread so the network callbacks above can call it whatever
     * thread they run on; the message is shown as given.
     */
    public static void showErrorToast(final BaseAccountSdkActivity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(message);
            }
        });
    }

    /**
     * onVerified carries the values needed by loginWithVerifyCode; onError fires on transport,
     * status, parse or missing-meta failures, not on appeal or handled error codes.
     */
    public static interface LoginVerifyCallback {

        void onVerified(String phoneCc, String phone, @Nullable String captchaSign);

        void onError();
    }
}
