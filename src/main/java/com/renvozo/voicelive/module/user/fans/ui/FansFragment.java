/*
 * Shows a user's fans with pull-to-refresh and paging at the bottom, driven by FansPresenter.
 * onViewCreated shows a loading dialog and starts the first refresh. Dismissing that dialog, which
 * hideLoading does on the first response, builds the RecyclerView, adapter, LoadMoreHelper and
 * listeners, so those fields stay null until then. Presenter callbacks then fill the list:
 * showFans replaces it, showMoreFans appends rows or handles empty pages using noMoreData, and
 * stopRefreshing and finishLoadMore reset the indicators. The inflated view is kept in rootView
 * and attached again when the view is created again.
 */
package com.renvozo.voicelive.module.user.fans.ui;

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
import com.renvozo.voicelive.common.view.layoutmanager.SafeLinearLayoutManager;
import com.renvozo.voicelive.module.user.fans.contract.FansContract;
import com.renvozo.voicelive.module.user.fans.model.FansModel;
import com.renvozo.voicelive.module.user.fans.presenter.FansPresenter;

import java.util.List;

public class FansFragment extends MvpBaseFragment<FansPresenter, FansContract.Presenter> implements FansContract
        .View {
    /**
     * Kept across onCreateView calls so the inflated hierarchy and its list are reused instead of
     * inflated again.
     */
    private View rootView;
    private FansAdapter adapter;
    private LoadingDialog loadingDialog;
    private LoadMoreHelper loadMoreWrapper;
    /**
     * Set through setNoMoreData when a page comes back empty, and cleared on pull-to-refresh.
     */
    private boolean noMoreData = false;
    @BindView(R.id.imageview_navigation_back)
    ImageView imageViewNavigationBack;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.recyclerview_myaudience)
    RecyclerListView recyclerViewMyAudience;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A reused view must be detached from its old parent before it is returned, because
        // Android will not add a view that already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again is needed because onDestroyView unbinds, which nulls the bound fields.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_fans, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Arguments are read and the analytics event is sent only on the first inflation.
        presenter.init(getArguments());
        AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_audience_view");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and listeners are built only once the loading dialog is dismissed. hideLoading
        // does that on the first response, so nothing is scrollable before data arrives.
        showLoadingDialog();
        // Returns without loading anything when the dialog could not be shown.
        if (!isViewActive() || getLoadingDialog() == null) {
            return;
        }
        // Runs on every dismissal of the dialog; the isViewActive check skips setup once the view
        // is no longer active.
        getLoadingDialog().setOnDismissListener(dialog -> {
            if (!isViewActive()) {
                return;
            }
            initRecyclerView();
            initListeners();
        });
        presenter.loadFansList(true);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.voice_colorPrimary);
        SafeLinearLayoutManager linearLayoutManager = new SafeLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewMyAudience.setLayoutManager(linearLayoutManager);
        adapter = new FansAdapter(recyclerViewMyAudience);
        recyclerViewMyAudience.setAdapter(adapter);
        // The load-more footer is configured to show the no-more-data text when paging reaches its
        // end.
        loadMoreWrapper = LoadMoreHelper.create(recyclerViewMyAudience, new NetworkChecker());
        LoadMoreHelper.FooterConfig footerConfig = new LoadMoreHelper.FooterConfig();
        String noMoreDataText = getString(R.string.voice_list_nomore_data);
        footerConfig.setEmptyText(noMoreDataText);
        loadMoreWrapper.setFooterConfig(footerConfig);
        registerKeyListener();
    }

    @Override
    public void showFans(final List<FansModel> fansList) {
        // Deferred to the message queue. adapter and loadMoreWrapper exist only after the dismiss
        // listener runs, and hideLoading triggers it just before this call.
        recyclerViewMyAudience.post(() -> {
            adapter.setFansList(fansList);
            adapter.notifyDataSetChanged();
            stopRefreshing();
            // Puts the load-more helper back into its pull-to-load state after each refresh.
            loadMoreWrapper.setState(LoadMoreHelper.PULL_TO_LOAD);
        });
    }

    @Override
    public void showMoreFans(List<FansModel> fansList) {
        stopRefreshing();
        // The first empty page triggers one more request through loadFansPage(false). When that
        // request also returns empty, setNoMoreData(true) has already set noMoreData, so this
        // branch shows the no-more-data footer.
        if (fansList.size() == 0) {
            if (!noMoreData) {
                presenter.loadFansPage(false);
            } else {
                noMoreData = true;
                LoadMoreHelper.FooterConfig footerConfig = new LoadMoreHelper.FooterConfig();
                String noMoreDataText = getString(R.string.voice_list_nomore_data);
                footerConfig.setEmptyText(noMoreDataText);
                loadMoreWrapper.setFooterConfig(footerConfig);
                loadMoreWrapper.setState(LoadMoreHelper.NO_MORE);
            }
        } else {
            // New rows are inserted after the current content; e.g. 11 fans shown and 11 more
            // arriving reports positions 11 to 21.
            int position = adapter.getContentCount();
            adapter.addFans(fansList);
            adapter.notifyItemRangeInserted(position, fansList.size());
            // Once the rows are in, the loading footer is stopped and hidden.
            if (loadMoreWrapper.isFooterShowing()) {
                loadMoreWrapper.stopLoading();
                loadMoreWrapper.hideFooter();
            }
        }
    }

    public boolean isListAtEnd() {
        // With no more data, the check expects the last visible position to be one past the last
        // content index; otherwise it expects the last content index, e.g. 4 for 5 fans. Together
        // with the first visible position being 0, this means the whole list fits on screen.
        boolean isShowFullItem = noMoreData ?
                recyclerViewMyAudience.getLastVisiblePosition() == adapter.getContentCount() :
                recyclerViewMyAudience.getLastVisiblePosition() == adapter.getContentCount() - 1;
        return isShowFullItem &&
                recyclerViewMyAudience.getFirstVisiblePosition() < 1;
    }

    @Override
    public void stopRefreshing() {
        // Only acts while a refresh is running, and enables pull-to-refresh again afterwards.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void finishLoadMore() {
        // Null until the dismiss listener has built the list.
        if (loadMoreWrapper != null) {
            loadMoreWrapper.stopLoading();
            loadMoreWrapper.hideFooter();
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    private void initListeners() {
        imageViewNavigationBack.setOnClickListener(imageViewNavigationBackView -> closePage());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // When offline, the spinner stops and a toast is shown without any request.
            if (NetworkUtils.isNetworkAvailable()) {
                // Cleared so that the refreshed list can page again.
                noMoreData = false;
                presenter.loadFansList(true);
            } else {
                stopRefreshing();
                ToastUtils.showToast(R.string.voice_net_connect_error);
            }
        });
        recyclerViewMyAudience.setOnLastItemVisibleChangeListener(isLastItemVisible -> {
            // Paging is skipped when the first page was short (fewer than 11 rows), the whole list
            // is visible, and the page-2 probe found nothing; e.g. 7 fans with an empty probe.
            if (!(presenter.isFirstPage() && adapter.getContentCount() < 11 && isListAtEnd() && !presenter.hasMore())) {
                // Further gates: the last item is visible, no refresh is running, the helper still
                // has more, no footer is showing yet (which blocks duplicate requests), and the
                // list has fans.
                if (isLastItemVisible && loadMoreWrapper != null && !swipeRefreshLayout.isRefreshing() && loadMoreWrapper
                        .hasMore() && !loadMoreWrapper.isFooterShowing() && !adapter.isListEmpty()) {
                    // The footer is shown before the presenter request; finishLoadMore or
                    // showMoreFans hides it again.
                    loadMoreWrapper.loadMore();
                    presenter.loadFansList(false);
                }
            }
        });
        adapter.setItemClickListener(item -> {
            presenter.onFanClicked(item);
        });
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void showLoadingDialog() {
        // Prevents showing the dialog twice; it is created once from the host activity and reused.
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
        // Dismissing here fires the listener set in onViewCreated, which builds the list on the
        // first response.
        if (isViewActive() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes a loading dialog that is still open as the view goes away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        // Unbinding nulls the bound views; onCreateView binds them again when rootView is reused.
        this.unbinder.unbind();
    }
}
