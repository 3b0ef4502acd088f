package com.renvozo.library.account.sso;

/**
 * An installed app that shares sign-in with this one.
 */
public class AccountSSOQuery {
    private final String packageName;
    private final String appName;

    public AccountSSOQuery(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
