package com.renvozo.yupa.module.main.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class FollowListItemModel extends BaseModel {

    @SerializedName("live_id")
    private String liveId;

    /**
     * 1、是开播
     * 其他为未开播
     */
    @SerializedName("status")
    private int status;

    @SerializedName("user")
    private FollowListUserModel userModel;

    public String getLiveId() {
        return liveId;
    }

    public boolean isUserOpenLive() {
        return status == 1;
    }

    public FollowListUserModel getUserModel() {
        return userModel;
    }
}
