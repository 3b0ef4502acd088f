/*
 * Drives the guest-seat panel of a multi-talk voice room. It holds the guest list, maps it to seat
 * positions and to per-index volume slots, and turns server messages and user taps into API calls,
 * microphone switches and view updates. Membership changes from an API fetch, from room info, from
 * a link-mic success or from a stop land in guestList and then go through refreshGuestList, which
 * rebuilds positionUsers and broadcasts the full flag and a copy of the list. The audience's own
 * mic goes through setLinkMicEnabled and setAudienceMute, together with a RoomSwitchState post.
 * restoreState must follow attachView, because it reads the bundle only while a view is attached
 * and sets liveInfo, which most later calls dereference.
 */
package com.renvozo.voicelive.module.live.room.linkmic.multitalk.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.renvozo.library.account.event.AccountResultEvent;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.utils.ResourceUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.FollowFromType;
import com.renvozo.voicelive.common.constants.FollowType;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.constants.VoiceConstants;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.account.AccountState;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.manager.navigation.UserCardNavigator;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.CountdownDialog;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.common.view.loading.ListDialog;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.feature.live.listener.VolumeListener;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.action.event.OpenLinkMicFragmentEvent;
import com.renvozo.voicelive.module.live.room.action.event.GuestGiftEvent;
import com.renvozo.voicelive.module.live.room.announcement.event.NewAnnouncement;
import com.renvozo.voicelive.module.live.room.gift.selector.event.GuestListEvent;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorAcceptAudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorInviteAudienceLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceCancelLinkMicApplyMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.FlagHolder;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.MuteMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.CloseLiveClickEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicSuccessMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.StopLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.InviteLinkMicEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.UserInfoEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserSlot;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.contract.MultiTalkContract;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.event.ClearGuestCharmMessage;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.event.GuestCharmMessage;
import com.renvozo.voicelive.module.live.room.live.event.FunctionalConfigsEvent;
import com.renvozo.voicelive.module.live.room.roominfo.model.AnchorMicrophoneStateMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.RoomSwitchState;
import com.renvozo.voicelive.module.user.userpage.model.RoomInfoModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the multi-talk room. It keeps the guest seats, the anchor and guest volumes,
 * link-mic invites and the follow state in step with server events from EventBus. It registers in
 * attachView and unregisters in detachView.
 */
public class MultiTalkInfoPresenter extends BasePresenter<MultiTalkContract.View> implements VolumeListener, MultiTalkContract.Presenter {
    private LiveInfoModel liveInfo;
    private LiveRole liveRole;
    private HintDialog stopLinkMicDialog, bindPhoneDialog, exitDialog;
    private CountdownDialog inviteDialog;
    private ListDialog guestMenuDialog, clearCharmDialog;
    /**
     * Latest invite from the anchor, kept from the invite dialog through permission, phone binding
     * and the agree or refuse call; a newer invite overwrites it, and a successful agree or refuse
     * sets it to null.
     */
    private AnchorInviteAudienceLinkMicMessage pendingInvite;

    private final int STATUS_NONE = 0,
            STATUS_WAITING = 1,
            STATUS_INVITED = 2,
            STATUS_LINKED = 3,
            STATUS_CLOSED = 4,
            STATUS_ENDED = 5;
    /**
     * Indexes of the guest menu items as ListDialog reports them; the offline and clear-charm
     * items at 3 and 4 are matched by literal values in showGuestMenu.
     */
    private final int MENU_GUEST_PROFILE = 0,
            MENU_SEND_GIFT = 1,
            MENU_MUTE = 2;
    /**
     * refreshGuestList flags the room full once the list holds this many guests, so 8 gives true
     * and 7 gives false.
     */
    private final int MAX_GUEST_COUNT = 8;
    /**
     * Bound to the main looper so onVolumes can post view updates from whatever thread calls it;
     * detachView clears every pending post on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Guests keyed by their 1-based seat position, rebuilt from guestList in refreshGuestList; two
     * guests reporting the same position leave only the later one, since SparseArray.put replaces.
     */
    private SparseArray<LinkMicUserInfoModel> positionUsers = new SparseArray<>();

    /**
     * Guests in list order, not seat order; a synchronized list because onVolumes copies it from
     * the volume callback while EventBus handlers change it on the main thread.
     */
    private List<LinkMicUserInfoModel> guestList;
    /**
     * Keyed by list index 0..n-1, so the slot at key i follows guestList.get(i) from the last
     * onVolumes snapshot.
     */
    private SparseArray<LinkMicUserSlot> guestLinkInfos;//嘉宾的连麦音量信息状态

    /**
     * Set before getLinkMicUsers and cleared in both of its callbacks, so at most one guest fetch
     * is in flight.
     */
    private boolean isRequestingGuests = false;//防止重复请求

