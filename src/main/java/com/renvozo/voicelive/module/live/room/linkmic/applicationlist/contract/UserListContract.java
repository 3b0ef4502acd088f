package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * Contract for the link-mic user list. The view has a separate empty state and a loading flag.
 */
public class UserListContract {
    public interface View extends MvpView<Presenter> {
        void showEmptyState();

        void showLinkMicUsers(List<LinkMicUserInfoModel> users);

        void setLoading(boolean isLoading);
    }

    public interface Presenter extends MvpPresenter {
        void setLiveInfo(LiveInfoModel liveInfo);

        void onPermissionToggled(boolean open);

        void onSeatChanged(int seatPosition);
    }
}
