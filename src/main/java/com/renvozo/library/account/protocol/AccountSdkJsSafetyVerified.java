/*
 * Builds the url by appending a fixed hash route and query text to defaultUrl.
 */
package com.renvozo.library.account.protocol;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The url of the safety verification page.
 */
public class AccountSdkJsSafetyVerified {
    public static String buildUrl(String action, boolean needSafetyStatus, String accountId, int type, String defaultUrl, Context context) {
        // For example, verify, true, type 2 and no account id give
        // defaultUrl#/client/dispatch?action=safety_verify&safety_action=verify&need_safety_status=1&type=2.
        // Only accountId is encoded.
        StringBuilder url = new StringBuilder(defaultUrl)
                .append("#/client/dispatch?action=safety_verify&safety_action=").append(action)
                .append("&need_safety_status=").append(needSafetyStatus ? 1 : 0)
                .append("&type=").append(type);
        // A null or empty accountId leaves the parameter out.
        if (!TextUtils.isEmpty(accountId)) {
            url.append("&account_id=").append(Uri.encode(accountId));
        }
        return url.toString();
    }
}
