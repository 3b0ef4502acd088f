package com.renvozo.voicelive.module.live.room.live.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * Whether a user is banned from speaking in a room: status 1 banned, 0 not.
 */
public class LiveSpeechStatus extends BaseModel {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
