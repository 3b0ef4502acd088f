/*
 * Asks the package manager for activities that answer ACTION_SSO, then turns each match into a
 * package name and label pair.
 */
package com.renvozo.library.account.sso;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds installed apps that answer the shared sign-in action.
 */
public class SsoQueryUtil {
    public static final String ACTION_SSO = "com.renvozo.account.action.SSO";

    public static List<ResolveInfo> queryResolveInfos(Context context) {
        // The implicit intent matches any installed app declaring the action, and this app too if
        // it declares it.
        return context.getPackageManager().queryIntentActivities(new Intent(ACTION_SSO), 0);
    }

    public static List<AccountSSOQuery> toAccountSsoQueries(List<ResolveInfo> infos, Context context) {
        List<AccountSSOQuery> queries = new ArrayList<>();
        // Null input gives an empty list, never null.
        if (infos == null) {
            return queries;
        }
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : infos) {
            // Entries without activityInfo are skipped, so the output can be shorter than the
            // input. A package with two matching activities appears twice.
            if (info != null && info.activityInfo != null) {
                queries.add(new AccountSSOQuery(info.activityInfo.packageName, String.valueOf(info.loadLabel(pm))));
            }
        }
        return queries;
    }
}
