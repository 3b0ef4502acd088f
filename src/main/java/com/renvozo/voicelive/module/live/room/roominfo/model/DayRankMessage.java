/*
 * Gson-mapped daily rank update for a room, read from voice_id and rank; the presenter passes the
 * rank straight to showDayRank.
 */
package com.renvozo.voicelive.module.live.room.roominfo.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class DayRankMessage extends BaseModel {

    @SerializedName("voice_id")
    private String voiceId; //房间id
    private int rank;

    public String getVoiceId() {
        return voiceId;
    }

    public int getRank() {
        return rank;
    }

}
