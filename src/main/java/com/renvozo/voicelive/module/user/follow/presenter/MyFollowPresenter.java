/*
 * Fetches one user's follow list through UserApi in pages and feeds it to the view, and listens on
 * EventBus for follow-state changes while a view is attached. loadFollowList handles refresh and
 * load-more. A short first page triggers loadFollowPage(true), a probe of page 2 that only sets
 * hasMore. The fragment calls loadFollowPage(false) when an appended page comes back empty. Every
 * callback checks isViewAttached first because responses can arrive after detachView. The fragment
 * calls init, which reads voiceUserId from the arguments, before its first load.
 */
package com.renvozo.voicelive.module.user.follow.presenter;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.module.user.follow.contract.FollowContract;
import com.renvozo.voicelive.module.user.follow.model.FollowModel;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads one user's follow list NUM_PER_PAGE entries at a time. `page` holds the last page asked
 * for through loadFollowList or load-more, and isFirstPage reads it.
 */
public class MyFollowPresenter extends BasePresenter<FollowContract.FollowView> implements FollowContract.FollowPresenter {
    /**
     * Page size sent to the server; a refresh result with fewer rows than this leads to a probe of
     * page 2.
     */
    private static final int NUM_PER_PAGE = 11;
    private int page = 1;
    /**
     * Only the page-2 probe writes this, so a refresh that returns a full page of 11 rows runs no
     * probe and leaves the previous value in place.
     */
    private boolean hasMore = false;
    private boolean fromRadioStation;
    /**
     * Owner of the list being shown; onEvent compares it with the signed-in user to decide whether
     * the list must reload.
     */
    private long voiceUserId;

    @Override
    public void attachView(FollowContract.FollowView followView) {
        super.attachView(followView);
        // Registering here and unregistering in detachView limits event delivery to the time a
        // view is attached.
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(FollowStateChangeEvent userStatus) {
        // A FollowStateChangeEvent tells of a follow or unfollow by the signed-in user, which changes the
        // signed-in user's follow list: that list reloads from page 1.
        if (voiceUserId == AccountManager.getUserId()) {
            loadFollowList(true);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadFollowList(final boolean isRefresh) {
        // page moves before the request so load-more asks for the next page; the error callback
        // steps it back, e.g. page 3 becomes 4 for the request and returns to 3 on failure.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        UserApi.getFollowList(voiceUserId, page, NUM_PER_PAGE, models -> {
            // Responses that arrive after detach, or that carry no list, are ignored.
            if (!isViewAttached() || models == null) {
                return;
            }
            view.hideLoading();
            if (isRefresh) {
                view.showFollowList(models);
                // For example, 7 rows on refresh is under 11, so page 2 is probed to set hasMore
                // for the fragment's checkLoadMore.
                if (models.size() < NUM_PER_PAGE) {
                    // a short first page: check whether a second page exists
                    loadFollowPage(true);
                }
            } else {
                view.appendFollowList(models);
            }
        }, (code, msg, e) -> {
            if (!isViewAttached()) {
                return;
            }
            // Only load-more moved page forward, so only load-more rolls it back; refresh has
            // already reset it to 1.
            if (!isRefresh) {
                page--;
            }
            // Concatenating with "" turns a null message into the text null instead of passing
            // null.
            ToastUtils.showToast("" + msg);
            view.hideLoading();
            if (isRefresh) {
                view.stopRefreshing();
            } else {
                view.finishLoadMore();
            }
        });
    }

    /**
     * With probeOnly true, probes page 2 without changing `page`, only to set hasMore. With false,
     * advances `page` like load-more and appends the result.
     */
    @Override
    public void loadFollowPage(final boolean probeOnly) {
        // The probe uses a local page number so that page stays at 1 and isFirstPage keeps
        // returning true.
        int _page;
        if (probeOnly) {
            _page = 2;
        } else {
            page++;
            _page = page;

        }
        UserApi.getFollowList(voiceUserId, _page, NUM_PER_PAGE, models -> {
            if (!isViewAttached() || models == null) {
                return;
            }
            view.hideLoading();
            if (probeOnly) {
                // hasMore becomes true when page 2 holds at least one row.
                hasMore = models.size() != 0;
            } else {
                // Marking the fragment's noMoreData before appendFollowList receives the empty
                // list makes the fragment show the no-more footer instead of asking for yet
                // another page.
                if (models.size() == 0) {
                    view.setNoMoreData(true);
                }
                view.appendFollowList(models);
            }
        }, (code, msg, e) -> {
            if (!isViewAttached()) {
                return;
            }
            if (!probeOnly) {
                page--;
            }
            ToastUtils.showToast("" + msg);
            view.hideLoading();
            // A failed probe runs as part of a refresh, so its failure ends the pull-to-refresh
            // spinner.
            if (probeOnly) {
                view.stopRefreshing();
            } else {
                view.finishLoadMore();
            }
        });
    }

    @Override
    public void init(Bundle data) {
        // Without an attached view or arguments nothing is read, and voiceUserId stays 0.
        if (!isViewAttached() || data == null) {
            return;
        }
        fromRadioStation = data.getBoolean("is_from_my_radio_station_page");
        // Without a voice_user_id argument, the signed-in user's own list is loaded.
        voiceUserId = data.getLong("voice_user_id", AccountManager.getUserId());
    }

    @Override
    public void openUserInfo(FollowModel followModel) {
        // Opens the followed user's page and passes voiceUserId as the owner of the list it came
        // from.
        PageNavigator.openUserPageFromFollow(view.getContext(), followModel.getUserInfo().getUserId(), voiceUserId);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public boolean isFirstPage() {
        // True after a refresh and while only probes have run, since probes leave page unchanged;
        // each load-more moves page past 1.
        return page == 1;
    }
}
