/*
 * Shows the follow-list screen: a loading dialog first, then a list with pull-to-refresh and
 * load-more. onViewCreated starts the first refresh, and the presenter's hideLoading dismisses the
 * dialog. The dialog's dismiss listener builds the adapter, the LoadMoreHelper and the listeners,
 * which showFollowList and appendFollowList rely on. Later pages flow through checkLoadMore, then
 * loadFollowList(false), then appendFollowList, where noMoreData decides whether to ask for
 * another page or show the no-more footer. rootView is kept across view recreation, so arguments
 * and the analytics event are handled once per fragment instance.
 */
package com.renvozo.voicelive.module.user.follow.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.core.LoadMoreHelper;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.utils.NetworkChecker;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.LoadingDialog;
import com.renvozo.voicelive.module.user.follow.contract.FollowContract;
import com.renvozo.voicelive.module.user.follow.model.FollowModel;
import com.renvozo.voicelive.module.user.follow.presenter.MyFollowPresenter;

import java.util.List;

public class MyFollowFragment extends MvpBaseFragment<MyFollowPresenter, FollowContract.FollowPresenter> implements FollowContract.FollowView {

    /**
     * checkLoadMore compares the adapter's row count with this value, which matches the
     * presenter's page size of 11.
     */
    private static final int LIST_ITEM_COUNT = 11;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.imageview_navigation_back)
    ImageView imageViewNavigationBack;
    @BindView(R.id.recyclerview_myfollow)
    RecyclerListView recyclerViewMyFollow;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private FollowAdapter adapter;
    /**
     * The presenter sets this through setNoMoreData when a load-more page is empty; it decides
     * appendFollowList's branch and shifts the index that isLastItemVisible compares against.
     */
    private boolean noMoreData = false;
    private LoadMoreHelper loadMoreWrapper;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later onCreateView the kept rootView is detached from its old parent, because a
        // View can have only one parent; init and the analytics event are skipped.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again is needed because onDestroyView's unbind nulls the bound view fields.
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            rootView = inflater.inflate(R.layout.voice_fragment_my_follow, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            presenter.init(getArguments());
            AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_followlist_view");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingDialog();
        // If the fragment is inactive or no dialog exists, no list is set up and nothing is
        // loaded.
        if (!isViewActive() || getLoadingDialog() == null) {
            return;
        }

        // The list and listeners are built only on dismissal, which hideLoading triggers when the
        // first response or error arrives.
        getLoadingDialog().setOnDismissListener(dialog -> {
            if (!isViewActive()) {
                return;
            }
            initRecyclerView();
            bindListeners();
        });
        presenter.loadFollowList(true);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.voice_colorPrimary);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewMyFollow.setLayoutManager(linearLayoutManager);
        adapter = new FollowAdapter(recyclerViewMyFollow);
        recyclerViewMyFollow.setAdapter(adapter);
        loadMoreWrapper = LoadMoreHelper.create(recyclerViewMyFollow, new NetworkChecker());
        LoadMoreHelper.FooterConfig footerConfig = new LoadMoreHelper.FooterConfig();
        footerConfig.setEmptyText(getString(R.string.voice_list_nomore_data));
        loadMoreWrapper.setFooterConfig(footerConfig);
    }

    private void bindListeners() {
        imageViewNavigationBack.setOnClickListener(v -> closePage());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Offline, the spinner stops and a toast appears instead of a request being made.
            if (NetworkUtils.isNetworkAvailable()) {
                presenter.loadFollowList(true);
            } else {
                stopRefreshing();
                ToastUtils.showToast(R.string.voice_net_connect_error);
            }
        });

        recyclerViewMyFollow.setOnLastItemVisibleChangeListener(this::checkLoadMore);

        adapter.setItemClickListener(followModel -> presenter.openUserInfo(followModel));
    }

    @Override
    public void showFollowList(List<FollowModel> followModels) {
        // Posting defers the update to a later main-thread pass. PULL_TO_LOAD then resets the
        // footer for the new first page.
        recyclerViewMyFollow.post(() -> {
            adapter.setData(followModels);
            adapter.notifyDataSetChanged();
            stopRefreshing();
            loadMoreWrapper.setState(LoadMoreHelper.PULL_TO_LOAD);
        });
    }

    @Override
    public void appendFollowList(List<FollowModel> followModels) {
        stopRefreshing();
        // For an empty page with noMoreData false, the next page is requested via
        // loadFollowPage(false). If that page is also empty, the presenter sets noMoreData first,
        // so the second call takes the no-more branch. For example, page 2 empty leads to a
        // request for page 3; page 3 empty leads to the footer.
        if (followModels.size() == 0) {
            if (!noMoreData) {
                presenter.loadFollowPage(false);
            } else {
                noMoreData = true;
                LoadMoreHelper.FooterConfig footerConfig = new LoadMoreHelper.FooterConfig();
                footerConfig.setEmptyText(getString(R.string.voice_list_nomore_data));
                loadMoreWrapper.setFooterConfig(footerConfig);
                loadMoreWrapper.setState(LoadMoreHelper.NO_MORE);
            }
        } else {
            // The count is read before addData so the inserted range starts at the old end, e.g.
            // 11 rows plus 11 new inserts positions 11 to 21.
            int contentCount = adapter.getContentCount();
            adapter.addData(followModels);
            adapter.notifyItemRangeInserted(contentCount, followModels.size());
            finishLoadMore();
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void checkLoadMore(boolean lastItemVisible) {
        // On page 1 with fewer than 11 rows, all visible, and no page 2 found by the probe, no
        // load-more starts.
        if (presenter.isFirstPage() && adapter.getContentCount() < LIST_ITEM_COUNT && isLastItemVisible() && !presenter.hasMore()) {
            return;
        }
        if (lastItemVisible && loadMoreWrapper != null && !swipeRefreshLayout.isRefreshing() && loadMoreWrapper.hasMore() && !loadMoreWrapper.isFooterShowing() && !adapter.isEmpty()) {
            loadMoreWrapper.loadMore();
            presenter.loadFollowList(false);
        }
    }

    public boolean isLastItemVisible() {
        boolean isListLastItemVisible;
        // With noMoreData the comparison is against the count rather than the count minus 1, one
        // position further, e.g. 8 rows means 8 instead of 7.
        if (noMoreData) {
            isListLastItemVisible = recyclerViewMyFollow.getLastVisiblePosition() == adapter.getContentCount();
        } else {
            isListLastItemVisible = recyclerViewMyFollow.getLastVisiblePosition() == adapter.getContentCount() - 1;
        }
        // The first row must also be on screen, so this is true only when the whole list fits in
        // view.
        isListLastItemVisible = isListLastItemVisible && recyclerViewMyFollow.getFirstVisiblePosition() < 1;
        return isListLastItemVisible;
    }

    @Override
    public void stopRefreshing() {
        // The layout is re-enabled only when it was refreshing.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void finishLoadMore() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper.stopLoading();
            loadMoreWrapper.hideFooter();
        }
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void showLoadingDialog() {
        // Returns early when inactive or already showing, so repeated calls keep a single dialog;
        // the dialog is created once and reused.
        if (!isViewActive() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getHostActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (!isViewActive() || loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here ends the dialog together with the view; the dismiss listener checks
        // isViewActive before touching the list.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        // Nulls the bound view fields; onCreateView binds again if the view is recreated.
        unbinder.unbind();
    }

    private Unbinder unbinder;
}
