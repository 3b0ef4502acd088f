/*
 * Pairs the View and Presenter interfaces for the live room user info screen, each typed against
 * the other through MvpView and MvpPresenter. The view exposes display toggles for the follow
 * state and for the operator, report and action controls, while the presenter exposes the loading
 * steps and user actions the view triggers.
 */
package com.renvozo.voicelive.module.live.room.userinfo.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class UserInfoContract {
    /**
     * Every method here only changes what is displayed, and none returns data to the presenter.
     */
    public interface View extends MvpView<Presenter> {

        void hideFollowStatus();

        void showLiveUser(UserModel liveUser);

        void setFollowed(boolean followed);

        void showActionOption(int actionType);

        void setFollowClickable(boolean clickable);

        void hideOperatorButton();

        void showOperateButton();

        void showReportButton();

        void setFollowStatusInvisible();
    }

    /**
     * The calls the view makes on its presenter, starting with parseArguments on the fragment
     * arguments.
     */
    public interface Presenter extends MvpPresenter{
        void parseArguments(Bundle arguments);

        void onOperatorClicked();

        void followUser();

        void openUserPage();

        void loadUserInfo();

        void onActionOptionClicked();
    }
}
