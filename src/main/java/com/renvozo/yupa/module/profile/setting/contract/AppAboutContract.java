package com.renvozo.yupa.module.profile.setting.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 * AppAboutFragment implements AppAboutMvpPresenter; AppAboutPresenter implements AppAboutView and
 * opens each rule page.
 */
public class AppAboutContract {

    public interface AppAboutMvpPresenter extends MvpView<AppAboutView> {

    }

    public interface AppAboutView extends MvpPresenter {

        void openAccountRule();

        void openManagerRule();

        void openCoinRule();

        void openPrivateRule();

        void openComplaintRule();

    }
}
