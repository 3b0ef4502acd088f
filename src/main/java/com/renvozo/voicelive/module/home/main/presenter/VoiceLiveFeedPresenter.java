/*
 * Feeds the home live list view from three requests: banners, rank items and a paged live list of
 * 10 items per page. A full reload starts all three requests and posts ToggleState(false). A
 * load-more first checks the network, then increments page and fetches only the list. The
 * live-list callback keeps the running item count even with placeholder items, and a failed
 * load-more rolls page back. Refresh-tab and logout events that arrive while the view is attached
 * scroll the view to the top and refresh it.
 */
package com.renvozo.voicelive.module.home.main.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api.ApiClient;
import com.renvozo.voicelive.module.home.main.contract.VoiceListContract;
import com.renvozo.voicelive.module.home.main.state.RefreshHomeTabEvent;
import com.renvozo.voicelive.module.home.main.state.ToggleState;
import com.renvozo.voicelive.module.home.main.model.BannerModel;
import com.renvozo.voicelive.module.home.main.model.RankItemBean;
import com.renvozo.voicelive.module.home.main.model.VoiceLiveItemModel;
import com.renvozo.voicelive.sdk.event.AccountLogoutEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads banners, rank items and the paged live list. An isLoadMore value of true means load the
 * next page; false means reload everything from page 1.
 */
public class VoiceLiveFeedPresenter extends BasePresenter<VoiceListContract.VoiceListView> implements VoiceListContract.VoiceListPresenter {
    /**
     * Page that the next load-more fetches; reset to 1 by a successful full reload and decremented
     * by a failed load-more.
     */
    private int page = 1;
    /**
     * banners and rankItems stay null until their first successful fetch; the live-list error path
     * reads them to decide whether to show the default page.
     */
    private List<BannerModel> banners;
    private List<RankItemBean> rankItems;
    private List<VoiceLiveItemModel> items = new ArrayList<>();

    @Override
    public void attachView(VoiceListContract.VoiceListView view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeTabEvent(RefreshHomeTabEvent event) {
        if (!isViewAttached()) {
            return;
        }
        view.scrollToTopAndRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLogoutEvent(AccountLogoutEvent event) {
        if (!isViewAttached()) {
            return;
        }
        view.scrollToTopAndRefresh();
    }

    @Override
    public void setItems(List<VoiceLiveItemModel> items) {
        // Keeps the list passed in rather than a copy, so the clear() in loadLiveList empties that
        // same list.
        this.items = items;
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // Only load-more checks the network; a full reload goes ahead offline and leaves failure
        // to the request callbacks.
        if (isLoadMore && !NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
        } else {
            if (!isLoadMore) {
                loadBanners();
                loadRanks();
                loadLiveList(isLoadMore);
                // Posted as soon as the requests are started, not when they finish.
                EventBus.getDefault().post(new ToggleState(false));
            } else {
                // Incremented before the request; the error path in loadLiveList decrements it
                // again.
                page++;
                loadLiveList(isLoadMore);
            }
        }
    }

    @Override
    public void loadBanners() {

        ApiClient.fetchBanners(list -> {
            if (!isViewAttached()) {
                return;
            }
            this.banners = (ArrayList<BannerModel>) list;
            view.showBanners((ArrayList<BannerModel>) list);
        }, (code, message, list) -> {
            if (!isViewAttached()) {
                return;
            }
            if (code != ResponseCode.NETWORK_ERROR) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void loadRanks() {
        ApiClient.fetchRankItems(ranks -> {
            if (!isViewAttached()) {
                return;
            }
            this.rankItems = ranks;
            view.showRanks(ranks);
        }, (code, message, list) -> {
            if (!isViewAttached()) {
                return;
            }
            if (code != ResponseCode.NETWORK_ERROR) {
                ToastUtils.showToast(message);
            }
        });
    }


    @Override
    public void loadLiveList(boolean isLoadMore) {
        // A full reload always asks for page 1, whatever page holds.
        ApiClient.fetchLiveList(isLoadMore ? page : 1, 10, 0, list -> {
            if (!isViewAttached()) {
                return;
            }
            // A null list leaves items, page and the view as they were.
            if (list == null) return;
            if (!isLoadMore) {
                // Reset and clear happen only once a reload succeeds, so a failed reload keeps the
                // old items.
                page = 1;
                items.clear();
            }
            // Pad with a placeholder item so the total item count stays even
            if (list.size() != 0) {
                // Worked example: 4 held items with no trailing placeholder plus 3 new gives 7,
                // which is odd, so one is added (8). With 3 held items ending in a placeholder
                // plus 3 new, the total is 6, which is even, so one is added too. An empty page is
                // never padded; the add writes into the list returned by the API.
                if (items.size() != 0 && items.get(items.size() - 1).isPlaceHolder()) {
                    if ((items.size() + list.size()) % 2 == 0) {
                        list.add(new VoiceLiveItemModel(true));
                    }
                } else {
                    if ((items.size() + list.size()) % 2 != 0) {
                        list.add(new VoiceLiveItemModel(true));
                    }
                }
            }
            // Only a full reload updates the empty state, which is true when the first page
            // comes back empty.
            if (!isLoadMore) {
                view.setEmptyState(list.isEmpty());
            }
            view.showItemsPage(list, isLoadMore);
        }, (code, message, list) -> {
            if (view != null && isViewAttached()) {
                if (isLoadMore) {
                    view.onLoadMoreFailed();
                    // Undoes the increment from loadData so the next load-more asks for the
                    // same page.
                    page--;
                } else if (items.size() == 0 && rankItems == null && banners == null) {
                    // The default page appears only when nothing has ever loaded: no live items,
                    // and neither banners nor ranks have arrived.
                    view.showDefaultPage();
                }
                // Shown for every error code here, whereas the banner and rank requests skip
                // NETWORK_ERROR.
                ToastUtils.showToast(message);
                view.stopRefreshing();
            }
        });
    }

    @Override
    public void enterLiveRoom(VoiceLiveItemModel model) {
        if (!isViewAttached()) {
            return;
        }

        // Models without a user are ignored; the others open the room in the audience role.
        if (model != null && model.getUser() != null) {
            LiveNavigator.enterLiveFromHome(view.getContext(), model, LiveRole.CLIENT_ROLE_AUDIENCE);
        }
    }
}
