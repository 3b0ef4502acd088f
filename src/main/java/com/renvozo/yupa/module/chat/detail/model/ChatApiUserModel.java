/*
 * UserModel extended with the private_msg_status object and a follow check that compares
 * getFollowing() with FollowType.FOLLOWED.value.
 */
package com.renvozo.yupa.module.chat.detail.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.voicelive.common.constants.FollowType;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class ChatApiUserModel extends UserModel {

    /**
     * Stays null when the JSON has no private_msg_status, so callers must check for null before
     * using it.
     */
    @SerializedName("private_msg_status")
    private ChatApiRejectStatusModel rejectStatus;

    public ChatApiRejectStatusModel getRejectStatus() {
        return rejectStatus;
    }

    /**
     * Whether the signed-in user follows this user.
     */
    public boolean isFollowUser() {
        return getFollowing() == FollowType.FOLLOWED.value;
    }
}
