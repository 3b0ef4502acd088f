package com.renvozo.yupa.module.main.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.yupa.module.main.model.AppVersionModel;

public class MainContract {

    public interface Presenter extends MvpPresenter {

        void checkAppVersion();
    }

    public interface View extends MvpView<Presenter> {

        void showAppVersion(AppVersionModel versionModel);

        void setFollowRedPoint(boolean redPoint);
    }
}
