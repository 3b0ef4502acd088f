/*
 * Fragment that implements the multi-talk view, showing an anchor card above an eight-seat guest
 * grid that its presenter fills. The first onCreateView inflates and binds the layout, sets up the
 * grid, lets the presenter restore from the newInstance arguments, and then wires the anchor card
 * click. Seat taps are debounced before they reach the presenter. When the presenter asks for
 * audio permission, MTPermission results for request code 5 come back through the annotated
 * methods, which report grant or denial to the presenter. The parent must be a LiveFragment for
 * closeLive to work.
 */
package com.renvozo.voicelive.module.live.room.linkmic.multitalk.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.mtpermission.MTPermission;
import com.renvozo.mtpermission.listener.PermissionDined;
import com.renvozo.mtpermission.listener.PermissionGranded;
import com.renvozo.mtpermission.listener.PermissionNoShowRationable;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.utils.AudioUtils;
import com.renvozo.voicelive.common.utils.ClickDebouncer;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.announcement.ui.AnnouncementDialog;
import com.renvozo.voicelive.module.live.room.announcement.ui.AudienceAnnouncementDialog;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.contract.MultiTalkContract;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.presenter.MultiTalkInfoPresenter;
import com.renvozo.voicelive.module.live.room.live.ui.LiveFragment;
import com.renvozo.voicelive.module.user.userpage.model.RoomInfoModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

