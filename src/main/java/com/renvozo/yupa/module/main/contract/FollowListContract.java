package com.renvozo.yupa.module.main.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.yupa.module.main.model.FollowListItemModel;

import java.util.List;

public class FollowListContract {

    public interface Presenter extends MvpPresenter {

        void refresh();

        void onItemClick(int position);
    }

    public interface View extends MvpView<Presenter> {

        void showState(int state, boolean show);

        void showFollowList(List<FollowListItemModel> list);

        void setRotateAnimate(int requestStatus);
    }
}
