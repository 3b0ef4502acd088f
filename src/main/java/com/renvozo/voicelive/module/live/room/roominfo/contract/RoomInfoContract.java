/*
 * Links the voice room's top info bar to its presenter. The presenter loads the room from a
 * Bundle, reacts to live updates and opens the fans and online lists. It pushes the duration,
 * diamonds, ranks and user counts back through the view's show methods.
 */
package com.renvozo.voicelive.module.live.room.roominfo.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.roominfo.model.ContributionUser;

import java.util.List;

/**
 * 语音直播间顶部相关信息
 */
public interface RoomInfoContract {

    interface View extends MvpView<Presenter> {

        void showDuration(String duration);

        void showDiamond(long diamond);

        void showLiveInfo(LiveInfoModel data, LiveRole role);

        void showContributionRank(List<ContributionUser> top3);

        void showDayRank(int dayRank);

        void showUserCount(int peopleCount);
    }

    interface Presenter extends MvpPresenter {

        /**
         * The presenter in this module keeps the live info read here; the list openers return
         * early until it is set.
         */
        void loadFromBundle(Bundle bundle);

        void openOnlineList();

        void updateLiveInfo(LiveInfoModel data);

        void openFansList();
    }
}
