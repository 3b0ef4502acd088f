package com.renvozo.yupa.module.main.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

public class MainTabContract {

    public interface Presenter extends MvpPresenter {

        void refreshChatList();

        void verifyRealName();
    }

    public interface View extends MvpView<Presenter> {

        void setUnreadCount(int unreadCount);

        /**
         * 账号登出之后的界面处理
         */
        void setLoggedOut(boolean onMainTabFragment);
    }
}
