/*
 * Anchor-side page that lists link-mic applicants as a FrameLayout with its own presenter, shown
 * as one page of the pager in AnchorLinkMicFragment. The constructor inflates the layout, finds
 * the views, builds the adapter, wires refresh, load-more, the permission switch and item clicks
 * to the presenter, and then hands the presenter the live info. The presenter drives the page back
 * through the contract methods: applicant data, the empty state, the end of a refresh, and the
 * permission switch's checked and enabled state. Every attach to a window reloads the first page
 * of data.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.renvozo.live.common.base.layout.MvpStatusFrameLayout;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.button.VoiceSwitchButton;
import com.renvozo.voicelive.common.view.recycler.OffsetDividerDecoration;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract.ApplicationListContract;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter.AnchorLinkMicApplyPresenter;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class AnchorLinkMicApplyFragment extends MvpStatusFrameLayout<AnchorLinkMicApplyPresenter, ApplicationListContract.Presenter> implements CompoundButton.OnCheckedChangeListener, ApplicationListContract.View {
    /**
     * Supplied by the host dialog and returned by getFragmentManager, because this view has no
     * fragment manager of its own.
     */
    private final FragmentManager fragmentManager;

    private View emptyView;
    private RefreshLoadingView refreshLayout;
    private RecyclerListView recyclerView;
    private VoiceSwitchButton permissionButton;
    private AnchorLinkMicApplyListAdapter adapter;

    public static AnchorLinkMicApplyFragment newInstance(Context context, FragmentManager fragmentManager, LiveInfoModel liveInfoModel) {
        return new AnchorLinkMicApplyFragment(context, fragmentManager, liveInfoModel);
    }

    public AnchorLinkMicApplyFragment(@NonNull Context context, FragmentManager fragmentManager, LiveInfoModel liveInfoModel) {
        super(context);
        this.fragmentManager = fragmentManager;
        inflate(context, R.layout.voice_fragment_link_mic_apply_list, this);
        initViews();
        // The adapter is built after initViews because it needs recyclerView, and before
        // initListeners, which registers click listeners on it.
        adapter = new AnchorLinkMicApplyListAdapter(recyclerView);
        initListeners();
        initRecyclerView(getContext());
        // presenter is used right after super returns, so the base class must already have created
        // it; a null here would throw.
        presenter.setLiveInfo(liveInfoModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach asks the presenter for a fresh first load (true), the same call that the
        // pull-to-refresh listener makes.
        if (presenter != null) presenter.loadData(true);
    }

    private void initViews() {
        emptyView = findViewById(R.id.linear_empty_view);
        refreshLayout = findViewById(R.id.fragment_candidate_invite_swipe_refresh_layout);
        // The list sits inside the refresh layout, so it is read from its listView field rather
        // than looked up by id.
        recyclerView = refreshLayout.listView;
        permissionButton = findViewById(R.id.switch_button_link_mic_permission);
    }

    private void initListeners() {
        refreshLayout.setRefreshListener(v -> presenter.loadData(true));
        refreshLayout.setLoadListener(v -> presenter.loadData(false));

        permissionButton.setChangeListener(this);
        // Both listeners pass only an adapter position; acceptApply and onUserClick work from that
        // index.
        adapter.setItemClickListener((position) -> presenter.acceptApply(position));
        adapter.setUserClickListener(position -> presenter.onUserClick(position));
    }

    private void initRecyclerView(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        OffsetDividerDecoration dividerDecoration = new OffsetDividerDecoration(context, 1, 1, getResources().getColor(R.color.voice_color_E9EBF1));
        // The divider is inset 45 on the left; the invite page uses the same decoration settings.
        recyclerView.addItemDecoration(dividerDecoration.setLeftMargin(45));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyView(boolean empty) {
        // The empty view and the list are always shown opposite each other: true hides the list,
        // and false hides the empty view.
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        recyclerView.setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public void showApplicants(List<LinkMicUserInfoModel> users, Map<Long, Boolean> seatedUserMap, boolean micSeatFull) {
        // seatedUserMap is keyed by a Long id and, together with micSeatFull, is passed to the
        // adapter unchanged.
        adapter.setData(users, seatedUserMap,micSeatFull);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onPermissionToggled(isChecked);
    }

    /**
     * The listener is detached while the switch is set from code. Otherwise onCheckedChanged would
     * fire and send a permission toggle back to the presenter for a change the user never made.
     */
    @Override
    public void setPermissionChecked(boolean open) {
        permissionButton.setChangeListener(null);
        permissionButton.setCheckedImmediately(open);
        permissionButton.setChangeListener(this);
    }

    @Override
    public void setPermissionButtonEnable(boolean enable) {
        permissionButton.setEnabled(enable);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Returns the manager given to the constructor, which is the dialog's child fragment
        // manager when AnchorLinkMicFragment builds this page.
        return fragmentManager;
    }

    @Override
    public void detachView() {
        // Only delegates; AnchorLinkMicFragment.releasePresenter calls this on each page when the
        // dialog releases its presenter.
        super.detachView();
    }
}
