/*
 * Gson model of private-message status with two string fields. isRejectChatMessageToUser and
 * isStranger both test only the "user" value.
 */
package com.renvozo.yupa.module.chat.detail.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class ChatApiRejectStatusModel extends BaseModel {

    /**
     * The JSON key "user" fills rejectStatusToUser, and "to_user" fills rejectStatusToCaller.
     */
    @SerializedName("user")
    private String rejectStatusToUser;

    @SerializedName("to_user")
    private String rejectStatusToCaller;

    public String getRejectStatusToUser() {
        return rejectStatusToUser;
    }

    public void setRejectStatusToUser(String rejectChatMessageToUser) {
        this.rejectStatusToUser = rejectChatMessageToUser;
    }

    public String getRejectStatusToCaller() {
        return rejectStatusToCaller;
    }

    public void setRejectStatusToCaller(String rejectChatMessageToCaller) {
        this.rejectStatusToCaller = rejectChatMessageToCaller;
    }

    /**
     * 是否拒绝接收消息
     * @return true 拒绝，false 允许
     */
    public boolean isRejectChatMessageToUser() {
        // True only for the exact string "-1"; null or any other value gives false.
        return "-1".equals(rejectStatusToUser);
    }

    /**
     * 是否是陌生用户
     * @return true 陌生，false 好友
     */
    public boolean isStranger() {
        // True only for "1". A single value is never both "-1" and "1", so at most one of these
        // two checks is true.
        return "1".equals(rejectStatusToUser);
    }
}
