/*
 * Declares the interfaces a fans list view and its presenter implement: the view shows a first
 * page or further pages of FansModel items and ends refresh and load-more states, while the
 * presenter takes a Bundle in init, loads pages and reports whether more remain or it is on the
 * first page.
 */
package com.renvozo.voicelive.module.user.fans.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.fans.model.FansModel;

import java.util.List;

/**
 * Pairs the fans view with its presenter. View receives the presenter through MvpView<Presenter>.
 */
public class FansContract {
    public interface View extends MvpView<Presenter> {
        void hideLoading();
        void showFans(List<FansModel> list);
        void setNoMoreData(boolean noMoreData);
        void stopRefreshing();
        void finishLoadMore();
        void showMoreFans(List<FansModel> list);
    }
    public interface Presenter extends MvpPresenter {
        void init(Bundle arguments);

        void loadFansList(boolean isRefresh);
        void onFanClicked(FansModel fansModel);
        void loadFansPage(boolean probeOnly);
        boolean hasMore();
        boolean isFirstPage();
    }
}
