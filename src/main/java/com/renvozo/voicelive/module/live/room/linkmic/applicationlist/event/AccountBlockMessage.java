/*
 * Gson-mapped notice that a user was blocked: the link-mic id comes from "host_in_id" and the
 * blocked user's id from "guest_uid", both as longs, with setters for building one by hand.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class AccountBlockMessage extends BaseModel {
    /**
     * 连麦ID
     */
    @SerializedName("host_in_id")
    private long linkMicId;

    /**
     * 被封禁的账号(用户ID)
     */
    @SerializedName("guest_uid")
    private long blockedUserId;

    public long getLinkMicId() {
        return linkMicId;
    }

    public void setLinkMicId(long linkMicId) {
        this.linkMicId = linkMicId;
    }

    public long getBlockedUserId() {
        return blockedUserId;
    }

    public void setBlockedUserId(long blockedUserId) {
        this.blockedUserId = blockedUserId;
    }
}
