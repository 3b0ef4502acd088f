/*
 * Static shortcuts to the current login. The access token comes from AccountSdk, while both the
 * OAuth record and the user id are read from MTVoiceLiveAccount.getOauthInfo().
 */
package com.renvozo.yupa.feature.account.data;

import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.voicelive.common.manager.account.OauthModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.MTVoiceLiveAccount;

public class AccountHelper {
    public static String getAccessToken() {
        return  AccountSdk.getAccessToken();
    }

    public static OauthModel getOauthModel() {
        return  MTVoiceLiveAccount.getOauthInfo();
    }

    /**
     * Returns 0 when there is no OAuth record or the record carries no user, so callers get 0
     * instead of a NullPointerException.
     */
    public static long getUserId() {
        OauthModel oauthModel = MTVoiceLiveAccount.getOauthInfo();
        if (oauthModel == null) {
            return 0;
        }
        UserModel userModel = oauthModel.getUser();
        if (userModel == null) {
            return 0;
        }
        return userModel.getUserId();
    }
}
