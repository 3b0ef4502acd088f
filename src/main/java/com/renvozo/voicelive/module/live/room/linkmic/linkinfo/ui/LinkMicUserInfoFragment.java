/*
 * Renders the anchor card and two link-mic seats of a live room and forwards their clicks, back
 * presses and microphone permission results to the presenter. The root view survives view
 * recreation: the first onCreateView inflates it, hides both seats, hands the arguments from
 * newInstance to the presenter and wires the click listeners, while later calls only rebind the
 * views. The presenter pushes state back through the View methods, which bind users into the seats
 * by list index, 0 for the left seat and 1 for the right. Audio permission uses request code 5,
 * which the request and the three annotated result handlers share.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.mtpermission.MTPermission;
import com.renvozo.mtpermission.listener.PermissionDined;
import com.renvozo.mtpermission.listener.PermissionGranded;
import com.renvozo.mtpermission.listener.PermissionNoShowRationable;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.R2;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.utils.AudioUtils;
import com.renvozo.voicelive.common.utils.ClickDebouncer;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.announcement.ui.AnnouncementDialog;
import com.renvozo.voicelive.module.live.room.announcement.ui.AudienceAnnouncementDialog;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.contract.LinkMicInfoContract;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.presenter.LinkMicUserInfoPresenter;
import com.renvozo.voicelive.module.live.room.live.ui.LiveFragment;
import com.renvozo.voicelive.module.user.userpage.model.RoomInfoModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.util.List;

/**
 * Shows the anchor and up to two link-mic users in the left and right slots.
 * LinkMicUserInfoPresenter drives it through View.
 */
public class LinkMicUserInfoFragment extends MvpBaseFragment<LinkMicUserInfoPresenter, LinkMicInfoContract.Presenter> implements LinkMicInfoContract.View {

    /**
     * Left seat, for the first link-mic user; the three layout fields are set by binding and set
     * to null by unbind.
     */
    @BindView(R2.id.layout_link_user_info_left)
    LiveUserInfoLayout layoutLinkUserInfoLeft;

    @BindView(R2.id.layout_anchor_info)
    LiveUserInfoLayout layoutAnchorInfo;

    @BindView(R2.id.layout_link_user_info_right)
    LiveUserInfoLayout layoutLinkUserInfoRight;

    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private View rootView;

