/*
 * Pairs the view and presenter interfaces of a room's online-user list: the presenter fetches
 * pages and reports back through the view's callbacks.
 */
package com.renvozo.voicelive.module.live.room.onlinelist.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.room.onlinelist.model.OnlineUserModel;

import java.util.List;

public class OnlineListContract
{
    public interface OnlineView extends MvpView<OnlinePresenter>
    {
        void showUsers(List<OnlineUserModel> users);

        void appendUsers(List<OnlineUserModel> users);

        void hideLoading();

        void showLoadMoreError();

        void showRefreshError();
    }

    public interface OnlinePresenter extends MvpPresenter
    {
        /**
         * True restarts at page one and replaces the list; false fetches the next page and appends
         * it.
         */
        void loadUsers(boolean clear);

        void initArguments(Bundle arguments);

        boolean isFirstPage();
    }
}
