/*
 * A Gson-mapped holder of two string settings, a follow button GIF value and a microphone IM
 * message, each with a getter and a setter.
 */
package com.renvozo.voicelive.module.live.room.live.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class LiveFunctionalConfigs extends BaseModel{

    @SerializedName("follow_button_gif")
    private String followButtonGif;

    @SerializedName("microphone_im_msg")
    private String microphoneImMsg;

    public String getFollowButtonGif() {
        return followButtonGif;
    }

    public void setFollowButtonGif(String followButtonGif) {
        this.followButtonGif = followButtonGif;
    }

    /**
     * Despite the is prefix, this returns the raw string, possibly null, rather than a boolean.
     */
    public String isMicrophoneImMsg() {
        return microphoneImMsg;
    }

    public void setMicrophoneImMsg(String microphoneImMsg) {
        this.microphoneImMsg = microphoneImMsg;
    }
}
