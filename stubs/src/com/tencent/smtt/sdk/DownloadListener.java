/*
 * Stand-in for the Tencent X5 SDK interface com.tencent.smtt.sdk.DownloadListener.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
