/*
 * Uploads local files as photos through one shared MPuff client, configured for the test server
 * when ServerEnv reports the pre-release environment. upload preloads tokens, builds a bean tagged
 * with the user id and access token, and enqueues the call. It then translates the call's
 * completion, progress and start events into the four optional callbacks declared below. Each
 * completion also adds the upload statistics to ApmReporter.
 */
package com.renvozo.voicelive.feature.upload;

import android.support.annotation.NonNull;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffConfig;
import com.renvozo.puff.PuffFileType;
import com.renvozo.puff.meitu.MPuff;
import com.renvozo.puff.meitu.MPuffBean;
import com.renvozo.puff.meitu.MPuffUtils;
import com.renvozo.puff.utils.PuffStatics;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.JsonUtils;
import com.renvozo.voicelive.config.ServerEnv;
import com.renvozo.voicelive.data.http.model.UploadResultModel;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import org.json.JSONObject;

/**
 * 语音直播的文件上传工具。
 */

public class PuffUploader {

    private static PuffUploader instance;
    private final MPuff puff;

    private PuffUploader() {
        PuffConfig config = new PuffConfig.Builder(MTVoiceLive.getApplication())
                .isTestServer(ServerEnv.isPreEnvironment())
                .build();
        puff = MPuff.newPuff(config);
    }


    public static PuffUploader getInstance() {
        if (instance == null) {
            synchronized (PuffUploader.class) {
                if (instance == null) {
                    instance = new PuffUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 以图片类型上传文件，各回调均可为空。
     */
    public void upload(@NonNull String path,
                       com.renvozo.voicelive.feature.upload.PuffUploader.UploadSuccessCallback successCallback,
                       com.renvozo.voicelive.feature.upload.PuffUploader.UploadStartCallback startCallback,
                       com.renvozo.voicelive.feature.upload.PuffUploader.UploadProgressCallback progressCallback,
                       com.renvozo.voicelive.feature.upload.PuffUploader.UploadErrorCallback errorCallback) {
        // Uses the same "yupa" tag and PHOTO type as the bean built below.
        puff.preloadTokens("yupa", PuffFileType.PHOTO, AccountManager.getAccessToken(), "");

        // A user id of -1 is sent as an empty string and any other id as its decimal text, for
        // example 1024 as "1024".
        MPuffBean bean = puff.newPuffBean("yupa", path, PuffFileType.PHOTO, AccountManager.getUserId() == -1 ? "" : AccountManager.getUserId() + "", AccountManager.getAccessToken());
        Puff.Call call = puff.newCall(bean);
        call.enqueue(new Puff.Callback() {
            @Override
            public void onComplete(Puff.Response response, PuffStatics statics) {
                // A null response counts as a failure.
                boolean success = (response != null && response.isSuccess());
                if (!success) {
                    // A failure with no error object passes a null message to errorCallback.
                    String errMsg = (response != null && response.error != null) ? response.error.toString() : null;
                    if (errorCallback != null) {
                        // With no response, the code passed is -1.
                        errorCallback.onError(response != null ? response.statusCode : -1, errMsg);
                    }
                } else {
                    final JSONObject resultJson = response.response;
                    // A successful response with no body is reported through errorCallback.
                    if (resultJson == null) {
                        if (errorCallback != null) {
                            errorCallback.onError(response.statusCode, null);
                        }
                    } else {
                        // The JSON body is turned back into text and parsed into
                        // UploadResultModel.
                        UploadResultModel model = JsonUtils.fromJson(resultJson.toString(), UploadResultModel.class);
                        if (successCallback != null) {
                            successCallback.onSuccess(model);
                        }
                    }
                }

                // Runs after either branch, so failed uploads are recorded too; this added line
                // may itself schedule an APM flush once 30 lines are waiting.
                ApmReporter.getInstance().addRecord("upload_file_sdk", MPuffUtils.getApmStatics(statics).toString());

            }

            @Override
            public void onProgress(String key, long totalBytesWritten, double progress) {
                if (progressCallback != null) {
                    // The cast truncates toward zero, so 57.9 is passed as 57.
                    progressCallback.onProgress((int) progress);
                }
            }

            @Override
            public void onStarted(PuffBean puffBean) {
                if (startCallback != null) {
                    startCallback.onStart();
                }
            }
        });

    }

    /**
     * Receives the parsed result of a successful upload whose response had a body.
     */
    public interface UploadSuccessCallback {
        void onSuccess(@NonNull UploadResultModel uploadResultModel);
    }

    public interface UploadStartCallback {
        void onStart();
    }

    public interface UploadProgressCallback {
        void onProgress(int progress);
    }

    /**
     * code is the response status code or -1; msg is the error text or null.
     */
    public interface UploadErrorCallback {
        void onError(int code, String msg);
    }
}
