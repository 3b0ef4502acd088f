/*
 * Drives operator one-tap login and decides which login page opens. quickLogin maps a platform
 * name to one of three MobileOperator values, asks that operator's AccountCleaner for a token, and
 * requestQuickLogin exchanges the token at the oauth path, handing success to LoginSuccessHandler.
 * Quick-login failures pass through showQuickLoginError, which counts them in the static
 * errorCount and from the third one on escalates to a retry dialog or a stronger tip. preGetPhone
 * and getMaskedPhone run similar gating checks before asking the resolved operator, and startLogin
 * compares the masked phone with the caller's number to choose the quick, email or SMS page.
 */
package com.renvozo.library.account.util.icon;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.renvozo.net.http.ApiRequest;
import com.renvozo.net.http.callback.ApiCallback;
import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.BaseAccountSdkActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginEmailActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity;
import com.renvozo.library.account.api.StatisticsApi;
import com.renvozo.library.account.bean.AccountSdkLoginResponseBean;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.common.enums.SceneType;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.open.MobileOperator;
import com.renvozo.library.account.open.SdkComponents;
import com.renvozo.library.account.operator.AccountCleaner;
import com.renvozo.library.account.quicklogin.OperatorLoginCallback;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.DeviceIdProvider;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.account.util.MobileOperatorResolver;
import com.renvozo.library.account.widget.LoadingDialog;
import com.renvozo.library.account.widget.AccountAlertDialog;
import com.renvozo.library.util.net.NetworkUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一键登录
 */
public class QuickLoginUtil {
    /**
     * Public and static, so the count is shared by every activity and call; within this class it
     * is only ever incremented, in showQuickLoginError.
     */
    public static int errorCount = 0;

    /**
     * 运营商名称
     */
    private static final String cmccOperatorName = MobileOperator.CMCC.getOperatorName();
    /**
     * Resolved once at class load and compared against the platform string in quickLogin.
     */
    private static final String ctccOperatorName = MobileOperator.CTCC.getOperatorName();
    private static final String cuccOperatorName = MobileOperator.CUCC.getOperatorName();
    private static LoadingDialog loadingDialog;

    /**
     * Package-level entry that closes only this class's own dialog; showQuickLoginError
     * additionally closes the AccountDialogHelper dialog.
     */
    static void dismissLoadingDialog() {
        hideLoadingDialog();
    }


    //一键登录
    public static void quickLogin(final BaseAccountSdkActivity activity, @Nullable String platform, final int screenMode, @Nullable final AccountSdkPhoneExtra extra) {
        // An empty platform or a failed network check returns without showing anything or counting
        // an error.
        if (TextUtils.isEmpty(platform)) {
            return;
        }
        if (!AccountDialogHelper.checkNetwork(activity, true)) {
            return;
        }
        //运营商
        MobileOperator mobileOperator = null;
        // Only the three known operator names map; any other string leaves mobileOperator null and
        // nothing further happens.
        if (cmccOperatorName.equals(platform)) {
            mobileOperator = MobileOperator.CMCC;
        } else if (ctccOperatorName.equals(platform)) {
            mobileOperator = MobileOperator.CTCC;
        } else if (cuccOperatorName.equals(platform)) {
            mobileOperator = MobileOperator.CUCC;
        }
        if (mobileOperator != null) {
            // The operator request receives the application context rather than the activity.
            Context applicationContext = activity.getApplicationContext();
            AccountCleaner.forOperator(mobileOperator).requestLogin(applicationContext, new OperatorLoginCallback() {
                @Override
                public void onSuccess(MobileOperator operator, String token) {
                    // The platform sent to the server is the operator's own name, which equals the
                    // platform string matched above.
                    requestQuickLogin(activity, screenMode, operator.getOperatorName(), token, extra);
                }

                @Override
                public void onFailure(MobileOperator operator) {
                    // An operator-side failure counts toward errorCount like a server failure.
                    showQuickLoginError(activity, screenMode, extra);
                }
            });
        }
    }


    /**
     * 注册运营商回调
     */
    public static void registerOperatorCallbacks(SdkComponents callbacks) {
        // A null component set registers nothing.
        if (callbacks == null) {
            return;
        }

        // Each operator is registered only when its own pair is non-null: CUCC on the client pair,
        // CTCC on the auth pair, CMCC on the server pair. Several can register from one call.
        if (callbacks.getClientPair() != null) {
            AccountCleaner.forOperator(MobileOperator.CUCC).registerCallbacks(callbacks);
        }
        if (callbacks.getAuthPair() != null) {
            AccountCleaner.forOperator(MobileOperator.CTCC).registerCallbacks(callbacks);
        }
        if (callbacks.getServerPair() != null) {
            AccountCleaner.forOperator(MobileOperator.CMCC).registerCallbacks(callbacks);
        }
    }

