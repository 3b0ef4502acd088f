package com.renvozo.voicelive.module.home.main.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 * 语音直播首页
 */
public class HomeContract {

    /**
     * Home screen contract; this interface only toggles a loading indicator.
     */
    public interface HomePresenter extends MvpPresenter {
        void showLoading();

        void hideLoading();
    }

    public interface HomeView extends MvpView<HomePresenter> {

    }
}
