/*
 * Gson-mapped message that carries a clear-charm type and a guest user id; isClearAllType is true
 * only when the type field equals 2.
 */
package com.renvozo.voicelive.module.live.room.linkmic.multitalk.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class ClearGuestCharmMessage extends BaseModel {

    @SerializedName("type")
    private int type; // 2表示清除所有麦上魅力值
    @SerializedName("guest_uid")
    private long guestUserId;

    public long getGuestUserId() {
        return guestUserId;
    }

    public boolean isClearAllType() {
        return type == 2;
    }
}
