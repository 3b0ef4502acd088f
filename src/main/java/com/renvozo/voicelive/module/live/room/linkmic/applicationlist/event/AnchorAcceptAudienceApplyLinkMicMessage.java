/*
 * Gson-mapped message carrying the accepted applicant's link-mic user info from the "user_info"
 * key, readable and settable through plain accessors.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

/**
 * 主播接受用户的连麦申请
 */
public class AnchorAcceptAudienceApplyLinkMicMessage extends BaseModel {
    @SerializedName("user_info")
    private LinkMicUserInfoModel userInfo;

    public LinkMicUserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LinkMicUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }
}
