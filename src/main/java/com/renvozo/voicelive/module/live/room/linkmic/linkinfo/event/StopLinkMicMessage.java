/*
 * Gson-mapped message with a text, a link-mic id, a list of users and a room type, each read from
 * its JSON key and exposed through a getter.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

public class StopLinkMicMessage extends BaseModel {

    @SerializedName("msg")
    private String message;
    /**
     * Same "host_in_id" key that LinkMicUserInfoModel maps to its linkMicId.
     */
    @SerializedName("host_in_id")
    private long linkMicId;
    @SerializedName("user_info")
    private List<LinkMicUserInfoModel> userInfoList;
    @SerializedName("type")
    private int roomType;

    public String getMessage() {
        return message;
    }

    public List<LinkMicUserInfoModel> getUserInfoList() {
        return userInfoList;
    }

    public long getLinkMicId() {
        return linkMicId;
    }

    public int getRoomType() { return roomType; }
}
