/*
 * Host-app operations exposed to the voice-live module under the Lotus proxy name
 * "HostAppInterface". @Keep stops code shrinking from renaming or removing them. Most methods
 * forward a single call to the app's share, platform, wallet, account, push or chat-navigation
 * helpers. getCurrentUser builds a VoiceLiveUserModel from the account SDK's user JSON, and
 * enterMainPage adds FLAG_ACTIVITY_NEW_TASK when the context is not an activity.
 */
package com.renvozo.yupa.feature.voice.lotus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.renvozo.libmtsns.SinaWeibo.PlatformWeiboSSOShare;
import com.renvozo.libmtsns.framwork.PlatformManager;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.lotus.base.LotusProxy;
import com.renvozo.voicelive.sdk.model.VoiceLiveUserModel;
import com.renvozo.yupa.R;
import com.renvozo.yupa.common.chat.ChatNavigator;
import com.renvozo.yupa.common.notification.ChatNotifier;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.feature.account.data.AccountHelper;
import com.renvozo.yupa.feature.push.PushManager;
import com.renvozo.yupa.feature.share.ShareHelper;
import com.renvozo.yupa.feature.wallet.WalletManager;
import com.renvozo.yupa.module.main.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

@LotusProxy("HostAppInterface")
@Keep
public class VoiceLiveOptProxy {

    /**
     * 展示分享弹窗
     */
    public static void showShareFragment(Context context, String shareTitle, String shareContent, String shareImageUrlOnline, String shareImageUrlLocal, String shareUrl, int liveRole) {
        // liveRole is passed straight to ShareHelper along with the title, content, online and
        // local image URLs, and share URL.
        ShareHelper.showShareDialog(context, shareTitle, shareContent, shareImageUrlOnline, shareImageUrlLocal, shareUrl, liveRole);
    }


    /**
     * 分享回调
     */
    public static void onShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results must be forwarded here so the PlatformManager share flow can receive
        // its result.
        PlatformManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微博回调
     */
    public static void onNewIntentResult(Activity activity, Intent intent) {
        // Passes the new intent to PlatformManager with PlatformWeiboSSOShare as the platform
        // class.
        PlatformManager.onNewIntent(activity, PlatformWeiboSSOShare.class, intent);
    }

    /**
     * 跳转充值界面
     */
    public static void gotoRecharge(@NonNull Activity context) {
        WalletManager.getInstance().openPayList(context);
    }

    /**
     * 跳转到我的钱包界面
     */
    public static void gotoMyWalletPage(@NonNull Activity context) {
        WalletManager.getInstance().openDetailPage(context);
    }

    /**
     * This method does not open a login screen itself. It signs out any current account through
     * AccountManager and then cancels all chat notifications.
     */
    public static void login(Context context) {
        AccountManager.logoutIfLoggedIn(context);
        ChatNotifier.getInstance().cancelAll();
    }

    /**
     * The signed-in user as the account SDK keeps it (its user JSON), or null when signed out.
     */
    public static VoiceLiveUserModel getCurrentUser() {
        // Returns null when signed out, before the user JSON is read.
        if (!AccountManager.isLoggedIn()) {
            return null;
        }
        try {
            // If AccountSdk.getUserEx() is not valid JSON, the catch below returns null.
            JSONObject user = new JSONObject(AccountSdk.getUserEx());
            String gender = user.optString("gender");
            // Missing fields give "" or 0 from the opt getters. The id is read as a long and
            // narrowed to int, so only its low 32 bits remain. A gender of "f" maps to FEMALE, "m"
            // to MALE, and anything else, including "", maps to 0.
            return new VoiceLiveUserModel((int) user.optLong("id"), user.optString("screen_name"), user.optString("avatar"),
                    "f".equals(gender) ? VoiceLiveUserModel.UserGender.FEMALE : "m".equals(gender) ? VoiceLiveUserModel.UserGender.MALE : 0);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 绑定手机号
     */
    public static void startBindPhonePage(Activity activity) {
        AccountManager.bindAccount(activity);
    }

    /**
     * 安全验证
     */
    public static void startSafetyVerifyPage(Activity activity) {
        AccountManager.verifySafety(activity);
    }

    /**
     * 修改密码
     */
    public static void modifyPassword(Activity activity) {
        AccountManager.openAccountCenter(activity);
    }

    /**
     * 启动认证
     */
    public static void startWZCertification(FragmentActivity currentActivity) {
        AccountManager.startRealPersonAuth(currentActivity);
    }

    /**
     * 获取access_token
     */
    public static String getAccessToken() {
        return AccountHelper.getAccessToken();
    }

    /**
     * 流量激活成功后回调
     */
    public static void notifyAfterFlowedSuccess(Context context) {
        // Push registration is started through PushManager once the flow-activation callback
        // arrives.
        PushManager.getInstance().register(context);
    }

    /**
     * 启动主界面
     */
    public static void enterMainPage(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a non-activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 跳转个人页面
     */
    public static boolean startUserPageActivity(Context context, long uid, long roomId) {
        // Opens uid's page through ChatNavigator and always reports true.
        ChatNavigator.openUserPage(context, uid);
        return true;
    }

    /**
     * 获取App图标
     */
    @DrawableRes
    public int getAppIcon() {
        // Unlike the other members, this is an instance method; it returns the round launcher
        // mipmap.
        return R.mipmap.ic_launcher_round;
    }
}
