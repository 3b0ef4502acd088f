package com.renvozo.library.util.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renvozo.library.app.AppContextHolder;

/**
 * Facts about the running app, read from its package.
 */
public class AppUtils {
    /** The package name and a dot, so ids the app makes (notification channels...) stay its own. */
    public static String getIdPrefix() {
        return AppContextHolder.getContext().getPackageName() + ".";
    }

    /** The app's versionCode; 0 when the package can't be read. */
    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The app's versionName; "" when the package can't be read or names none. */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
