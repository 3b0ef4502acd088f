package com.renvozo.voicelive.module.live.room.roominfo.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * How long the room has been live, in seconds.
 */
public class LiveDurationModel extends BaseModel {

    @SerializedName("duration")
    private int duration;

    public int getDuration() {
        return duration;
    }
}
