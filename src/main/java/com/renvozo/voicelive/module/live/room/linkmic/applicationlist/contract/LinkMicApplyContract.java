package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * Paged applicant list. Each batch of users comes with the user's own queue position, and the apply
 * state is reported separately with that position.
 */
public interface LinkMicApplyContract {

    interface View extends MvpView<Presenter> {
        void finishRefresh();

        void showUsers(List<LinkMicUserInfoModel> linkMicApplyUsers, int myPosition);

        void showEmptyView(boolean showTxt, String emptyMessage);

        void updateApplyState(int state, int queuePosition);

        void requestAudioPermission();
    }


    interface Presenter extends MvpPresenter {
        void applyLinkMic();

        void loadArguments(Bundle arguments);

        void onUserClick(int position);

        void loadData(boolean refresh);

        void onApplyClick();

        long getApplyingLinkMicId();
    }
}
