package com.renvozo.voicelive.module.user.userlevel.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;

/**
 * The current level, the experience still needed for the next one and the percent reached.
 */
public class ExperienceToNextModel extends BaseModel implements Serializable {

    @SerializedName("level")
    private int level;
    @SerializedName("experience_to_next")
    private long experienceToNext;
    @SerializedName("percent_to_next")
    private int percentToNext;

    public int getLevel() {
        return level;
    }

    public long getExperienceToNext() {
        return experienceToNext;
    }

    public int getPercentToNext() {
        return percentToNext;
    }
}
