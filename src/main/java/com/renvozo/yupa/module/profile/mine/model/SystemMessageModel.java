/*
 * Gson-mapped summary that combines an unread total, a red-dot flag, the sending system user's
 * info and the latest message. resetUnreadCount zeroes the unread count locally, and the red dot
 * shows only when show_red_dot equals 1.
 */
package com.renvozo.yupa.module.profile.mine.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;

public class SystemMessageModel extends BaseModel implements Serializable {
    private static final int SHOW_RED_POINT = 1;

    @SerializedName("unread_total")
    private int unreadCount;

    @SerializedName("show_red_dot")
    private int showRedDot;

    @SerializedName("sys_user")
    private SystemMessageUserInfoModel systemUserInfo;

    @SerializedName("last_msg")
    private SystemMessageContentModel lastMessage;

    public int getUnreadCount() {
        return unreadCount;
    }

    public SystemMessageContentModel getLastMessage() {
        return lastMessage;
    }

    public void resetUnreadCount() {
        unreadCount = 0;
    }

    public SystemMessageUserInfoModel getSystemUserInfo() {
        return systemUserInfo;
    }

    public boolean isShowRedPoint() {
        // Any other value gives false, including 0 when the key is absent from the JSON.
        return showRedDot == SHOW_RED_POINT;
    }
}
