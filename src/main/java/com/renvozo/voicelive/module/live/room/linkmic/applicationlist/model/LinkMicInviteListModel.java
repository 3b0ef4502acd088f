/*
 * Wraps the users returned for the anchor's invite list, read by Gson from the user_info key.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * 邀请列表
 * <p>
 */
public class LinkMicInviteListModel extends BaseModel {

    @SerializedName("user_info")
    private List<LinkMicUserInfoModel> userInfo;

    /**
     * May be null when the payload has no user_info; AnchorLinkMicInvitePresenter checks for null
     * and empty before using it.
     */
    public List<LinkMicUserInfoModel> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<LinkMicUserInfoModel> userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "LinkMicApplyListModel{" +
                "userInfo=" + userInfo +
                '}';
    }
}
