package com.renvozo.webview.download;

/**
 * Takes over APK downloads started from a page.
 */
public interface DownloadApkListener {
    void onDownloadApk(String url);
}
