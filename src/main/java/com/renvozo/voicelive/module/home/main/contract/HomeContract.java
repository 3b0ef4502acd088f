package com.renvozo.voicelive.module.home.main.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 * 语音直播首页
 */
public class HomeContract {

    /**
     * Home screen contract; the presenter handles the personal-center and go-live entries.
     */
    public interface HomePresenter extends MvpPresenter {
        void openPersonalCenter();

        void startLive();
    }

    public interface HomeView extends MvpView<HomePresenter> {

    }
}
