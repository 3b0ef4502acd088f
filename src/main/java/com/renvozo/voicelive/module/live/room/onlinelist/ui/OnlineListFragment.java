/*
 * Shows the online users of a live room, with pull-to-refresh and paging driven by scrolling.
 * onViewCreated shows a loading dialog and starts the first load. hideLoading dismisses that
 * dialog when a response arrives, and the dismissal sets up the list, adapter, load-more footer
 * and listeners. The presenter then feeds pages into showUsers or appendUsers, which cap the list
 * at 500 rows and switch the footer to a no-more state when paging ends.
 */
package com.renvozo.voicelive.module.live.room.onlinelist.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.NetworkChecker;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.LoadingDialog;
import com.renvozo.voicelive.common.view.layoutmanager.SafeLinearLayoutManager;
import com.renvozo.voicelive.module.live.room.onlinelist.contract.OnlineListContract;
import com.renvozo.voicelive.module.live.room.onlinelist.model.OnlineUserModel;
import com.renvozo.voicelive.module.live.room.onlinelist.presenter.OnlineListPresenter;

import java.util.List;

public class OnlineListFragment extends MvpBaseFragment<OnlineListPresenter, OnlineListContract.OnlinePresenter> implements OnlineListContract.OnlineView
{
    @BindView(R.id.layout_content)
    View layoutContent;

    @BindView(R.id.imageview_navigation_back)
    ImageView imageViewNavigationBack;

    @BindView(R.id.recyclerview_myaudience)
    RecyclerListView recyclerViewMyAudience;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private View rootView;
    private Unbinder unbinder;

    private OnlineListAdapter adapter;

    private LoadingDialog dialog;

    private LoadMoreHelper loadMoreWrapper;
    /**
     * Set once paging ends; isLastItemVisible then compares against one position past the last
     * user row.
     */
    private boolean noMoreData = false;

