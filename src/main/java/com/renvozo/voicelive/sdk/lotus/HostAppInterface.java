/*
 * Declares the host-app services the voice-live SDK calls on: sharing, recharge and wallet pages,
 * login and the access token, the current user, phone binding, safety verification, certification,
 * password change, app icon and activity-result forwarding. The host app supplies the
 * implementation, registered under the TAG value through the LotusImpl annotation, and SDK code
 * reaches it through the static HostAppService wrappers.
 */
package com.renvozo.voicelive.sdk.lotus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.renvozo.library.lotus.base.LotusImpl;
import com.renvozo.voicelive.sdk.model.VoiceLiveUserModel;

/**
 * 描述:主app相关信息接口
 */
@Keep
@LotusImpl(HostAppInterface.TAG)
public interface HostAppInterface {
    /**
     * Key that the LotusImpl annotation on this interface uses to register the host's
     * implementation.
     */
    String TAG = "HostAppInterface";

    void showShareFragment(Context context, String shareTitle, String shareContent, String shareImageUrlOnline, String shareImageUrlLocal, String shareUrl, int liveRole);

    void gotoRecharge(@NonNull Activity activity);

    void gotoMyWalletPage(@NonNull Activity activity);

    void login(Context act);

    String getAccessToken();

    VoiceLiveUserModel getCurrentUser();

    void startBindPhonePage(Activity act);

    void startSafetyVerifyPage(Activity act);

    void onShareActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntentResult(Activity activity, Intent intent);

    void startWZCertification(FragmentActivity activity);

    /**
     * Returns a drawable resource id from the host app, so the SDK can show the host's icon
     * without bundling its own.
     */
    @DrawableRes
    int getAppIcon();

    void notifyAfterFlowedSuccess(Context context);

    void enterMainPage(Context activity);

    boolean startUserPageActivity(Context context, long uid, long roomId);

    /**
     * 跳转到修改密码界面
     *
     * @param activity activity
     */
    void modifyPassword(Activity activity);
}
