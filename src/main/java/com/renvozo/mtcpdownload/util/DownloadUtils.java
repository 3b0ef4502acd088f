/*
 * Answers small questions for the download code: whether a package is installed, whether a named
 * file is in the folder DownloadDataConfig gives, and whether any network is connected. It also
 * decides the file name and full path of an app download, and formats byte counts as megabytes.
 */
package com.renvozo.mtcpdownload.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.mtcpdownload.entity.AppInfo;

import java.io.File;
import java.util.Locale;

/**
 * Names, paths and sizes of the app downloads.
 */
public class DownloadUtils {

    /**
     * A null or empty package name counts as not installed without asking the package manager, and
     * an unknown package throws NameNotFoundException, which also returns false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the downloaded file of this name is still in the download folder. */
    public static boolean isDownloadedByName(Context context, String name) {
        return !TextUtils.isEmpty(name) && new File(DownloadDataConfig.getDir(context), name).isFile();
    }

    public static boolean isNetworkReady(Context context) {
        // NetworkUtil returns 0 only when nothing is connected, so wifi and mobile both count as
        // ready.
        return NetworkUtil.getNetworkType(context) != 0;
    }

    /** "<package>_<versionCode>.apk", or the address's hash when the package is unknown. */
    public static String getFileName(String url, AppInfo appInfo) {
        if (!TextUtils.isEmpty(appInfo.getPackageName())) {
            // Package and version together keep different versions of one app from overwriting
            // each other's file, for example com.example.app_12.apk.
            return appInfo.getPackageName() + "_" + appInfo.getVersionCode() + ".apk";
        }
        // String.valueOf turns a null url into the text null instead of throwing, and Math.abs
        // keeps a minus sign out of the file name.
        return Math.abs(String.valueOf(url).hashCode()) + ".apk";
    }

    public static String buildInstallPath(String url, AppInfo appInfo) {
        return new File(DownloadDataConfig.getDir(AppContextHolder.getContext()), getFileName(url, appInfo)).getPath();
    }

    public static String getSize(long finishedBytes, long totalBytes) {
        return getSize(finishedBytes) + "/" + getSize(totalBytes);
    }

    public static String getSize(long bytes) {
        // Divides by 1024 twice and keeps one decimal, with Locale.US so the decimal mark is
        // always a dot: 1572864 bytes gives 1.5M.
        return String.format(Locale.US, "%.1fM", bytes / 1024f / 1024f);
    }
}
