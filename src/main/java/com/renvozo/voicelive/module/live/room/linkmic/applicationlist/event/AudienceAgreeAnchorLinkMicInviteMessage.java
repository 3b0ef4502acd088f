/*
 * Gson-mapped message holding link-mic user info under the "user_info" key; it offers a getter and
 * no setter.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

public class AudienceAgreeAnchorLinkMicInviteMessage extends BaseModel {
    @SerializedName("user_info")
    private LinkMicUserInfoModel userInfo;

    public LinkMicUserInfoModel getUserInfo() {
        return userInfo;
    }
}