    public MultiTalkInfoPresenter() {
        guestList = Collections.synchronizedList(new ArrayList<>());
        guestLinkInfos = new SparseArray<>();
    }

    @Override
    public void attachView(MultiTalkContract.View view) {
        super.attachView(view);
        // Registration happens only after super.attachView, so any handler that runs sees an
        // attached view; detachView undoes it first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // The bundle is ignored while no view is attached, which leaves liveInfo and liveRole
        // unset.
        if (!isViewAttached()) {
            return;
        }
        if (bundle == null) {
            return;
        }
        liveInfo = bundle.getParcelable("live_stream_info");
        liveRole = (LiveRole) bundle.getSerializable("live_role");
        if (liveInfo != null) {
            view.showLiveInfo(liveInfo, liveRole);
        }
        // Pushes the current, possibly empty, guest list to the view before any server data
        // arrives.
        refreshGuestList();
        // Starts volume callbacks into onVolumes; detachView removes this listener again.
        LiveViewManager.getView().addVolumeListener(this);
        loadLinkMicStatus();
    }

    /**
     * Asks the server whether the logged-in user has a pending link-mic application and copies the
     * answer into the shared LiveNavigator.linkMicApplying flag. Guests, the detached view and a
     * null model leave the flag as it was, and a failure is ignored.
     */
    private void loadLinkMicStatus() {
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        LiveRoomApi.getLinkMicStatus(liveInfo.getVoiceId(),
                AccountManager.getUserId(), liveInfo.getRoomType(),
                model -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (model == null) {
                        return;
                    }
                    LiveNavigator.linkMicApplying = model.isApplyLinkMicing();
                }
                , (code, message, model) -> {});
    }

    @Override
    public synchronized void onVolumes(ConcurrentHashMap<Integer, Integer> volumes) {
        // Snapshot so the slot rebuild iterates a stable list while other threads change
        // guestList.
        List<LinkMicUserInfoModel> guests = new ArrayList<>(guestList);
        for (int i = 0; i < guests.size(); i++) {
            // Reuses an existing slot for index i by clearing it and giving it the guest now at
            // that index, so slots stay aligned with list order.
            if (guestLinkInfos.size() > i) {
                guestLinkInfos.get(i).clear();
                guestLinkInfos.get(i).setUser(guests.get(i));
            } else {
                LinkMicUserSlot guestLinkInfo = new LinkMicUserSlot(guests.get(i), 0);
                guestLinkInfos.put(i, guestLinkInfo);
            }
        }
        // 从末尾移除多余的嘉宾位，保持下标连续
        for (int i = guestLinkInfos.size() - 1; i >= guests.size(); i--) {
            guestLinkInfos.remove(i);
        }
        // The anchor's entry is taken out before the guest loop, so it cannot match a guest; with
        // no entry the anchor's volume is shown as 0.
        if (volumes.containsKey(liveInfo.getAgoraAnchorUserId())) {
            int volume = volumes.get(liveInfo.getAgoraAnchorUserId());
            volumes.remove(liveInfo.getAgoraAnchorUserId());
            mainHandler.post(() -> view.updateVolume(volume));
        } else {
            mainHandler.post(() -> view.updateVolume(0));
        }
        for (int i = 0; i < guestLinkInfos.size(); i++) {
            // Stops searching once every reported id has been matched.
            if (volumes.isEmpty()) {
                break;
            }
            LinkMicUserSlot guestLinkInfo = guestLinkInfos.get(i);
            if (guestLinkInfo == null) {
                continue;
            }
            LinkMicUserInfoModel user = guestLinkInfo.getUser();
            if (volumes.containsKey(user.getAgoraUserId())) {
                int volume = volumes.get(user.getAgoraUserId());
                // The volume is stored through setVolume, and the loop below reads it back with
                // getVolume for the view.
                guestLinkInfo.setVolume(volume);
                volumes.remove(user.getAgoraUserId());
            }
        }

        // Posts a value for every slot, including guests with no entry in this batch; each
        // runnable reads getVolume when it runs on the main thread.
        for (int i = 0; i < guestLinkInfos.size(); i++) {
            LinkMicUserSlot guestLinkInfo = guestLinkInfos.get(i);
            if (guestLinkInfo != null) {
                mainHandler.post(() -> view.updateGuestVolume(guestLinkInfo.getUser(), guestLinkInfo.getVolume()));
            }
        }
    }

    /**
     * Fetches the guest list from the server and hands it to handleGuestList with no delay. A call
     * made while a fetch is running returns at once and is dropped.
     */
    private void requestGuestList() {
        if (isRequestingGuests) {
            return;
        }
        isRequestingGuests = true;
        LiveRoomApi.getLinkMicUsers(liveInfo.getVoiceId(),
                liveInfo.getRoomType(),
                (guestList) -> {
                    // Cleared before the attached check, so a fetch that finishes after detach
                    // does not block later fetches.
                    isRequestingGuests = false;
                    if (!isViewAttached()) {
                        return;
                    }
                    handleGuestList(guestList, false);
                },
                (code, message, response) -> isRequestingGuests = false);
    }

    /**
     * 处理接口返回的或房间信息中的嘉宾列表
     *
     * @param delay 获取用户连麦/静音状态，是否延迟一段时间
     */
    private void handleGuestList(List<LinkMicUserInfoModel> guestList, boolean delay) {
        // A null or empty list clears all guests; the self-state step is then skipped, so the
        // local mic is left as it was.
        if (guestList != null && !guestList.isEmpty()) {
            //找到自己和对应的linkMicId
            Optional<LinkMicUserInfoModel> match = Stream.of(guestList)
                    .filter(userInfoModel -> !TextUtils.isEmpty(userInfoModel.getImDeviceId()) && userInfoModel.getImDeviceId().equals(ScreenUtils.getDeviceId()) && userInfoModel.getUserId() == AccountManager.getUserId())
                    .findFirst();
            // When the list comes from room info (delay = true), the local mic and mute state is
            // applied 500 ms later. The lambda captures the match, so a later list does not change
            // it. detachView() drops the pending post.
            if (delay) {
                mainHandler.postDelayed(() -> applySelfState(match), 500);
            } else {
                applySelfState(match);
            }
            // Replaces the contents of the field, which the parameter of the same name shadows, so
            // the caller's list is copied, not kept.
            this.guestList.clear();
            this.guestList.addAll(guestList);
            refreshGuestList();
        } else {
            this.guestList.clear();
            refreshGuestList();
        }
    }


    /**
     * Syncs the local mic with the server's seat list for an audience user only. Seated: mic link
     * on, and mute set from the seat's mute flag. Not seated: link off and unmuted. Each case
     * posts the matching RoomSwitchState. Broadcasters get no change.
     */
    private void applySelfState(Optional<LinkMicUserInfoModel> match) {
        if (!isViewAttached()) {
            return;
        }
        if (match.isPresent() && liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {//观众在嘉宾位置上
            LinkMicUserInfoModel userInfoModel = match.get();
            EventBus.getDefault().post(new RoomSwitchState(userInfoModel.isMuteState(), true));//发送静音状态
            setLinkMicEnabled(true);
            setAudienceMute(userInfoModel.isMuteState());
        } else if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {//观众不在嘉宾位置上
            EventBus.getDefault().post(new RoomSwitchState(false, false));
            setLinkMicEnabled(false);
            setAudienceMute(false);
        }
    }


    @Override
    public void onFollowClicked() {
        // Logged-out users are sent to the host app's login instead of following.
        if (AccountManager.isLoggedIn()) {
            final long liveUserId = liveInfo.getLiveUser().getUserId();
            UserApi.followUser(liveUserId, FollowFromType.LIVE_ROOM, liveInfo.getVoiceId(),
                    followResultModel -> {
                        ToastUtils.showToast(R.string.voice_follow_success);
                        liveInfo.setFollowState(FollowType.FOLLOWED.value);
                        // This presenter is registered, so the event also reaches its own follow
                        // handlers, which set the same state again.
                        EventBus.getDefault().post(new FollowStateChangeEvent(liveInfo.getLiveUser().getUserId(), true));
                        view.setFollowed(true);
                        HostAppService.notifyAfterFlowedSuccess(view.getContext());
                    },
                    (code, message, errorResult) -> {
                        ToastUtils.showToast(message);
                    });
        } else {
            HostAppService.login(view.getContext());
        }
    }

    /**
     * 关注主播状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onUserFollowStateChangeEvent(FollowStateChangeEvent event) {
        // Only changes about the anchor of this room are applied; both the cached follow state and
        // the button follow it.
        if (event.getUserId() == liveInfo.getLiveUser().getUserId()) {
            liveInfo.setFollowState((event.isFollowed() ? FollowType.FOLLOWED.value : FollowType.NO_FOLLOW.value));
            view.setFollowed(event.isFollowed());
        }
    }

    /**
     * Running total in seconds across all entries of the config string. It is reset at the start
     * of each event.
     */
    private long totalDelaySeconds;

    /**
     * 按配置的间隔（秒）依次触发关注按钮动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunctionConfigEvent(FunctionalConfigsEvent event) {
        if (event == null || event.getConfigs() == null) {
            return;
        }
        String followButtonGif = event.getConfigs().getFollowButtonGif();
        if (!TextUtils.isEmpty(followButtonGif)) {
            String[] delays = followButtonGif.split(",");
            totalDelaySeconds = 0;
            for (int i = 0; i < delays.length; i++) {
                totalDelaySeconds = totalDelaySeconds + Long.valueOf(delays[i]);
                // This Handler belongs to the main looper, since the handler runs in
                // ThreadMode.MAIN. It is not mainHandler, so detachView does not cancel these
                // posts, and the runnable checks isViewAttached itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (totalDelaySeconds > 0) {
                            view.playFollowAnimation();
                        }
                    }
                }, totalDelaySeconds * 1000);
            }
        }
    }

    @Override
    public boolean isLinkMicActive() {
        Optional<LinkMicUserInfoModel> match = Stream.of(guestList)
                .filter(userInfoModel -> !TextUtils.isEmpty(userInfoModel.getImDeviceId()) && userInfoModel.getImDeviceId().equals(ScreenUtils.getDeviceId()) && userInfoModel.getUserId() == AccountManager.getUserId()).findFirst();
        if (match.isPresent()) {
            exitDialog =
                    new HintDialog.Builder(view.getContext())
                            .setMessage(R.string.voice_exit_live_stop_link_mic_hint)
                            .setCancelButton(R.string.voice_cancel, null)
                            .setOkButton(R.string.voice_button_ok, v -> {
                                // The match is captured when the dialog is built, so the confirm
                                // button stops the link-mic id seen at that moment.
                                LinkMicUserInfoModel linkMicUserInfoModel = match.get();
                                kickGuest(linkMicUserInfoModel.getLinkMicId());
                                setLinkMicEnabled(false);
                                view.closeLive();
                            }).build();
            exitDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public synchronized void onSeatSelected(int position) {
        if (!isViewAttached()) {
            return;
        }
        // Seats are passed 0-based, while guest positions are stored 1-based. Seat 0 maps to key
        // 1. An empty seat posts OpenLinkMicFragmentEvent.
        LinkMicUserInfoModel guestInfo = positionUsers.get(position + 1);
        if (guestInfo != null) {
            // The anchor gets the guest management menu; anyone else gets the guest's user card.
            if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
                showGuestMenu(guestInfo);
            } else {
                showUserInfoDialog(guestInfo.convertToUserModel());
            }
        } else {
            EventBus.getDefault().post(new OpenLinkMicFragmentEvent());
        }
    }

    @Override
    public void onAnchorInfoClicked() {
        // The user card needs a FragmentManager, so the tap is ignored when the view has none.
        if (view.getFragmentManager() == null) {
            return;
        }
        showUserInfoDialog(liveInfo.getLiveUser());
    }

    /**
     * Builds the anchor's menu for one guest. A muted guest gets a menu array with the unmute
     * wording; both arrays are read with the same item indexes.
     */
    private void showGuestMenu(LinkMicUserInfoModel model) {
        guestMenuDialog =
                new ListDialog.Builder(view.getContext())
                        .setItems(model.isMuteState() ? R.array.voice_multi_talk_cancel_silence_guest_menu :
                                R.array.voice_multi_talk_guest_menu, (dialog, which) -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            switch (which) {
                                case MENU_GUEST_PROFILE:
                                    AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_chatroomguestprofile_click");
                                    showUserInfoDialog(model.convertToUserModel());
                                    break;
                                case MENU_SEND_GIFT:
                                    AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_chatroomguestsendgift_click");
                                    EventBus.getDefault().post(new GuestGiftEvent(model.getUserId()));
                                    break;
                                case MENU_MUTE://禁言
                                    AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_chatroomguestmute_click");
                                    toggleGuestMute(model);
                                    break;
                                case 3:
                                    AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_chatroomguestoffline_click");
                                    confirmKickGuest(model);
                                    break;
                                case 4:
                                    AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_chatroomguestemptycharmvalue_click");
                                    showClearCharmMenu(model);
                                    break;
                                default:
                                    break;
                            }
                        })
                        .build();
        guestMenuDialog.show();
    }

    /**
     * Lets the anchor clear either this guest's charm (item 0) or every guest's charm (item 1).
     */
    private void showClearCharmMenu(LinkMicUserInfoModel model) {//是否清空魅力值
        if (!isViewAttached()) {
            return;
        }
        clearCharmDialog =
                new ListDialog.Builder(view.getContext())
                        .setTitle(ResourceUtils.getResources().getString(R.string.voice_clear_charm_value_hint, model.getNickName()))
                        .setItems(R.array.voice_clear_charm_menu, (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    clearGuestCharm(false, model);
                                    break;
                                case 1:
                                    clearGuestCharm(true, model);
                                    break;
                                default:
                            }
                        })
                        .build();
        clearCharmDialog.show();
    }

    /**
     * A clear-all request sends user id 0 in place of a guest id. Success changes no local state;
     * local charm values are reset in onClearGuestCharmEvent.
     */
    private void clearGuestCharm(boolean needClearAll, LinkMicUserInfoModel model) {//清除嘉宾的魅力值的网络请求
        LiveRoomApi.clearCharm(liveInfo.getVoiceId(),
                needClearAll,
                needClearAll ? 0L : model.getUserId(),
                model1 -> {
                },
                (code, message, result) -> ToastUtils.showToast(message));
    }

    /**
     * Asks the server for the opposite of the guest's current mute flag and flips the captured
     * model only on success; the view is not redrawn here, and onMuteMessageEvent does that.
     */
    private void toggleGuestMute(final LinkMicUserInfoModel model) {
        boolean muteState = model.isMuteState();
        LiveRoomApi.muteGuest(liveInfo.getVoiceId(),
                model.getUserId(),
                !muteState, response -> model.setMuteState(!muteState),
                (code, message, result) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ToastUtils.showToast(message);
                });
    }

    private void confirmKickGuest(LinkMicUserInfoModel model) {
        stopLinkMicDialog =
                new HintDialog.Builder(view.getContext())
                        .setMessage(R.string.voice_stop_link_mic_hint)
                        .setCancelButton(R.string.voice_cancel, null)
                        .setOkButton(R.string.voice_button_yes, v -> kickGuest(model.getLinkMicId()))
                        .build();
        stopLinkMicDialog.show();
    }

    /**
     * 停止指定的连麦，失败时重新拉取嘉宾列表
     */
    private void kickGuest(long linkMicId) {
        // The flag is true for anyone who is not the broadcaster, which covers a guest leaving
        // from isLinkMicActive. Success does nothing locally, and the seat is removed in
        // onStopLinkMicEvent.
        LiveRoomApi.stopLinkMic(liveInfo.getVoiceId(), linkMicId, liveInfo.getRoomType(), liveRole != LiveRole.CLIENT_ROLE_BROADCASTER,
                room -> {},
                (code, message, response) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A failed stop may leave the local list out of step with the server, so the
                    // list is fetched again.
                    requestGuestList();
                    ToastUtils.showToast(message);
                });
    }

    /**
     * 更新房间信息
     *
     * @param liveInfo 房间信息
     */
    @Override
    public void onLiveInfoChanged(LiveInfoModel liveInfo) {
        // A null update is ignored and the previous liveInfo stays in use.
        if (liveInfo == null) {
            return;
        }
        this.liveInfo = liveInfo;
        view.showLiveInfo(liveInfo, liveRole);
        //根据房间信息确定嘉宾
        if (liveInfo.getLinkGuestInfo() != null) {
            // Guests from room info go through the delayed self-state path, so the local mic
            // changes 500 ms after the seats are drawn.
            handleGuestList(liveInfo.getLinkGuestInfo().getGuestInfo(), true);//根据返回的guestInfo,设置图标位置
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCloseLiveEvent(CloseLiveClickEvent event) { //嘉宾退出时先确认停止连麦
        if (!isViewAttached()) {
            return;
        }
        // isLinkMicActive() shows a confirmation and returns true when this user is seated. Only
        // unseated users close at once.
        if (!isLinkMicActive()) {
            view.closeLive();
        }
    }

    /**
     * 用户点击邀请连麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteLinkMicEvent(InviteLinkMicEvent event) {
        if (!isViewAttached()) {
            return;
        }
        // The anchor's invite is only sent here; the success callback does nothing and failures
        // show the server message.
        LiveRoomApi.inviteLinkMic(liveInfo.getVoiceId(),
                event.getUser().getUserId(), liveInfo.getRoomType(),
                successMessage -> {},
                (code, errorMessage, response) -> ToastUtils.showToast(errorMessage));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserInfoDialogEvent(UserInfoEvent event) {
        if (!isViewAttached()) {
            return;
        }
        showUserInfoDialog(event.getUser());
    }

    /**
     * 当收到其他用户（并非自己）发布的公告时，需要把公告更新到自己的房间内
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAnnouncementArrived(NewAnnouncement event) {
        if (event == null || event.getMessage() == null) {
            return;
        }
        // The announcement is written into the cached room info only when another user posted it,
        // but the view shows it in both cases.
        if (event.getUid() != AccountManager.getUserId()) {
            //自己不是发公告的人时，更新房间信息中的公告
            if (liveInfo.getLiveUser() != null && liveInfo.getLiveUser().getRoomInfo() != null) {
                RoomInfoModel roomInfoModel = liveInfo.getLiveUser().getRoomInfo();
                roomInfoModel.setAnnouncement(event.getMessage());
                liveInfo.getLiveUser().setRoomInfo(roomInfoModel);
            }
        }
        view.showAnnouncement(event.getMessage(), event.getUid());
    }

    private void showUserInfoDialog(UserModel user) {
        // Whether the user currently holds a seat decides one of the user card's flags.
        Optional<LinkMicUserInfoModel> match = Stream.of(guestList)
                .filter(userInfoModel -> userInfoModel.getUserId() == user.getUserId())
                .findFirst();
        UserCardNavigator.showUserCard(view.getFragmentManager(), true, match.isPresent(), liveInfo.getVoiceId(), liveInfo.getUserId(), user.getUserId(),
                user, liveRole == LiveRole.CLIENT_ROLE_BROADCASTER,
                liveInfo == null ? LiveConstants.RoomType.VOICE_TYPE_RADIO : liveInfo.getRoomType());
    }

    /**
     * 观众上麦：打开麦克风并通知服务端
     */
    private void requestLinkMic(long linkMicId) {
        // Opens the local mic link for an audience user taking a seat and tells the server whether
        // the mic opened. A failed request turns the link off, unmutes and posts a not-seated
        // RoomSwitchState.
        if (!isViewAttached() || liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {//主播身份不处理
            return;
        }
        boolean result = setLinkMicEnabled(true);

        if (result) {//开启麦克风成功
            EventBus.getDefault().post(new RoomSwitchState(false, true));
            setAudienceMute(false);
        }
        // result is false when the mic link could not be opened, and the server is told so through
        // this flag.
        LiveRoomApi.setLiveMuted(liveInfo.getVoiceId(), linkMicId, result,
                response -> {},
                (code, message, response) -> {
                    //请求失败时恢复为未连麦状态
                    setLinkMicEnabled(false);
                    setAudienceMute(false);
                    EventBus.getDefault().post(new RoomSwitchState(false, false));
                    // The rollback above runs before this check; setLinkMicEnabled itself returns
                    // early when the view is gone.
                    if (!isViewAttached()) {
                        return;
                    }
                    ToastUtils.showToast(message);
                });
    }

    /**
     * Returns false when detached or for the broadcaster, leaving the LiveNavigator flags
     * untouched; otherwise returns what switchLinkMic reports.
     */
    private boolean setLinkMicEnabled(boolean enable) {
        if (!isViewAttached()) {
            return false;
        }
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            return false;
        }

        LiveNavigator.linkMicProcessing = enable;
        if (enable) {//开启麦克风
            // An open mic ends any pending application, so the applying flag is cleared with it.
            LiveNavigator.linkMicApplying = false;
        }
        return LiveViewManager.getView().switchLinkMic(enable);
    }

    //观众根据静音状态设置麦克风
    private void setAudienceMute(boolean muted) {
        if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
            // A muted state disables the microphone, so muted true gives
            // setMicrophoneEnabled(false).
            LiveViewManager.getView().setMicrophoneEnabled(!muted);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicrophoneStateEvent(AnchorMicrophoneStateMessage event) {
        if (!isViewAttached()) {
            return;
        }
        // Only the cached room info changes; the view is not updated here.
        liveInfo.setMicrophoneState(event.getMicrophone());
    }

    /**
     * 邀请连麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorInviteAudienceLinkMicEvent(AnchorInviteAudienceLinkMicMessage event) {
        if (!isViewAttached()) {
            return;
        }
        pendingInvite = event;
        // The dialog cannot be dismissed, so the user must pick. Refusing calls
        // onAudioPermissionDenied at once; accepting only asks the view for audio permission and
        // keeps pendingInvite for onAudioPermissionGranted.
        inviteDialog = new CountdownDialog.Builder(view.getContext())
                .setMessage(R.string.voice_anchor_invite_link_mic)
                .setCountdown(15)
                .setCancelButton(R.string.voice_refuse_countdown, v -> onAudioPermissionDenied())
                .setOkButton(R.string.voice_accept, v -> view.requestAudioPermission())
                .setCancelable(false)
                .build();
        inviteDialog.show();
    }

    /**
     * 绑定手机号页面返回的通知，成功时继续接受连麦邀请
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(AccountResultEvent event) {
        // Acts only after showBindPhoneDialog set bindPhoneRequestCode to 100. event.code must be
        // numeric, because Integer.parseInt throws otherwise.
        if (!isViewAttached() || AccountState.bindPhoneRequestCode != 100) {
            return;
        }
        if (TextUtils.isEmpty(event.code)) {
            return;
        }
        if (Integer.parseInt(event.code) == VoiceConstants.successCode) {
            // Resetting the code makes later account events skip this handler; a non-success code
            // leaves it at 100, so a later result can still resume.
            AccountState.bindPhoneRequestCode = -1;
            if (pendingInvite != null) {
                // Retries the agree call for the invite that was waiting on phone binding, then
                // closes the bind page.
                onAudioPermissionGranted();
            }
            event.activity.finish();
        }
    }

    @Override
    public void onAudioPermissionGranted() {
        // Agrees to pendingInvite and, once the server accepts, opens the local mic through
        // requestLinkMic with the same link-mic id before dropping the invite. A missing phone
        // binding leads to showBindPhoneDialog, whose result returns through onBindPhoneEvent.
        LiveRoomApi.agreeLinkMic(liveInfo.getVoiceId(), liveInfo.getUserId(), liveInfo.getRoomType(), pendingInvite.getLinkMicId(), false,
                room -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    requestLinkMic(pendingInvite.getLinkMicId());
                    pendingInvite = null;
                },
                (code, message, currentRoom) -> {
                    ToastUtils.showToast(message);
                    if (!isViewAttached()) {
                        return;
                    }
                    if (code == ResponseCode.NO_BIND_PHONE) {
                        showBindPhoneDialog();
                    }
                });
    }

    private void showBindPhoneDialog() {
        bindPhoneDialog =
                new HintDialog.Builder(view.getContext())
                        .setMessage(R.string.voice_must_bind_phone_hint)
                        .setCancelButton(R.string.voice_cancel, v -> onAudioPermissionDenied())
                        .setOkButton(R.string.voice_go_bind, v -> {
                            // Marks that the bind page was opened from here, which is the only
                            // code onBindPhoneEvent accepts.
                            AccountState.bindPhoneRequestCode = 100;
                            HostAppService.startBindPhonePage((Activity) view.getContext());
                        })
                        .build();
        bindPhoneDialog.show();
    }


    @Override
    public void onAudioPermissionDenied() {
        //拒绝连麦邀请
        LiveRoomApi.refuseLinkMic(liveInfo.getVoiceId(),
                pendingInvite.getLinkMicId(),
                liveInfo.getRoomType(),
                onSuccess -> pendingInvite = null,
                (code, message, result) -> {});
    }

    /**
     * 连麦成功；
     * 说明：嘉宾（自己主动接受，或主播接受别的观众）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicSuccessEvent(LinkMicSuccessMessage event) {
        if (!isViewAttached()) {
            return;
        }
        // Adds the new guest to every client's list, unless a guest with that user id is already
        // present.
        addGuest(event.getLinkMicUserInfo());
        // The broadcaster is told about every accepted guest, an audience user only about their
        // own seat.
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            ToastUtils.showToast(R.string.voice_anchor_accept_link_mic_success_toast);
        } else if (event.getLinkMicUserInfo().getUserId() == AccountManager.getUserId()) {
            ToastUtils.showToast(R.string.voice_audience_link_mic_success_hint);
        }
    }

    /**
     * 主播接受了观众的连麦申请，是自己时上麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorAcceptApplyLinkMessageEvent(AnchorAcceptAudienceApplyLinkMicMessage event) {
        if (!isViewAttached()) {
            return;
        }
        if (event.getUserInfo() == null) {
            return;
        }
        // Only the user who was accepted opens their mic; other clients learn of the new guest
        // from LinkMicSuccessMessage.
        if (event.getUserInfo().getUserId() == AccountManager.getUserId()) {
            requestLinkMic(event.getUserInfo().getLinkMicId());
        }
    }

    /**
     * 观众申请连麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceApplyLinkMicEvent(AudienceApplyLinkMicMessage event) {
        if (!isViewAttached()) {
            return;
        }
        // Only audience clients track their own application state in LiveNavigator.
        if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
            LiveNavigator.linkMicApplying = true;
        }
    }

    /**
     * 观众取消连麦申请
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceCancelLinkMicApplyEvent(AudienceCancelLinkMicApplyMessage event) {
        if (!isViewAttached()) {
            return;
        }
        if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
            LiveNavigator.linkMicApplying = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteMessageEvent(MuteMessage event) {
        if (!isViewAttached()) {
            return;
        }
        Optional<LinkMicUserInfoModel> match = Stream.of(guestList)
                .filter(userInfoModel -> userInfoModel.getUserId() == event.getGuestUserId())
                .findFirst();
        if (match.isPresent()) {
            LinkMicUserInfoModel userModel = match.get();
            // Only the muted audience guest on their own device gets the toast, the mic change and
            // the RoomSwitchState; every client updates the guest's flag and seat view.
            if (userModel.getUserId() == AccountManager.getUserId() && liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
                ToastUtils.showToast(event.getToast());
                setAudienceMute(event.isMute());
                EventBus.getDefault().post(new RoomSwitchState(event.isMute(), true));
            }
            userModel.setMuteState(event.isMute());
            view.updateGuest(userModel);
        }
    }

    /**
     * 停止连麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopLinkMicEvent(StopLinkMicMessage event) {
        if (!isViewAttached()) {
            return;
        }
        if (guestList.isEmpty()) {
            return;
        }
        // All guests with the stopped link-mic id are collected, so the toast and removal happen
        // once for the whole group.
        List<LinkMicUserInfoModel> matches =
                Stream.of(guestList)
                        .filter(userInfoModel -> userInfoModel.getLinkMicId() == event.getLinkMicId())
                        .toList();
        if (!matches.isEmpty()) {
            ToastUtils.showToast(event.getMessage());
            //退出连麦
            if (Stream.of(matches).filter(m -> m.getUserId() == AccountManager.getUserId()).findFirst().isPresent()) {
                EventBus.getDefault().post(new RoomSwitchState(false, false));
                setLinkMicEnabled(false);
            }
            guestList.removeAll(matches);
            refreshGuestList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestCharmEvent(GuestCharmMessage event) {
        if (!isViewAttached()) {
            return;
        }
        Optional<LinkMicUserInfoModel> match = Stream.of(guestList)
                .filter(userInfoModel -> userInfoModel.getUserId() == event.getGuestUserId())
                .findFirst();
        if (match.isPresent()) {
            LinkMicUserInfoModel guest = match.get();
            guest.setCharm(event.getCharm());
            view.updateGuest(guest);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearGuestCharmEvent(ClearGuestCharmMessage event) {
        if (!isViewAttached()) {
            return;
        }
        // A clear-all resets charm on every guest and redraws the whole list; any listed current
        // user gets the toast here, whatever their role.
        if (event.isClearAllType()) {//清空
            //清除所有嘉宾的
            Stream.of(guestList).forEach(userModel -> userModel.setCharm(0));
            if (Stream.of(guestList).filter(userModel -> userModel.getUserId() == AccountManager.getUserId()).findFirst().isPresent()) {
                ToastUtils.showToast(R.string.voice_anchor_clear_your_charm_value);
            }
            refreshGuestList();
        } else {
            // A single clear matches by user id and redraws only that guest's seat.
            Optional<LinkMicUserInfoModel> match = Stream.of(guestList).filter(userModel -> userModel.getUserId() == event.getGuestUserId()).findFirst();
            if (match.isPresent()) {
                LinkMicUserInfoModel userModel = match.get();
                userModel.setCharm(0);
                if (userModel.getUserId() == AccountManager.getUserId() && liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
                    ToastUtils.showToast(R.string.voice_anchor_clear_your_charm_value);
                }
                view.updateGuest(userModel);
            }
        }
    }


    /**
     * Duplicate user ids are ignored, so a repeated success message does not take a second seat.
     */
    private void addGuest(LinkMicUserInfoModel userInfo) {
        if (Stream.of(guestList).filter(userModel -> userModel.getUserId() == userInfo.getUserId()).findFirst().isPresent()) {
            return;
        }
        guestList.add(userInfo);
        refreshGuestList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowAnchorSuccessEvent(FollowStateChangeEvent event) {
        // Updates only the button; onUserFollowStateChangeEvent also updates the cached follow
        // state for the same event.
        if (event.getUserId() != liveInfo.getLiveUser().getUserId()) {
            return;
        }
        view.setFollowed(event.isFollowed());
    }

    /**
     * Rebuilds positionUsers from guestList and pushes it to the view. It also posts the full flag
     * and a copy of the list for the gift selector, so subscribers cannot change guestList through
     * it.
     */
    private synchronized void refreshGuestList() {
        EventBus.getDefault().post(new FlagHolder(guestList.size() >= MAX_GUEST_COUNT));//连麦人数已满
        positionUsers.clear();
        Stream.of(guestList).forEach(guestInfo -> positionUsers.put(guestInfo.getPosition(), guestInfo));
        EventBus.getDefault().post(new GuestListEvent(new ArrayList<>(guestList)));//礼物选择器
        view.setGuestList(positionUsers);//直播界面
    }

    @Override
    public void detachView() {
        // Unregistered first so no EventBus handler runs while the presenter is being torn down.
        EventBus.getDefault().unregister(this);
        if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
            // Runs before super.detachView because setLinkMicEnabled returns early once the view
            // is detached.
            setLinkMicEnabled(false);
        }
        if (guestMenuDialog != null && guestMenuDialog.isShowing()) {
            guestMenuDialog.dismiss();
        }
        if (stopLinkMicDialog != null && stopLinkMicDialog.isShowing()) {
            stopLinkMicDialog.dismiss();
        }
        if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
            bindPhoneDialog.dismiss();
        }
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (clearCharmDialog != null && clearCharmDialog.isShowing()) {
            clearCharmDialog.dismiss();
        }
        LiveViewManager.getView().removeVolumeListener(this);
        // Drops pending volume updates and the delayed self-state from handleGuestList, which
        // would otherwise reach a detached view.
        mainHandler.removeCallbacksAndMessages(null);
        super.detachView();
    }
}
