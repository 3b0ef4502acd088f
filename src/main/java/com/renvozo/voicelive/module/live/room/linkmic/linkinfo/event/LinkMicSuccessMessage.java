/*
 * Gson-mapped message that carries the "user_info" object as a LinkMicUserInfoModel, with the same
 * shape as LinkMicFailedMessage; it provides only a getter.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

public class LinkMicSuccessMessage extends BaseModel {
    @SerializedName("user_info")
    private LinkMicUserInfoModel userInfo;

    public LinkMicUserInfoModel getLinkMicUserInfo() {
        return userInfo;
    }
}
