/*
 * Real-time diamond count for a room, built by Gson from voice_id and diamond or by the
 * constructor; the presenter forwards the int to showDiamond, which takes a long.
 */
package com.renvozo.voicelive.module.live.room.roominfo.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class DiamondUpdateMessage extends BaseModel {

    @SerializedName("voice_id")
    private String voiceId; //房间id
    private int diamond;    //实时钻石数量

    public DiamondUpdateMessage(String voiceId, int diamond) {
        this.voiceId = voiceId;
        this.diamond = diamond;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public int getDiamond() {
        return diamond;
    }
}
