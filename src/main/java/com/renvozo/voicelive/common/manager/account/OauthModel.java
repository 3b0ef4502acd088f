package com.renvozo.voicelive.common.manager.account;

import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * The signed-in session: its access token and user, kept in preferences (SharedKey.OAUTH_INFO).
 */
public class OauthModel extends BaseModel {
    private String access_token;
    private UserModel user;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
