/*
 * Packs a user's room state into UserCardParams and shows it as a UserInfoDialog on the given
 * FragmentManager.
 */
package com.renvozo.voicelive.common.manager.navigation;

import android.support.v4.app.FragmentManager;

import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.module.live.room.userinfo.model.UserCardParams;
import com.renvozo.voicelive.module.live.room.userinfo.ui.UserInfoDialog;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class UserCardNavigator {

    public static void showUserCard(FragmentManager fm, boolean isOnMic, boolean isMute,
                                    String roomId, long anchorId, long talkUserId, UserModel userModel,
                                    boolean isAdministrator, LiveConstants.RoomType roomType) {
        // Without a FragmentManager the card is silently not shown.
        if (fm == null)
            return;
        UserCardParams params = new UserCardParams();
        params.setOnMic(isOnMic);
        params.setMuted(isMute);
        params.setRoomId(roomId);
        params.setAnchorId(anchorId);
        // talkUserId becomes the card's user id, while anchorId identifies the room's anchor
        // separately.
        params.setUserId(talkUserId);
        params.setUserModel(userModel);
        params.setAdmin(isAdministrator);
        params.setRoomType(roomType);

        UserInfoDialog dialog = UserInfoDialog.newInstance(params);
        // The fixed tag means every card shares one tag in this manager. Repeated calls add
        // further dialogs under the same tag.
        dialog.show(fm, "UserInfoDialog");
    }
}
