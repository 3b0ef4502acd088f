package com.renvozo.voicelive.module.user.fans.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * One entry of a fans list: the fan as a user.
 */
public class FansModel extends BaseModel {

    @SerializedName("id")
    private String id;
    @SerializedName("user_info")
    private UserModel userInfo;

    public UserModel getUserInfo() {
        return userInfo;
    }
}
