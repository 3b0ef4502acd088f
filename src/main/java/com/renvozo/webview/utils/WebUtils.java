package com.renvozo.webview.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.library.util.app.AppUtils;
import com.renvozo.library.util.file.FileUtils;
import com.renvozo.webview.R;
import com.renvozo.webview.core.CommonWebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

public class WebUtils {
    /**
     * Optional log sink; logToListener does nothing while it is null.
     */
    private static WebLogListener logger;


    /**
     * The result has the form "pkg/1.2.3(android9)/lang:en". A few package names are first
     * replaced by fixed identifiers, and then the app version, the Android release and the given
     * language tag are appended.
     */
    public static String getUserAgent(Context context, String langTag) {
        String ua = context.getPackageName();

        if ("com.mt.mtxx.mtxx".equals(ua)) {
            ua = "com.renvozo.mtxx.mtxx";
        } else if ("com.renvozo.meiyancamera".equals(ua)) {
            ua = "com.renvozo.myxj";
        } else if ("com.renvozo.meipaimv".equals(ua)) {
            ua = "com.renvozo.mtmv";
        } else if ("com.renvozo.meipailite".equals(ua)) {
            ua = "(lite) com.renvozo.mtmv";
        }
        ua += "/";
        ua += AppUtils.getVersionName();
        ua += "(android";
        ua += Build.VERSION.RELEASE;
        ua += ")";
        ua += "/lang:";
        ua += langTag;
        return ua;
    }

    public static void showToast(String text) {
        Context context = AppContextHolder.getApplication();
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does not depend on the write-log switch, unlike the log methods below.
     */
    public static void logToListener(String tag, String msg) {
        if (logger != null) {
            logger.onLog(tag, msg);
        }

    }

    /**
     * Each of these log methods prints only while CommonWebView.isWriteLog() is true.
     */
    public static void logDebug(String tag, String msg) {
        if (CommonWebView.isWriteLog()) {
            Debug.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (CommonWebView.isWriteLog()) {
            Debug.i(tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        if (CommonWebView.isWriteLog()) {
            Debug.w(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (CommonWebView.isWriteLog()) {
            Debug.e(tag, msg);
        }
    }

    /**
     * ja becomes jp and ko becomes kor. Otherwise a zh locale decides the tag whatever code was
     * resolved: zh with country CN gives zh, and any other zh gives tw, so a zh_TW locale yields
     * tw.
     */
    public static String getLanguageTag() {
        String langCode = resolveLanguageCode();
        if (langCode.equals("ja")) {
            langCode = "jp";
        } else if (langCode.equals("ko")) {
            langCode = "kor";
        } else if (isMainlandChinese()) {
            langCode = "zh";
        } else if (isChineseLanguage()) {
            langCode = "tw";
        }
        return langCode;
    }

    /**
     * Takes the locale's three-letter ISO code and looks it up as a key in the raw properties
     * resource. The result is kept only if it has exactly two characters; a failed read, a missing
     * key or any other length falls back to "zh".
     */
    public static String resolveLanguageCode() {
        String language = "";
        try {
            language = getLocale().getISO3Language();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        Properties prop = new Properties();
        InputStream inputStream = null;

        try {
            try {
                inputStream = AppContextHolder.getApplication().getResources()
                        .openRawResource(R.raw.lang_639_1);
                prop.load(inputStream);
                // A missing key gives null here, which the length check below replaces with "zh".
                language = (String) prop.get(language);
            } catch (Exception e1) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e1);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }

            }
        }
        if (TextUtils.isEmpty(language) || language.length() != 2) {
            language = "zh";
        }
        return language;
    }

    /**
     * Uses the application's configuration locale, falling back to the JVM default when it cannot
     * be read or is null.
     */
    private static Locale getLocale() {
        Locale locale = null;
        try {
            locale = AppContextHolder.getApplication().getResources().getConfiguration().locale;
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    // 是否属于中文语系（中文或者繁体中文）
    private static boolean isChineseLanguage() {
        Locale locale = getLocale();
        String language = locale.getLanguage();
        return "zh".equals(language);
    }

    // 区别中文简体或繁体
    private static boolean isMainlandChinese() {
        Locale locale = getLocale();
        String language = locale.getLanguage();
        // The country is lowercased, so "CN" and "cn" both match.
        String country = locale.getCountry().toLowerCase();
        return "zh".equals(language) && "cn".equals(country);
    }

    /**
     * Adds up file lengths recursively for directories; a missing path, or a directory whose
     * listing fails, counts as 0.
     */
    public static long getFileSize(File f) {
        long size = 0;
        if (f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File file : files) {
                        size += getFileSize(file);
                    }
                }
            } else {
                size = f.length();
            }
        }
        return size;
    }

    /**
     * Asks the media scanner to index an existing file so that media apps can see it; no MIME type
     * or completion callback is given.
     */
    public static void scanMediaFile(String path) {
        if (FileUtils.isFileExist(path)) {
            MediaScannerConnection.scanFile(AppContextHolder.getApplication(),
                    new String[]{path}, null, null);
        }
    }

    // app是否是apkUrl
    public static boolean isApkUrl(String url) {
        // guessFileName works from the URL alone here, since no content disposition or MIME type
        // is passed, and ".apk" is matched in any letter case.
        if (!TextUtils.isEmpty(url)) {
            String fileName = URLUtil.guessFileName(url, null, null);
            if (!TextUtils.isEmpty(fileName)
                    && fileName.toLowerCase().endsWith(".apk")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries the market: scheme first and, if that fails, the store's web page; a second failure is
     * only printed.
     */
    public static void openMarket(Context context, String packageName) {

        // 定位程序跳转android市场，使用intent传参的时候，采用PackageName为参数
        if (context != null) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(i);

            } catch (Exception e) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + packageName)));
                } catch (Exception e2) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e2);
                }
            }
        }
    }

    // 本地是否安装了该app的versionCode
    public static int getVersionCode(String packageName) {
        // Stays 0 when the package is not installed or its info cannot be read.
        int versionCode = 0;
        try {
            PackageManager pm = AppContextHolder.getApplication()
                    .getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;

        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return versionCode;
    }

    public static String decodeUnicodeEscapes(String input) {
        if (input == null) {
            return null;
        }
        try {
            StringBuilder b = new StringBuilder();
            final int length = input.length();
            for (int i = 0; i < length; ++i) {
                if (input.charAt(i) == '\\') {
                    if (i < length - 5
                            && (input.charAt(i + 1) == 'u' || input.charAt(i + 1) == 'U')) {
                        try {
                            final String hexVal = input.substring(i + 2, i + 6);
                            final int num = Integer.parseInt(hexVal, 16);
                            b.append((char) num);
                            i += 5;
                            continue;
                        } catch (NumberFormatException nfe) {
                            b.append(input.charAt(i));
                            continue;
                        }
                    }
                }
                b.append(input.charAt(i));
            }
            return b.toString();
        } catch (Exception e) {
            return input;
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info, and any failure reports false. Each call
     * also logs the result.
     */
    public static boolean isDebugBuild() {
        boolean debug = false;
        try {
            Context context = AppContextHolder.getApplication();
            debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        logInfo("CommonWebView", "isDebug:" + debug);
        return debug;
    }
}
