/*
 * A Gson wrapper whose single field, read from the voice_user_guide_config key, holds a
 * LiveFunctionalConfigs. The getter returns null when that key is absent from the JSON.
 */
package com.renvozo.voicelive.module.live.room.live.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class LiveFunctionalConfigsParent extends BaseModel{

    @SerializedName("voice_user_guide_config")
    private LiveFunctionalConfigs voice_user_guide_config;

    public LiveFunctionalConfigs getVoice_user_guide_config() {
        return voice_user_guide_config;
    }

    public void setVoice_user_guide_config(LiveFunctionalConfigs voice_user_guide_config) {
        this.voice_user_guide_config = voice_user_guide_config;
    }
}
