package com.renvozo.yupa.module.profile.setting.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 * SettingFragment implements SettingView; SettingPresenter implements SettingMvpPresenter and
 * calls back into it, e.g. closePage after logout.
 */
public class SettingContract {

    public interface SettingView extends MvpView<SettingMvpPresenter> {

        @Override
        void closePage();

    }

    public interface SettingMvpPresenter extends MvpPresenter {

        void logout();

        void openAccountSafe();

        void openAbout();

        /**
         * 标题被点击（用于隐藏功能切换 API/BETA/PRE）
         * 快速连续点击达到阈值后弹出环境选择对话框
         */
        void onTitleTapped();
    }
}
