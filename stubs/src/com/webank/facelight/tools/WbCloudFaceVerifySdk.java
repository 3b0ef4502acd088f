/*
 * Stand-in for the WeBank face verification SDK's entry. init checks the input the app hands over
 * (the signed order must be complete) and answers as the SDK does. A verification needs the
 * front camera and WeBank's compare service, which this machine has not: it ends with the SDK's
 * error for a missing camera, or for the unreachable compare service.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();
    private InputData input;

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    public void init(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        Object value = data == null ? null : data.getSerializable("inputData");
        InputData candidate = value instanceof InputData ? (InputData) value : null;
        String missing = candidate == null ? "inputData" : candidate.firstMissing();
        if (missing != null) {
            input = null;
            listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "parameter error", missing + " is empty"));
            return;
        }
        input = candidate;
        listener.onLoginSuccess();
    }

    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        WbFaceError error;
        if (input == null) {
            error = new WbFaceError("WBFaceErrorDomainParams", "11001", "not initialised", "init did not succeed");
        } else if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            error = new WbFaceError("WBFaceErrorDomainNativeProcess", "41002", "no front camera", "the device has no front camera");
        } else {
            error = new WbFaceError("WBFaceErrorDomainCompareServer", "51100", "compare service unavailable", "the compare service cannot be reached");
        }
        listener.onFinish(new WbFaceVerifyResult(false, null, null, null, error));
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
