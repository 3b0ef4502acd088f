/*
 * Declares the about screen's view and presenter pair. The view adds nothing to MvpView, and the
 * presenter offers one open call for each rule page.
 */
package com.renvozo.yupa.module.profile.setting.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 * AppAboutFragment implements AppAboutView; AppAboutPresenter implements AppAboutMvpPresenter and
 * opens each rule page.
 */
public class AppAboutContract {

    public interface AppAboutView extends MvpView<AppAboutMvpPresenter> {

    }

    public interface AppAboutMvpPresenter extends MvpPresenter {

        void openAccountRule();

        void openManagerRule();

        void openCoinRule();

        void openPrivateRule();

        void openComplaintRule();

    }
}
