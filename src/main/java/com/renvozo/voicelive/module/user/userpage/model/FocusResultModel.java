package com.renvozo.voicelive.module.user.userpage.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The answer to a follow: the follow state now (FollowType values).
 */
public class FocusResultModel extends BaseModel {

    @SerializedName("following")
    private int following;

    public int getFollowing() {
        return following;
    }
}
