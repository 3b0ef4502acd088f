package com.renvozo.voicelive.module.user.userpage.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * The SDK's user page: the view shows a user and the follow changes; the presenter loads the user
 * and runs the page's actions.
 */
public class UserPageContract {

    public interface UserPageView extends MvpView<Presenter> {
        /** isMe: the shown model is the one already held (no new user loaded). */
        void showUserInfo(UserModel userModel, boolean isMe);

        void updateDescriptionToggle(boolean show);

        /** Followed: pulses the button into the followed state. */
        void playAttentionAnimation();

        /** Unfollowed: pulses the button back into the follow state. */
        void playFollowAnimation();
    }

    public interface Presenter extends MvpPresenter {
        void initData(Bundle arguments);

        void refreshUserInfo();

        void editUserInfo();

        void openFollowList();

        void openFansList();

        void reportUser();

        void enterLiveRoom();

        void toggleDescription();

        void follow();

        void unfollow();
    }
}
