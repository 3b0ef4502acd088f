/*
 * Holds the SDK's runtime settings: the AccountInitInfo passed to init, plus switches set later
 * through AccountSdk. init copies the device message into the static fields of DeviceIdProvider
 * and turns logging on or off. initDataInBackground must follow init on a worker thread; it stores
 * any history token and records the client id. Client id and secret come from the init info when
 * non-empty, and otherwise from decrypted app config values that are cached after the first read.
 * Getters that depend on the init info return false or null before init.
 */
package com.renvozo.library.account.open;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.account.agreement.AgreementConfig;
import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.DeviceIdProvider;
import com.renvozo.library.account.util.TokenCrypto;
import com.renvozo.library.account.util.TokenStore;
import com.renvozo.library.account.util.UiConfig;
import com.renvozo.webview.core.CommonWebView;

import java.util.ArrayList;

class AccountSdkConfig {


    /**
     * 登录类型，用于选择登录域名
     */
    private int loginType;
    private boolean autoLogin;

    /**
     * Client ids seen so far: loaded from TokenStore, then extended by saveAccountHistory.
     */
    private ArrayList<String> accountHistory;
    @Nullable
    private AccountInitInfo initInfo;
    /**
     * Decrypted fallback credentials, used only when the init info carries none.
     */
    private String cachedClientId;
    private String cachedClientSecret;
    private AccountActivityCallback activityCallback;
    private ViewCallback viewCallback;
    private LifecycleCallback lifecycleCallback;
    private boolean debugMode;
    private boolean abroad;
    private boolean crossDomainEnabled;

    /**
     * Auto login starts enabled, and login type 0 selects the default host in getLoginUrl.
     */
    AccountSdkConfig() {
        this.autoLogin = true;
        this.loginType = 0;
    }

    void init(@NonNull final AccountInitInfo initInfo) {
        this.initInfo = initInfo;

        // The log flag is read once here, so AccountSdk.setLogEnabled must be called before init
        // to affect these two loggers.
        AccountSdkLog.setEnabled(SdkFlags.logEnabled);
        //打开webview日志
        CommonWebView.setWriteLog(SdkFlags.logEnabled);
        DeviceMessage msg = initInfo.getDeviceMessage();
        // A null message leaves the DeviceIdProvider fields as they were.
        if (msg != null) {
            DeviceIdProvider.deviceId = msg.getDeviceId();
            DeviceIdProvider.simId = msg.getSimId();
            DeviceIdProvider.androidId = msg.getAndroidId();
            DeviceIdProvider.clientModel = msg.getClientModel();
            DeviceIdProvider.clientNetwork = msg.getClientNetwork();
            DeviceIdProvider.clientOperator = msg.getClientOperator();
            DeviceIdProvider.clientOs = msg.getClientOs();
            DeviceIdProvider.mac = msg.getMac();
            DeviceIdProvider.gid = msg.getGid();
        }
    }


