/*
 * Carries the settings handed to AccountSdk.init, built through the nested InitInfoBuilder, whose
 * fields the private constructor copies one for one. The builder needs the host and device message
 * up front. Every other value is optional and stays false or null unless a setter assigns it.
 * After build, only the client credentials can change, through setClientCredentials.
 * AccountSdkConfig calls that method and prefers these credentials over its configured fallbacks.
 */
package com.renvozo.library.account.open;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.library.account.bean.AccountSdkAgreementBean;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.util.AccountLanauageUtil;
import com.renvozo.library.account.util.UiConfig;

public class AccountInitInfo {

    /**
     * Device details that AccountSdkConfig.init copies into the static fields of DeviceIdProvider.
     */
    private final DeviceMessage deviceMessage;
    private HistoryTokenMessage historyToken;
    /**
     * Together with webankEnabled, this feeds the string built by
     * AccountSdk.getIdentityAuthMethodsJson.
     */
    private boolean zhimaEnabled;
    private boolean webankEnabled;
    private boolean overseasEnabled;

    private boolean phoneLoginEnabled;

    private String host;
    private UiConfig sdkSettings;
    private AccountSdkAgreementBean agreementBean;
    private boolean silentLogin;
    /**
     * The array is kept as passed, not copied, so later changes by the caller show through
     * getPlatforms and AccountSdk.getPlatformList.
     */
    private AccountSdkPlatform[] platforms;
    /**
     * Null when none was given; AccountSdk.isStateListenerActive then reports false.
     */
    @Nullable
    private StateListener stateListener;
    /**
     * When null or empty, AccountSdkConfig falls back to its decrypted config values for the id;
     * clientSecret is handled the same way.
     */
    private String clientId;
    private String clientSecret;
    private AccountLanauageUtil.AccountLanuage language;

    /**
     * Reads the builder's values at this moment; setters called on the builder later don't reach
     * an instance already built.
     */
    private AccountInitInfo(InitInfoBuilder builder) {
        this.deviceMessage = builder.deviceMessage;
        this.historyToken = builder.historyToken;
        this.agreementBean = builder.agreementBean;
        this.host = builder.host;
        this.zhimaEnabled = builder.zhimaEnabled;
        this.webankEnabled = builder.webankEnabled;
        this.sdkSettings = builder.sdkSettings;
        this.silentLogin = builder.silentLogin;
        this.phoneLoginEnabled = builder.phoneLoginEnabled;
        this.overseasEnabled = builder.overseasEnabled;
        this.language = builder.language;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.platforms = builder.platforms;
        this.stateListener = builder.stateListener;
    }

    @Nullable
    public StateListener getStateListener() {
        return stateListener;
    }


    public AccountSdkPlatform[] getPlatforms() {
        return platforms;
    }

    public boolean isZhimaEnabled() {
        return zhimaEnabled;
    }

    public boolean isWebankEnabled() {
        return webankEnabled;
    }

    public boolean isOverseasEnabled() {return overseasEnabled;}

    public boolean isPhoneLoginEnabled() {
        return phoneLoginEnabled;
    }

    public DeviceMessage getDeviceMessage() {
        return deviceMessage;
    }

    public HistoryTokenMessage getHistoryToken() {
        return historyToken;
    }

    public AccountSdkAgreementBean getAgreementBean() {
        return agreementBean;
    }

    public String getHost() {
        return host;
    }

    public UiConfig getSdkSettings() {
        return sdkSettings;
    }

    public boolean isSilentLogin() {
        return silentLogin;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Replaces both values together. Passing null or empty for just one of them restores the
     * fallback for that value only.
     */
    public void setClientCredentials(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public static class InitInfoBuilder {

        private final DeviceMessage deviceMessage;
        private HistoryTokenMessage historyToken;
        private boolean zhimaEnabled;
        private boolean webankEnabled;
        private boolean overseasEnabled;
        private boolean phoneLoginEnabled;
        private final String host;
        private UiConfig sdkSettings;
        private AccountSdkAgreementBean agreementBean;
        private boolean silentLogin;
        private AccountSdkPlatform[] platforms;
        @Nullable
        private StateListener stateListener;
        private String clientId;
        private String clientSecret;
        private AccountLanauageUtil.AccountLanuage language;

        public InitInfoBuilder(@NonNull final String host, @NonNull final DeviceMessage deviceMessage) {
            this.host = host;
            this.deviceMessage = deviceMessage;
        }

        /**
         * Both identity check flags are set in one call, so setting one always overwrites the
         * other.
         */
        public InitInfoBuilder setZhimaWebankEnabled(boolean zhimaEnabled, boolean webankEnabled) {
            this.zhimaEnabled = zhimaEnabled;
            this.webankEnabled = webankEnabled;
            return this;
        }


        /**
         * The client id and secret the server knows this app by; without them the configured ones
         * are read from the manifest.
         */
        public InitInfoBuilder setClientCredentials(String clientId, String clientSecret) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            return this;
        }

        /**
         * Read back through AccountSdk.isSilentLogin; it stays false unless set here.
         */
        public InitInfoBuilder setSilentLogin(boolean silentLogin) {
            this.silentLogin = silentLogin;
            return this;
        }

        /**
         * With no arguments the varargs array is empty, so AccountSdk.getPlatformList returns an
         * empty list rather than null.
         */
        public InitInfoBuilder setPlatforms(AccountSdkPlatform... platforms) {
            this.platforms = platforms;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several configurations.
         */
        public AccountInitInfo build() {
            return new AccountInitInfo(this);
        }
    }
}
