/*
 * Carries one progress snapshot from the download thread to the main handler, where run hands it
 * to the owning FileDownloadRequest's updateProgress.
 */
package com.renvozo.live.common.http.client;

final class ProgressRunnable implements Runnable {

    private final FileDownloadRequest owner;
    private final ResponseCallback callback;
    private final long downloaded;
    private final long total;

    ProgressRunnable(FileDownloadRequest owner, ResponseCallback callback, long downloaded, long total) {
        this.owner = owner;
        this.callback = callback;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        owner.updateProgress(callback, downloaded, total);
    }
}
