/*
 * Chooses which login activity to open from the cached history user, the caller's phone extra,
 * quick-login availability, the SDK's platform list and whether the SDK runs abroad. The public
 * entry points are startLoginFlow, startFullScreenLogin and startHalfScreenLogin.
 * startFullScreenLogin hands off to startLoginFallback when the cached history is not a usable
 * third-party login. The entry points store the latest cache entry in the static historyUser
 * before reading it. startLoginFallback does not reload historyUser; it reads whatever its caller
 * last stored, so it must run after startFullScreenLogin has set it. isPlatformNotBound decides
 * when a cached third-party platform gets its own screen.
 */
package com.renvozo.library.account.util.icon;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.account.activity.login.AccountSdkLoginActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginEmailActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginHistoryActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity;
import com.renvozo.library.account.activity.screen.AccountSdkLoginScreenActivity;
import com.renvozo.library.account.activity.screen.AccountSdkLoginScreenEmailActivity;
import com.renvozo.library.account.activity.screen.AccountSdkLoginScreenSmsActivity;
import com.renvozo.library.account.activity.screen.AccountSdkPlatformLoginActivity;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.bean.AccountSdkUserHistoryBean;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.open.DefaultLoginScene;
import com.renvozo.library.account.open.LoginSceneInfo;
import com.renvozo.library.account.util.AccountCacheUtils;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.DeviceIdProvider;
import com.renvozo.library.account.util.GsonUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginRouter {

    /**
     * Holds the most recently loaded cache entry. It is written by startLoginFlow,
     * startFullScreenLogin and startHalfScreenLogin, read by startLoginFallback, and public, so
     * other classes can read or replace it.
     */
    public static AccountSdkUserHistoryBean historyUser;

    /**
     * 判断平台是否为第三方平台（微信、微博、QQ、Facebook、Google），且不在 {@link AccountSdk#getPlatformList()} 返回的列表中。
     *
     * @param platform 登录平台标识，取值参见 {@link AccountSdkPlatform#getValue()}
     * @return 第三方平台且列表为空或不包含该平台时返回 {@code true}，否则返回 {@code false}
     */
    private static boolean isPlatformNotBound(String platform) {
        // A null platform fails every equals check here and returns false, as does any value that
        // is not one of the five third-party platforms.
        if (!(AccountSdkPlatform.WECHAT.getValue().equals(platform)
                || AccountSdkPlatform.SINA.getValue().equals(platform)
                || AccountSdkPlatform.QQ.getValue().equals(platform)
                || AccountSdkPlatform.FACEBOOK.getValue().equals(platform)
                || AccountSdkPlatform.GOOGLE.getValue().equals(platform))) {
            return false;
        }
        final List<AccountSdkPlatform> platformList = AccountSdk.getPlatformList();
        if (platformList == null || platformList.isEmpty()) {
            return true;
        }
        // Platforms are compared by their string values. For example, with a list of WECHAT and
        // QQ, FACEBOOK's value returns true and WECHAT's returns false.
        Set<String> platformSet = new HashSet<>();
        for (AccountSdkPlatform accountSdkPlatform : platformList) {
            platformSet.add(accountSdkPlatform.getValue());
        }
        return !platformSet.contains(platform);
    }

    /**
     * Quick login is used when a masked phone is known, quick login is not disabled, and the phone
     * to compare matches. That phone is the caller's if one is given, else the masked phone
     * itself. Otherwise the method falls through to the SMS screen.
     */
    public static void startLoginFlow(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        String maskedPhoneNum = QuickLoginUtil.getMaskedPhone(context);
        if (!TextUtils.isEmpty(maskedPhoneNum)) {
            //优先使用传入的手机号
            String preUrlPhoneValue = (null == phoneExtra || TextUtils.isEmpty(phoneExtra.getPhone())) ? maskedPhoneNum : phoneExtra.getPhone();
            if (!(DeviceIdProvider.isQuickLoginDisabled()) && QuickLoginUtil.isMaskedPhoneMatch(context, preUrlPhoneValue)) {
                AccountSdkLoginActivity.start(context, maskedPhoneNum, phoneExtra);
                return;
            }
        }

        //缓存的有用户历史记录
        historyUser = AccountCacheUtils.getLatestUserHistory();
        //有缓存账号 但没有传入手机号
        if (historyUser != null && (phoneExtra == null || TextUtils.isEmpty(phoneExtra.getPhone()))) {
            final String historyPhone = historyUser.getPhone();
            if (!TextUtils.isEmpty(historyPhone)) {
                AccountSdkLoginSmsActivity.start(context, new AccountSdkPhoneExtra(historyUser.getPhone_cc(), historyPhone));
            } else {
                AccountSdkLoginSmsActivity.start(context, null);
            }
        } else {
            AccountSdkLoginSmsActivity.start(context, phoneExtra);
        }
    }

    /**
     * Chooses between quick, SMS and email login. The email screen is reachable only when there is
     * no masked phone and no caller phone, and either the SDK runs abroad or the cached account
     * has an email.
     */
    private static void startLoginFallback(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        // Unlike startLoginFlow, a quick-login miss here opens the SMS screen with the caller's
        // extra without consulting history.
        String maskedPhoneNum = QuickLoginUtil.getMaskedPhone(context);
        if (!TextUtils.isEmpty(maskedPhoneNum)) {
            //优先使用传入的手机号
            String preUrlPhoneValue = (null == phoneExtra || TextUtils.isEmpty(phoneExtra.getPhone())) ? maskedPhoneNum : phoneExtra.getPhone();
            if (!(DeviceIdProvider.isQuickLoginDisabled()) && QuickLoginUtil.isMaskedPhoneMatch(context, preUrlPhoneValue)) {
                AccountSdkLoginActivity.start(context, maskedPhoneNum, phoneExtra);
            } else {
                AccountSdkLoginSmsActivity.start(context, phoneExtra);
            }
        } else {
            // The email comes from the static historyUser, which this method does not reload. It
            // sees the value startFullScreenLogin stored just before calling it.
            String historyEmail = null;
            if (historyUser != null) {
                historyEmail = historyUser.getEmail();
            }
            if (phoneExtra != null && !TextUtils.isEmpty(phoneExtra.getPhone())) {
                AccountSdkLoginSmsActivity.start(context, phoneExtra);
            } else {
                // A caller phone always leads to SMS, and without one the email screen opens
                // either abroad or when history has an email. For example, abroad with no cached
                // email still shows the email screen.
                if (AccountSdk.isAbroad() || !TextUtils.isEmpty(historyEmail)) {
                    AccountSdkLoginEmailActivity.start(context, phoneExtra);
                } else {
                    AccountSdkLoginSmsActivity.start(context, phoneExtra);
                }
            }
        }
    }

    /**
     * 全屏登录
     */
    public static void startFullScreenLogin(Context context) {
        // The history is reloaded on every call, and startLoginFallback below relies on this fresh
        // value.
        historyUser = AccountCacheUtils.getLatestUserHistory();
        if (historyUser != null) {
            final String history = GsonUtils.toJson(historyUser);
            final String historyPhone = historyUser.getPhone();
            // The static AccountDialogHelper.email is written only when history exists. With no
            // history it keeps its previous value.
            AccountDialogHelper.email = historyUser.getEmail();
            final String platform = historyUser.getPlatform();
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logInfo("fullScreenLogin -> mHistoryUsers: " + history);
            }
            AccountSdkPhoneExtra phoneExtra = null;
            // phoneExtra stays null when the history has no phone, so the fallback then sees no
            // caller phone.
            if (!TextUtils.isEmpty(historyPhone)) {
                phoneExtra = new AccountSdkPhoneExtra(historyUser.getPhone_cc(), historyPhone);
            }
            // The history screen opens only when the serialized history is non-empty and the
            // cached platform is a third-party one missing from the SDK list. For example,
            // platform WECHAT with an empty list goes to the history screen, while phone or email
            // histories go to startLoginFallback.
            if (TextUtils.isEmpty(history) || !isPlatformNotBound(platform)) {
                startLoginFallback(context, phoneExtra);
            } else {
                AccountSdkLoginHistoryActivity.start(context, phoneExtra);
            }
        } else {
            startLoginFallback(context, null);
        }
    }

    /**
     * 半屏登录
     */
    public static void startHalfScreenLogin(Context context, int requestCode, @Nullable LoginSceneInfo sceneInfo) {
        // A null sceneInfo starts no activity.
        if (sceneInfo == null) {
            return;
        }

        // A scene info without a scene is routed like any scene other than PHONE.
        switch (sceneInfo.getLoginScene() == null ? DefaultLoginScene.DEFAULT : sceneInfo.getLoginScene()) {
            // The caller's extra takes priority. History is loaded only when that extra has no
            // phone.
            case PHONE:
                AccountSdkPhoneExtra extra = sceneInfo.getPhoneExtra();
                if (extra == null || TextUtils.isEmpty(extra.getPhone())) {
                    historyUser = AccountCacheUtils.getLatestUserHistory();
                    if (historyUser != null) {
                        final String historyPhone = historyUser.getPhone();
                        // The extra is built from history even when its phone is empty, but in
                        // that case the SMS screen is opened with null instead.
                        extra = new AccountSdkPhoneExtra(historyUser.getPhone_cc(), historyPhone);
                        if (!TextUtils.isEmpty(historyPhone)) {
                            // Unlike startLoginFlow, this choice depends only on
                            // isMaskedPhoneMatch. Only the SMS screen receives requestCode.
                            if (QuickLoginUtil.isMaskedPhoneMatch(context, historyPhone)) {
                                AccountSdkLoginScreenActivity.start(context, extra);
                            } else {
                                AccountSdkLoginScreenSmsActivity.start(context, requestCode, extra);
                            }
                        } else {
                            AccountSdkLoginScreenSmsActivity.start(context, requestCode, null);
                        }
                    } else {
                        AccountSdkLoginScreenSmsActivity.start(context, requestCode, null);
                    }
                } else {
                    if (QuickLoginUtil.isMaskedPhoneMatch(context, extra.getPhone())) {
                        AccountSdkLoginScreenActivity.start(context, extra);
                    } else {
                        AccountSdkLoginScreenSmsActivity.start(context, requestCode, extra);
                    }
                }
                break;
            default:
                // History is reloaded on every non-PHONE scene, including a scene info with no
                // scene set.
                historyUser = AccountCacheUtils.getLatestUserHistory();
                if (historyUser != null) {
                    final String history = GsonUtils.toJson(historyUser);
                    if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                        AccountSdkLog.logDebug("halfScreenLogin -> mHistoryUsers: " + history);
                    }
                    final String historyPhone = historyUser.getPhone();
                    final String historyEmail = historyUser.getEmail();
                    String platform = historyUser.getPlatform();
                    // The extra is created even when the history phone is empty, so the screens
                    // below always receive a non-null extra.
                    AccountSdkPhoneExtra phoneExtra = new AccountSdkPhoneExtra(historyUser.getPhone_cc(), historyPhone);
                    // Here a third-party platform absent from the SDK list is checked before the
                    // phone, and it opens the platform screen directly instead of a history
                    // screen.
                    if (isPlatformNotBound(platform)) {
                        AccountSdkPlatformLoginActivity.start(context, phoneExtra);
                    } else {
                        if (!TextUtils.isEmpty(historyPhone)) {
                            if (QuickLoginUtil.isMaskedPhoneMatch(context, historyPhone)) {
                                AccountSdkLoginScreenActivity.start(context, phoneExtra);
                            } else {
                                AccountSdkLoginScreenSmsActivity.start(context, requestCode, phoneExtra);
                            }
                        } else {
                            // Email is offered when the cached account has an email or the SDK runs
                            // abroad. Otherwise platform login is the final fallback.
                            if (!TextUtils.isEmpty(historyEmail) || AccountSdk.isAbroad()) {
                                AccountSdkLoginScreenEmailActivity.start(context, phoneExtra);
                            } else {
                                AccountSdkPlatformLoginActivity.start(context, phoneExtra);
                            }
                        }
                    }
                } else {
                    // With no cached history, the platform login screen opens without an extra.
                    AccountSdkPlatformLoginActivity.start(context, null);
                }
                break;
        }
    }

}
