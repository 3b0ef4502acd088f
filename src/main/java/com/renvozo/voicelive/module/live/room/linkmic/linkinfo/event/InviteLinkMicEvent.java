package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event;

import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * Wraps the UserModel of the user invited to link mic. The constructor does not check it, so it
 * may be null.
 */
public class InviteLinkMicEvent {

    private UserModel user;

    public InviteLinkMicEvent(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }
}
