package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * Paged applicant list. Each batch of users comes with the total item count, and total seats are
 * reported separately from occupied ones.
 */
public interface LinkMicApplyContract {

    interface View2 extends MvpView<Presenter> {
        void showLoading();

        void showUsers(List<LinkMicUserInfoModel> linkMicApplyUsers, int totalItem);

        void showToast(boolean force, String tip);

        void updateSeatCounts(int totalCount, int occupiedCount);

        void hideLoading();
    }


    interface Presenter extends MvpPresenter {
        void onLoadMore();

        void loadArguments(Bundle arguments);

        void onSeatChanged(int seatCount);

        void onPermissionToggled(boolean open);

        void onRefresh();

        long getRoomId();
    }
}
