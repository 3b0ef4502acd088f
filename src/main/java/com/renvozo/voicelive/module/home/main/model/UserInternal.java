package com.renvozo.voicelive.module.home.main.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A user as a home feed room carries it.
 */
public class UserInternal extends BaseModel {

    @SerializedName("id")
    private long id;

    @SerializedName("screen_name")
    private String screen_name;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("gender")
    private String gender;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    public long getId() {
        return id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
