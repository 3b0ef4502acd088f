/*
 * Builds file paths for photos, videos and cached images, creating the target folder first, and
 * turns files into URIs that other apps can open. Save folders come from the web view's H5 config
 * when it sets one, and otherwise from the public DCIM/Camera folder. The FileProvider authority
 * is looked up once and cached in a static field, and getFileUri uses it on newer Android versions
 * when the web view supplies none.
 */
package com.renvozo.webview.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.file.FileUtils;
import com.renvozo.library.util.storage.StorageUtils;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.mtscript.WebH5Config;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FilePathUtils {

    /**
     * The name is "MT_" plus the current time to the second, formatted in the device locale, in
     * the pattern MT_yyyyMMdd_HHmmss.jpg.
     */
    public static String newPhotoPath() {
        String filename;
        WebH5Config h5Config = CommonWebView.getWebH5Config();
        String folder = null;
        if (h5Config != null && !TextUtils.isEmpty(h5Config.getSavePath())) {
            folder = h5Config.getSavePath();
        } else {
            folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .toString() + File.separator + "Camera";
        }
        if (!FileUtils.isFileExist(folder)) {
            FileUtils.createDir(folder);
        }
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        filename = folder + File.separator + "MT_" + timeStamp + ".jpg";
        return filename;
    }

    /**
     * Uses the same folder rule and naming as newPhotoPath, with an ".mp4" extension.
     */
    public static String newVideoPath() {
        String filename;
        WebH5Config h5Config = CommonWebView.getWebH5Config();

        String folder = null;
        if (h5Config != null && !TextUtils.isEmpty(h5Config.getSavePath())) {
            folder = h5Config.getSavePath();
        } else {
            folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .toString() + File.separator + "Camera";
        }

        if (!FileUtils.isFileExist(folder)) {
            FileUtils.createDir(folder);
        }
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        filename = folder + File.separator + "MT_" + timeStamp + ".mp4";
        return filename;
    }

    /**
     * The name comes from a hash of the URL, so the same URL always maps to the same file.
     */
    public static String photoPathForUrl(String url) {
        String filename;
        String folder;

        WebH5Config h5Config = CommonWebView.getWebH5Config();
        if (h5Config != null && !TextUtils.isEmpty(h5Config.getSavePath())) {
            folder = h5Config.getSavePath();
        } else {
            folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .toString() + File.separator + "Camera";
        }
        if (!FileUtils.isFileExist(folder)) {
            FileUtils.createDir(folder);
        }
        filename = folder + File.separator + "MT_" + hashToBase36(url) + ".jpg";
        return filename;
    }

    /**
     * Files go in a "WebView" subfolder of the app cache folder and are named by the current
     * millisecond.
     */
    public static String newCacheImagePath() {
        Context context = AppContextHolder.getApplication();
        String folder = StorageUtils.getCacheDirPath(context) + File.separator + "WebView";
        if (!FileUtils.isFileExist(folder)) {
            FileUtils.createDir(folder);
        }
        return folder + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The 16-byte MD5 digest is read as a signed number and made positive, so the result has at
     * most 25 base-36 digits. getBytes uses the platform default charset.
     */
    static String hashToBase36(String value) {
        byte[] digest = md5Digest(value.getBytes());
        BigInteger bi = new BigInteger(digest);
        return bi.abs().toString(36);
    }

    private static byte[] md5Digest(byte[] value) {
        byte[] digest = null;
        MessageDigest digester;
        try {
            digester = MessageDigest.getInstance("MD5");
            digester.update(value);
            digest = digester.digest();
        } catch (NoSuchAlgorithmException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return digest;
    }

    /**
     * Cached provider authority: null means it has not been looked up yet, and "" means it was
     * looked up and not found.
     */
    private static String authority;

    /**
     * Scans this process's content providers for the support FileProvider class; if several match,
     * the last one wins. Storing "" when none is found stops later calls from scanning again, and
     * synchronization makes concurrent first calls share one scan.
     */
    public synchronized static String getFileProviderAuthority(CommonWebView webView, File file) {
        if (authority == null) {
            Context context = webView.getContext();
            PackageManager pm = context.getPackageManager();
            String packageName = context.getApplicationInfo().processName;

            List<ProviderInfo> providers = pm.queryContentProviders(packageName, Process.myUid(),
                    PackageManager.GET_META_DATA);
            for (ProviderInfo pi : providers) {
                if (pi != null) {
                    if ("android.support.v4.content.FileProvider".equals(pi.name)) {
                        FilePathUtils.authority = pi.authority;
                    }
                }
            }
            if (FilePathUtils.authority == null) {
                FilePathUtils.authority = "";
            }
        }
        return FilePathUtils.authority;
    }

    /**
     * Replaces the cached value; passing null makes the next lookup scan again.
     */
    public static void setFileProviderAuthority(String fileProviderAuthority) {
        FilePathUtils.authority = fileProviderAuthority;
    }

    /**
     * Above Android M, a FileProvider content URI is used, and the web view's own authority is
     * preferred over the scanned one. When neither authority exists, or on older versions, a plain
     * file URI is returned.
     */
    public static Uri getFileUri(CommonWebView webView, File file) {
        Uri T;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String authorities = webView.getFileProviderAuthority();
            if (TextUtils.isEmpty(authorities)) {
                authorities = getFileProviderAuthority(webView, file);
            }
            if (TextUtils.isEmpty(authorities)) {
                String log = "We can't find fileProvider !!!!";
                WebUtils.logWarning("CommonWebView", log);
                T = Uri.fromFile(file);
            } else {
                T = FileProvider.getUriForFile(webView.getContext(), authorities, file);
            }
        } else {
            T = Uri.fromFile(file);
        }
        return T;
    }
}
