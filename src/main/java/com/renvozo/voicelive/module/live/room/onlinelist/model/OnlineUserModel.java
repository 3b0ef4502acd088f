package com.renvozo.voicelive.module.live.room.onlinelist.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * A user in a room's online list with the user's role there: 1 the host, 2 a guest, 3 an
 * audience member.
 */
public class OnlineUserModel extends UserModel {

    @SerializedName("role")
    private int role;

    public int getRole() {
        return role;
    }
}
