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
        void hideEmpty();
        void showFans(List<FansModel> list);
        void setRefreshEnabled(boolean enable);
        void hideRefresh();
        void showError();
        void showMoreFans(List<FansModel> list);
    }
    public interface Presenter extends MvpPresenter {
        /**
         * Receives the fragment argument bundle.
         */
        void init(Bundle arguments);

        void onFollowChanged(boolean isFollow);
        void onFanClicked(FansModel fansModel);
        void showLoading(boolean isReload);
        boolean isRefreshing();
        boolean hasNoMore();
    }
}
