package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * Contract for the link-mic user list. The view finishes a refresh separately from showing the
 * empty view.
 */
public class UserListContract {
    public interface View extends MvpView<Presenter> {
        void finishRefresh();

        void showLinkMicUsers(List<LinkMicUserInfoModel> users);

        void showEmptyView(boolean empty);
    }

    public interface Presenter extends MvpPresenter {
        void setLiveInfo(LiveInfoModel liveInfo);

        void loadData(boolean refresh);

        void onUserClick(int position);
    }
}
