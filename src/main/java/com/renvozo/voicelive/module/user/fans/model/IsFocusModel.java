/*
 * Holds one follow flag that Gson reads from the is_follow JSON key, exposed as an int through a
 * getter and setter.
 */
package com.renvozo.voicelive.module.user.fans.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class IsFocusModel extends BaseModel {
    @SerializedName("is_follow")
    private int isFollow;

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }

}
