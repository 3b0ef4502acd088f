package com.renvozo.voicelive.module.user.useredit.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * The answer to a profile update: the saved user.
 */
public class InfoSaveModel extends BaseModel {

    @SerializedName("user")
    private UserModel user;

    public UserModel getUser() {
        return user;
    }
}
