/*
 * Gson-mapped message that carries one guest's charm value under the guest_uid key and exposes
 * both fields through read-only getters.
 */
package com.renvozo.voicelive.module.live.room.linkmic.multitalk.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * 魅力值消息
 */

public class GuestCharmMessage extends BaseModel {

    @SerializedName("charm")
    private int charm;
    @SerializedName("guest_uid")
    private long guestUserId;

    public long getGuestUserId() {
        return guestUserId;
    }

    public int getCharm() {
        return charm;
    }
}
