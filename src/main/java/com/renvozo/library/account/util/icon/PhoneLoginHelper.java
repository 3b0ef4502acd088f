/*
 * Logs in with phone number and password by requesting an access token and acting on the server's
 * meta code. requestAccessToken builds and enqueues the request. Its callback routes code 0 to
 * onAccessTokenSuccess and certain codes to an appeal dialog, a retry counter, a set-password
 * dialog or a verification page. Other codes go to LoginErrorHandler, whose captcha callback
 * reruns the request. The static fields retryCount, phoneErrorDialog and setPwdDialog are only
 * changed inside runOnUiThread runnables. Both dialogs can send the user on to the SMS login
 * screen with the same phone.
 */
package com.renvozo.library.account.util.icon;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.activity.BaseAccountSdkActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity;
import com.renvozo.library.account.api.StatisticsApi;
import com.renvozo.library.account.bean.AccountSdkLoginResponseBean;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.common.enums.SceneType;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.account.util.LoginErrorHandler;
import com.renvozo.library.account.widget.AccountAlertDialog;
import com.renvozo.net.http.ApiRequest;
import com.renvozo.net.http.callback.ApiCallback;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneLoginHelper {


    /**
     * A retry from LoginErrorHandler calls this method again with the same phone and password and
     * the newly entered captcha.
     */
    public static void requestAccessToken(final BaseAccountSdkActivity activity, final String phoneCC, final String phone, final String password, String captcha, final ImageView imageView) {

        // The debug line keeps the phone and captcha but always shows the password as asterisks.
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            // 密码不写入日志
            final String message = "requestAccessToken : " + phoneCC + "|" + phone + "|" + "******" + "|" + captcha;
            AccountSdkLog.logDebug(message);
        }

        AccountDialogHelper.showLoadingDialog(activity);

        final ApiRequest apiRequest = new ApiRequest();
        apiRequest.setUrl(AccountSdk.getLoginDomain() + AccountHttpClient.oauthAccessTokenPath);
        final HashMap<String, String> parameters = AccountHttpClient.buildDefaultParams();
        parameters.put("client_secret", AccountSdk.getClientSecret());
        parameters.put("grant_type", "phone");
        parameters.put("phone_cc", phoneCC);
        parameters.put("phone", phone);
        parameters.put("password", password);
        // The captcha is sent only when present, and then signed by
        // AccountDialogHelper.generateSign.
        if (!TextUtils.isEmpty(captcha)) {
            parameters.put("captcha", AccountDialogHelper.generateSign(captcha));
        }

        // Headers are applied after every parameter is in the map, because the map is passed
        // along.
        AccountHttpClient.applyRequestHeaders(apiRequest, false, "", parameters, false);

        AccountHttpClient.getInstance().enqueue(apiRequest, new ApiCallback() {
            @Override
            public void onFailure(ApiRequest apiRequest, Exception e) {
                // The stack trace is printed only when logging is on. The loading dialog is closed
                // before the generic toast in either case.
                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                    ThrowableExtension.printStackTrace(e);
                }
                AccountDialogHelper.dismissLoadingDialog();
                showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
            }

            @Override
            public void onResponse(int responseCode, Map<String, List<String>> headerFields, String response) {
                // The dialog is closed for every response before the status check.
                AccountDialogHelper.dismissLoadingDialog();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                        AccountSdkLog.logDebug("requestAccessToken:" + response);
                    }
                    try {
                        // A null bean leads to no branch and no toast.
                        AccountSdkLoginResponseBean bean = GsonUtils.fromJson(response, AccountSdkLoginResponseBean.class);
                        if (bean != null) {
                            AccountSdkLoginResponseBean.MetaBean metaBean = bean.getMeta();
                            // Checks run in order: success first, then each coded case, each of
                            // which needs a non-empty message, then the generic handler.
                            if (metaBean != null && metaBean.getCode() == 0) {
                                LoginErrorHandler.reset();
                                onAccessTokenSuccess(activity, bean);
                            } else if (metaBean != null && metaBean.getCode() == 40719 && !TextUtils.isEmpty(metaBean.getMsg())) {
                                LoginErrorHandler.reset();
                                // Each coded branch requires a non-empty message. With an empty
                                // one, the code falls through to handleError.
                                AccountDialogHelper.showAppealDialog(activity, metaBean.getMsg(), AccountDialogHelper.buildPhoneAppealUrl(phoneCC, phone), metaBean.getSid());
                            } else if (metaBean != null && metaBean.getCode() == 21402 && !TextUtils.isEmpty(metaBean.getMsg())) {
                                // Code 21402 is counted through handleRetryableError. The phone is
                                // passed along so a later dialog can open SMS login with the same
                                // number.
                                LoginErrorHandler.reset();
                                handleRetryableError(activity, metaBean.getMsg(), new AccountSdkPhoneExtra(phoneCC, phone));
                            } else if (metaBean != null && metaBean.getCode() == 21304 && !TextUtils.isEmpty(metaBean.getMsg())) {
                                // The server message becomes the dialog text, not its title.
                                LoginErrorHandler.reset();
                                // 设置密码弹框
                                showSetPasswordDialog(activity, metaBean.getMsg(), new AccountSdkPhoneExtra(phoneCC, phone));
                            } else if (metaBean != null && metaBean.getCode() == 26083 && !TextUtils.isEmpty(metaBean.getMsg())) {
                                LoginErrorHandler.reset();
                                showErrorToast(activity, metaBean.getMsg());
                                // The server sid is appended as a fragment. For example, sid "abc"
                                // gives "&sid=abc".
                                final String params = "&sid=" + metaBean.getSid();
                                AccountSdkWebViewActivity.start(activity, AccountSdk.getClientId(), "/index.html#/client/dispatch?action=login_protect_verify", params);
                            } else if (metaBean != null && !LoginErrorHandler.handleError(activity, metaBean.getCode(), metaBean.getMsg(), imageView, new LoginErrorHandler.ErrorActionCallback() {
                                @Override
                                public void onAction(String captcha, ImageView imageView) {
                                    requestAccessToken(activity, phoneCC, phone, password, captcha, imageView);
                                }
                            })) {
                                LoginErrorHandler.reset();
                                showErrorToast(activity, metaBean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                    }
                    // 当前状态码非200
                } else {
                    // A status other than 200 skips parsing and shows the generic error.
                    showErrorToast(activity, activity.getResources().getString(R.string.accountsdk_login_request_error));
                }
            }
        });
    }


    /**
     * The full-screen statistics event is always recorded here, whichever screen started the
     * login. The response part is re-serialized to JSON and passed to LoginSuccessHandler with
     * code 0 and an empty message.
     */
    public static void onAccessTokenSuccess(BaseAccountSdkActivity activity, AccountSdkLoginResponseBean bean) {
        final String loginData = GsonUtils.toJson(bean.getResponse());
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("successAction:loginData-" + loginData);
        }
        StatisticsApi.onEventBasic(SceneType.FULL_SCREEN, "3", "3", "C3A3L1");
        LoginSuccessHandler.handleLoginSuccess(activity, 0, "", loginData, false);
    }

    /**
     * Posts the toast to the UI thread, since network callbacks may call it.
     */
    public static void showErrorToast(final BaseAccountSdkActivity activity, final String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(error);
            }
        });
    }

    /**
     * Static, so the count is shared by every activity and phone number that hits code 21402.
     */
    private static int retryCount;

    // 前两次提示错误信息，之后弹出密码错误对话框
    private static void handleRetryableError(final BaseAccountSdkActivity activity, final String message, final AccountSdkPhoneExtra phoneExtra) {
        // Incrementing and comparing inside the UI runnable keeps updates in posting order on one
        // thread. For example, counts 1 and 2 toast the message, and count 3 and every later count
        // show the dialog.
        activity.runOnUiThread(() -> {
            retryCount++;
            if (retryCount <= 2) {
                activity.showToast(message);
            } else {
                showPasswordErrorDialog(activity, phoneExtra);
            }
        });
    }

    /**
     * Refers to the password-error dialog only while it is showing; its dismiss listener clears
     * it.
     */
    private static AccountAlertDialog phoneErrorDialog;

    /**
     * The dialog cannot be cancelled by touching outside it. Confirm records a statistics event
     * and opens SMS login with the given phone, while cancel and neutral have empty bodies.
     */
    public static void showPasswordErrorDialog(final BaseAccountSdkActivity activity, final AccountSdkPhoneExtra phoneExtra) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneErrorDialog = new AccountAlertDialog.AlertDialogBuilder(activity)
                        .setCancelable(false)
                        .setTitle(activity.getResources().getString(R.string.accountsdk_login_dialog_title))
                        .setMessage(activity.getResources().getString(R.string.accountsdk_login_phone_error_pwd))
                        .setNegativeButton(activity.getResources().getString(R.string.accountsdk_cancel))
                        .setPositiveButton(activity.getResources().getString(R.string.accountsdk_login_quick_dialog_sure))
                        .setListener(new AccountAlertDialog.DialogClickListener() {
                            @Override
                            public void onConfirm() {
                                StatisticsApi.onEventBasic(SceneType.FULL_SCREEN, "3", "2", "C3A2L2S1");
                                AccountSdkLoginSmsActivity.start(activity, phoneExtra);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onNeutral() {
                            }
                        })
                        .create();
                // Clearing the field on dismiss stops the static reference from keeping the closed
                // dialog.
                phoneErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        phoneErrorDialog = null;
                    }
                });
                phoneErrorDialog.show();
            }
        });
    }

    /**
     * Refers to the set-password dialog while it is showing; it is cleared on dismiss.
     */
    private static AccountAlertDialog setPwdDialog;

    /**
     * The title parameter is used as the dialog message, and the visible title is a fixed string.
     * The display event is recorded each time the dialog is built.
     */
    public static void showSetPasswordDialog(final BaseAccountSdkActivity activity, final String title, final AccountSdkPhoneExtra phoneExtra) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 展示事件
                StatisticsApi.onEventBasic(SceneType.FULL_SCREEN, "3", "1", "C3A1L2");
                setPwdDialog = new AccountAlertDialog.AlertDialogBuilder(activity)
                        .setCancelable(false)
                        .setTitle(activity.getResources().getString(R.string.accountsdk_login_dialog_title))
                        .setMessage(title)
                        .setNegativeButton(activity.getResources().getString(R.string.accountsdk_cancel))
                        .setNeutralButton(activity.getResources().getString(R.string.accountsdk_login_phone_set_pwd))
                        .setPositiveButton(activity.getResources().getString(R.string.accountsdk_login_quick_dialog_sure))
                        .setListener(new AccountAlertDialog.DialogClickListener() {
                            // Confirm records the same event as the password-error dialog's
                            // confirm and opens SMS login with this phone.
                            @Override
                            public void onConfirm() {
                                StatisticsApi.onEventBasic(SceneType.FULL_SCREEN, "3", "2", "C3A2L2S1");
                                AccountSdkLoginSmsActivity.start(activity, phoneExtra);
                            }

                            @Override
                            public void onNeutral() {
                                //go to set password
                                StatisticsApi.onEventBasic(SceneType.FULL_SCREEN, "3", "2", "C3A2L2S2");
                                // With a phone, a query string is built. For example, phone
                                // "5551234" with cc "86" gives "phone=5551234&phone_cc=86", and
                                // with no cc only "phone=5551234". Without a phone,
                                // openSetPassword is called with no parameters.
                                if (phoneExtra != null && !TextUtils.isEmpty(phoneExtra.getPhone())) {
                                    String params = "phone=" + phoneExtra.getPhone();
                                    if (!TextUtils.isEmpty(phoneExtra.getPhoneCc())) {
                                        params += "&phone_cc=" + phoneExtra.getPhoneCc();
                                    }
                                    AccountSdk.openSetPasswordPage(activity, params);
                                } else {
                                    AccountSdk.openSetPassword(activity);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .create();
                // Clears the static reference once the dialog is dismissed.
                setPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setPwdDialog = null;
                    }
                });
                setPwdDialog.show();
            }
        });
    }
}
