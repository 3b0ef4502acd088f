/*
 * Gson-mapped mute notice with an operation type, the target user's id from "guest_uid" and a
 * toast text; all three are read-only, and isMute interprets the type.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class MuteMessage extends BaseModel {
    /**
     * 操作类型, 1 表示静音
     */
    @SerializedName(value = "type")
    private int type;

    /**
     * 被操作者用户id
     */
    @SerializedName(value = "guest_uid")
    private int guestUserId;

    /**
     * 展示提示语
     */
    @SerializedName(value = "toast")
    private String toast;

    public int getType() {
        return type;
    }

    public int getGuestUserId() {
        return guestUserId;
    }

    public String getToast() {
        return toast;
    }

    /**
     * Only type 1 counts as mute; 0 or any other value returns false.
     */
    public boolean isMute() {
        return type == 1;
    }
}
