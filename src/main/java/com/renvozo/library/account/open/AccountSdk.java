/*
 * Static entry point of the account SDK. Every call reads or writes one shared AccountSdkConfig,
 * and the sandbox and log switches live in SdkFlags. init must run first: it stores the init info
 * synchronously, then finishes setup on a background thread, so getters that read the init info
 * see it at once while token storage and trackers come later. The token getters reload the stored
 * login record for the current client id on each call. The open* methods start
 * AccountSdkWebViewActivity or AccountSdkBindActivity with a path into the bundled web UI.
 */
package com.renvozo.library.account.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.account.activity.AccountSdkExtra;
import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.activity.bind.AccountSdkBindActivity;
import com.renvozo.library.account.bean.AccountSdkBindDataBean;
import com.renvozo.library.account.bean.AccountSdkClientConfigs;
import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.bean.AccountSdkWZCertBean;
import com.renvozo.library.account.common.enums.BindUIMode;
import com.renvozo.library.account.protocol.AccountSdkJsOpenWZCert;
import com.renvozo.library.account.protocol.AccountSdkJsSafetyVerified;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.ContextInitializer;
import com.renvozo.library.account.util.SdkInitializer;
import com.renvozo.library.account.util.UiConfig;
import com.renvozo.library.account.util.TokenRefresher;
import com.renvozo.library.account.util.ThreadUtils;
import com.renvozo.library.account.util.TokenStore;
import com.renvozo.library.account.util.ActivityLifecycleTracker;
import com.renvozo.library.account.util.icon.ThirdPartyLoginHelper;
import com.renvozo.library.account.util.icon.AccountDialogHelper;
import com.renvozo.library.account.util.icon.QuickLoginUtil;
import com.renvozo.library.account.util.icon.LoginRouter;
import com.renvozo.library.account.webauth.AccountSdkTokenBroadcastReceiver;
import com.renvozo.library.account.webauth.WebAuthManager;
import com.renvozo.secret.MtSecret;
import com.renvozo.webview.core.CommonWebView;

import java.util.Arrays;
import java.util.List;

public class AccountSdk {

    /**
     * Created when the class loads, so getters work even before init, returning defaults, null, or
     * the configured client credentials.
     */
    private static final AccountSdkConfig config = new AccountSdkConfig();

