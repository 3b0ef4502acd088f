package com.renvozo.voicelive.module.live.room.roominfo.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The server's count of seconds the room has been live.
 */
public class LiveDurationModel extends BaseModel {
    @SerializedName("duration")
    private int duration;

    public int getDuration() {
        return duration;
    }
}
