package com.renvozo.voicelive.module.live.room.comment.list.model;

import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * The sender of a room message as the user card takes it.
 */
public final class UserModelConverter {

    private UserModelConverter() {
    }

    public static UserModel convert(MessageUser messageUser) {
        UserModel user = new UserModel();
        user.setUserId(messageUser.getUserId());
        user.setScreenName(messageUser.getNickName());
        user.setAvatar(messageUser.getUrl());
        user.setLevel(messageUser.getLevel());
        return user;
    }
}
