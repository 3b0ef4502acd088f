/*
 * Holds a room id and the anchor's microphone state as a raw int. Gson maps the id from voice_id,
 * and isMicOpen compares the int with the OPEN constant's value.
 */
package com.renvozo.voicelive.module.live.room.roominfo.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.constants.LiveConstants;

/**
 * 主播麦克风状态改变消息体
 */
public class AnchorMicrophoneStateMessage extends BaseModel {

    @SerializedName("voice_id")
    private String voiceId;   //房间id

    private int microphone;          //麦克风状态


    public String getVoiceId() {

        return this.voiceId;
    }

    public int getMicrophone() {

        return this.microphone;
    }

    /**
     * Any value other than OPEN's, including unknown codes, reads as closed.
     */
    public boolean isMicOpen(){
        return this.microphone == LiveConstants.MicrophoneState.OPEN.value;
    }

    public AnchorMicrophoneStateMessage(String voiceId, int microphone) {
        this.voiceId = voiceId;
        this.microphone = microphone;
    }
}
