/*
 * Holds one page of the anchor's link-mic application list, filled by Gson from the serialized
 * keys below. Besides the applicants it carries the current user's queue position, a display
 * message, a link-mic id and a seat-full flag. getLinkMicId turns the raw string field into a
 * long, and isMicSeatFull turns the raw int field into a boolean.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * 申请列表
 * <p>
 */
public class LinkMicApplyListModel extends BaseModel {

    @SerializedName("user_info")
    private List<LinkMicUserInfoModel> userInfo;

    @SerializedName("my_position")
    private int myPosition;

    @SerializedName("show_msg")
    private String showMsg;

    /**
     * Kept as the raw string from the payload; callers read it as a number through getLinkMicId.
     */
    @SerializedName("my_host_in_id")
    private String linkMicId;

    @SerializedName("is_full")
    private int isMicSeatFull;

    public List<LinkMicUserInfoModel> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<LinkMicUserInfoModel> userInfo) {
        this.userInfo = userInfo;
    }

    public void setMyPosition(int myPosition) {
        this.myPosition = myPosition;
    }

    public int getMyPosition() {
        return myPosition;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public long getLinkMicId() {
        // Returns 0 for null, empty or non-digit text. For example "123" gives 123, while "-5" and
        // "12a" give 0. A digit string too long for a long makes Long.valueOf throw.
        if (!TextUtils.isEmpty(linkMicId) && TextUtils.isDigitsOnly(linkMicId)) {
            return Long.valueOf(linkMicId);
        }
        return 0;
    }

    public void setLinkMicId(String linkMicId) {
        this.linkMicId = linkMicId;
    }

    public boolean isMicSeatFull() {
        // Only the value 1 counts as full; 0 or any other number reads as not full.
        return isMicSeatFull == 1;
    }

    public void setIsMicSeatFull(int isMicSeatFull) {
        this.isMicSeatFull = isMicSeatFull;
    }

    @Override
    public String toString() {
        return "LinkMicApplyListModel{" +
                "userInfo=" + userInfo +
                ", myPosition=" + myPosition +
                ", showMsg='" + showMsg + '\'' +
                ", linkMicId='" + linkMicId + '\'' +
                ", isMicSeatFull=" + isMicSeatFull +
                '}';
    }
}
