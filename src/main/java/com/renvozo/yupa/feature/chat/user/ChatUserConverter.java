/*
 * Copies the user id, avatar and screen name from a profile model into a chat user model, creating
 * either object when it is null.
 */
package com.renvozo.yupa.feature.chat.user;

import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.yupa.chat.database.model.ChatUserModel;

public class ChatUserConverter {
    public static ChatUserModel fillChatUser(ChatUserModel user, UserModel model) {
        if (user == null) {
            user = new ChatUserModel();
        }
        // A null source becomes an empty UserModel, so the target's three fields are still
        // overwritten with that empty model's values.
        if (model == null) {
            model = new UserModel();
        }

        user.setUserId(model.getUserId());
        user.setAvatar(model.getAvatar());
        user.setScreenName(model.getScreenName());
        return user;
    }

    public static ChatUserModel toChatUser(UserModel user) {
        return fillChatUser(new ChatUserModel(), user);
    }
}