    public static void init(final Context context, AccountInitInfo initInfo) {
        if (initInfo == null) {
            throw new IllegalArgumentException("initInfo can not be null ");
        }

        // Runs on the caller's thread before the background task, so the init info and device ids
        // are in place for the task and for any getter called right after init.
        config.init(initInfo);

        AccountSdkTokenBroadcastReceiver.init();
        // The rest of the setup runs off the caller's thread, in the order written below.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A failure to load the secret library is only printed, and setup goes on.
                try {
                    MtSecret.loadMtSecretLibrary(AppContextHolder.getApplication());
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Stores any history token under the client id; the token refresh two steps later
                // runs only after that.
                config.initDataInBackground();
                WebAuthManager.init(null);
                TokenRefresher.refreshToken(getClientId());
                // Uses the application from AppContextHolder rather than the given context; a null
                // application skips tracker registration.
                registerActivityTracker(AppContextHolder.getApplication());
                SdkInitializer.init();
                ContextInitializer.init(context);
                QuickLoginUtil.preGetPhone(context);
            }
        });
    }

    private static void registerActivityTracker(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    /**
     * Takes effect only after init; before it, the config drops the call because it has no init
     * info to store the credentials in.
     */
    public static void setClientCredentials(String clientId, String clientSecret) {
        config.setClientCredentials(clientId, clientSecret);
    }

    public static void setLoginType(int loginType) {
        config.setLoginType(loginType);
    }

    public static AccountSdkClientConfigs getClientConfigs() {
        return AccountSdkClientConfigs.getInstance();
    }

    public static int getLoginType() {
        return config.getLoginType();
    }


    /**
     * The host is chosen from the login type and debug mode; AccountSdkConfig.getLoginUrl traces
     * the cases.
     */
    public static String getLoginDomain() {
        return config.getLoginUrl();
    }

    public static boolean isDebugMode() {
        return config.isDebugMode();
    }

    /**
     * With zhima on and webank off, this yields {identityAuthMethods:{zhima:true,webank:false}}.
     */
    public static String getIdentityAuthMethodsJson() {
        return "{identityAuthMethods:{zhima:" + config.isZhimaEnabled() + ",webank:" + config.isWebankEnabled() + "}}";
    }

    public static boolean isCrossDomainEnabled() {
        return config.isCrossDomainEnabled();
    }

    @Nullable
    public static AccountActivityCallback getActivityCallback() {
        return config.getActivityCallback();
    }

    public static StateListener getStateListener() {
        return config.getStateListener();
    }
    public static void setActivityCallback(AccountActivityCallback callback) {
        config.setActivityCallback(callback);
    }

    public static String getClientId() {
        return config.getClientId();
    }

    public static String getClientSecret() {
        return config.getClientSecret();
    }

    public static String getVersion() {
        return config.getVersion();
    }

    @Nullable
    public static UiConfig getSdkSettings() {
        return config.getSdkSettings();
    }

    @Nullable
    public static String getHost() {
        return config.getHost();
    }

    /**
     * 判断是否使用沙盒环境。
     *
     * @return 是否使用沙盒环境。
     */
    public static boolean isSandboxEnabled() {
        return SdkFlags.sandboxEnabled;
    }

    /**
     * 设置是否使用沙盒环境。
     *
     * @param sandboxEnabled 是否使用沙盒环境。
     */
    public static void setSandboxEnabled(boolean sandboxEnabled) {
        SdkFlags.sandboxEnabled = sandboxEnabled;
    }

    public static boolean isLogEnabled() {
        return SdkFlags.logEnabled;
    }

    /**
     * AccountSdkConfig.init reads this flag once to set up its loggers, so calling this after init
     * changes only later reads of isLogEnabled.
     */
    public static void setLogEnabled(boolean logEnabled) {
        SdkFlags.logEnabled = logEnabled;
    }

    /**
     * 判断是否已登录。
     *
     * @return 是否已登录。
     */
    public static boolean isLoggedIn() {
        // Same check as isTokenValid.
        return TokenStore.isLoggedIn(config.getClientId());
    }

    @Nullable
    public static LifecycleCallback getLifecycleCallback() {
        return config.getLifecycleCallback();
    }

    public static boolean isAbroad() {
        return config.isAbroad();
    }

    public static boolean isAutoLoginEnabled() {
        return config.isAutoLogin();
    }

    public static boolean isSilentLogin() {
        return config.isSilentLogin();
    }

    public static boolean isWebankEnabled() {
        return config.isWebankEnabled();
    }

    /**
     * 获取缓存的 Access Token。
     *
     * @return Access Token，若未登录则返回 {@code ""}。
     */
    public static String getAccessToken() {
        // Each token getter reloads the login bean for the current client id. Each one returns ""
        // or 0 unless that bean has an access token, even the getters for refresh and extra
        // fields.
        AccountSdkLoginConnectBean loginBean = TokenStore.loadLoginBean(config.getClientId());
        return TokenStore.hasAccessToken(loginBean) ? loginBean.getAccess_token() : "";
    }

    /**
     * 获取 Access Token 的过期时间。
     *
     * @return Access Token 的过期时间，若未登录则返回 {@code 0}。
     */
    public static long getExpiresAt() {
        AccountSdkLoginConnectBean loginBean = TokenStore.loadLoginBean(config.getClientId());
        return TokenStore.hasAccessToken(loginBean) ? loginBean.getExpires_at() : 0;
    }

    /**
     * 获取缓存的 Refresh Token。
     *
     * @return Refresh Token，若未登录则返回 {@code ""}。
     */
    public static String getRefreshToken() {
        AccountSdkLoginConnectBean loginBean = TokenStore.loadLoginBean(config.getClientId());
        return TokenStore.hasAccessToken(loginBean) ? loginBean.getRefresh_token() : "";
    }

    /**
     * 获取 Refresh Token 的过期时间。
     *
     * @return Refresh Token 的过期时间，若未登录则返回 {@code 0}。
     */
    public static long getRefreshExpiresAt() {
        AccountSdkLoginConnectBean loginBean = TokenStore.loadLoginBean(config.getClientId());
        return TokenStore.hasAccessToken(loginBean) ? loginBean.getRefresh_expires_at() : 0;
    }

    /**
     * 获取缓存的 User Ex。
     *
     * @return User Ex，若未登录则返回 {@code ""}。
     */
    public static String getUserEx() {
        AccountSdkLoginConnectBean loginBean = TokenStore.loadLoginBean(config.getClientId());
        return TokenStore.hasAccessToken(loginBean) ? loginBean.getUser_ex() : "";
    }

    /**
     * 获取缓存的 Suggested Info Ex。
     *
     * @return Suggested Info Ex，若未登录则返回 {@code ""}。
     */
    public static String getSuggestedInfoEx() {
        AccountSdkLoginConnectBean loginBean = TokenStore.loadLoginBean(config.getClientId());
        return TokenStore.hasAccessToken(loginBean) ? loginBean.getSuggested_info_ex() : "";
    }

    /**
     * 获取缓存的 ID Ex。
     *
     * @return ID Ex，若未登录则返回 {@code ""}。
     */
    public static String getIdEx() {
        AccountSdkLoginConnectBean loginBean = TokenStore.loadLoginBean(config.getClientId());
        return TokenStore.hasAccessToken(loginBean) ? loginBean.getId_ex() : "";
    }

    /**
     * False when no listener was given in the init info, or when the listener reports itself
     * inactive.
     */
    public static boolean isStateListenerActive() {
        StateListener stateListener = config.getStateListener();
        return stateListener != null && stateListener.isActive();
    }

    public static void authorizeWithPlatform(Activity activity, PlatformToken platformToken, AccountSdkPlatform platform) {
        ThirdPartyLoginHelper.loginWithPlatform(activity, platformToken, platform);
    }

    /**
     * Logs the current stack, resets the dialog mode to 0, then starts the login flow with a null
     * second argument; a null context does nothing.
     */
    public static void initContext(Context context) {
        AccountSdkLog.logStack();
        if (context != null) {
            AccountDialogHelper.mode = 0;
            LoginRouter.startLoginFlow(context, null);
        }
    }

    /**
     * A null activity does nothing; otherwise only its application context reaches initContext.
     */
    public static void initWithActivity(Activity activity) {
        if (activity != null) {
            initContext(activity.getApplicationContext());
        }
    }

    /**
     * Opens the account page of the bundled web UI for the current client id.
     */
    public static void openAccountPage(final Activity activity) {
        openWebView(activity, config.getClientId(), null, "index.html#/account");
    }

    public static void openSetPassword(Activity activity) {
        openSetPasswordPage(activity, null);
    }

    public static void openSetPasswordPage(Activity activity, String queryString) {
        // A missing leading ampersand is added: "a=1" becomes "&a=1", "&a=1" is kept, and null or
        // empty passes through unchanged.
        if (!TextUtils.isEmpty(queryString) && !queryString.startsWith("&")) {
            queryString = "&" + queryString;
        }
        openWebView(activity, config.getClientId(), queryString, "/index.html#/client/dispatch?action=set_password");
    }

    public static void openModifyPassword(Activity activity) {
        openModifyPasswordPage(activity, null);
    }

    public static void openModifyPasswordPage(Activity activity, String queryString) {
        openWebView(activity, config.getClientId(), queryString, "/index.html#/client/dispatch?action=modify_password");
    }

    public static void openForgetPasswordPage(Activity activity, String queryString) {
        openWebView(activity, config.getClientId(), queryString, "/index.html#/client/dispatch?action=forget");
    }

    /**
     * Does nothing unless a valid login is stored; the bind screen starts with an empty data bean
     * and no extra data.
     */
    public static void openBindPage(Activity fragmentActivity, BindUIMode bindUIMode) {
        if (isTokenValid()) {
            AccountSdkBindActivity.start(fragmentActivity, new AccountSdkBindDataBean(), null, bindUIMode);
        }
    }

    public static void openBindPageWithData(Activity activity, @Nullable String data, BindUIMode bindUIMode) {
        if (isTokenValid()) {
            AccountSdkBindActivity.start(activity, new AccountSdkBindDataBean(), data, bindUIMode);
        }
    }

    public static void openIdentityAuthPage(final Activity activity, String queryString) {
        openWebView(activity, config.getClientId(), queryString, "/index.html#/client/dispatch?action=identity_auth");
    }

    /**
     * The password, account and identity pages all go through here with a path into the web UI;
     * queryString is passed on as given.
     */
    public static void openWebView(Activity activity, String clientId, String queryString, String path) {
        AccountSdkWebViewActivity.start(activity, clientId, path, queryString);
    }

    public static void openWebPage(Activity activity, String url) {
        AccountSdkWebViewActivity.start(activity, config.getClientId(), null, url);
    }

    public static void clearLoginRecord() {
        TokenStore.logout();
    }

    public static boolean isTokenValid() {
        return TokenStore.isLoggedIn(config.getClientId());
    }

    /**
     * WebLoginJumper.load shows how the token reaches the page.
     */
    public static void loadLoginPage(Activity ctx, CommonWebView commonWebView, PlatformToken token, AccountSdkPlatform platformValue, int loginAction) {
        WebLoginJumper.load(ctx, commonWebView, token, platformValue, loginAction);
    }

    public static void openSafetyVerify(Activity activity, SafetyAction safetyAction, boolean needSafetyStatus, int type, String accountId) {
        // Builds the verification URL from the action value, the flags, the account id and the
        // default URL, then opens it without the transparent style.
        WebActivityLauncher.launch(config, activity, AccountSdkJsSafetyVerified.buildUrl(safetyAction.getValue(), needSafetyStatus, accountId, type, AccountSdkExtra.getDefaultUrl(), activity), false);

    }

    public static void loadWZCert(final CommonWebView commonWebView, AccountSdkWZCertBean accountSdkWZCertBean) {
        if (commonWebView == null) {
            return;
        }
        final String url = AccountSdkJsOpenWZCert.buildScript(accountSdkWZCertBean);

        // Posted to the view's message queue, so loadUrl runs on the view's UI thread even when
        // this method is called from another thread.
        commonWebView.post(new Runnable() {
            @Override
            public void run() {
                commonWebView.loadUrl(url);
            }
        });
    }

    @Nullable
    public static List<AccountSdkPlatform> getPlatformList() {
        AccountSdkPlatform[] platforms = config.getPlatforms();
        // A fixed-size list backed by the configured array; null when there is no init info or no
        // platforms were set.
        return platforms == null ? null : Arrays.asList(platforms);
    }

    @Nullable
    public static ViewCallback getViewCallback() {
        return config.getViewCallback();
    }

    public static void setCrossDomainEnabled(boolean crossDomainEnabled) {
        config.setCrossDomainEnabled(crossDomainEnabled);
    }

    public static void setAutoLoginEnabled(boolean autoLoginEnabled) {
        config.setAutoLogin(autoLoginEnabled);
    }

    /**
     * Hands the whole credential bundle to QuickLoginUtil.
     */
    public static void registerComponents(SdkComponents components) {
        QuickLoginUtil.registerOperatorCallbacks(components);
    }

    /**
     * Module name of the bundled web UI. WebActivityLauncher uses it along with the zip path
     * below, and WebLoginJumper writes the same name and entry page as literals.
     */
    public static String getWebUiName() {
        return "MTAccountWebUI";
    }

    public static String getWebUiEntry() {
        return "index.html";
    }

    public static int getWebUiVersionCode() {
        return 3110;
    }

    public static String getWebUiZipUrl() {
        return "webH5/MTAccountWebUI/v3.1.1.0.zip";
    }
}
