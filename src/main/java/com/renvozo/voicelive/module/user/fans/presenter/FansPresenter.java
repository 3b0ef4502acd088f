/*
 * Loads a user's fans from UserApi in pages of 11 and pushes each result to the attached view.
 * loadFansList refreshes by resetting page to 1, or loads more by advancing page. A refresh that
 * returns fewer than 11 fans starts a probe of page 2 through loadFansPage(true), and hasMore
 * reports what that probe found. loadGeneration counts refreshes so that load-more responses
 * started before a later refresh are dropped. init should run first, because it sets userId from
 * the fragment arguments.
 */
package com.renvozo.voicelive.module.user.fans.presenter;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.module.user.fans.contract.FansContract;
import com.renvozo.voicelive.module.user.fans.model.FansModel;

public class FansPresenter extends BasePresenter<FansContract.View> implements FansContract.Presenter {
    private int page = 1;
    private boolean hasMore = false;
    private long userId;
    private boolean fromMyRadioStation;
    private int loadGeneration = 0;

    @Override
    public void loadFansList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // Raising the generation marks every load-more still in flight as stale; their
            // callbacks compare their captured value with this one and return early.
            loadGeneration++;
        } else {
            page = page + 1;
        }
        // Captured per request so the callbacks can tell whether a refresh has happened since this
        // request was sent.
        final int generation = loadGeneration;
        UserApi.getFansList(userId, page, 11, list -> {
            // Only load-more responses are dropped as stale, never refresh ones; a null list
            // returns without hiding the loading dialog.
            if (!isViewAttached() || list == null || (!isRefresh && generation != loadGeneration)) {
                return;
            }
            view.hideLoading();
            if (isRefresh) {
                view.showFans(list);
                // A short first page, e.g. 7 of 11, starts a probe of page 2 so that hasMore tells
                // whether a second page has any fans.
                if (list.size() < 11) {
                    loadFansPage(true);
                }
            } else {
                view.showMoreFans(list);
            }
        }, (errCode, error, errorType) -> {
            if (!isViewAttached() || (!isRefresh && generation != loadGeneration)) {
                return;
            }
            if (!isRefresh) {
                // Undo the page advance so the next load-more asks for the same page again; e.g. a
                // failed request for page 3 sets page back to 2.
                page = page - 1;
            }
            ToastUtils.showToast("" + error);
            view.hideLoading();
            if (!isRefresh) {
                view.finishLoadMore();
            } else {
                view.stopRefreshing();
            }
        });
    }

    @Override
    public void loadFansPage(boolean probeOnly) {
        int requestPage;
        if (probeOnly) {
            // Only probes the second page to learn whether more fans exist; the current page is kept
            requestPage = 2;
        } else {
            // A real load-more advances the same page counter that loadFansList uses, but this
            // path does no generation check.
            page = page + 1;
            requestPage = page;
        }
        UserApi.getFansList(userId, requestPage, 11, list -> {
            if (!isViewAttached() || list == null) {
                return;
            }
            view.hideLoading();
            if (probeOnly) {
                // hasMore is true when page 2 returned at least one fan.
                hasMore = list.size() != 0;
            } else {
                // The flag is set before showMoreFans so the view ends paging on this empty page
                // instead of requesting another.
                if (list.size() == 0) {
                    view.setNoMoreData(true);
                }
                view.showMoreFans(list);
            }
        }, (errCode, error, errorType) -> {
            if (!isViewAttached()) {
                return;
            }
            if (!probeOnly) {
                // Undo the advance so a retry requests the same page; a probe never changed page.
                page = page - 1;
            }
            ToastUtils.showToast("" + error);
            view.hideLoading();
            if (probeOnly) {
                // A probe runs after a refresh, so its failure ends the refresh spinner rather
                // than the load-more footer.
                view.stopRefreshing();
            } else {
                view.finishLoadMore();
            }
        });
    }

    @Override
    public void init(Bundle bundle) {
        if (!isViewAttached() || null == bundle) {
            return;
        }
        fromMyRadioStation = bundle.getBoolean("is_from_my_radio_station_page");
        // Falls back to the signed-in account's id when the arguments carry no user id.
        userId = bundle.getLong("voice_user_id", AccountManager.getUserId());
    }

    @Override
    public void onFanClicked(FansModel fansModel) {
        if (isViewAttached()) {
            PageNavigator.openUserPage(view.getContext(), fansModel.getUserInfo().getUserId());
        }
    }

    @Override
    public boolean hasMore() {
        // Returns the page-2 probe result.
        return hasMore;
    }

    @Override
    public boolean isFirstPage() {
        // True from each refresh until the first load-more advances page.
        return page == 1;
    }
}
