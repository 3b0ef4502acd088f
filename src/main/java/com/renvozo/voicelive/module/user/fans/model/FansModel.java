package com.renvozo.voicelive.module.user.fans.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * One row of a user's fans list.
 */
public class FansModel extends BaseModel {

    @SerializedName("user_info")
    private UserModel userInfo;

    public UserModel getUserInfo() {
        return userInfo;
    }
}