    @WorkerThread
    void initDataInBackground() {
        // Returns early when init has not stored any info.
        if (initInfo == null) {
            return;
        }
        HistoryTokenMessage msg = initInfo.getHistoryToken();
        // Copies the host app's token fields into a login bean and hands it to TokenStore under
        // the current client id.
        if (msg != null) {
            AccountSdkLoginConnectBean bean = new AccountSdkLoginConnectBean();
            bean.setAccess_token(msg.getAccess_token());
            bean.setRefresh_time(msg.getRefresh_time());
            bean.setRefresh_token(msg.getRefresh_token());
            bean.setRefresh_expires_at(msg.getRefresh_expires_at());
            bean.setExpires_at(msg.getExpires_at());
            TokenStore.storeRefreshedToken(bean, getClientId());
        }
        // The stored list replaces the in-memory one before the current id is added, so saving it
        // keeps the earlier ids.
        accountHistory = TokenStore.getAllClientIds();
        saveAccountHistory(getClientId());

        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logInfo("initDataInBackground()->  host clientId:" + getClientId());
        }
        AgreementConfig.setAgreementBean(initInfo.getAgreementBean());
    }

    /**
     * Skips empty ids and duplicates, and writes the whole list back only when an id was added.
     * For example, stored [a] with current id b gives [a, b] and one save; current id a gives no
     * save.
     */
    private void saveAccountHistory(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        if (accountHistory == null) {
            accountHistory = new ArrayList<>();
        }

        if (!accountHistory.contains(clientId)) {
            accountHistory.add(clientId);
            TokenStore.saveAllClientIds(accountHistory);
        }
    }

    void setLoginType(int loginType) {
        this.loginType = loginType;
    }


    void setActivityCallback(AccountActivityCallback callback) {
        this.activityCallback = callback;
    }


    String getClientId() {
        return resolveClientId();
    }

    String getClientSecret() {
        return resolveClientSecret();
    }

    /**
     * A non-empty id from the init info wins and is not cached. Otherwise the config value is
     * decrypted once and kept while the result is non-null, so an empty result stays cached.
     */
    String resolveClientId() {
        if (initInfo != null && !TextUtils.isEmpty(initInfo.getClientId())) {
            return initInfo.getClientId();
        }
        if (cachedClientId == null) {
            String clientIdTmp = DeviceIdProvider.getConfigValue(AppContextHolder.getApplication(), "ACCOUNT_CLIENT_ID");
            cachedClientId = TokenCrypto.decrypt(clientIdTmp, false);
        }
        return cachedClientId;
    }


    String resolveClientSecret() {
        if (initInfo != null && !TextUtils.isEmpty(initInfo.getClientSecret())) {
            return initInfo.getClientSecret();
        }
        // Unlike the id, the secret is read and decrypted again whenever the cached value is null
        // or empty.
        if (TextUtils.isEmpty(cachedClientSecret)) {
            String clientSecretTmp = DeviceIdProvider.getConfigValue(AppContextHolder.getApplication(), "ACCOUNT_CLIENT_SECRET");
            cachedClientSecret = TokenCrypto.decrypt(clientSecretTmp, false);
        }
        return cachedClientSecret;
    }


    @Nullable
    String getHost() {
        return initInfo == null ? null : initInfo.getHost();
    }

    /**
     * Type 1 picks the g hosts, type 2 the beta hosts, and any other type the default hosts; debug
     * mode picks the pre or dash variant. For example, type 1 with debug on gives gPreApiHost.
     */
    String getLoginUrl() {
        String loginUrl = isDebugMode() ? AccountHttpClient.preApiHost : AccountHttpClient.apiHost;
        switch (getLoginType()) {
            case 1:
                loginUrl = isDebugMode() ? AccountHttpClient.gPreApiHost : AccountHttpClient.gApiHost;
                break;
            case 2:
                loginUrl = isDebugMode() ? AccountHttpClient.betaApiDashHost : AccountHttpClient.betaApiHost;
                break;
            default:
                break;
        }
        return loginUrl;
    }

    boolean isAutoLogin() {
        return autoLogin;
    }

    boolean isDebugMode() {
        return debugMode;
    }

    boolean isAbroad() {
        return abroad;
    }

    boolean isWebankEnabled() {
        // False before init, like the other flags taken from the init info.
        return initInfo == null ? false : initInfo.isWebankEnabled();
    }

    boolean isZhimaEnabled() {
        return initInfo == null ? false : initInfo.isZhimaEnabled();
    }

    boolean isCrossDomainEnabled() {
        return crossDomainEnabled;
    }

    int getLoginType() {
        return loginType;
    }

    boolean isSilentLogin() {
        return initInfo == null ? false : initInfo.isSilentLogin();
    }

    boolean isOverseasEnabled() {
        return initInfo == null ? false : initInfo.isOverseasEnabled();
    }

    boolean isPhoneLoginEnabled() {
        return initInfo == null ? false : initInfo.isPhoneLoginEnabled();
    }

    @Nullable
    StateListener getStateListener() {
        return initInfo == null ? null : initInfo.getStateListener();
    }

    AccountSdkPlatform[] getPlatforms() {
        return initInfo == null ? null : initInfo.getPlatforms();
    }

    @Nullable
    UiConfig getSdkSettings() {
        return initInfo == null ? null : initInfo.getSdkSettings();
    }

    public AccountActivityCallback getActivityCallback() {
        return activityCallback;
    }

    ViewCallback getViewCallback() {
        return viewCallback;
    }

    LifecycleCallback getLifecycleCallback() {
        return lifecycleCallback;
    }

    void setCrossDomainEnabled(boolean crossDomainEnabled) {
        this.crossDomainEnabled = crossDomainEnabled;
    }

    void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }


    /**
     * Ignored before init. Once set, non-empty values take priority over the cached config values
     * in resolveClientId and resolveClientSecret.
     */
    void setClientCredentials(String clientId, String clientSecret) {
        if (initInfo == null) {
            return;
        }
        initInfo.setClientCredentials(clientId, clientSecret);
    }

    String getVersion() {
        return "3.1.2";
    }



}
