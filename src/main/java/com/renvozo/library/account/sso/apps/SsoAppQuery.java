/*
 * Lists installed apps that can share an account sign-in and finds the stored account for one of
 * them. queryAccountApps gets resolve entries for the application context, logs each package name
 * while logging is on, and converts the list into query objects. findAccountBean takes one of
 * those queries and looks up the account bean by its package name.
 */
package com.renvozo.library.account.sso.apps;

import android.content.pm.ResolveInfo;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.account.sso.AccountSSOBean;
import com.renvozo.library.account.sso.AccountSSOQuery;
import com.renvozo.library.account.sso.SsoAccountFinder;
import com.renvozo.library.account.sso.SsoQueryUtil;
import com.renvozo.library.account.util.AccountSdkLog;

import java.util.List;

public class SsoAppQuery {
    public List<AccountSSOQuery> queryAccountApps() {
        List<ResolveInfo> accountApps = SsoQueryUtil.queryResolveInfos(AppContextHolder.getApplication());

        // Logging is skipped for a null list, and also whenever getLevel reports NONE, which it
        // does while logging is disabled.
        if (accountApps != null && AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("---- queryAccountApps --- ");
            for (ResolveInfo accountApp : accountApps) {
                // Null entries in the list are skipped here so that reading resolvePackageName
                // cannot fail.
                if (accountApp != null) {
                    AccountSdkLog.logDebug("resolvePackageName:" + accountApp.resolvePackageName);
                }
            }
        }

        return SsoQueryUtil.toAccountSsoQueries(accountApps, AppContextHolder.getApplication());
    }

    public AccountSSOBean findAccountBean(AccountSSOQuery accountSSOQuery) {
        // A null query returns null without reaching the finder.
        if (accountSSOQuery == null) {
            return null;
        }
        return SsoAccountFinder.findByPackageName(accountSSOQuery.getPackageName());
    }
}
