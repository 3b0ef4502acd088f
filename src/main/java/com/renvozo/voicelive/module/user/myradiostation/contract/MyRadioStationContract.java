package com.renvozo.voicelive.module.user.myradiostation.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * The own-profile screen: it shows the user; the presenter refreshes it and opens the pages.
 */
public class MyRadioStationContract {

    public interface MyRadioStationView extends MvpView<MyRadioStationPresenterApi> {
        void showUserInfo(UserModel userModel);
    }

    public interface MyRadioStationPresenterApi extends MvpPresenter {
        void refreshUser();

        void openUserPage();

        void openFansList();

        void openFollowList();

        void openLevelPage();

        void openCommunityNorms();
    }
}
