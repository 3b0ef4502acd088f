package com.renvozo.mtcpdownload;

/**
 * The course of one download, told on the main thread.
 */
public interface DownloadListener {
    void onStart();

    void onConnecting();

    void onConnected(long totalBytes, boolean isRangeSupported);

    void onProgress(long finishedBytes, long totalBytes, int progress);

    void onCompleted(long totalBytes);

    void onPaused();

    void onCanceled();

    void onFailed(DownloadError e);
}
