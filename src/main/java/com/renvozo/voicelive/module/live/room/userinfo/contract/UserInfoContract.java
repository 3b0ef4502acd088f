package com.renvozo.voicelive.module.live.room.userinfo.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class UserInfoContract {
    /**
     * This interface extends MvpView, so its implementer takes the view role and is paired with
     * View2.
     */
    public interface Presenter extends MvpView<View2> {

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
     * This interface extends MvpPresenter. These are the calls the other side makes on it,
     * starting with parseArguments on the fragment arguments.
     */
    public interface View2 extends MvpPresenter{
        void parseArguments(Bundle arguments);

        void loadOnlineList();

        void openRankingList();

        void loadRoomInfo();

        void loadRankingList();

        void onRoomClosed();
    }
}
