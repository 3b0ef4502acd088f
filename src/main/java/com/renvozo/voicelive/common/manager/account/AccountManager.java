/*
 * Keeps the logged-in user's OAuth data in one static field that is filled lazily. It is first
 * rebuilt from the host app's token and user; failing that, it is read from shared preferences.
 * setOauthModel writes the in-memory copy and the persisted copy together. Any non-null model
 * pushes its token to the web helper and reports a successful login. Because loadOauthModel
 * assigns the static field, the first read that finds data also fixes what getAccessToken returns
 * later.
 */
package com.renvozo.voicelive.common.manager.account;

import android.text.TextUtils;

import com.renvozo.mtcpweb.MTCPWebHelper;
import com.renvozo.mtcpweb.manager.SDKCallbackManager;
import com.renvozo.voicelive.data.sharedpreferences.SharedKey;
import com.renvozo.voicelive.data.sharedpreferences.SharedPreferencesHelper;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.voicelive.sdk.model.VoiceLiveUserModel;

public class AccountManager {
    private static OauthModel oauthModel = null;
    //是否已设置过OAuth认证信息
    private static boolean oauthSet = false;

    public static boolean isLoggedIn() {
        // getCurrentUser can trigger loading, so this check may itself restore a session from the
        // host and fire a login notification.
        return (!TextUtils.isEmpty(getAccessToken()) && getCurrentUser() != null);
    }

    public static String getAccessToken() {
        // The cached model's token wins. Before anything is loaded, the host app's token is asked
        // directly, without loading preferences.
        if (oauthModel != null) {
            return oauthModel.getAccess_token();
        }
        return HostAppService.getAccessToken();
    }

    public static long getUserId() {
        OauthModel oauthModel = AccountManager.oauthModel;
        if (oauthModel == null) {
            oauthModel = loadOauthModel();
        }
        if (oauthModel != null && oauthModel.getUser() != null) {
            return oauthModel.getUser().getUserId();
        }
        // -1 means no model or no user could be found after loading.
        return -1;
    }

    public static UserModel getCurrentUser() {
        OauthModel oauthModel = loadOauthModel();
        if (oauthModel != null) {
            return oauthModel.getUser();
        }
        return null;
    }

    //设置登录后缓存的OAuth认证信息
    public static void setOauthModel(OauthModel model) {
        oauthModel = model;
        // null clears both memory and the stored entry. No logout notification is sent, because
        // notifyLoginState acts only on success.
        if (null == model) {
            SharedPreferencesHelper.put(SharedKey.OAUTH_INFO, null);
        } else {
            oauthSet = true;
            SharedPreferencesHelper.put(SharedKey.OAUTH_INFO, model);
        }
        notifyLoginState(null != oauthModel);
    }

    /**
     * 设置user信息
     */
    public static void setOauthUser(UserModel user) {
        OauthModel oauthModel = loadOauthModel();
        // If there is no session to attach the user to, the user is dropped. When there is one,
        // the update is persisted and a login success is reported again.
        if (oauthModel != null) {
            oauthModel.setUser(user);
            setOauthModel(oauthModel);
        }
    }

    /**
     * 获取当前登录用户的OAuth信息
     * 从内存当中取，没有则从本地缓存读取
     */
    public static OauthModel loadOauthModel() {
        // The host must run first. It only fills the field while the field is still empty, so a
        // host session outranks a stored one.
        restoreOauthFromHost();
        if (oauthModel == null) {
            oauthModel = SharedPreferencesHelper.getObject(SharedKey.OAUTH_INFO, OauthModel.class);
        }
        return oauthModel;
    }

    public static void logout() {
        setOauthModel(null);
        MTCPWebHelper.setAccessToken(null);
        // Logout also resets the cached balance to 0 along with the token.
        SharedPreferencesHelper.put(SharedKey.USER_BALANCE, Integer.valueOf(0));
    }

    public static boolean isOauthSet() {
        return oauthSet;
    }

    private static void restoreOauthFromHost() {
        if (oauthModel == null && !TextUtils.isEmpty(HostAppService.getAccessToken())) {
            VoiceLiveUserModel userModel = HostAppService.getCurrentUser();
            // A host token without a host user yields no session, and callers fall back to
            // preferences.
            if (userModel == null) return;
            oauthModel = new OauthModel();
            oauthModel.setAccess_token(HostAppService.getAccessToken());
            UserModel myUserModel = new UserModel();
            myUserModel.setUserId(userModel.getUserId());
            myUserModel.setAvatar(userModel.getAvatar());
            myUserModel.setGender(userModel.getGender());
            // The host nickname is stored as this module's screen name. Only id, avatar, gender
            // and name are copied.
            myUserModel.setScreenName(userModel.getNickName());
            oauthModel.setUser(myUserModel);
            notifyLoginState(true);
        }
    }

    private static void notifyLoginState(boolean success) {
        if (success) {
            // Reads the static field, so callers must assign oauthModel before calling with true.
            MTCPWebHelper.setAccessToken(oauthModel.getAccess_token());
            SDKCallbackManager.loginResultNotify(true);
        }
    }
}
