package com.renvozo.yupa.module.main.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class FollowListUserModel extends BaseModel {
    @SerializedName("screen_name")
    private String nickName;

    @SerializedName("avatar")
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

}
