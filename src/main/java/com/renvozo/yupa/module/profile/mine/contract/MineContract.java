package com.renvozo.yupa.module.profile.mine.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * The Mine tab (MineFragment) and its presenter (MinePresenter).
 */
public class MineContract {

    public interface Presenter extends MvpPresenter {

        void loadUserModel();

        void openUserPage();

        void openFansList();

        void openFollowList();

        void openUserLevel();

        void openCommunityNorms();

        void openChatList();

        void openFeedback();

        void openSettings();
    }

    public interface View extends MvpView<Presenter> {

        void showUserInfo(UserModel user);

        void setMessageCount(int count);
    }
}
