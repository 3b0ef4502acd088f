package com.renvozo.voicelive.module.user.userpage.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The answer to an unfollow: the follow state now (FollowType values).
 */
public class CancelFocusResultModel extends BaseModel {

    @SerializedName("following")
    private int following;

    public int getFollowing() {
        return following;
    }
}
