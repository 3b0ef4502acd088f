/*
 * Installs the app's account, share and unresolved-scheme callbacks into the SDKCallbackManager
 * singleton of the mtcpweb component. registerCallbacks sets all three in one call. Token failures
 * become a logout through AccountManager, and share requests open the app's own share dialog. The
 * remaining hooks return or do nothing.
 */
package com.renvozo.yupa.feature.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvozo.mtcpweb.manager.SDKCallbackManager;
import com.renvozo.mtcpweb.manager.callback.AccountCallback;
import com.renvozo.mtcpweb.manager.callback.ShareCallback;
import com.renvozo.mtcpweb.manager.callback.UnresolvedSchemeCallback;
import com.renvozo.mtcpweb.share.ShareParams;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.feature.share.ShareHelper;

/**
 * 注册mtcp组件所需要的各种回调
 */

public class SdkCallbackRegistrar {
    public static void registerCallbacks() {
        registerAccountCallback();
        registerShareCallback();
        registerUnresolvedCallback();
    }

    private static void registerAccountCallback() {
        // onTokenInvalid casts its context to Activity before logging out, so the component must
        // pass an Activity here.
        SDKCallbackManager.getInstance().setAccountCallback(new AccountCallback() {
            @Override
            public void onTokenInvalid(Context context, int errorCode, String message) {
                AccountManager.logoutIfLoggedIn((Activity) context);
            }

            @Override
            public void onBindMobile(final Context context) {
                if(context instanceof Activity){

                }
            }
        });
    }
    private static void registerShareCallback() {
        SDKCallbackManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onShare(Context context, ShareParams shareParams) {
                // The single shareImageUrl fills both the online and local image slots of the
                // dialog. The live role is always the audience code.
                ShareHelper.showShareDialog(context, shareParams.shareTitle, shareParams.shareContent,
                                shareParams.shareImageUrl, shareParams.shareImageUrl, shareParams.shareUrl,
                                LiveRole.CLIENT_ROLE_AUDIENCE.code);
            }

            // The activity-result, destroy and new-intent hooks have empty bodies, so those events
            // have no effect here.
            @Override
            public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void onActivityDestory(Context context) {

            }

            @Override
            public void onActivityNewIntent(Context context, Intent intent) {

            }
        });
    }

    private static void registerUnresolvedCallback() {
        // Location and user-page schemes are ignored, and onUnkownScheme returns false for every
        // URI.
        SDKCallbackManager.getInstance().setUnresolvedSchemeCallback(new UnresolvedSchemeCallback() {
            @Override
            public void onLocationScheme(Context context) {

            }

            @Override
            public boolean onUnkownScheme(Context context, Uri uri) {

                return false;
            }

            @Override
            public void onUserPageScheme(Context context, String uid, Uri uri) {

            }
        });

    }
}
