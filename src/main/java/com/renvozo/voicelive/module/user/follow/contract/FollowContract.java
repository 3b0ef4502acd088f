/*
 * Declares the view and presenter interfaces the follow-list screen and its presenter talk
 * through. The presenter loads pages and pushes results into the view either as a full replacement
 * (showFollowList) or as an append. The view reads paging state back through hasMore and
 * isFirstPage when it decides whether to load more.
 */
package com.renvozo.voicelive.module.user.follow.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.follow.model.FollowModel;

import java.util.List;

public class FollowContract {

    public interface FollowView extends MvpView<FollowPresenter> {

        void showFollowList(List<FollowModel> followModels);

        void setNoMoreData(boolean noMoreData);

        void stopRefreshing();

        void appendFollowList(List<FollowModel> followModels);

        void finishLoadMore();

        void hideLoading();

    }

    public interface FollowPresenter extends MvpPresenter {

        void loadFollowList(boolean isRefresh);

        void loadFollowPage(boolean probeOnly);

        void init(Bundle data);

        boolean hasMore();

        void openUserInfo(FollowModel followModel);

        boolean isFirstPage();
    }
}
