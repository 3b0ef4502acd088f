package com.renvozo.library.account.activity;

import com.renvozo.library.account.open.AccountSdk;

import java.io.Serializable;

/**
 * What an account web page opens with: the client id, the url and how to load it.
 */
public class AccountSdkExtra implements Serializable {
    public final String clientId;
    public String url;
    public boolean isLocalUrl;
    public String moduleName;
    public boolean useModule;
    public String moduleZipPath;
    public boolean transparent;

    public AccountSdkExtra(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Root of the account web pages on the sign-in server.
     */
    public static String getWebRoot() {
        return AccountSdk.getLoginDomain() + "/" + AccountSdk.getWebUiName();
    }

    /**
     * The account web pages' entry page.
     */
    public static String getDefaultUrl() {
        return getWebRoot() + "/" + AccountSdk.getWebUiEntry();
    }
}
