/*
 * Gson-mapped payload with a room id from voice_id and a contribution ranking from rank_list. The
 * list stays null when the field is absent, and the presenter passes it to the view as is.
 */
package com.renvozo.voicelive.module.live.room.roominfo.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.util.List;

public class ContributionMessage extends BaseModel {

    @SerializedName("voice_id")
    private String voiceId; //房间id
    @SerializedName("rank_list")
    private List<ContributionUser> rankList;

    public String getVoiceId() {
        return voiceId;
    }

    public List<ContributionUser> getRankList() {
        return rankList;
    }

}
