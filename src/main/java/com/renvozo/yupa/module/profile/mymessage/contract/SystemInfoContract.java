/*
 * Declares the presenter and view interfaces of the system message screen. The fragment calls
 * loadMessages for each further page and reads getLoadedCount. The presenter answers through the
 * View callbacks, whose showMessages takes a page, a replace flag and an end-of-list flag.
 */
package com.renvozo.yupa.module.profile.mymessage.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.yupa.data.database.entity.SystemInfoEntity;

import java.util.List;

public class SystemInfoContract {

    public interface Presenter extends MvpPresenter{
        void loadMessages();//load next page
        int getLoadedCount();
        void openFeedback();
    }

    public interface View extends MvpView<Presenter> {

        void showEmptyState(boolean visible,boolean showToast);

        void showMessages(List<SystemInfoEntity> list, boolean needClear, boolean finished);

        void showError(String errorInfo);

        void showLoadFailed();

        void showProcessingDialog(boolean showProcess, boolean showMessage);

    }

}
