package com.renvozo.voicelive.common.utils.user;

import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * The user of a room message as the user card takes it.
 */
public class UserModelConverter {

    /** id, name, avatar and level of the message's user; null for a message without one. */
    public static UserModel convert(MessageUser messageUser) {
        if (messageUser == null) {
            return null;
        }
        UserModel user = new UserModel();
        user.setUserId(messageUser.getUserId());
        user.setScreenName(messageUser.getNickName());
        user.setAvatar(messageUser.getUrl());
        user.setLevel(messageUser.getLevel());
        return user;
    }
}
