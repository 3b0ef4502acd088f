package com.renvozo.webview.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.webview.utils.WebUtils;

/**
 * Downloads a file a page offers through the system download manager, into Downloads.
 */
public class DownloadUtils {

    public static void startDownload(String url) {
        startDownload(url, null);
    }

    /**
     * An APK goes to the listener when there is one.
     */
    public static void startDownload(String url, DownloadApkListener listener) {
        if (listener != null && WebUtils.isApkUrl(url)) {
            listener.onDownloadApk(url);
            return;
        }
        Context context = AppContextHolder.getContext();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, null));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