    /**
     * 预取手机号
     */
    public static void preGetPhone(Context context) {
        // The pre-fetch is skipped when the device id is empty, the SDK runs abroad, the token is still
        // valid, no operator resolves, or there is no network.
        if (DeviceIdProvider.isDeviceIdEmpty()) {
            return;
        }
        if (AccountSdk.isAbroad()) {
            return;
        }
        if (AccountSdk.isTokenValid()) {
            return;
        }
        MobileOperator operator = MobileOperatorResolver.getMobileOperator(context);
        if (operator == null) {
            // The warning is logged only when logging is enabled; the pre-fetch is skipped either
            // way.
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logWarning("AccountSdkLoginQuickUtil#preGetPhone() -> operator is null ");
            }
            return;
        }
        //网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // The resolved operator starts its pre-fetch only once every check above has passed.
        AccountCleaner.forOperator(operator).preGetPhone(context);
    }

    /**
     * 获取脱敏手机号(前三后四)
     */
    @NonNull
    public static String getMaskedPhone(Context context) {
        // Always returns a string, never null: each failed gate returns "". The gates differ from
        // preGetPhone: the auto-login switch replaces the token check and there is no network
        // check.
        if (DeviceIdProvider.isDeviceIdEmpty()) {
            return "";
        }
        if (AccountSdk.isAbroad()) {
            return "";
        }
        //检测自动登录开关
        if (!AccountSdk.isAutoLoginEnabled()) {
            return "";
        }
        MobileOperator operator = MobileOperatorResolver.getMobileOperator(context);
        if (operator == null) {
            return "";
        }
        return AccountCleaner.forOperator(operator).getMaskedPhone();

    }


    /**
     * 验证脱敏手机号(前三后四)
     */
    public static boolean isMaskedPhoneMatch(Context context, String mInitialPhone) {
        // Masks characters 3 to 6 of the candidate and compares exactly, so "13812345678" becomes
        // "138****5678" and must equal the operator's masked phone. A candidate already in masked
        // form is unchanged by the replace. A candidate shorter than 3 characters makes replace
        // throw; one between 3 and 6 characters has its tail replaced.
        String mMaskedPhone = getMaskedPhone(context);

        if (!TextUtils.isEmpty(mInitialPhone) && !TextUtils.isEmpty(mMaskedPhone)) {
            StringBuilder middle = new StringBuilder(mInitialPhone);
            middle.replace(3, 7, "****");
            if (middle.toString().equals(mMaskedPhone)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 启动登录页
     */
    public static void startLogin(Activity activity, @Nullable AccountSdkPhoneExtra extra) {
        // The quick-login page opens only when a masked phone exists and matches. Otherwise the
        // email page opens abroad, and the SMS page otherwise.
        String mMaskedPhone = getMaskedPhone(activity.getApplicationContext());
        if (!TextUtils.isEmpty(mMaskedPhone)) {
            String mInitialPhone;
            // A phone number in extra takes precedence; the quick page opens only if that number
            // masks to the operator's masked phone.
            if (extra != null && !TextUtils.isEmpty(extra.getPhoneNumber())) {
                mInitialPhone = extra.getPhoneNumber();
            } else {
                // With no number in extra the masked phone is compared with itself, which matches
                // because replacing its middle with asterisks leaves it unchanged.
                mInitialPhone = mMaskedPhone;
            }
            if (!DeviceIdProvider.isDeviceIdEmpty() && isMaskedPhoneMatch(activity.getApplicationContext(), mInitialPhone)) {
                AccountSdkLoginActivity.start(activity, mMaskedPhone, extra);
                return;
            }
        }
        // Reached when no masked phone exists or it does not match the candidate.
        if (AccountSdk.isAbroad()) {
            AccountSdkLoginEmailActivity.start(activity, extra);
        } else {
            AccountSdkLoginSmsActivity.start(activity, extra);
        }

    }


    /**
     * An empty token returns silently: no request, no dialog dismissal and no error counted.
     */
    private static void requestQuickLogin(final BaseAccountSdkActivity activity, final int screenMode, final String platform, String token, @Nullable final AccountSdkPhoneExtra extra) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            // The token is logged only when the log level is not NONE.
            AccountSdkLog.logDebug("quickLogin requestLogin:" + token);
        }
        ApiRequest request = new ApiRequest();
        request.setUrl(AccountSdk.getLoginDomain() + AccountHttpClient.oauthAccessTokenPath);
        HashMap<String, String> params = AccountHttpClient.buildDefaultParams();
        params.put("client_secret", AccountSdk.getClientSecret());
        // Same oauth token path as the SMS code exchange, with the operator grant type, the
        // platform name and the operator token.
        params.put("grant_type", "phone_login_by_operators");
        params.put("platform", platform);
        params.put("external_token", token);
        AccountHttpClient.applyRequestHeaders(request, false, "", params, false);
        AccountHttpClient.getInstance().enqueue(request, new ApiCallback() {
            @Override
            public void onFailure(ApiRequest request, Exception e) {
                // Every failure path in this request clears the operator state through
                // AccountCleaner.clear before reporting; the success path leaves it.
                AccountCleaner.clear();
                AccountDialogHelper.dismissLoadingDialog();
                showQuickLoginError(activity, screenMode, extra);
            }

            @Override
            public void onResponse(int code, Map<String, List<String>> headers, String body) {
                AccountDialogHelper.dismissLoadingDialog();
                if (code == HttpURLConnection.HTTP_OK) {
                    if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                        AccountSdkLog.logDebug("quickLogin requestLogin:onResponse" + body);
                    }
                    try {
                        AccountSdkLoginResponseBean loginResponseBean = GsonUtils.fromJson(body, AccountSdkLoginResponseBean.class);
                        if (loginResponseBean != null) {
                            AccountSdkLoginResponseBean.MetaBean meta = loginResponseBean.getMeta();
                            if (meta != null && meta.getCode() == 0) {
                                String loginData = GsonUtils.toJson(loginResponseBean.getResponse());
                                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                                    AccountSdkLog.logDebug("quickLogin requestLogin loginSuccess:" + loginData);
                                }
                                // Passes 1 and the operator name, where the SMS login passes 0 and
                                // an empty platform.
                                LoginSuccessHandler.handleLoginSuccess(activity, 1, platform, loginData, false);
                                //是否是新用户
                                SceneType sceneType= null;
                                // screenMode 1 reports HALF_SCREEN and any other value
                                // FULL_SCREEN, while showQuickLoginError splits on 0 versus any
                                // other value instead.
                                if(screenMode == 1){
                                    sceneType= SceneType.HALF_SCREEN;
                                }else {
                                    sceneType= SceneType.FULL_SCREEN;
                                }
                                // register_process selects C11A3L1 for a newly registered account
                                // and C10A3L1 for an existing one, tagged with the platform.
                                if (loginResponseBean.getResponse().isRegister_process()) {
                                    StatisticsApi.onEvent(sceneType, "11", "3", "C11A3L1", platform);
                                } else {
                                    StatisticsApi.onEvent(sceneType, "10", "3", "C10A3L1", platform);
                                }
                            } else if (meta != null && meta.getCode() == 40719 && !TextUtils.isEmpty(meta.getMsg())) {
                                AccountCleaner.clear();
                                // The appeal URL is built from empty cc and phone because this
                                // flow has no typed number.
                                AccountDialogHelper.showAppealDialog(activity,
                                        meta.getMsg(),
                                        AccountDialogHelper.buildPhoneAppealUrl("", ""),
                                        meta.getSid());
                            } else if (meta != null && !TextUtils.isEmpty(meta.getMsg())) {
                                AccountCleaner.clear();
                                // A coded error with a message is toasted directly and does not
                                // add to errorCount.
                                activity.showToast(meta.getMsg());
                            } else {
                                AccountCleaner.clear();
                                // A meta that is null, or a non-zero code with an empty message,
                                // counts as a quick-login error.
                                showQuickLoginError(activity, screenMode, extra);
                            }
                        } else {
                            AccountCleaner.clear();
                            showQuickLoginError(activity, screenMode, extra);
                        }
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is printed, then cleared and counted like any other
                        // failure.
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        AccountCleaner.clear();
                        showQuickLoginError(activity, screenMode, extra);
                    }
                } else {
                    AccountCleaner.clear();
                    showQuickLoginError(activity, screenMode, extra);
                }
            }
        });
    }

    /**
     * Runs on the UI thread, closes both loading dialogs and increments errorCount before choosing
     * output. For screenMode 0 the first two failures toast and the third and later open the retry
     * dialog; for other modes they show a tip, switching to the stronger tip from the third. For
     * example, a count of 2 becomes 3 and the dialog opens.
     */
    private static void showQuickLoginError(final BaseAccountSdkActivity activity, final int screenMode, final AccountSdkPhoneExtra extra) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                AccountDialogHelper.dismissLoadingDialog();
                errorCount++;
                if (screenMode == 0) {
                    if (errorCount < 3) {
                        activity.showToast(activity.getResources().getString(R.string.accountsdk_login_quick_error));
                    } else {
                        showRetryDialog(activity, extra);
                    }
                } else {
                    if (errorCount < 3) {
                        activity.showTip(activity.getResources().getString(R.string.accountsdk_login_quick_error));
                    } else {
                        activity.showTip(activity.getResources().getString(R.string.accountsdk_login_quick_error_more));
                    }
                }
            }
        });
    }

    /**
     * Non-cancelable; confirming opens the SMS login page with the same extra, while cancel and
     * neutral do nothing.
     */
    private static void showRetryDialog(final Activity activity, final AccountSdkPhoneExtra extra) {


        new AccountAlertDialog.AlertDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(activity.getResources().getString(R.string.accountsdk_login_dialog_title))
                .setMessage(activity.getResources().getString(R.string.accountsdk_login_quick_dialog_content))
                .setNegativeButton(activity.getResources().getString(R.string.accountsdk_cancel))
                .setPositiveButton(activity.getResources().getString(R.string.accountsdk_login_quick_dialog_sure))
                .setListener(new AccountAlertDialog.DialogClickListener() {
                    @Override
                    public void onConfirm() {
                        AccountSdkLoginSmsActivity.start(activity, extra);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onNeutral() {

                    }
                }).create().show();


    }

    private static void hideLoadingDialog() {
        // Dismisses only a dialog that exists and is currently showing, so repeated calls are
        // harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
