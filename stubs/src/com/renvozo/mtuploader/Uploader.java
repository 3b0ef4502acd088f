/*
 * Stand-in for the maker's uploader SDK (com.renvozo.mtuploader): uploads a task's file over the
 * Qiniu protocol with the real Qiniu client (served by the backend stand-in) and reports the
 * stored key and hash, or the failure, to the task's callback.
 */
package com.renvozo.mtuploader;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.renvozo.mtuploader.bean.MtUploadBean;

import org.json.JSONObject;

import java.io.File;

public class Uploader {
    private static String key;
    private static UploadManager manager;

    /**
     * The app's uploader key, kept for the tasks that follow.
     */
    public static void setKey(String appKey) {
        key = appKey;
    }

    public static synchronized void upload(final MtUploadBean bean) {
        final String taskId = bean.localPath;
        if (bean.token == null || bean.token.isEmpty()) {
            bean.callback.onGetTokenError(taskId, -1, "no upload token");
            return;
        }
        if (manager == null) {
            manager = new UploadManager();
        }
        bean.callback.onStart(taskId);
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String fileKey, double percent) {
                bean.callback.onProgress(taskId, (int) (percent * 100));
            }
        }, null);
        manager.put(new File(bean.localPath), null, bean.token, new UpCompletionHandler() {
            @Override
            public void complete(String fileKey, ResponseInfo info, JSONObject response) {
                if (info.isOK() && response != null) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("key", response.optString("key"));
                        result.put("value", response.optString("hash"));
                    } catch (Exception e) {
                        bean.callback.onFail(taskId, 0, e.toString());
                        return;
                    }
                    bean.callback.onSuccess(taskId, result.toString());
                } else {
                    bean.callback.onFail(taskId, 0, info.error);
                }
            }
        }, options);
    }
}
