package com.renvozo.voicelive.module.home.main.model;

import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The anchor of a room in the feed, as the room list carries it.
 */
public class UserInternal extends BaseModel {

    private long id;
    private String screen_name;
    private String province;
    private String city;
    private String avatar;
    private String gender;

    public long getId() {
        return id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }
}
