/*
 * Package helpers that look up PackageInfo through the Context held by LiveConfig. They return
 * null or 0 instead of throwing when a package cannot be found.
 */
package com.renvozo.live.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

import com.renvozo.live.common.config.LiveConfig;

public class PackageUtils {

    /**
     * 总是返回true，不做实际检查
     */
    public static boolean isPackageValid(String packageName) {
        return true;
    }

    public static int getVersionCode() {
        final PackageInfo info = getPackageInfo();
        // 0 stands for "no package info", since the lookup can return null.
        return null == info ? 0 : info.versionCode;
    }

    /**
     * 获得包信息
     */
    @Nullable
    public static PackageInfo getPackageInfo() {
        // Looks up this app's own package.
        return getPackageInfo(LiveConfig.getContext().getPackageName());
    }

    /**
     * 获得特定包的信息
     */
    @Nullable
    public static PackageInfo getPackageInfo(final String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags of 0 ask only for the basic fields, such as versionCode and versionName.
            packageInfo = LiveConfig.getContext().getPackageManager().getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives null, so callers must check before using the result.
            packageInfo = null;
        }
        return packageInfo;
    }
}
