/*
 * Shows the voice-live home feed and drives its loading through the presenter. The first
 * onCreateView inflates the root view and keeps it, builds the adapter and paging footer, starts
 * the banner, rank and list loads, and then wires the listeners. Later calls only detach the kept
 * root from its old parent and rebind it. Swipe and scroll-to-top reloads call
 * presenter.loadData(false) and paging calls loadData(true); the presenter answers through
 * showItemsPage, showBanners, showRanks, showDefaultPage and onLoadMoreFailed. A second presenter
 * for live status is bound in onCreate and unbound in onDetach.
 */
package com.renvozo.voicelive.module.home.main.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.core.LoadMoreHelper;
import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.module.home.main.contract.VoiceListContract;
import com.renvozo.voicelive.module.home.main.state.ToggleState;
import com.renvozo.voicelive.module.home.main.model.BannerModel;
import com.renvozo.voicelive.module.home.main.model.RankItemBean;
import com.renvozo.voicelive.module.home.main.model.VoiceLiveItemModel;
import com.renvozo.voicelive.module.home.main.presenter.LiveStatusPresenter;
import com.renvozo.voicelive.module.home.main.presenter.VoiceLiveFeedPresenter;
import com.renvozo.voicelive.module.home.main.ui.adapter.VoiceLiveListAdapter;
import com.renvozo.voicelive.module.home.main.ui.view.GridSpacingItemDecoration;
import com.renvozo.voicelive.module.home.main.ui.view.HomePageListHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Two-column home feed: a header view (banners, ranks, empty state) above live-room items, with
 * swipe-to-refresh and footer paging. Most view callbacks return early when isViewActive() is
 * false; showDefaultPage, scrollToTopAndRefresh and setEmptyState do not, so they expect the views to
 * be bound.
 */
