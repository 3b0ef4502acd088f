/*
 * Anchor-side page that lists users who can be invited to link mic, the second pager page in
 * AnchorLinkMicFragment. It follows the applicant page: the constructor inflates the layout, finds
 * the views, wires refresh, load-more and user clicks, and hands the live info to the presenter.
 * The presenter then fills the list, toggles the empty state and ends refreshes through the
 * contract methods. This page has no permission switch, and user clicks carry a model instead of a
 * position.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renvozo.live.common.base.layout.MvpStatusFrameLayout;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.recycler.OffsetDividerDecoration;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract.UserListContract;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter.AnchorLinkMicInvitePresenter;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

@SuppressLint("ViewConstructor")
public class AnchorLinkMicInviteFragment extends MvpStatusFrameLayout<AnchorLinkMicInvitePresenter, UserListContract.Presenter> implements UserListContract.View {
    private FragmentManager fragmentManager;
    private View emptyView;
    private RefreshLoadingView refreshLayout;
    private RecyclerListView recyclerView;
    private LinkMicListAdapter adapter;

    public static AnchorLinkMicInviteFragment newInstance(Context context, FragmentManager fragmentManager, LiveInfoModel liveInfoModel) {
        return new AnchorLinkMicInviteFragment(context, fragmentManager, liveInfoModel);
    }

    public AnchorLinkMicInviteFragment(@NonNull Context context, FragmentManager fragmentManager, LiveInfoModel liveInfoModel) {
        super(context);
        this.fragmentManager = fragmentManager;
        inflate(context, R.layout.voice_fragment_link_mic_invite_list, this);
        // initViews also creates the adapter, so it must run before initListeners, which registers
        // a click listener on it.
        initViews();
        initListeners();
        initRecyclerView(getContext());
        // The base class must supply presenter before this line; unlike in onAttachedToWindow, it
        // is not null-checked here.
        presenter.setLiveInfo(liveInfoModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the first page on every attach, the same as the refresh listener.
        if (presenter != null) presenter.loadData(true);
    }

    private void initViews() {
        emptyView = findViewById(R.id.text_empty_view);
        refreshLayout = findViewById(R.id.fragment_candidate_invite_swipe_refresh_layout);
        // The list is the refresh layout's listView field, not a separate id lookup.
        recyclerView = refreshLayout.listView;
        adapter = new LinkMicListAdapter(recyclerView);
    }

    private void initListeners() {
        // Pull-to-refresh passes true and load-more passes false, as on the apply page.
        refreshLayout.setRefreshListener(v -> presenter.loadData(true));
        refreshLayout.setLoadListener(v -> presenter.loadData(false));
        // The listener receives the clicked user model itself and passes it straight to
        // onUserClick.
        adapter.setUserClickListener(userlEntity -> presenter.onUserClick(userlEntity));
    }

    private void initRecyclerView(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        OffsetDividerDecoration dividerDecoration = new OffsetDividerDecoration(context, 1, 1, getResources().getColor(R.color.voice_color_E9EBF1));
        recyclerView.addItemDecoration(dividerDecoration.setLeftMargin(45));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyView(boolean empty) {
        // The empty view and the list are never visible together.
        emptyView.setVisibility(empty ? VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public void showLinkMicUsers(List<LinkMicUserInfoModel> userInfos) {
        adapter.setData(userInfos);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Returns the constructor's manager, which is the dialog's child fragment manager when
        // AnchorLinkMicFragment builds this page.
        return fragmentManager;
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }
}
