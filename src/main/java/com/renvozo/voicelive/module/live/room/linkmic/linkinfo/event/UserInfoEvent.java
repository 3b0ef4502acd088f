/*
 * Holds the UserModel given to the constructor and returns it from getUser; null is accepted.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event;

import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class UserInfoEvent {

    private UserModel user;

    public UserInfoEvent(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }

}
