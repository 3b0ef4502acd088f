/*
 * Gson-mapped user record that exposes the display name from screen_name and the avatar string;
 * the id is mapped but has no getter.
 */
package com.renvozo.yupa.module.profile.mine.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;

public class SystemMessageUserInfoModel extends BaseModel implements Serializable {
    private long id;

    @SerializedName("screen_name")
    private String screenName;

    private String avatar;

    public String getScreenName() {
        return screenName;
    }

    public String getAvatar() {
        return avatar;
    }
}
