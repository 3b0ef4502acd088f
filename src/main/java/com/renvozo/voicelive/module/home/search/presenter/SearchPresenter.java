/*
 * Turns the view's search and suggestion requests into asynchronous SearchApi calls and hands each
 * result back to the attached view. Failures surface as toasts carrying the server message.
 */
package com.renvozo.voicelive.module.home.search.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.api.SearchApi;
import com.renvozo.voicelive.module.home.search.contract.SearchContract;

/**
 * Search presenter.
 */

public class SearchPresenter extends BasePresenter<SearchContract.View>
        implements SearchContract.Presenter {
    @Override
    public void searchUsers(String keyword, boolean isFresh) {
        SearchApi.searchUsers(keyword, (userList) -> {
            // Responses can arrive after the view has detached, so each view-touching callback
            // checks attachment first.
            if (!isViewAttached()) return;
            // The spinner is stopped on both success and failure of a fresh search, so a failed
            // pull-to-refresh does not keep spinning.
            if (isFresh) {
                view.stopRefreshing();
            }
            view.showUsers(keyword, userList, isFresh);
        }, (errorCode, msg, errorData) -> {
            if (!isViewAttached()) return;
            if (isFresh) {
                view.stopRefreshing();
            }
            ToastUtils.showToast(msg);
        });
    }

    @Override
    public void loadSearchKeys() {
        SearchApi.getSearchKeys((keyList) -> {
            if (!isViewAttached()) return;
            view.showSearchKeys(keyList);
        }, (errorCode, msg, errorData) -> {
            // This failure path only shows a toast and touches no view, so it runs without the
            // attachment check.
            ToastUtils.showToast(msg);
        });
    }
}
