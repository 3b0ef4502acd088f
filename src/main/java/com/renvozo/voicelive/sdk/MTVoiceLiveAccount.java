package com.renvozo.voicelive.sdk;

import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.account.OauthModel;

/**
 * The module's account as the host app asks about it.
 */
public class MTVoiceLiveAccount {

    public static OauthModel getOauthInfo() {
        return AccountManager.loadOauthModel();
    }

    public static boolean isLogin() {
        return AccountManager.isLoggedIn();
    }
}
