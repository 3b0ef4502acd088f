package com.renvozo.yupa.module.profile.user.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * The user page (AppUserPageFragment) and its presenter (AppUserPagePresenter).
 */
public class UserPageContract {

    public interface Presenter extends MvpPresenter {

        void readArguments(Bundle arguments);

        void loadUserInfo();

        void followUser();

        void showCancelFollowDialog();

        void reportUser();

        void editUserInfo();

        void openFollowList();

        void openFansList();

        void enterLiveRoom();

        void toggleExpanded();

        void startChat();
    }

    public interface View extends MvpView<Presenter> {

        void renderUser(UserModel user, boolean updateHeader);

        void setOwnerMode(boolean isMine);

        void setDescriptionExpanded(boolean isExpanded);

        void updateFollowButton(boolean isFollowed);

        void resetFollowButton();

        void setFollowClickable(boolean canClick);
    }
}