public class VoiceLiveFeedFragment
        extends MvpBaseFragment<VoiceLiveFeedPresenter, VoiceListContract.VoiceListPresenter>
        implements VoiceListContract.VoiceListView {

    /**
     * Set by the generated binding on each bind and cleared by unbind in onDestroyView. The bound
     * fields are package-private so that the binding can assign them.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_search_list)
    RecyclerListView recyclerListView;

    /**
     * Single header row above the items; showBanners, showRanks, setEmptyState and showItemsPage
     * write to it directly.
     */
    HomePageListHeaderView headerView;

    /**
     * Kept after the view is destroyed, so a recreated view reuses the same hierarchy, adapter and
     * loaded data.
     */
    private View rootView;
    /**
     * Replaced on every onCreateView and released in onDestroyView; each binding can be unbound
     * only once.
     */
    private Unbinder unbinder;

    /**
     * Bound in onCreate and unbound in onDetach, so it outlives each view.
     */
    private LiveStatusPresenter liveStatusPresenter;

    private VoiceLiveListAdapter adapter;
    /**
     * Owns the paging footer and its state; showItemsPage and onLoadMoreFailed drive setState,
     * stopLoading, hideFooter and retry.
     */
    private LoadMoreHelper loadMoreHelper;

    public static VoiceLiveFeedFragment newInstance() {
        return new VoiceLiveFeedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveStatusPresenter = new LiveStatusPresenter(this);
        liveStatusPresenter.bind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //已创建过的根视图直接复用，避免fragment 中的view 重复创建
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // A view can have only one parent, so the kept root must leave its old container
                // before it is returned again.
                parent.removeView(rootView);
            }
            // onDestroyView released the previous binding, so the fields are bound again here, but
            // initViews and refresh are skipped and the data already loaded stays.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.voice_fragment_homelist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        refresh();
        setListeners();
        return rootView;
    }

    /**
     * Starts all three home loads together, requests the list as a first page rather than a next
     * page, and posts ToggleState(true) on the default EventBus.
     */
    public void refresh() {
        presenter.loadBanners();
        presenter.loadRanks();
        presenter.loadLiveList(false);
        EventBus.getDefault().post(new ToggleState(true));
    }

    private void initViews() {
        // The header needs an activity context, so nothing is built without one.
        if (getActivity() == null) {
            return;
        }
        headerView = new HomePageListHeaderView(getActivity(), null);
        // Spacing scales 10 units against a 375-wide reference: a 1080 px screen gives 1080 / 375
        // * 10 = 28.8, which is truncated to 28 px.
        int itemSpacing = (int) ((float) ScreenUtils.getScreenWidth() / 375f * 10);
        // The adapter gets the same column count and spacing as the grid and decoration, so its
        // image-size calculation matches the layout.
        adapter = new VoiceLiveListAdapter(recyclerListView, 2, itemSpacing);
        adapter.addHeaderView(headerView);

        //region-- 瀑布流的布局，设置了列数。设置item之间的间距和上下左右的边距
        recyclerListView.addItemDecoration(new GridSpacingItemDecoration(itemSpacing, itemSpacing));
        // The layout manager must be set before setAdapter, because the adapter installs its span
        // lookup only when it finds a GridLayoutManager on attach.
        GridLayoutManager manager = new GridLayoutManager(getHostActivity(), 2);
        recyclerListView.setLayoutManager(manager);
        //endregion

        recyclerListView.setAdapter(adapter);
        // Returns false with no host activity, or after a toast when offline. Otherwise it
        // requests the next page. loadData(true) is used by every load-more path, false by
        // swipe and scroll-to-top reloads.
        loadMoreHelper = LoadMoreHelper.create(recyclerListView, () -> {
            if (getHostActivity() == null) {
                return false;
            }
            if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
                ToastUtils.showToast(R.string.voice_net_connect_error);
                return false;
            }
            presenter.loadData(true);
            return true;
        });
        // The footer texts cover the loading, tap-to-retry and no-more states; the height is 90 dp
        // converted to pixels.
        LoadMoreHelper.FooterConfig footerconfig = new LoadMoreHelper.FooterConfig();
        footerconfig.setTextColor(getResources().getColor(R.color.voice_color_AAADB2))
                .setColors(new int[]{getResources().getColor(R.color.voice_color_AAADB2)})
                .setLoadingText(getString(R.string.voice_home_hard_loading))
                .setClickText(getString(R.string.voice_loading_error_please_try))
                .setHeight(DisplayUtils.dipToPx(90f))
                .setEmptyText(getString(R.string.voice_list_nomore_data));
        loadMoreHelper.setFooterConfig(footerconfig);
        // Pull-to-refresh reloads only the list through loadData(false); banners and ranks are not
        // requested again.
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadData());
    }

    private void setListeners() {
        recyclerListView.setOnLastItemVisibleChangeListener(visible -> {
            // Lists of two items or fewer and the default page never page, so a short first
            // response stays as it is.
            if (adapter.isNearlyEmpty() || adapter.isDefaultPage()) {
                return;
            }
            if (visible) {
                // Each guard prevents a duplicate request: a refresh in progress, no helper,
                // nothing more to load, or a footer already shown for a pending page.
                if (mSwipeRefreshLayout.isRefreshing()
                        || loadMoreHelper == null
                        || !loadMoreHelper.hasMore()
                        || loadMoreHelper.isFooterShowing()) {
                    return;
                } else //如果用户看到底部，网络无连接，
                    if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
                        ToastUtils.showToast(R.string.voice_net_connect_error);
                        // When offline, the footer is reset to its retry state instead of
                        // requesting a page.
                        onLoadMoreFailed();
                    } else {
                        // The footer is shown first, then the presenter fetches the next page; the
                        // answer arrives in showItemsPage with isLoadMore true.
                        loadMoreHelper.loadMore();
                        presenter.loadData(true);
                    }
            }
        });
        adapter.setItemClickListener(model -> {
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_liveroom_click");
            presenter.enterLiveRoom(model);
        });
    }

    private void reloadData() {
        // Clearing the flag first lets the adapter count its header and items again once the
        // reload answers.
        adapter.setDefaultPage(false);
        presenter.loadData(false);
    }

    @Override
    public void stopRefreshing() {
        if (!isViewActive()) {
            return;
        }
        if (mSwipeRefreshLayout != null) {
            // Re-enabled here so that swiping works again after any load finishes.
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showItemsPage(List<VoiceLiveItemModel> items, boolean isLoadMore) {
        if (!isViewActive()) {
            return;
        }
        // Both paths end the pull spinner, whether the answer is a next page or a reload.
        stopRefreshing();
        if (isLoadMore) {
            //如果接口数据有loading页的占位，优先删除，然后再加载更多。
            if (items.size() == 0) {
                loadMoreHelper.setState(LoadMoreHelper.NO_MORE);
            } else {
                //当前数据中有loadingView占位的情况都要去掉第一个数据。
                if (adapter.getItems().size() != 0 && adapter.getItems().get(adapter.getItems().size()
                        - 1).isPlaceHolder()) {
                    if (items.size() == 1) {//如果只有空页
                        adapter.replaceLastItem(items.get(0));
                        // remove changes the list the presenter passed in, so appendItems receives
                        // only the rest.
                        items.remove(0);
                        loadMoreHelper.setState(LoadMoreHelper.NO_MORE);
                    } else {
                        adapter.replaceLastItem(items.get(0));
                        items.remove(0);
                    }
                }
                adapter.appendItems(items);
                if (loadMoreHelper != null) {
                    loadMoreHelper.stopLoading();
                    loadMoreHelper.hideFooter();
                }
            }
        } else {
            // A full reload shows the feed background again after showDefaultPage hid it.
            headerView.setFeedBgVisible(true);
            presenter.setItems(items);
            // The adapter keeps this list object rather than a copy, so later appendItems and
            // remove calls change the list passed here.
            adapter.setItems(items);
            // adapter.setItems does not notify, so this full refresh is required.
            adapter.notifyDataSetChanged();
            // Items 3 to 8 give NORMAL; 0 to 2 or 9 and more give FAILING. For example, 5 items
            // give NORMAL and 20 give FAILING.
            if (items.size() > 2 && items.size() < 9) {
                loadMoreHelper.setState(LoadMoreHelper.NO_MORE);
            } else {
                // Lists of 2 or fewer also reach this state, but the scroll listener skips them
                // through isNearlyEmpty, so only lists of 9 or more actually page.
                loadMoreHelper.setState(LoadMoreHelper.PULL_TO_LOAD);
            }
        }
    }

    @Override
    public void showBanners(ArrayList<BannerModel> banners) {
        if (!isViewActive()) {
            return;
        }
        headerView.setBanners(banners);
    }

    @Override
    public void showRanks(List<RankItemBean> ranks) {
        if (!isViewActive()) {
            return;
        }
        // The runtime list must be an ArrayList; any other List type makes this cast throw
        // ClassCastException.
        headerView.setRankList((ArrayList<RankItemBean>) ranks);
    }

    @Override
    public void showDefaultPage() {
        // In default-page mode the adapter reports one row, the placeholder page, so the header
        // and items stay hidden until reloadData clears the flag.
        headerView.setFeedBgVisible(false);
        adapter.setDefaultPage(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToTopAndRefresh() {
        //不是正在刷新和正在加载更多才会执行
        if (!mSwipeRefreshLayout.isRefreshing() && !loadMoreHelper.isFooterShowing()) {
            recyclerListView.scrollToPosition(0);
            // This only shows the spinner; presenter.loadData(false) starts the reload.
            mSwipeRefreshLayout.setRefreshing(true);
            presenter.loadData(false);
        }
    }

    @Override
    public void onLoadMoreFailed() {
        if (loadMoreHelper != null) {
            loadMoreHelper.stopLoading();
            loadMoreHelper.hideFooter();
            // Also called directly by the offline branch of the scroll listener, which is why it
            // resets the footer before calling retry.
            loadMoreHelper.retry();
        }
    }

    @Override
    public void setEmptyState(boolean empty) {
        headerView.setEmptyState(empty);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with bind in onCreate; it runs after onDestroyView, so the status presenter
        // outlives each view.
        liveStatusPresenter.unbind();
    }

    public BaseVoiceLiveActivity getVoiceLiveActivity() {
        // Returns null when detached; otherwise the host must be a BaseVoiceLiveActivity, or the
        // cast throws ClassCastException.
        if (getActivity() == null) {
            return null;
        }
        return (BaseVoiceLiveActivity) getActivity();
    }
}
