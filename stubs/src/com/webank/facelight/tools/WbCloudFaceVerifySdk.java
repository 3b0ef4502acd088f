/*
 * Stand-in for the WeBank face verification SDK's entry, for a device and a service that can't be
 * had here. init checks the input the app hands over (the signed order must be complete), then asks
 * the verification service (its stand-in on the stand-in servers, faceid.webank.example) whether the
 * order's signature checks out: a bad order ends in the login error. A verification needs the
 * device's front camera (android.hardware.Camera's camera info), else it ends with the camera
 * error; the face itself can't be taken here, so with a camera the service's compare is asked for
 * the order, and its answer (a sign, or its error) is the result. Answers come on the main thread.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WbCloudFaceVerifySdk {
    private static final String SERVICE = "https://faceid.webank.example/api/server/";
    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private InputData input;

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    public void init(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        Object value = data == null ? null : data.getSerializable("inputData");
        final InputData candidate = value instanceof InputData ? (InputData) value : null;
        String missing = candidate == null ? "inputData" : candidate.firstMissing();
        input = null;
        if (missing != null) {
            listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "parameter error", missing + " is empty"));
            return;
        }
        ask("login", candidate, new Answer() {
            @Override
            void on(JSONObject answer, String failure) {
                if (answer != null && "0".equals(answer.optString("code"))) {
                    input = candidate;
                    listener.onLoginSuccess();
                } else if (answer != null) {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainLoginServer", answer.optString("code"), "login failed", answer.optString("msg")));
                } else {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainLoginNetwork", "31100", "network error", failure));
                }
            }
        });
    }

    /**
     * No capture screen opens and context goes unused here; the SDK instead shows its own
     * face-capture screen before the result comes back.
     */
    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        if (input == null) {
            listener.onFinish(failed(new WbFaceError("WBFaceErrorDomainParams", "11001", "not initialised", "init did not succeed")));
        } else if (!hasFrontCamera()) {
            listener.onFinish(failed(new WbFaceError("WBFaceErrorDomainNativeProcess", "41002", "no front camera", "the device has no front camera")));
        } else {
            ask("compare", input, new Answer() {
                @Override
                void on(JSONObject answer, String failure) {
                    JSONObject result = answer == null ? null : answer.optJSONObject("result");
                    if (result != null && "0".equals(answer.optString("code"))) {
                        listener.onFinish(new WbFaceVerifyResult(true, result.optString("sign"), result.optString("liveRate"), result.optString("similarity"), null));
                    } else {
                        listener.onFinish(failed(new WbFaceError("WBFaceErrorDomainCompareServer", answer == null ? "51100" : answer.optString("code"),
                                "compare failed", answer == null ? failure : answer.optString("msg"))));
                    }
                }
            });
        }
    }

    private static WbFaceVerifyResult failed(WbFaceError error) {
        return new WbFaceVerifyResult(false, null, null, null, error);
    }

    private static boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /** Posts the order to the service's path off the main thread; the answer (or why none came) on it. */
    private void ask(final String path, final InputData order, final Answer answer) {
        if (client == null) {
            client = new OkHttpClient();
        }
        final Request request = new Request.Builder().url(SERVICE + path).post(new FormBody.Builder()
                .add("app_id", order.openApiAppId).add("order_no", order.orderNo).add("user_id", order.openApiUserId)
                .add("version", order.openApiAppVersion).add("nonce", order.openApiNonce).add("sign", order.openApiSign).build()).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject body = null;
                String failure = null;
                try (Response response = client.newCall(request).execute()) {
                    body = new JSONObject(response.body().string());
                } catch (IOException | org.json.JSONException e) {
                    failure = String.valueOf(e);
                }
                final JSONObject result = body;
                final String reason = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.on(result, reason);
                    }
                });
            }
        }, "facelight").start();
    }

    private abstract static class Answer {
        abstract void on(JSONObject answer, String failure);
    }

    /**
     * The signed verification order.
     */
    public static class InputData implements Serializable {
        final String userName;
        final String idType;
        final String idNo;
        final String orderNo;
        final String clientIp;
        final String gps;
        final String openApiAppId;
        final String openApiAppVersion;
        final String openApiNonce;
        final String openApiUserId;
        final String openApiSign;
        final FaceVerifyStatus.Mode verifyMode;
        final String keyLicence;

        public InputData(String userName, String idType, String idNo, String orderNo, String clientIp, String gps,
                         String openApiAppId, String openApiAppVersion, String openApiNonce, String openApiUserId,
                         String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.userName = userName;
            this.idType = idType;
            this.idNo = idNo;
            this.orderNo = orderNo;
            this.clientIp = clientIp;
            this.gps = gps;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        String firstMissing() {
            String[][] required = {{"userName", userName}, {"idNo", idNo}, {"orderNo", orderNo}, {"openApiAppId", openApiAppId},
                    {"openApiNonce", openApiNonce}, {"openApiUserId", openApiUserId}, {"openApiSign", openApiSign}, {"keyLicence", keyLicence}};
            for (String[] field : required) {
                if (field[1] == null || field[1].isEmpty()) {
                    return field[0];
                }
            }
            return verifyMode == null ? "verifyMode" : null;
        }
    }
}
