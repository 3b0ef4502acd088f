package com.renvozo.voicelive.module.live.room.userinfo.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class UserInfoContract {
    public interface View extends MvpView<Presenter> {

        void onLoadStart();

        void showLiveUser(UserModel liveUser);

        void setRankingVisible(boolean showOnlineList);

        void showPeopleCount(int total);

        void setOnlineListVisible(boolean visible);

        void onRankingClicked();

        void onOnlineListClicked();

        void onDiamondClicked();

        void onRoomOffClicked();
    }

    /**
     * The calls the view makes on its presenter, starting with parseArguments on the fragment
     * arguments.
     */
    public interface Presenter extends MvpPresenter{
        void parseArguments(Bundle arguments);

        void loadOnlineList();

        void openRankingList();

        void loadRoomInfo();

        void loadRankingList();

        void onRoomClosed();
    }
}
