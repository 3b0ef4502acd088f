/*
 * Static facade that SDK code calls instead of holding a HostAppInterface reference. Each method
 * fetches the Lotus proxy for HostAppInterface, passes its arguments through unchanged and returns
 * the proxy's result when there is one. No instance is cached, so every call goes through Lotus
 * again.
 */
package com.renvozo.voicelive.sdk.lotus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.renvozo.library.lotus.process.Lotus;
import com.renvozo.voicelive.sdk.model.VoiceLiveUserModel;

public class HostAppService {

    /**
     * Asks Lotus for the HostAppInterface proxy on every call rather than storing it in a field,
     * so each wrapper uses whatever implementation Lotus returns at that moment.
     */
    private static HostAppInterface proxyInstance() {
        return Lotus.getInstance().invoke(HostAppInterface.class);
    }

    public static void showShareFragment(Context context, String shareTitle, String shareContent, String shareImageUrlOnline, String shareImageUrlLocal, String shareUrl, int liveRole) {
        proxyInstance().showShareFragment(context, shareTitle, shareContent, shareImageUrlOnline, shareImageUrlLocal, shareUrl, liveRole);
    }

    public static void gotoRecharge(@NonNull Activity activity) {
        proxyInstance().gotoRecharge(activity);
    }

    public static void gotoMyWalletPage(@NonNull Activity activity) {
        proxyInstance().gotoMyWalletPage(activity);
    }

    public static void login(Context context) {
        proxyInstance().login(context);
    }

    /**
     * Returns the token exactly as the host implementation gives it; the wrapper neither checks it
     * nor stores it.
     */
    public static String getAccessToken() {
        return proxyInstance().getAccessToken();
    }

    public static VoiceLiveUserModel getCurrentUser() {
        return proxyInstance().getCurrentUser();
    }

    public static void startBindPhonePage(Activity activity) {
        proxyInstance().startBindPhonePage(activity);
    }

    public static void startSafetyVerifyPage(Activity activity) {
        proxyInstance().startSafetyVerifyPage(activity);
    }

    public static void modifyPassword(Activity activity) {
        proxyInstance().modifyPassword(activity);
    }

    public static void onShareActivityResult(int requestCode, int resultCode, Intent data) {
        proxyInstance().onShareActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntentResult(Activity activity, Intent intent) {
        proxyInstance().onNewIntentResult(activity, intent);
    }

    public static void startWZCertification(FragmentActivity activity) {
        proxyInstance().startWZCertification(activity);
    }

    @DrawableRes
    public static int getAppIcon() {
        return proxyInstance().getAppIcon();
    }

    public static void notifyAfterFlowedSuccess(Context context) {
        proxyInstance().notifyAfterFlowedSuccess(context);
    }

    public static void enterMainPage(Context activity) {
        proxyInstance().enterMainPage(activity);
    }

    /**
     * The boolean is whatever the host implementation returns; the wrapper passes it back without
     * interpreting it.
     */
    public static boolean startUserPageActivity(Context context, long uid, long roomId) {
        return proxyInstance().startUserPageActivity(context, uid, roomId);

    }
}
