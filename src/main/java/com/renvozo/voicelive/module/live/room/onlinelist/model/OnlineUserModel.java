package com.renvozo.voicelive.module.live.room.onlinelist.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * A row of the room's online list: the user and the role in the room (1 host, 2 guest, 3 none).
 */
public class OnlineUserModel extends UserModel {
    @SerializedName("role")
    private int role;

    public int getRole() {
        return role;
    }
}
