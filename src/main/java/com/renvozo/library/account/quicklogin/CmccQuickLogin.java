/*
 * Implements the CMCC quick-login provider on top of AuthnHelper. setConfig must run first: it
 * stores the server pair that getToken and prepareToGetSecurityPhone pass as their two
 * credentials, and without it both return early. prepareToGetSecurityPhone asks for the masked
 * phone number. CmccPhoneInfoListener later stores that number in securityPhone under the
 * provider's monitor, the same lock that getSecurityPhone and clearSecurityPhone use. getToken
 * reports its outcome to the caller's OperatorLoginCallback through CmccTokenListener.
 */
package com.renvozo.library.account.quicklogin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.account.open.MobileOperator;
import com.renvozo.library.account.open.SdkComponents;
import com.renvozo.library.account.support.OperatorSupport;
import com.renvozo.library.account.util.AccountSdkLog;

import org.json.JSONObject;

/**
 * 移动快登
 */
class CmccQuickLogin implements QuickLoginProvider {
    /**
     * Null until setConfig runs; both request methods check it before use.
     */
    @Nullable
    private SdkComponents.ServerPair config;
    /**
     * Written by CmccPhoneInfoListener under this object's monitor; null until a number arrives,
     * and null again after clearSecurityPhone.
     */
    private String securityPhone;

    @Override
    public void setConfig(@NonNull SdkComponents config) {
        this.config = config.getServerPair();
    }

    @Override
    public void getToken(Context context,final OperatorLoginCallback callback) {
        // With no config the callback is never called, so the caller gets neither success nor
        // failure.
        if (config==null){
            if(AccountSdkLog.getLevel()!= AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logDebug("CMCCQuickLogin#getToken() failed! config is null !");
            }
            return;
        }
        if (AccountSdkLog.getLevel()!= AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("CMCCQuickLogin#getToken() doing ...");
        }
        // The server pair's first and second values are the two credentials; the listener turns
        // the raw JSON reply into onSuccess or onFailure.
        AuthnHelper.getInstance(context).loginAuth(
                config.getFirst(), config.getSecond(),
                new CmccTokenListener(callback));

    }

    @Override
    public void prepareToGetSecurityPhone(Context context) {

        // The checks run in order: operator support, then an already held number, then config. Any
        // of them ends the call without a request.
        if (!OperatorSupport.isCmccSupported()) {
            if(AccountSdkLog.getLevel()!= AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logWarning("CMCCQuickLogin#prepareToGetSecurityPhone() refused! <Not supported>");
            }
            return;
        }
        // A held number is reused; clearSecurityPhone must run before a fresh one can be fetched.
        if (!TextUtils.isEmpty(securityPhone)) {
            if(AccountSdkLog.getLevel()!= AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logDebug("CMCCQuickLogin#prepareToGetSecurityPhone() refused! <securityPhone is not null>");
            }
            return;
        }
        if (config == null) {
            AccountSdkLog.logDebug("CMCCQuickLogin#prepareToGetSecurityPhone() failed! config is null !");
            return;
        }
        if(AccountSdkLog.getLevel()!= AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("CMCCQuickLogin#prepareToGetSecurityPhone() doing...");
        }
        // Android 6.0及以上需要已授予READ_PHONE_STATE权限才会预取号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission on Android 6.0 or later, nothing is requested and nothing is
            // logged.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                AuthnHelper.getInstance(context).getPhoneInfo(config.getFirst(), config.getSecond(), new CmccPhoneInfoListener(this));
            }
        } else {
            AuthnHelper.getInstance(context).getPhoneInfo(config.getFirst(), config.getSecond(), new CmccPhoneInfoListener(this));
        }
    }

    @Override
    public String getSecurityPhone() {

        synchronized (this) {
            // Returns an empty string, never null, when no number is held.
            return securityPhone == null ? "" : securityPhone;
        }
    }

    @Override
    public void clearSecurityPhone() {
        synchronized (this) {
            // After this, the next prepareToGetSecurityPhone call fetches the number again.
            securityPhone = null;
        }
    }

    private static class CmccTokenListener implements TokenListener {

        @Nullable
        private final OperatorLoginCallback callback;

        private CmccTokenListener(@Nullable OperatorLoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onGetTokenComplete(JSONObject jsonObject) {
            // A null reply counts as a failure.
            if (jsonObject == null) {
                if (callback != null) {
                    callback.onFailure(MobileOperator.CMCC);
                }
                return;
            }

            try {
                if(AccountSdkLog.getLevel()!= AccountSdkLog.DebugLevel.NONE) {
                    AccountSdkLog.logDebug("CMCC get token result, has token: "+jsonObject.has("token"));
                }
                // Success needs a non-empty "token"; a missing or empty one is a failure.
                if (!TextUtils.isEmpty(jsonObject.optString("token"))) {
                    String token = jsonObject.optString("token");
                    if (callback != null) {
                        callback.onSuccess(MobileOperator.CMCC, token);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(MobileOperator.CMCC);
                    }
                }
            } catch (Exception e) {
                // Any exception in the try block, including one thrown by the callback itself, is
                // printed and turned into onFailure.
                ThrowableExtension.printStackTrace(e);
                if (callback != null) {
                    callback.onFailure(MobileOperator.CMCC);
                }
            }
        }

    }

    private static class CmccPhoneInfoListener implements TokenListener {
        private final CmccQuickLogin owner;

        private CmccPhoneInfoListener(CmccQuickLogin owner) {
            this.owner = owner;
        }

        @Override
        public void onGetTokenComplete(JSONObject jsonObject) {
            // A null reply is ignored, and securityPhone keeps its previous value.
            if (jsonObject == null) return;

            try {
                if(AccountSdkLog.getLevel()!= AccountSdkLog.DebugLevel.NONE) {
                    AccountSdkLog.logDebug("CMCC get phone result: "+jsonObject.toString());
                }
                // Only a reply with a securityphone key replaces the stored number; the lock is
                // the owner's monitor, matching getSecurityPhone.
                if (jsonObject.has("securityphone")) {
                    synchronized (owner) {
                        owner.securityPhone = jsonObject.optString("securityphone");
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

    }

}
