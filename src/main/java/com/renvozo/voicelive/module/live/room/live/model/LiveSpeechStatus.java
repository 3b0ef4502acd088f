package com.renvozo.voicelive.module.live.room.live.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * Whether a user is shut up in a room: status 1 banned from speaking, 0 free to speak.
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
