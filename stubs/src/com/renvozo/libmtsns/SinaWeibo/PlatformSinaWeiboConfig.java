/*
 * Stand-in for the share SDK (com.renvozo.libmtsns): Weibo's settings, read from the manifest's
 * meta-data WEIBO_APP_KEY, WEIBO_REDIRECT_URL and WEIBO_SCOPE (empty when absent).
 */
package com.renvozo.libmtsns.SinaWeibo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PlatformSinaWeiboConfig {
    private final Bundle metaData;

    public PlatformSinaWeiboConfig(Context context) {
        Bundle data = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            data = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        metaData = data == null ? new Bundle() : data;
    }

    public String getAppKey() {
        return metaData.getString("WEIBO_APP_KEY", "");
    }

    public String getRediretUrl() {
        return metaData.getString("WEIBO_REDIRECT_URL", "");
    }

    public String getScope() {
        return metaData.getString("WEIBO_SCOPE", "");
    }
}