public class MultiTalkInfoFragment extends MvpBaseFragment<MultiTalkInfoPresenter, MultiTalkContract
        .Presenter> implements MultiTalkContract.View {

    /**
     * Kept across onDestroyView so that a recreated view reuses the same tree instead of inflating
     * again.
     */
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.layout_anchor_info)
    MultiTalkUserLayout layoutAnchorInfo;
    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;
    /**
     * Created on the first setGuestList call; until then updateGuest does nothing.
     */
    private GuestAdapter guestAdapter;

    public static MultiTalkInfoFragment newInstance(LiveInfoModel liveInfoModel, LiveRole role) {
        MultiTalkInfoFragment fragment = new MultiTalkInfoFragment();
        Bundle args = new Bundle();
        // These two entries are what restoreState receives through getArguments.
        args.putParcelable("live_stream_info", liveInfoModel);
        args.putSerializable("live_role", role);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // On reuse, the cached view is detached from its old parent, because a view can have only
        // one parent. This path only rebinds the views and skips restoreState.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // A rebind is required because onDestroyView unbound the previous binding, which set
            // the three view fields to null.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_multi_talk_user_info, container,
                false);
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        // Runs after initRecyclerView, so the grid already has its layout manager if the presenter
        // calls back into setGuestList or showLiveInfo while restoring.
        presenter.restoreState(getArguments());
        initClickListeners();
        return rootView;
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 4);
        recyclerViewUser.setLayoutManager(layoutManager);
        // The spacing is 0 horizontally and 10dp vertically, converted to pixels.
        recyclerViewUser.addItemDecoration(new GridSpacingDecoration(0, DisplayUtils.dipToPx(10F)));
        // With no item animator, the notifyItemChanged calls from updateGuest redraw a seat in
        // place with no change animation.
        recyclerViewUser.setItemAnimator(null);
    }

    private void initClickListeners() {
        layoutAnchorInfo.setOnClickListener(v -> presenter.onAnchorInfoClicked());
    }

    @Override
    public void showLiveInfo(LiveInfoModel liveInfoModel, LiveRole role) {
        // When there is no live user, the whole anchor card is left untouched, including the
        // follow and notice listeners.
        if (liveInfoModel.getLiveUser() != null) {
            layoutAnchorInfo.bindUser(liveInfoModel.getLiveUser());
            layoutAnchorInfo.setOnFollowClickListener(v -> {
                AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_roomtofollow_click");
                presenter.onFollowClicked();
            });
            RoomInfoModel infoModel = null;
            if (liveInfoModel.getLiveUser() != null && liveInfoModel.getLiveUser().getRoomInfo() != null) {
                infoModel = liveInfoModel.getLiveUser().getRoomInfo();
            }
            // Copied into a final local so the lambda can capture it; missing room info becomes an
            // empty announcement when the notice is clicked.
            final RoomInfoModel finalInfoModel = infoModel;
            layoutAnchorInfo.setOnNoticeEditListener(v -> showAnnouncementDialog(finalInfoModel != null ?
                    finalInfoModel.getAnnouncement() : "", role, Long.valueOf(liveInfoModel.getVoiceId())));
            // bindAnchor decides whether the follow button is visible for this viewer.
            layoutAnchorInfo.bindAnchor(liveInfoModel);
        }
    }

    private void showAnnouncementDialog(String content, LiveRole role, long voiceId) {
        // The audience gets a dialog with only the content plus an analytics event, the
        // broadcaster's dialog also gets the voice id, and any other role opens nothing.
        if (role == LiveRole.CLIENT_ROLE_AUDIENCE) {
            AudienceAnnouncementDialog.newInstance(content).show(getFragmentManager(), "AudienceAnnouncementDialog");
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_userroomannouncement_click");
        } else if (role == LiveRole.CLIENT_ROLE_BROADCASTER) {
            AnnouncementDialog.newInstance(content, voiceId).show(getFragmentManager(), "AnnouncementDialog");
        }
    }

    @Override
    public void showAnnouncement(String content, long userId) {
        layoutAnchorInfo.showAnnouncement(content, userId);
    }

    @Override
    public boolean onBackPressed() {
        return presenter.isLinkMicActive();
    }

    @Override
    public void setGuestList(SparseArray<LinkMicUserInfoModel> guestList) {
        // The first call creates and attaches the adapter with the list; later calls swap the list
        // and refresh every seat.
        if (guestAdapter == null) {
            guestAdapter = new GuestAdapter(this, guestList);
            recyclerViewUser.setAdapter(guestAdapter);
        } else {
            guestAdapter.setGuestList(guestList);
            guestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void closeLive() {
        // With no parent nothing happens; a parent that is not a LiveFragment makes the cast throw
        // ClassCastException.
        if (getParentFragment() != null) {
            ((LiveFragment) getParentFragment()).closeRoom();
        }
    }

    @Override
    public void updateGuestVolume(LinkMicUserInfoModel guest, int volume) {
        // Seat numbers are 1-based, so seat 2 maps to child index 1; if no child is attached at
        // that index, the update is dropped.
        View view = recyclerViewUser.getLayoutManager().getChildAt(guest.getPosition() - 1);
        if (view != null) {
            ((MultiTalkUserLayout) view).setVolumeState(volume, guest.isMuteState());
        }
    }

    @Override
    public void setFollowed(boolean isFollowed) {
        layoutAnchorInfo.setFollowed(isFollowed);
    }

    @Override
    public void updateVolume(int volume) {
        layoutAnchorInfo.setSpeakingVolume(volume);
    }

    @Override
    public void updateGuest(LinkMicUserInfoModel guest) {
        if (guestAdapter != null) {
            guestAdapter.updateGuest(guest);
        }
    }

    @Override
    public void requestAudioPermission() {
        // Record-audio and write-storage permissions are requested together under code 5, which
        // matches the three annotated callbacks below.
        MTPermission.bind(this).requestCode(5)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).request(MTVoiceLive.getApplication());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to MTPermission, which dispatches to the methods on this fragment
        // annotated with code 5.
        MTPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, null, this);
    }

    @PermissionGranded(5)
    public void audioGranted() {
        // Even with the permission granted, an unavailable microphone goes down the denial path.
        if (AudioUtils.isMicAvailable()) {
            presenter.onAudioPermissionGranted();
        } else {
            denyAudioPermission();
        }
    }

    @Override
    public void playFollowAnimation() {
        if (layoutAnchorInfo != null) {
            layoutAnchorInfo.setFollowRotating(true);
        }
    }

    @PermissionDined(5)
    public void audioDined(String[] deniedPermission) {
        denyAudioPermission();
    }

    @PermissionNoShowRationable(5)
    public void audioNoShow(String[] deniedPermission) {
        denyAudioPermission();
    }

    /**
     * All three failure paths end here: the presenter is told first, then the hint toast is shown.
     */
    private void denyAudioPermission() {
        presenter.onAudioPermissionDenied();
        ToastUtils.showToast(R.string.voice_open_permission_link_mic_hint);
    }

    public void onSeatClick(int position) {
        // Taps arriving too soon after an earlier one are dropped, so the presenter gets one
        // selection.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        presenter.onSeatSelected(position);
    }

    /**
     * Public entry point for other code to forward live-info updates to the presenter.
     */
    public void onLiveInfoChanged(LiveInfoModel model) {
        presenter.onLiveInfoChanged(model);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the follow animation before unbind sets layoutAnchorInfo to null; in the other
        // order this line would throw.
        layoutAnchorInfo.setFollowRotating(false);
        unbinder.unbind();
    }
}
