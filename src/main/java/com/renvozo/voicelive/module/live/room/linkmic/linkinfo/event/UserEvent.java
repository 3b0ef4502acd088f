package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event;

import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * Wraps a UserModel. The constructor does not check it, so it may be null.
 */
public class UserEvent {

    private UserModel user;

    public UserEvent(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }
}
