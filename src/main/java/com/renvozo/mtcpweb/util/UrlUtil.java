package com.renvozo.mtcpweb.util;

import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.mtcpweb.R;

import java.util.Arrays;

/**
 * Page addresses: normalised before loading, shortened for display, and checked against the banned
 * hosts (R.array.web_banned_hosts, a host or any of its subdomains).
 */
public class UrlUtil {

    /** Trims the address, and gives one without a scheme "http://". */
    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        if (!url.isEmpty() && TextUtils.isEmpty(Uri.parse(url).getScheme())) {
            url = "http://" + url;
        }
        return url;
    }

    /** The host the page comes from, shown under the page. */
    public static String formatForDisplay(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static boolean isBannedHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        for (String banned : Arrays.asList(AppContextHolder.getContext().getResources().getStringArray(R.array.web_banned_hosts))) {
            if (host.equals(banned) || host.endsWith("." + banned)) {
                return true;
            }
        }
        return false;
    }
}
