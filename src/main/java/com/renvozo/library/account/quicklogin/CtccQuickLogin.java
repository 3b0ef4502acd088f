/*
 * Implements the CTCC quick-login provider on CtAuth and caches a pre-code result: the masked
 * number, an access code, its lifetime in seconds and the time it was fetched. CtccPhoneListener
 * fills that cache from requestPreCode replies, and isCacheValid decides whether the cache can
 * still be used. getToken passes a valid cache straight to requestNetworkAuth. Otherwise it
 * re-initialises CtAuth with the auth pair, requests a new pre-code and retries once the
 * listener's Handler.Callback fires. setConfig must be called first, because without the auth pair
 * nothing is requested.
 */
package com.renvozo.library.account.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.ResultListener;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.account.open.MobileOperator;
import com.renvozo.library.account.open.SdkComponents;
import com.renvozo.library.account.support.OperatorSupport;
import com.renvozo.library.account.util.AccountSdkLog;

import org.json.JSONObject;

/**
 * 电信快登
 */
class CtccQuickLogin implements QuickLoginProvider {
    /**
     * Written under this object's monitor by CtccPhoneListener; an empty value alone makes
     * isCacheValid false.
     */
    @Nullable
    private String securityPhone;
    /**
     * Starts empty, so isCacheValid fails before any pre-code reply has arrived.
     */
    private String accessCode = "";
    private int expiresIn;
    /**
     * Holds SystemClock.elapsedRealtime() in milliseconds and is set only when a non-empty
     * accessCode arrives; expiresIn above is in seconds.
     */
    private long requestTime;
    private SdkComponents.AuthPair config;

    /**
     * Worked example: requestTime 10500 ms, now 70400 ms and expiresIn 60 give 70 - 10 = 60
     * seconds, which still counts as valid, because each time is truncated to whole seconds
     * separately. elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes.
     */
    private boolean isCacheValid() {
        return !TextUtils.isEmpty(securityPhone)
                && !TextUtils.isEmpty(accessCode)
                && expiresIn > 0
                && requestTime > 0
                && ((SystemClock.elapsedRealtime() / 1000) - (requestTime / 1000)) <= expiresIn;
    }

    @Override
    public void setConfig(@NonNull SdkComponents config) {
        // Until this runs config is null, and with an invalid cache getToken and
        // prepareToGetSecurityPhone then do nothing.
        this.config = config.getAuthPair();
    }

    @Override
    public void getToken(final Context context,final OperatorLoginCallback callback) {
        if (isCacheValid()) {
            // A valid cache skips the pre-code round trip and uses the stored access code
            // directly.
            CtAuth.getInstance().requestNetworkAuth(accessCode, new CtccTokenListener(callback));
        } else {
            // With an invalid cache and no config, the callback is never called.
            if (config != null) {
                // 缓存失效时先重新预取号，成功后再取token
                CtAuth.getInstance().init(context, config.getFirst(), config.getSecond());
                CtAuth.getInstance().requestPreCode(new CtccPhoneListener(this, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        // Re-entered only when the pre-code result made the cache valid; a reply
                        // without number or expiredTime fails instead of requesting again.
                        if (isCacheValid()) {
                            getToken(context, callback);
                        } else if (callback != null) {
                            callback.onFailure(MobileOperator.CTCC);
                        }
                        // The returned value is not read by CtccPhoneListener.
                        return false;
                    }
                }));
            }
        }
    }

    @Override
    public void prepareToGetSecurityPhone(Context context) {
        // Only the held number is checked here, not its age, so a number already held stops a new
        // pre-code request.
        if (!TextUtils.isEmpty(securityPhone)) {
            return;
        }
        if (!OperatorSupport.isCtccSupported()) {
            return;
        }
        if (config != null) {
            CtAuth.getInstance().init(context, config.getFirst(), config.getSecond());
            // No Handler.Callback is passed, so the reply only updates the cache.
            CtAuth.getInstance().requestPreCode(new CtccPhoneListener(this, null));
        }
    }

    @NonNull
    @Override
    public String getSecurityPhone() {
        synchronized (this) {
            // An expired or incomplete cache hides the number, even while the field still holds
            // it.
            if (!isCacheValid()) {
                return "";
            }
            return securityPhone == null ? "" : securityPhone;
        }
    }

    @Override
    public void clearSecurityPhone() {
        synchronized (this) {
            // Emptying the number also makes isCacheValid false, so the next getToken fetches a
            // fresh pre-code.
            securityPhone = null;
        }
    }

    private static class CtccPhoneListener implements ResultListener {

        private final CtccQuickLogin owner;
        private final Handler.Callback callback;

        private CtccPhoneListener(CtccQuickLogin owner, @Nullable Handler.Callback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onResult(String result) {
            try {
                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                    AccountSdkLog.logDebug("ctcc get phone result: " + result);
                }
                JSONObject jsonObject = new JSONObject(result);
                // Any other result changes nothing; the callback still runs so a pending
                // getToken gets an answer.
                if (jsonObject.optInt("result") == 0) {
                    // A missing data object makes the next line throw; the exception lands in the
                    // catch, and the cache stays unchanged.
                    JSONObject data = jsonObject.optJSONObject("data");
                    String accessCode = data.optString("accessCode");
                    if (!TextUtils.isEmpty(accessCode)) {
                        // The fetch time is stamped only together with a new access code, so the
                        // age check measures that code.
                        owner.requestTime = SystemClock.elapsedRealtime();
                        owner.accessCode = accessCode;
                    }
                    String number = data.optString("number");
                    if (!TextUtils.isEmpty(number)) {
                        synchronized (owner) {
                            owner.securityPhone = number;
                        }
                    }
                    // Overwritten on every reply with result 0; a missing expiredTime gives 0, and
                    // isCacheValid treats that as expired.
                    owner.expiresIn = data.optInt("expiredTime");
                }
            } catch (Exception e) {
                // Parse errors are dropped silently; the callback is still invoked.
                return;
            } finally {
                if (callback != null) {
                    // The message argument is null; only the call itself signals that the reply
                    // has been handled.
                    callback.handleMessage(null);
                }
            }
        }

    }

    private static class CtccTokenListener implements ResultListener {

        private final OperatorLoginCallback callback;

        private CtccTokenListener(OperatorLoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(String result) {
            try {
                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                    AccountSdkLog.logDebug("ctcc get token result received");
                }
                JSONObject jSONObject = new JSONObject(result);
                // Success needs result 0 and a non-empty responseData.accessToken. Any other
                // outcome, including a missing responseData or unparsable JSON, ends in onFailure.
                if (jSONObject.optInt("result") == 0) {
                    JSONObject responseData = jSONObject.optJSONObject("responseData");
                    String optString = responseData.optString("accessToken");
                    if (!TextUtils.isEmpty(optString)) {
                        if (callback != null) {
                            callback.onSuccess(
                                    MobileOperator.CTCC,
                                    optString
                            );
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(MobileOperator.CTCC);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(MobileOperator.CTCC);
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                if (callback != null) {
                    callback.onFailure(MobileOperator.CTCC);
                }
            }
        }

    }

}
