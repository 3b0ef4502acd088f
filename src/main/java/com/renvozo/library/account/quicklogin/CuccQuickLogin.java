/*
 * Implements the CUCC quick-login provider with a two-step flow. prepareToGetSecurityPhone passes
 * the client pair and a CuccPhoneListener to the object cached by getSdk; on a successful reply
 * the listener stores the masked mobile number and an access code. getToken then needs both config
 * and that access code, and passes them on with a CuccTokenListener, which parses the reply and
 * calls onSuccess or onFailure. Calling getToken before an access code is stored returns quietly
 * without touching the callback.
 */
package com.renvozo.library.account.quicklogin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.c.a.a.a_2;
import com.c.a.a.b_2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.account.open.MobileOperator;
import com.renvozo.library.account.open.SdkComponents;
import com.renvozo.library.account.util.AccountSdkLog;

import org.json.JSONObject;

/**
 * 联通快登
 */
class CuccQuickLogin implements QuickLoginProvider {

    /**
     * Set on first use by getSdk and reused afterwards, so the object made from the first context
     * passed is the one kept.
     */
    private b_2 sdkClient;
    /**
     * Null until setConfig runs; both request methods return early without it.
     */
    @Nullable
    private SdkComponents.ClientPair config;
    private String securityPhone;
    /**
     * Set only by CuccPhoneListener, together with securityPhone, and not cleared by
     * clearSecurityPhone.
     */
    private String accessCode;

    private b_2 getSdk(Context context) {
        if (sdkClient == null) {
            sdkClient = b_2.a(context);
        }
        return sdkClient;
    }

    @Override
    public void setConfig(@NonNull SdkComponents config) {
        this.config = config.getClientPair();
    }

    @Override
    public void getToken(final Context context, final OperatorLoginCallback callback) {
        // Both checks fail quietly without calling the callback, so the caller must already hold
        // an access code from an earlier prepareToGetSecurityPhone reply.
        if (config == null || TextUtils.isEmpty(getAccessCode())) {
            return;
        }

        getSdk(context).a(config.getFirst(), config.getSecond(),
                getAccessCode(),
                new CuccTokenListener(callback));
    }

    @Override
    public void prepareToGetSecurityPhone(Context context) {
        // A held number stops a new request; because clearing leaves accessCode set, getToken can
        // still run after clearSecurityPhone.
        if (!TextUtils.isEmpty(securityPhone)) {
            return;
        }
        if (config == null) {
            return;
        }
        getSdk(context).a(config.getFirst(), config.getSecond(), new CuccPhoneListener(this));
    }

    @NonNull
    @Override
    public String getSecurityPhone() {

        synchronized (this) {
            // Returns an empty string, never null, when no number is held.
            return securityPhone == null ? "" : securityPhone;
        }
    }

    public String getAccessCode() {
        return accessCode;
    }

    @Override
    public void clearSecurityPhone() {
        synchronized (this) {
            securityPhone = null;
        }
    }

    private static class CuccTokenListener implements a_2 {


        private final OperatorLoginCallback callback;

        private CuccTokenListener(OperatorLoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void a(String result) {
            try {
                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                    AccountSdkLog.logDebug("cucc get token result received");
                }
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.optString("resultCode");
                String data = jsonObject.optString("resultData");
                // Success needs resultCode equal to the string "0" and non-empty resultData. An
                // empty access_token is reported as failure.
                if (!TextUtils.isEmpty(data) && "0".equals(code)) {
                    // Parsing resultData can throw; the exception lands in the catch and becomes
                    // onFailure.
                    String accessToken = new JSONObject(data).optString("access_token");
                    if (TextUtils.isEmpty(accessToken)) {
                        if (callback != null) {
                            callback.onFailure(MobileOperator.CUCC);
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(
                                MobileOperator.CUCC,
                                accessToken);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(MobileOperator.CUCC);
                    }
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(MobileOperator.CUCC);
                }
                ThrowableExtension.printStackTrace(e);
            }
        }

    }

    private static class CuccPhoneListener implements a_2 {
        private final CuccQuickLogin owner;

        private CuccPhoneListener(CuccQuickLogin owner) {
            this.owner = owner;
        }

        @Override
        public void a(String result) {
            try {
                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                    AccountSdkLog.logDebug("cucc get accessCode and mobile result: " + result);
                }
                JSONObject tokenRet = new JSONObject(result);
                String code = tokenRet.optString("resultCode");
                String data = tokenRet.optString("resultData");
                // Only resultCode "0" with non-empty resultData updates the owner; any other reply
                // keeps the previous number and access code.
                if (!TextUtils.isEmpty(data) && "0".equals(code)) {
                    JSONObject jsonObject = new JSONObject(data);
                    synchronized (owner) {
                        // Both fields are replaced together under the owner's lock. A missing
                        // mobile or accessCode is stored as an empty string, which getToken treats
                        // as absent.
                        owner.securityPhone = jsonObject.optString("mobile", "");
                        owner.accessCode = jsonObject.optString("accessCode", "");
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

    }

}
