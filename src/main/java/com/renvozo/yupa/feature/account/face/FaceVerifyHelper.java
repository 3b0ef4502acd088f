/*
 * Runs the WeBank cloud face verification from a JSON string of login parameters and reports the
 * outcome through a callback as one AccountSdkWZCertBean. The JSON is turned into SDK input data
 * and an options Bundle, and init performs the SDK login. On login success the face page is
 * started, and its finish handler fills the bean. The single bean is created up front and captured
 * by every listener. Every listener and the exception handler write into it before calling
 * onResult, and each uses "0" as the error code when the SDK supplies none.
 */
package com.renvozo.yupa.feature.account.face;

import android.app.Activity;
import android.os.Bundle;

import com.renvozo.library.account.bean.AccountSdkWZCertBean;
import com.renvozo.library.account.util.AccountSdkLog;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.json.JSONObject;

public class FaceVerifyHelper {

    public static void startFaceVerify(final Activity activity, String faceVerifyLogin, final FaceVerifyCallback callback) {
        // Without a callback nothing is started, because no result could be delivered.
        if (callback == null) {
            return;
        }
        final AccountSdkWZCertBean bean = new AccountSdkWZCertBean();
        try {
            // A malformed string throws a JSONException here and ends in the catch block.
            // optString turns missing keys into empty strings rather than throwing.
            JSONObject jsonObject = new JSONObject(faceVerifyLogin);
            Bundle data = new Bundle();
            // Values are read by key but passed by position, so their order must follow the
            // InputData constructor. The liveness mode is REFLECTION.
            WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                    jsonObject.optString("userName"),
                    jsonObject.optString("idType"),
                    jsonObject.optString("idNo"),
                    jsonObject.optString("agreementNo"),
                    jsonObject.optString("clientIp"),
                    "",
                    jsonObject.optString("openApiAppId"),
                    jsonObject.optString("openApiAppVersion"),
                    jsonObject.optString("openApiNonce"),
                    jsonObject.optString("openApiUserId"),
                    jsonObject.optString("openApiSign"),
                    FaceVerifyStatus.Mode.REFLECTION,
                    "RCNfHlIvyajpoo8UfJaI9VDPsk3rGpCh6PEwhlD/vsiHDw23mDzp4A2zJ3WYVhyGSOE3Jj6RkjMSO9ZYL782ub8ueHxwuuxy5XzOr7pAwPixmZzZJ7w8Hh0BqLRmX8A8VzqgTs91YsBTLqUstA3tIX5T/LYJ6DjWDNXLolibfOhbXanTnoSzEh4wjAW1O1MhHK7Ywehprz1jlNW0GZIE6DmQ3OVM/btIM5uVjEx0NQ9WW9/unTSjFQkCF0hU93HT3jzUyAQUc2mi5uyOKTo4bOvt0EQT4rk4iHXM8H1Scu4lP+SOf/cr3ueGr94od9OMuMvuzyP3wG4FJO+6h1yW8Q==");
            // The SDK reads its options under these key names. Here the success and fail pages are
            // shown, colour mode is black, video upload is on, video check is off, and the face is
            // compared against an ID card.
            data.putSerializable("inputData", inputData);
            data.putBoolean("showSuccessPage", true);
            data.putBoolean("showFailPage", true);
            data.putString("colorMode", "black");
            data.putBoolean("videoUpload", true);
            data.putBoolean("videoCheck", false);
            data.putString("compareType", "idCard");
            // Set only after the input data is built, so it is 1 on every path that reaches init.
            bean.setSupported(1);
            // The login result arrives in one of the two listener methods below. Only
            // onLoginSuccess goes on to open the face page.
            WbCloudFaceVerifySdk.getInstance().init(activity, data, new WbCloudFaceVeirfyLoginListner() {
                @Override
                public void onLoginSuccess() {
                    AccountSdkLog.logDebug("onLoginSuccess");
                    //拉起刷脸页面
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(activity, new WbCloudFaceVeirfyResultListener() {
                        @Override
                        public void onFinish(WbFaceVerifyResult wbFaceVerifyResult) {
                            // On success the bean gets is_success, sign, live rate and similarity.
                            // Every failure branch sets error_code instead.
                            if (wbFaceVerifyResult != null) {
                                if (wbFaceVerifyResult.isSuccess()) {
                                    AccountSdkLog.logDebug("刷脸成功! Sign=" + wbFaceVerifyResult.getSign() + "; liveRate=" + wbFaceVerifyResult.getLiveRate() + "; similarity=" + wbFaceVerifyResult.getSimilarity());
                                    //刷脸成功
                                    bean.setIs_success(1);
                                    bean.setSign(wbFaceVerifyResult.getSign());
                                    bean.setLive_rate(wbFaceVerifyResult.getLiveRate());
                                    bean.setSimilarity(wbFaceVerifyResult.getSimilarity());
                                } else {
                                    WbFaceError error = wbFaceVerifyResult.getError();
                                    if (error != null) {
                                        AccountSdkLog.logDebug("刷脸失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                                        // Compare-server failures also log liveRate and
                                        // similarity, so a failed match can be told apart from a
                                        // liveness failure.
                                        if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                            AccountSdkLog.logDebug("对比失败，liveRate=" + wbFaceVerifyResult.getLiveRate() + "; similarity=" + wbFaceVerifyResult.getSimilarity());
                                        }
                                        bean.setError_code(error.getCode());
                                        //当返回是用户主动取消返回时 error.getCode 为 41000
                                        if ("41000".equals(error.getCode())) {
                                            bean.setIs_canceled(1);
                                        }

                                    } else {
                                        //sdk返回error为空！
                                        AccountSdkLog.logDebug("sdk返回error为空！");
                                        // "0" is written whenever the SDK gives no error object,
                                        // so error_code is not left empty on failure.
                                        bean.setError_code("0");

                                    }
                                }
                            } else {
                                //sdk返回结果为空！
                                AccountSdkLog.logDebug("sdk返回结果为空！");
                                bean.setError_code("0");
                            }
                            // Reached on every finish branch, so the callback fires once whatever
                            // the outcome.
                            callback.onResult(bean);
                        }
                    });

                }

                @Override
                public void onLoginFailed(WbFaceError error) {
                    AccountSdkLog.logDebug("onLoginFailed!");
                    if (error != null) {
                        AccountSdkLog.logDebug("登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                        // The domain changes only the log message; error_code is set the same way
                        // for both cases.
                        if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                            //参数错误
                            AccountSdkLog.logDebug("传入参数有误！");
                        } else {
                            //其他错误
                            AccountSdkLog.logDebug("登录刷脸sdk失败！");
                        }
                        bean.setError_code(error.getCode());
                    } else {
                        //sdk返回error为空！
                        AccountSdkLog.logDebug("sdk返回error为空！");
                        bean.setError_code("0");
                    }
                    callback.onResult(bean);
                }
            });
        } catch (Exception e) {
            bean.setError_code("0");
            callback.onResult(bean);
        }

    }

    /**
     * Abstract with an empty default, so callers subclass it and override onResult only.
     */
    public static abstract class FaceVerifyCallback {
        public void onResult(AccountSdkWZCertBean faceVerifyBean) {
        }
    }
}
