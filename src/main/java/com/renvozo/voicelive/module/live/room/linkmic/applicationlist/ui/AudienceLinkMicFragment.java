/*
 * Bottom dialog where an audience member sees the link mic queue and applies to join it. The view
 * is inflated once and kept in rootView. The list, its adapter and its listeners are wired on that
 * first inflation, and the presenter receives the arguments stored by newInstance. User actions go
 * to the presenter, which answers through the contract methods showUsers, showEmptyView,
 * finishRefresh and updateApplyState. The microphone permission request uses request code 5, and a
 * grant with a usable microphone is the only path to presenter.applyLinkMic.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.dialog.BaseStatusDialogFragment;
import com.renvozo.mtpermission.MTPermission;
import com.renvozo.mtpermission.listener.PermissionDined;
import com.renvozo.mtpermission.listener.PermissionGranded;
import com.renvozo.mtpermission.listener.PermissionNoShowRationable;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.AudioUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.recycler.OffsetDividerDecoration;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract.LinkMicApplyContract;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter.AudienceLinkMicPresenter;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.util.List;

public class AudienceLinkMicFragment extends BaseStatusDialogFragment<AudienceLinkMicPresenter, LinkMicApplyContract.Presenter>
        implements LinkMicApplyContract.View {

    @BindView(R.id.image_candidate_exit)
    ImageView imageCandidateExit;
    @BindView(R.id.text_empty_view)
    TextView textEmptyView;
    @BindView(R.id.fragment_candidate_apply_swipe_refresh_layout)
    RefreshLoadingView swipeRefreshLayout;
    @BindView(R.id.text_apply_link_mic)
    AudienceApplyLinkMicButton textApplyLinkMic;

    private LinkMicApplicationAdapter adapter;
    private RecyclerListView listView;
    private View rootView;
    private Unbinder unbinder;

    /**
     * The live info travels in the fragment arguments, so it outlives recreation and reaches the
     * presenter through loadArguments in onCreateView.
     */
    public static AudienceLinkMicFragment newInstance(LiveInfoModel infoModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_info_model", infoModel);

        AudienceLinkMicFragment fragment = new AudienceLinkMicFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom dialog theme must be set here, before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.voice_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the cached view is detached from its old parent, since a view can have
        // only one parent. A fresh first page is then requested instead of inflating and binding
        // again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            //noinspection ConstantConditions
            presenter.loadData(true);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_link_mic_audience, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The list lives inside RefreshLoadingView, so it can only be read after ButterKnife has
        // filled swipeRefreshLayout. The adapter must exist before bindListeners and setupList,
        // which both use it.
        listView = swipeRefreshLayout.listView;
        adapter = new LinkMicApplicationAdapter(listView);
        bindListeners();
        setupList(getHostActivity());
        //noinspection ConstantConditions
        presenter.loadArguments(getArguments());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start so the dialog keeps its bottom-anchored size.
        configureDialog();
    }

    @Override
    public void releasePresenter() {
        super.releasePresenter();
        // Unbinding clears the bound view fields; a second unbind on the same binder throws, and
        // the null check covers the case where no view was ever bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void configureDialog() {
        //noinspection ConstantConditions
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null) {
            return;
        }
        // The window gets full screen width, a fixed height from resources, no dimming behind it
        // and the bottom edge as its anchor.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口管理器布局参数
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = (int) getResources().getDimension(R.dimen.voice_link_mic_dialog_fragment_height);
        lp.dimAmount = 0.0f; // 黑暗度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Read straight from the presenter; the fragment keeps no copy of this id.
     */
    public long getApplyingLinkMicId() {
        //noinspection ConstantConditions
        return presenter.getApplyingLinkMicId();
    }

    /**
     * The boolean passed to loadData tells a pull-down refresh (true) from a load-more at the list
     * end (false). Row positions sent to presenter.onUserClick refer to the list last given to
     * showUsers.
     */
    private void bindListeners() {
        // 候选用户列表下拉刷新及上拉加载更多
        swipeRefreshLayout.setRefreshListener(refreshListView -> presenter.loadData(true));
        swipeRefreshLayout.setLoadListener(refreshListView -> presenter.loadData(false));
        // 申请连麦
        textApplyLinkMic.setOnClickListener(v -> presenter.onApplyClick());
        // 当前dialog退出
        imageCandidateExit.setOnClickListener(v -> dismiss());

        // 候选用户点击
        adapter.setItemClickListener(position -> {
            //noinspection ConstantConditions
            presenter.onUserClick(position);
        });
    }

    private void setupList(Context context) {
        listView.setLayoutManager(new LinearLayoutManager(context));
        // Rows are separated by a divider with offset 1 and height 1 in voice_color_E9EBF1,
        // indented by a left margin of 45.
        final int offset = 1;
        final int height = 1;
        final int color = getResources().getColor(R.color.voice_color_E9EBF1);
        listView.addItemDecoration(new OffsetDividerDecoration(context, offset, height, color)
                .setLeftMargin(45));
        listView.setAdapter(adapter);
    }

    @Override
    public void showEmptyView(boolean showTxt, String emptyMessage) {
        // The empty text and the list replace each other: true shows only the text, false shows
        // only the list.
        textEmptyView.setText(emptyMessage);
        textEmptyView.setVisibility(showTxt ? View.VISIBLE : View.GONE);

        listView.setVisibility(showTxt ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUsers(List<LinkMicUserInfoModel> data, int myPosition) {
        adapter.setData(data, myPosition);
    }

    @Override
    public void finishRefresh() {
        // RefreshLoadingView decides whether this closes the pull-down spinner or hides and
        // removes the load-more footer.
        swipeRefreshLayout.finishRefresh();
    }

    @Override
    public void updateApplyState(int state, int queuePosition) {
        textApplyLinkMic.setState(state, queuePosition);
    }

    @Override
    public void requestAudioPermission() {
        // Request code 5 must match the values on audioGranted, audioDined and audioNoShow, which
        // receive the outcome; audio recording and external storage writing are asked for
        // together.
        MTPermission.bind(this)
                .requestCode(5)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(MTVoiceLive.getApplication());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to MTPermission along with this fragment, so the handlers
        // annotated with the matching code can be reached.
        MTPermission.onRequestPermissionsResult(this,
                requestCode,
                permissions,
                grantResults, null, new Object[]{this});
    }

    @PermissionGranded(5)
    public void audioGranted() {
        // A granted permission is not enough: if the microphone is not usable, the same hint as
        // for a denial is shown and no application is sent.
        if (AudioUtils.isMicAvailable()) {
            presenter.applyLinkMic();
        } else {
            showPermissionDeniedHint();
        }
    }

    @PermissionDined(5)
    public void audioDined(String[] permission) {
        // A plain denial and a denial with no rationale to show both end in the same hint toast.
        showPermissionDeniedHint();
    }

    @PermissionNoShowRationable(5)
    public void audioNoShow(String[] permission) {
        showPermissionDeniedHint();
    }

    private void showPermissionDeniedHint() {
        ToastUtils.showToast(R.string.voice_open_permission_link_mic_hint);
    }

}