    /**
     * The room id travels in the fragment arguments under voice_id, where the presenter's
     * initArguments reads it.
     */
    public static OnlineListFragment newInstance(String voiceId)
    {
        OnlineListFragment fragment = new OnlineListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("voice_id", voiceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // A view kept from an earlier creation is detached from its old parent and rebound, not
        // inflated again, so reading the arguments and posting the analytics event happen only on
        // the first inflate.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_online_user, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        applyStatusBarPadding(layoutContent);
        presenter.initArguments(getArguments());

        AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_onlinelist_view");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The dismiss listener must be attached before loadUsers, because the response's
        // hideLoading dismisses the dialog and that dismissal builds the list. If no dialog
        // exists, no load is started.
        showDialog();
        if (!isViewActive() || getDialog() == null)
        {
            return;
        }
        getDialog().setOnDismissListener(dialog -> {
            if (!isViewActive())
            {
                return;
            }
            initRecyclerView();
            bindListeners();
        });
        presenter.loadUsers(true);
    }

    private void initRecyclerView()
    {
        registerKeyListener();
        swipeRefreshLayout.setColorSchemeResources(R.color.voice_colorPrimary);
        SafeLinearLayoutManager safeLinearLayoutManager = new SafeLinearLayoutManager(getActivity(), SafeLinearLayoutManager.VERTICAL, false);
        recyclerViewMyAudience.setLayoutManager(safeLinearLayoutManager);

        adapter = new OnlineListAdapter(recyclerViewMyAudience);
        recyclerViewMyAudience.setAdapter(adapter);

        loadMoreWrapper = LoadMoreHelper.create(recyclerViewMyAudience, new NetworkChecker());
        LoadMoreHelper.FooterConfig config = new LoadMoreHelper.FooterConfig();
        config.setEmptyText(getString(R.string.voice_list_nomore_data));
        loadMoreWrapper.setFooterConfig(config);
    }

    @Override
    public void showUsers(List<OnlineUserModel> users)
    {
        // Posted to the list's queue instead of run inline; the adapter and load-more helper used
        // here are created by the dismiss listener, which hideLoading triggers just before this
        // call.
        recyclerViewMyAudience.post(() -> {
            adapter.setUsers(users);
            adapter.notifyDataSetChanged();
            // Reused to stop the refresh spinner after a successful refresh, not to report an
            // error.
            showRefreshError();
            loadMoreWrapper.setState(LoadMoreHelper.PULL_TO_LOAD);
        });
    }

    @Override
    public void appendUsers(List<OnlineUserModel> users)
    {
        showRefreshError();

        // An empty page, or 500 or more rows already shown, ends paging and shows the
        // no-more-data footer.
        if (users.size() == 0 || adapter.getContentCount() >= 500)
        {
            noMoreData = true;
            LoadMoreHelper.FooterConfig config = new LoadMoreHelper.FooterConfig();
            config.setEmptyText(getString(R.string.voice_list_nomore_data));
            loadMoreWrapper.setFooterConfig(config);
            loadMoreWrapper.setState(LoadMoreHelper.NO_MORE);
            return;
        }
        // The list holds at most 500 users; drop the overflow of this page
        if (adapter.getContentCount() + users.size() > 500)
        {
            // Example: with 490 rows shown and a page of 20, remain is 10, so indices 19 down to
            // 10 are removed and 10 rows are added, reaching 500. Removing from the end keeps the
            // lower indices stable.
            int remain = 500 - adapter.getContentCount();
            for (int i = users.size() - 1; i >= remain; i--)
            {
                users.remove(i);
            }
        }
        int itemCountBefore = adapter.getContentCount();
        adapter.addUsers(users);
        adapter.notifyItemRangeInserted(itemCountBefore, users.size());
        // Hiding the footer matters, because the scroll listener only loads more while the footer
        // is not showing.
        if (loadMoreWrapper.isFooterShowing())
        {
            loadMoreWrapper.stopLoading();
            loadMoreWrapper.hideFooter();
        }
    }

    /**
     * True only when the whole list fits on screen: the first visible position is 0 and the last
     * visible one is the final row, or one past it once noMoreData is set.
     */
    public boolean isLastItemVisible()
    {
        boolean b;
        if (noMoreData)
        {
            b = recyclerViewMyAudience.getLastVisiblePosition() == adapter.getContentCount();
        }
        else
        {
            b = recyclerViewMyAudience.getLastVisiblePosition() == adapter.getContentCount() - 1;
        }
        return b && recyclerViewMyAudience.getFirstVisiblePosition() < 1;
    }

    @Override
    public void showRefreshError()
    {
        // Does nothing unless a refresh is in progress; then it stops the spinner and keeps
        // pull-to-refresh enabled.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
        {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void showLoadMoreError()
    {
        // loadMoreWrapper stays null until initRecyclerView runs.
        if (loadMoreWrapper != null)
        {
            loadMoreWrapper.stopLoading();
            loadMoreWrapper.hideFooter();
        }
    }

    private void bindListeners()
    {
        imageViewNavigationBack.setOnClickListener(v-> closePage());

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Offline, no request is made; the spinner stops at once and a network-error toast is
            // shown.
            if (NetworkUtils.isNetworkAvailable())
            {
                presenter.loadUsers(true);
            }
            else
            {
                showRefreshError();
                ToastUtils.showToast(R.string.voice_net_connect_error);
            }
        });

        recyclerViewMyAudience.setOnLastItemVisibleChangeListener(isLastItemVisible -> {
            // A first page shorter than the 20-row request size that fits on screen is treated as
            // the whole list, so no further page is requested.
            if (presenter.isFirstPage() && adapter.getContentCount() < 20 && isLastItemVisible())
            {
                return;
            }
            // Loads more only when scrolled to the end, not refreshing, the helper still has more,
            // no footer is showing, and at least one real user is listed.
            if (isLastItemVisible && loadMoreWrapper != null && !swipeRefreshLayout.isRefreshing()
                    && loadMoreWrapper.hasMore() && !loadMoreWrapper.isFooterShowing() && !adapter.isEmpty())
            {
                loadMoreWrapper.loadMore();
                presenter.loadUsers(false);
            }
        });

        adapter.setOnUserClickListener(user -> {
            PageNavigator.openUserPage(getHostActivity(), user.getUserId());
        });
    }

    public LoadingDialog getDialog()
    {
        return dialog;
    }

    public void showDialog()
    {
        // Returns early when the view is inactive or the dialog is already up; the dialog is
        // created once and reused.
        if (!isViewActive() || (dialog != null && dialog.isShowing()))
        {
            return;
        }
        if (dialog != null && dialog.isShowing())
        {
            return;
        }
        if (dialog == null)
        {
            dialog = new LoadingDialog(getHostActivity());
        }
        dialog.show();
    }

    @Override
    public void hideLoading()
    {
        // Skipped when the view is inactive, so the dismiss listener is not triggered from here
        // then.
        if (!isViewActive())
        {
            return;
        }
        if (dialog != null)
        {
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        if (dialog != null)
        {
            // The dismiss listener is cleared before dismissing so that teardown does not run
            // initRecyclerView on a view being destroyed.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
