/*
 * Stand-in for the maker's uploader SDK (com.renvozo.mtuploader), which can't be had here: the
 * callback of one upload task, as the IM library's file messages call it.
 */
package com.renvozo.mtuploader;

public interface UploadCallback {
    void onGetTokenError(String taskId, int errorCode, String errorMsg);

    void onStart(String taskId);

    void onProgress(String taskId, int progress);

    /**
     * result is JSON: key = the stored file's key, value = its hash.
     */
    void onSuccess(String taskId, String result);

    void onRetry(String taskId, int progress);

    void onFail(String taskId, int retryCount, String response);
}