    /**
     * Packs the live info as a Parcelable and the role as a Serializable under fixed keys; the
     * presenter gets the whole Bundle through handleArguments on the first view creation.
     */
    public static LinkMicUserInfoFragment newInstance(LiveInfoModel liveInfoModel, LiveRole liveRole) {
        LinkMicUserInfoFragment fragment = new LinkMicUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_stream_info", liveInfoModel);
        bundle.putSerializable("live_role", liveRole);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls. On reuse it is detached from its old
        // parent so it can be attached again and its views are bound again, while argument handling
        // and listener setup are not repeated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            rootView = inflater.inflate(R.layout.voice_fragment_link_mic_user_info, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // Runs after binding because it touches the seat layouts, and before handleArguments
            // so that both seats start hidden before the presenter can fill them.
            clearLinkUsers();
            presenter.handleArguments(getArguments());
            // Listeners are set only here; on reuse, the same view objects keep them.
            bindClickListeners();
        }
        return rootView;
    }

    private void clearLinkUsers() {
        // Passing null takes the hide-both-seats path of showLinkUsers.
        showLinkUsers(null);
    }

    private void bindClickListeners() {
        layoutAnchorInfo.setOnClickListener(view -> {
            presenter.onAnchorInfoClicked();
        });
        layoutLinkUserInfoLeft.setOnClickListener(view -> {
            // Taps that ClickDebouncer reports as rapid are dropped; the anchor card has no such
            // guard.
            if (ClickDebouncer.isRapidClick()) {
                return;
            }
            // true picks the left slot and false the right one.
            presenter.onLinkSlotClicked(true);
        });
        layoutLinkUserInfoRight.setOnClickListener(view -> {
            if (ClickDebouncer.isRapidClick()) {
                return;
            }
            presenter.onLinkSlotClicked(false);
        });
    }

    @Override
    public boolean onBackPressed() {
        return presenter.isLinkMicActive();
    }

    @Override
    public void exitLiveRoom() {
        // Without a parent fragment nothing happens; when there is one, it must be a LiveFragment
        // or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            ((LiveFragment) getParentFragment()).closeRoom();
        }
    }

    @Override
    public void showLiveInfo(LiveInfoModel liveInfoModel, LiveRole liveRole) {
        // With no anchor user the method returns before binding, so the follow and notice
        // listeners stay unset and the follow state is not refreshed.
        if (liveInfoModel.getLiveUser() == null) {
            // 主播信息为空
            return;
        }
        layoutAnchorInfo.bindUser(liveInfoModel.getLiveUser());

        layoutAnchorInfo.setOnFollowClickListener(view -> {
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_roomtofollow_click");
            presenter.onFollowClicked();
        });

        // Room info is read once here; the notice listener keeps this snapshot and shows an empty
        // announcement when it is null.
        RoomInfoModel roomInfo = liveInfoModel.getLiveUser() != null && liveInfoModel.getLiveUser().getRoomInfo() != null
                ? liveInfoModel.getLiveUser().getRoomInfo() : null;
        layoutAnchorInfo.setOnNoticeEditListener(view -> {
            showAnnouncementDialog(roomInfo != null ? roomInfo.getAnnouncement() : "", liveRole, Long.valueOf(liveInfoModel.getVoiceId()));
        });
        layoutAnchorInfo.updateFollowState(liveInfoModel);
    }

    private void showAnnouncementDialog(String announcement, LiveRole liveRole, long voiceId) {
        // Audience members get AudienceAnnouncementDialog and an analytics event, and broadcasters
        // get AnnouncementDialog with the voice id; any other role opens nothing.
        if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
            AudienceAnnouncementDialog audienceAnnouncementDialog = AudienceAnnouncementDialog.newInstance(announcement);
            audienceAnnouncementDialog.show(getFragmentManager(), "AudienceAnnouncementDialog");
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_userroomannouncement_click");
        } else if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            AnnouncementDialog anchorAnnouncementDialog = AnnouncementDialog.newInstance(announcement, voiceId);
            anchorAnnouncementDialog.show(getFragmentManager(), "AnnouncementDialog");
        }
    }

    @Override
    public void setAnnouncement(String notice, long voiceId) {
        layoutAnchorInfo.setNotice(notice, voiceId);
    }

    @Override
    public void playFollowAnimation() {
        // The field is null after unbind, so a late call does nothing.
        if (layoutAnchorInfo != null) {
            layoutAnchorInfo.setFollowAnimating(true);
        }
    }

    @Override
    public void showLinkUsers(List<LinkMicUserInfoModel> linkUsers) {
        if (linkUsers == null || linkUsers.isEmpty()) {
            layoutLinkUserInfoLeft.setVisibility(View.GONE);
            layoutLinkUserInfoRight.setVisibility(View.GONE);
            return;
        }
        layoutLinkUserInfoLeft.setVisibility(View.VISIBLE);
        layoutLinkUserInfoRight.setVisibility(View.VISIBLE);
        // One user fills the left seat and marks the right seat as empty; two or more users fill
        // both seats from indices 0 and 1, so a third user is not shown.
        if (linkUsers.size() == 1) {
            layoutLinkUserInfoLeft.bindLinkMicUser(linkUsers.get(0));
            layoutLinkUserInfoRight.showEmptySeat();
        } else {
            layoutLinkUserInfoLeft.bindLinkMicUser(linkUsers.get(0));
            layoutLinkUserInfoRight.bindLinkMicUser(linkUsers.get(1));

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the results to MTPermission with this fragment as the target, where the handlers
        // annotated with code 5 are declared.
        MTPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, null, this);
    }

    @Override
    public void requestAudioPermission() {
        // Code 5 must match the value in the three annotations below.
        MTPermission.bind(this)
                .requestCode(5)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(MTVoiceLive.getApplication());
    }

    @PermissionGranded(5)
    public void audioGranted() {
        // Permission alone is not enough: if AudioUtils reports the microphone as unavailable, the
        // grant is handled as a refusal.
        if (AudioUtils.isMicAvailable()) {
            presenter.onAudioPermissionGranted();
        } else {
            onPermissionRefused();
        }
    }

    @PermissionDined(5)
    public void audioDined(@NonNull String[] permission) {
        onPermissionRefused();
    }

    @PermissionNoShowRationable(5)
    public void audioNoShow(@NonNull String[] permission) {
        onPermissionRefused();
    }

    /**
     * Shared by all three refusal paths: the presenter is told first, and then a hint toast is
     * shown.
     */
    private void onPermissionRefused() {
        presenter.onAudioPermissionDenied();
        ToastUtils.showToast(R.string.voice_open_permission_link_mic_hint);
    }

    @Override
    public void setFollowed(boolean followed) {
        layoutAnchorInfo.setFollowed(followed);
    }

    @Override
    public void refreshLinkUsers(List<LinkMicUserInfoModel> linkMicUsers) {
        // Updates only the mic state of the seats, with no change to visibility; an empty list
        // changes nothing, and users past index 1 are ignored.
        if (linkMicUsers.size() > 0) {
            layoutLinkUserInfoLeft.bindMicState(linkMicUsers.get(0));
        }
        if (linkMicUsers.size() > 1) {
            layoutLinkUserInfoRight.bindMicState(linkMicUsers.get(1));
        }
    }

    @Override
    public void updateLinkSlot(int slotPosition, int rippleLevel, boolean linkUserMuted) {
        if (slotPosition == 0) {
            layoutLinkUserInfoLeft.updateRipple(rippleLevel, linkUserMuted);
        } else if (slotPosition == 1) {
            layoutLinkUserInfoRight.updateRipple(rippleLevel, linkUserMuted);
        }
    }

    @Override
    public void setAnchorVolume(int rippleLevel) {
        // Only the anchor card's ripple changes here; the seats are updated through
        // updateLinkSlot.
        layoutAnchorInfo.setRippleLevel(rippleLevel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the follow animation while the field is still bound, because unbind below sets it
        // to null.
        layoutAnchorInfo.setFollowAnimating(false);
        unbinder.unbind();
    }

    public void forwardLiveInfo(LiveInfoModel liveInfoModel) {
        // Does not touch the views itself; the model goes straight to the presenter.
        presenter.setLiveInfo(liveInfoModel);
    }
}
