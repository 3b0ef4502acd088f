/*
 * Drives the guest-mic strip of a live voice room: it holds the server's list of guests on the
 * mic, shows it through the contract view, and reacts to EventBus room messages that add, remove
 * or mute guests or that invite the local audience member. handleArguments reads the room info and
 * role and registers for volume callbacks, and it does nothing unless attachView has already run.
 * Volume callbacks copy linkMicUsers into the userItems slots and post per-slot updates through
 * mainHandler. The invite, bind-phone and permission steps share pendingInvite and the
 * LiveNavigator flags. detachView unregisters, dismisses open dialogs and drops queued posts.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.presenter;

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
import com.renvozo.voicelive.module.live.room.announcement.event.NewAnnouncement;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorAcceptAudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorInviteAudienceLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceCancelLinkMicApplyMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.FlagHolder;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.MuteMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.contract.LinkMicInfoContract;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.CloseLiveClickEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicSuccessMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.StopLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.InviteLinkMicEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.UserInfoEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserSlot;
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
 * 连麦主播View的Controller实现类
 */
public class LinkMicUserInfoPresenter extends BasePresenter<LinkMicInfoContract.View> implements VolumeListener, LinkMicInfoContract.Presenter {
    /**
     * 作为主播时连麦操作菜单中的项
     */
    private final int menuProfile = 0;
    /**
     * These indices are matched against the clicked position in showGuestMenu, so they must follow
     * the item order of both menu arrays used there.
     */
    private final int menuMute = 1;
    private final int menuOffline = 2;
    private final int maxMenuItems = 3;
    /**
     * 最大连麦位个数
     */
    private final int maxGuestSlots = 2;

    /**
     * 直播间信息
     */
    private LiveInfoModel liveInfo;
    /**
     * 当前直播角色
     */
    private LiveRole role;

    /**
     * Bound to the main looper so the view calls made from onVolumes reach the UI thread whichever
     * thread delivers the callback; detachView empties its queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Guests on the mic in slot order, where index 0 is the left slot and index 1 the right one.
     * onVolumes copies it while the event handlers replace or edit it; the synchronized wrapper
     * guards single calls.
     */
    private List<LinkMicUserInfoModel> linkMicUsers = Collections.synchronizedList(new ArrayList<>());
    /**
     * 此时用于界面展示的麦序列表
     */
    private SparseArray<LinkMicUserSlot> userItems = new SparseArray<>();
    /**
     * 是否正在刷新麦序列表
     */
    private boolean requesting = false;

    /**
     * 当前收到的最新主播邀请连麦的消息
     */
    private AnchorInviteAudienceLinkMicMessage pendingInvite;
    // 以下为对话框
    private ListDialog guestMenuDialog;
    /**
     * Dialogs are kept in fields only so that detachView can dismiss any that is still showing.
     */
    private HintDialog stopLinkMicDialog;
    private HintDialog bindPhoneDialog;
    private CountdownDialog inviteDialog;
    private HintDialog exitDialog;

    /**
     * Running sum of the delays parsed in onLiveFunctionConfigEvent. It is reset at the start of
     * each config event.
     */
    private long totalDelay = 0;

    @Override
    public void attachView(LinkMicInfoContract.View view) {
        super.attachView(view);
        // This pairs with the unregister in detachView. EventBus refuses to register the same
        // subscriber twice, so attachView must run only once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        if (!isViewAttached() || arguments == null) {
            return;
        }
        // If the bundle lacks the role, role stays null and every role comparison in this class is
        // false, so neither the audience nor the broadcaster branches run.
        liveInfo = arguments.getParcelable("live_stream_info");
        role = (LiveRole)arguments.getSerializable("live_role");

        if (liveInfo != null) {
            view.showLiveInfo(liveInfo, role);
        }

        // 注册麦克风声音大小监听器
        LiveViewManager.getView().addVolumeListener(this);

        // refreshApplyStatus reads liveInfo when a user is logged in, so it relies on the bundle
        // having carried the room info.
        refreshApplyStatus();
    }

    /**
     * 登录状态下获取登录用户当前是否在申请连麦或者正在连麦的状态
     */
    private void refreshApplyStatus() {
        if (!AccountManager.isLoggedIn()) {
            return;
        }

        // The error callback is empty, so on failure LiveNavigator.linkMicApplying keeps whatever
        // value it had before.
        LiveRoomApi.getLinkMicStatus(liveInfo.getVoiceId(), AccountManager.getUserId(), liveInfo.getRoomType(), userLinkInfoModel -> {
            if (!isViewAttached() || userLinkInfoModel == null) {
                return;
            }

            // 只记录当前用户是否正在申请连麦
            LiveNavigator.linkMicApplying = userLinkInfoModel.isApplyLinkMicing();
        }, (errorCode, msg, data) -> {
        });
    }

    /**
     * 获取正在连麦的主播和其他用户的声音大小
     * 更新界面上的麦序信息显示
     *
     * @param volumes
     */
    @Override
    public synchronized void onVolumes(ConcurrentHashMap<Integer, Integer> volumes) {
        // 先初始化，防止麦序中人员更改导致此处显示与麦序不同的情况
        List<LinkMicUserInfoModel> users = new ArrayList<>(linkMicUsers);
        // Rebinds existing slots to the current users and creates missing ones with volume 0.
        // Example: 3 users and 2 slots means slots 0 and 1 are cleared and rebound, and slot 2 is
        // created.
        for (int i = 0; i < users.size(); i++) {
            if (userItems.size() > i) {
                userItems.get(i).clear();
                userItems.get(i).setUser(users.get(i));
            } else {
                userItems.put(i, new LinkMicUserSlot(users.get(i), 0));
            }
        }
        // 麦序变少时，从末尾将多出的位置移除
        for (int i = userItems.size() - 1; i >= users.size(); i--) {
            // SparseArray keys here are always 0..n-1, so size()-1 is the last key. Example: going
            // from 3 slots to 1 user removes keys 2 and then 1.
            userItems.remove(i);
        }

        // 主播比较特殊，单独处理
        if (volumes.containsKey(liveInfo.getAgoraAnchorUserId())) {
            // 保存当前主播声音大小的局部变量，用于post
            final int anchorVolume = volumes.get(liveInfo.getAgoraAnchorUserId());
            // Removing the anchor's entry leaves only guest ids in the map, and lets the guest
            // loop below stop early once it is empty. The caller's map is changed in place.
            volumes.remove(liveInfo.getAgoraAnchorUserId());

            // The volume is captured in a final local because the lambda runs later on the main
            // thread.
            mainHandler.post(() -> view.setAnchorVolume(anchorVolume));
        } else {
            mainHandler.post(() -> view.setAnchorVolume(0));
        }

        // The loop stops once every reported volume is matched; a slot whose user was not reported
        // keeps whatever clear() left.
        for (int i = 0; i < userItems.size() && !volumes.isEmpty(); i++) {
            LinkMicUserSlot item = userItems.get(i);
            if (item != null) {
                LinkMicUserInfoModel user = item.getUser();
                if (volumes.containsKey(user.getAgoraUserId())) {
                    item.setVolume(volumes.get(user.getAgoraUserId()));
                    volumes.remove(user.getAgoraUserId());
                }
            }
        }

        for (int i = 0; i < userItems.size(); i++) {
            LinkMicUserSlot item = userItems.get(i);
            if (item != null) {
                // The index is copied into an effectively final local so the posted lambda sees
                // this slot's position.
                int position = i;
                // Every slot gets an update on each callback, reported or not, carrying its volume
                // and the user's mute flag.
                mainHandler.post(() -> view.updateLinkSlot(position, item.getVolume(), item.getUser().isMuteState()));
            }
        }
    }

    /**
     * 请求服务器，获取连麦用户及位置信息，并显示
     */
    private void requestLinkMicUsers() {
        // Guards against overlapping requests; both callbacks reset the flag, even after detach,
        // so a later call can run.
        if (requesting) {
            return;
        }

        requesting = true;

        LiveRoomApi.getLinkMicUsers(liveInfo.getVoiceId(), liveInfo.getRoomType(), userModels -> {
            requesting = false;
            if (isViewAttached()) {
                updateUserList(userModels);
            }
        }, (errorCode, msg, data) -> {
            requesting = false;
        });
    }

    /**
     * 更新连麦用户麦序
     *
     * @param userModels 服务器返回的用户列表
     */
    private void updateUserList(List<LinkMicUserInfoModel> userModels) {
        // A null or empty server list clears the guests; the flag posted is then false, because 0
        // is below maxGuestSlots.
        if (userModels == null || userModels.isEmpty()) {
            linkMicUsers.clear();

            // FlagHolder carries whether both guest slots are taken. Example: 2 guests gives 2 >=
            // 2, so true; 1 guest gives false.
            EventBus.getDefault().post(new FlagHolder(linkMicUsers.size() >= maxGuestSlots));
            view.showLinkUsers(linkMicUsers);

            return;
        }

        // 查找当前设备上的登录用户是否在麦上
        Optional<LinkMicUserInfoModel> findLinkState = Stream.of(userModels).filter(p -> {
            // The local user matches only if both the device id and the account id agree, so the
            // same account on another device does not count as on the mic here.
            return !TextUtils.isEmpty(p.getImDeviceId()) && p.getImDeviceId().equals(ScreenUtils.getDeviceId()) && p.getUserId() == AccountManager.getUserId();
        }).findFirst();

        // This runs 500 ms later, so it must recheck the view. detachView drops it through
        // removeCallbacksAndMessages. For a broadcaster neither branch applies, so no local mic
        // state changes.
        mainHandler.postDelayed(() -> {
            if (!isViewAttached()) {
                return;
            }

            // The local audience member is on the mic: announce the switch state with the server's
            // mute flag, turn on the local link and apply that mute.
            if (findLinkState.isPresent() && role == LiveRole.CLIENT_ROLE_AUDIENCE) {
                LinkMicUserInfoModel currentUser = findLinkState.get();
                EventBus.getDefault().post(new RoomSwitchState(currentUser.isMuteState(), true));
                enableLocalLinkMic(true);
                setMicMuted(currentUser.isMuteState());
            } else if (role == LiveRole.CLIENT_ROLE_AUDIENCE) {
                EventBus.getDefault().post(new RoomSwitchState(false, false));
                enableLocalLinkMic(false);
                //静音恢复为false
                setMicMuted(false);
            }
        }, 500);

        // The list is replaced after the delayed check is scheduled; that check uses findLinkState
        // computed from userModels, not this list.
        linkMicUsers.clear();
        linkMicUsers.addAll(userModels);

        EventBus.getDefault().post(new FlagHolder(linkMicUsers.size() >= maxGuestSlots));
        view.showLinkUsers(linkMicUsers);
    }

    @Override
    public void onFollowClicked() {
        if (AccountManager.isLoggedIn()) {
            // On success a FollowStateChangeEvent is posted, which also reaches both FollowStateChangeEvent
            // subscribers in this class.
            UserApi.followUser(liveInfo.getLiveUser().getUserId(), FollowFromType.LIVE_ROOM, liveInfo.getVoiceId(), userModels -> {
                ToastUtils.showToast(R.string.voice_follow_success);
                // The follow state is set locally before the event is posted;
                // onUserFollowStateChangeEvent then sets it again from the event.
                liveInfo.setFollowState(FollowType.FOLLOWED.value);
                view.setFollowed(true);
                EventBus.getDefault().post(new FollowStateChangeEvent(liveInfo.getLiveUser().getUserId(), true));
                HostAppService.notifyAfterFlowedSuccess(view.getContext());
            }, (errorCode, msg, data) -> {
                ToastUtils.showToast(msg);
            });
        } else {
            // A logged-out user is sent to login, and no follow request is made.
            HostAppService.login(view.getContext());
        }
    }


    /**
     * Priority 1 makes EventBus deliver FollowStateChangeEvent here before onFollowAnchorSuccessEvent, which
     * has the default priority.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onUserFollowStateChangeEvent(FollowStateChangeEvent followMessage) {
        if (followMessage.getUserId() == liveInfo.getLiveUser().getUserId()) {
            FollowType status = followMessage.isFollowed() ? FollowType.FOLLOWED : FollowType.NO_FOLLOW;
            liveInfo.setFollowState(status.value);
            view.setFollowed(followMessage.isFollowed());
        }
    }

    @Override
    public boolean isLinkMicActive() {
        // Uses the same device-and-account match as updateUserList to find the local user on the
        // mic.
        Optional<LinkMicUserInfoModel> findLinkState = Stream.of(linkMicUsers).filter(p -> {
            return !TextUtils.isEmpty(p.getImDeviceId()) && p.getImDeviceId().equals(ScreenUtils.getDeviceId()) && p.getUserId() == AccountManager.getUserId();
        }).findFirst();

        // Returning true means a confirmation dialog is now showing and the caller must not exit;
        // the exit happens only from the OK button.
        if (findLinkState.isPresent()) {
            exitDialog = new HintDialog.Builder(view.getContext())
                    .setMessage(R.string.voice_exit_live_stop_link_mic_hint)
                    .setCancelButton(R.string.voice_cancel, null)
                    .setOkButton(R.string.voice_button_ok, v -> {
                        // stopLinkMic is asynchronous, so the room is exited without waiting for
                        // its result.
                        removeLinkMic(findLinkState.get().getLinkMicId());
                        enableLocalLinkMic(false);
                        view.exitLiveRoom();
                    }).build();
            exitDialog.show();

            return true;
        }

        return false;
    }

    @Override
    public void onAnchorInfoClicked() {
        // Without a fragment manager the user card cannot be shown, so the click is ignored.
        if (view.getFragmentManager() == null) {
            return;
        }

        showUserInfoDialog(liveInfo.getLiveUser());
    }

    /**
     * 点击连麦位置
     * 位置上有用户时，主播弹出操作菜单，其他角色展示用户信息；位置为空时发送空位事件
     *
     * @param leftSlot
     */
    @Override
    public void onLinkSlotClicked(boolean leftSlot) {
        if (!isViewAttached()) {
            return;
        }

        LinkMicUserInfoModel user = null;
        // The flag selects the slot. true means slot 0 (the first guest), false means slot 1.
        // Example: with one guest, true opens that guest, and false finds no user and posts
        // OpenLinkMicFragmentEvent.
        if (leftSlot && !linkMicUsers.isEmpty()) {
            user = linkMicUsers.get(0);
        } else if (!leftSlot && linkMicUsers.size() > 1) {
            user = linkMicUsers.get(1);
        }

        if (user != null) {
            // Only the broadcaster gets the guest menu; audience members and a null role get the
            // user card.
            if (role == LiveRole.CLIENT_ROLE_BROADCASTER) {
                showGuestMenu(user);
            } else {
                showUserInfoDialog(user.convertToUserModel());
            }
        } else {
            EventBus.getDefault().post(new OpenLinkMicFragmentEvent());
        }
    }

    /**
     * 由主播点击某个连麦用户弹出
     * 展示从连麦用户菜单，点击后进行相应的操作
     *
     * @param user
     */
    private void showGuestMenu(LinkMicUserInfoModel user) {
        // The array depends on the mute state, but the mute item sits at index 1 in both, so that
        // item toggles in either direction.
        guestMenuDialog = new ListDialog.Builder(view.getContext())
                .setItems(user.isMuteState() ?
                        R.array.voice_link_mic_cancel_silence_guest_menu :
                        R.array.voice_link_mic_guest_menu, (dialog, which) -> {
                    // A menu click can arrive after the presenter is detached, so the view is
                    // checked first.
                    if (!isViewAttached()) {
                        return;
                    }
                    switch (which) {
                        case menuProfile:
                            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_radioguestprofile_click");
                            showUserInfoDialog(user.convertToUserModel());
                            break;
                        case menuMute:
                            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_radioguestmute_click");
                            toggleGuestMute(user);
                            break;
                        case menuOffline:
                            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_radioguestoffline_click");
                            showStopLinkMicDialog(user);
                            break;
                        default:
                            break;
                    }
                }).build();
        guestMenuDialog.show();
    }

    /**
     * 禁言或取消禁言某个麦上用户
     *
     * @param user
     */
    private void toggleGuestMute(LinkMicUserInfoModel user) {
        // The current state is captured once; on success the same model object is flipped, and no
        // view refresh is made here.
        boolean mute = user.isMuteState();
        LiveRoomApi.muteGuest(liveInfo.getVoiceId(), user.getUserId(), !mute, userLinkInfoModel -> {
            // onMuteMessageEvent, fed by the room's MuteMessage, is the code path that refreshes
            // the slots after a mute change.
            user.setMuteState(!mute);
        }, (errorCode, msg, userLinkInfoModel) -> {
            if (isViewAttached()) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 弹出某个麦上用户的踢出连麦提示框
     *
     * @param user
     */
    private void showStopLinkMicDialog(LinkMicUserInfoModel user) {
        stopLinkMicDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_stop_link_mic_hint)
                .setCancelButton(R.string.voice_cancel, null)
                .setOkButton(R.string.voice_button_yes, (v) -> removeLinkMic(user.getLinkMicId())).build();
        stopLinkMicDialog.show();
    }

    /**
     * 踢连麦观众，或连麦观众下播
     *
     * @param linkMicId 连麦记录ID
     */
    private void removeLinkMic(long linkMicId) {
        // The last argument is true whenever the role is not broadcaster. On success nothing
        // changes locally; on failure the guest list is fetched again and the server message is
        // shown.
        LiveRoomApi.stopLinkMic(liveInfo.getVoiceId(), linkMicId, liveInfo.getRoomType(), role != LiveRole.CLIENT_ROLE_BROADCASTER, userLinkInfoModel -> {
        }, (errorCode, msg, userLinkInfoModel) -> {
            if (!isViewAttached()) {
                return;
            }

            requestLinkMicUsers();
            ToastUtils.showToast(msg);
        });
    }

    /**
     * 根据直播间信息及用户对应的角色调整界面展示
     *
     * @param liveStreamInfo
     */
    @Override
    public void setLiveInfo(LiveInfoModel liveStreamInfo) {
        // A null update is ignored, so the previous room info stays in use.
        if (liveStreamInfo == null) {
            return;
        }

        // The role is kept as it is; only the room info is replaced.
        liveInfo = liveStreamInfo;
        view.showLiveInfo(liveStreamInfo, role);

        // The guest list embedded in the room info goes through updateUserList, so it also drives
        // the delayed local mic check.
        if (liveStreamInfo.getLinkGuestInfo() != null) {
            updateUserList(liveStreamInfo.getLinkGuestInfo().getGuestInfo());
        }
    }

    /**
     * 点击结束直播按钮后检测当前是否正在连麦
     * 或关闭直播间前判断是否正在连麦
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCloseLiveEvent(CloseLiveClickEvent event) {
        if (!isViewAttached()) {
            return;
        }

        // isLinkMicActive shows a confirmation when the local user is on the mic; otherwise the
        // room is left at once.
        if (!isLinkMicActive()) {
            view.exitLiveRoom();
        }
    }

    /**
     * 主播邀请某个用户连麦
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteLinkMicEvent(InviteLinkMicEvent event) {
        if (!isViewAttached()) {
            return;
        }

        // A successful invite shows nothing; the outcome arrives later as room messages. A failure
        // shows the server message.
        LiveRoomApi.inviteLinkMic(liveInfo.getVoiceId(), event.getUser().getUserId(),  liveInfo.getRoomType(), userLinkInfoModel -> {
        }, (errorCode, msg, userLinkInfoModel) -> {
            ToastUtils.showToast(msg);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserInfoDialogEvent(UserInfoEvent event) {
        if (!isViewAttached()) {
            return;
        }

        showUserInfoDialog(event.getUser());
    }

    /**
     * 弹出用户信息弹窗
     * @param user
     */
    private void showUserInfoDialog(UserModel user) {
        // Marks the card as on the mic when the user's id appears in linkMicUsers.
        Optional<LinkMicUserInfoModel> linkState = Stream.of(linkMicUsers).filter(p ->{
            return p.getUserId() == user.getUserId();
        }).findFirst();

        UserCardNavigator.showUserCard(view.getFragmentManager(),false,linkState.isPresent(),liveInfo.getVoiceId(),liveInfo.getUserId(),
                user.getUserId(),user,role == LiveRole.CLIENT_ROLE_BROADCASTER,liveInfo == null ? LiveConstants.RoomType.VOICE_TYPE_RADIO : liveInfo.getRoomType());
    }

    /**
     * 观众上麦：开启本地连麦并通知服务器，失败时恢复本地状态
     *
     * @param linkMicId
     */
    private void requestLinkMic(long linkMicId) {
        // Broadcasters never go through the audience go-on-mic path.
        if (!isViewAttached() || role == LiveRole.CLIENT_ROLE_BROADCASTER) {
            return;
        }

        // The result of switchLinkMic decides both the local reset below and the flag sent to
        // setLiveMuted.
        boolean mutedLocally = enableLocalLinkMic(true);

        // When that result is true, the room is told the mic is on and unmuted, and the microphone
        // is enabled before the server call.
        if (mutedLocally) {
            EventBus.getDefault().post(new RoomSwitchState(false, true));
            setMicMuted(false);
        }

        // On failure the local link is turned off, the mic unmuted and both switches reported off.
        // enableLocalLinkMic changes nothing once detached, but setMicMuted still runs.
        LiveRoomApi.setLiveMuted(liveInfo.getVoiceId(), linkMicId,  mutedLocally, user -> {
        }, (errorCode, msg, data) -> {
            enableLocalLinkMic(false);
            setMicMuted(false);
            EventBus.getDefault().post(new RoomSwitchState(false, false));
            if (!isViewAttached()) {
                return;
            }
            ToastUtils.showToast(msg);
        });
    }

    /**
     * Returns false and changes nothing when detached or broadcasting. Otherwise it records the
     * processing flag, clears the applying flag when enabling, and returns switchLinkMic's result.
     */
    private boolean enableLocalLinkMic(boolean enable) {
        if (!isViewAttached()) {
            return false;
        }
        if (role == LiveRole.CLIENT_ROLE_BROADCASTER) {
            return false;
        }
        LiveNavigator.linkMicProcessing = enable;
        if (enable) {
            LiveNavigator.linkMicApplying = false;
        }
        return LiveViewManager.getView().switchLinkMic(enable);
    }

    private void setMicMuted(boolean microMute) {
        if(role==LiveRole.CLIENT_ROLE_AUDIENCE) {
            // Only audience clients change the local mic here. setMicrophoneEnabled receives the negation of
            // microMute.
            LiveViewManager.getView().setMicrophoneEnabled(!microMute);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicrophoneStateEvent(AnchorMicrophoneStateMessage message) {
        if (!isViewAttached()) {
            return;
        }

        // Only the cached room info is updated; the view is not touched here.
        liveInfo.setMicrophoneState(message.getMicrophone());
    }


    /**
     * 主播邀请观众连麦，弹出带倒计时的邀请框
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorInviteAudienceLinkMicEvent(AnchorInviteAudienceLinkMicMessage message) {
        if (!isViewAttached()) {
            return;
        }

        // A newer invite replaces the earlier one, and both buttons act on whichever is stored
        // when they are pressed.
        pendingInvite = message;

        // setCancelable(false) leaves only the buttons to close the dialog. Refusing calls
        // refuseLinkMic, and accepting asks the view for audio permission, whose result comes back
        // through onAudioPermissionGranted or onAudioPermissionDenied.
        inviteDialog = new CountdownDialog.Builder(view.getContext())
                .setMessage(R.string.voice_anchor_invite_link_mic)
                .setCountdown(15)
                .setCancelButton(R.string.voice_refuse_countdown, (v) -> onAudioPermissionDenied())
                .setOkButton(R.string.voice_accept, (v) -> view.requestAudioPermission()).setCancelable(false).build();
        inviteDialog.show();
    }

    /**
     * 绑定手机号页面返回结果，成功后继续接受连麦邀请
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(AccountResultEvent event) {
        if (!isViewAttached()) {
            return;
        }

        // 100 is the marker that showBindPhoneDialog sets before opening the bind page. Results
        // that arrive without that marker or without a pending invite are ignored. parseInt throws
        // on a non-numeric code.
        if (AccountState.bindPhoneRequestCode == 100 && pendingInvite != null) {
            // An empty result code is ignored, and the marker stays at 100.
            if (TextUtils.isEmpty(event.code)) {
                return;
            }

            int code = Integer.parseInt(event.code);

            // On success the marker is reset to -1 so later account results are ignored, and the
            // agree request is retried with the stored invite.
            if (code == VoiceConstants.successCode) {
                AccountState.bindPhoneRequestCode = -1;
                onAudioPermissionGranted();
                // 此时关闭绑定手机号页面
                event.activity.finish();
            }
        }
    }

    /**
     * 授予了麦克风权限，直接开始连麦
     */
    @Override
    public void onAudioPermissionGranted() {
        // This requires pendingInvite to be non-null. It is still set when this is called again
        // from onBindPhoneEvent after binding a phone, because the NO_BIND_PHONE failure does not
        // clear it.
        LiveRoomApi.agreeLinkMic(liveInfo.getVoiceId(), liveInfo.getUserId(), liveInfo.getRoomType(), pendingInvite.getLinkMicId(),
                false, userLinkInfoModel -> {
                    // Once agreed, the invite's id is handed to requestLinkMic before
                    // pendingInvite is cleared, since clearing first would leave nothing to read.
                    if (!isViewAttached()) {
                        return;
                    }
                    requestLinkMic(pendingInvite.getLinkMicId());
                    pendingInvite = null;
                }, (errorCode, msg, userLinkInfoModel) -> {
                    // The server message is shown even after detach; only the bind-phone prompt
                    // needs the view.
                    ToastUtils.showToast(msg);
                    if (!isViewAttached()) {
                        return;
                    }
                    // A missing phone number keeps pendingInvite and offers binding; binding then
                    // resumes through onBindPhoneEvent.
                    if (errorCode == ResponseCode.NO_BIND_PHONE) {
                        showBindPhoneDialog();
                    }
                });
    }

    /**
     * 未绑定手机号码时提示去绑定
     * 绑定手机号码后继续连麦
     */
    private void showBindPhoneDialog() {
        // Cancelling here refuses the invite through onAudioPermissionDenied.
        bindPhoneDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_must_bind_phone_hint)
                .setCancelButton(R.string.voice_cancel, (v) -> onAudioPermissionDenied())
                .setOkButton(R.string.voice_go_bind, (v) -> {
                    // This marker lets onBindPhoneEvent tell the bind-phone result apart from other
                    // account results.
                    AccountState.bindPhoneRequestCode = 100;
                    // The view's context is cast to Activity, so the view must be hosted in one.
                    HostAppService.startBindPhonePage((Activity) view.getContext());
                }).build();
        bindPhoneDialog.show();
    }

    @Override
    public void onAudioPermissionDenied() {
        // pendingInvite is cleared only on success; a failed refusal keeps the invite stored.
        LiveRoomApi.refuseLinkMic(liveInfo.getVoiceId(), pendingInvite.getLinkMicId(), liveInfo.getRoomType(),
                o -> pendingInvite = null, (errorCode, msg, o) -> {
                });
    }

    /**
     * 连麦成功，主播和观众都显示连麦成功的提示
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicSuccessEvent(LinkMicSuccessMessage message) {
        if (!isViewAttached()) {
            return;
        }

        // Duplicates are skipped inside addLinkMicUser, so a repeated success message does not add
        // the guest twice.
        addLinkMicUser(message.getLinkMicUserInfo());

        // The broadcaster sees a toast for every guest; an audience member only when the new guest
        // is themselves.
        if (role == LiveRole.CLIENT_ROLE_BROADCASTER) {
            ToastUtils.showToast(R.string.voice_anchor_accept_link_mic_success_toast);
        } else if (message.getLinkMicUserInfo().getUserId() == AccountManager.getUserId()){
            ToastUtils.showToast(R.string.voice_audience_link_mic_success_hint);
        }
    }

    /**
     * 主播同意连麦，观众监听
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorAcceptApplyLinkMessageEvent(AnchorAcceptAudienceApplyLinkMicMessage message) {
        if (!isViewAttached() || message.getUserInfo() == null) {
            return;
        }

        // The acceptance is broadcast to the room, so only the accepted user goes on the mic.
        if (message.getUserInfo().getUserId() == AccountManager.getUserId()) {
            requestLinkMic(message.getUserInfo().getLinkMicId());
        }
    }

    /**
     * 观众申请连麦后标记连麦申请中状态
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceApplyLinkMicEvent(AudienceApplyLinkMicMessage message) {
        if (!isViewAttached()) {
            return;
        }

        // Only audience clients track the applying flag; broadcasters ignore these messages.
        if (role == LiveRole.CLIENT_ROLE_AUDIENCE) {
            LiveNavigator.linkMicApplying = true;
        }
    }

    /**
     * 观众取消连麦申请后取消连麦申请中标记
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceCancelLinkMicApplyEvent(AudienceCancelLinkMicApplyMessage message) {
        if (!isViewAttached()) {
            return;
        }

        // Clears the same flag that onAudienceApplyLinkMicEvent set.
        if (role == LiveRole.CLIENT_ROLE_AUDIENCE) {
            LiveNavigator.linkMicApplying = false;
        }
    }

    /**
     * 主播进行禁言或取消禁言操作后的消息处理
     *  @param message
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteMessageEvent(MuteMessage message) {
        if (!isViewAttached()) {
            return;
        }

        // Finds the guest by account id; a message for someone not in the list changes nothing.
        Optional<LinkMicUserInfoModel> findUser = Stream.of(linkMicUsers).filter(p ->
                p.getUserId() == message.getGuestUserId()).findFirst();

        if (findUser.isPresent()) {
            LinkMicUserInfoModel user = findUser.get();

            // Only the affected audience member gets the toast and a change to their own
            // microphone and switch state.
            if (user.getUserId() == AccountManager.getUserId() && role == LiveRole.CLIENT_ROLE_AUDIENCE) {
                ToastUtils.showToast(message.getToast());
                //操作静音 传递为操作值 不需要进行取反
                setMicMuted(message.isMute());
                EventBus.getDefault().post(new RoomSwitchState(message.isMute(), true));
            }
            // The model's flag is updated for every client, so the refresh shows the new mute
            // icon.
            user.setMuteState(message.isMute());

            view.refreshLinkUsers(linkMicUsers);
        }
    }

    /**
     * 收到停止连麦消息后移除对应的麦上用户
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onStopLinkMicEvent(StopLinkMicMessage message) {
        if (!isViewAttached()) {
            return;
        }

        // The message is shown before any checks, so it appears even when no guest matches.
        ToastUtils.showToast(message.getMessage());
        if (linkMicUsers.isEmpty()) {
            return;
        }

        // Collects every entry with the stopped link id, which may match more than one entry.
        List<LinkMicUserInfoModel> removeUsers = Stream.of(linkMicUsers).filter(p ->
                p.getLinkMicId() == message.getLinkMicId()).toList();

        if (removeUsers.isEmpty()) {
            return;
        }

        // 连麦的本身的状态恢复
        if (Stream.of(removeUsers).filter(p -> p.getUserId() == AccountManager.getUserId()).findFirst().isPresent()) {
            EventBus.getDefault().post(new RoomSwitchState(false, false));

            enableLocalLinkMic(false);
        }

        removeLinkMicUsers(removeUsers);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunctionConfigEvent(FunctionalConfigsEvent event) {
        if (event == null || event.getConfigs() == null) {
            return;
        }
        // The value is read as comma-separated whole numbers; Long.valueOf throws on anything
        // else.
        String delayTimes = event.getConfigs().getFollowButtonGif();

        if (TextUtils.isEmpty(delayTimes)) {
            return;
        }
        String[] times = delayTimes.split(",");
        // Example for "3,5": the sum becomes 3 and then 8, and posts are queued at 3000 and 8000
        // ms. Both runnables later read 8, so the animation plays twice.
        totalDelay = 0;
        for (int i = 0; i < times.length; i++) {
            // 累加各段延时（秒）
            totalDelay = totalDelay + Long.valueOf(times[i]);
            // This is a new Handler on the delivering main thread, not mainHandler, so detachView
            // does not remove these posts; hence the attach check. The runnable reads totalDelay
            // when it runs, so it sees the final sum, not the value at post time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A sum of zero, as with "0", posts runnables that then do nothing.
                    if (totalDelay > 0) {
                        view.playFollowAnimation();
                    }
                }
            }, totalDelay * 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAnnouncementArrived(NewAnnouncement message) {
        if (message == null || message.getMessage() == null) {
            return;
        }
        // The cached announcement is updated only for messages from other users, while the view is
        // updated for all of them.
        if (message.getUid() != AccountManager.getUserId() && null != liveInfo.getLiveUser() && null != liveInfo.getLiveUser().getRoomInfo()) {
            RoomInfoModel info = liveInfo.getLiveUser().getRoomInfo();
            info.setAnnouncement(message.getMessage());
            liveInfo.getLiveUser().setRoomInfo(info);
        }
        view.setAnnouncement(message.getMessage(), message.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowAnchorSuccessEvent(FollowStateChangeEvent event) {
        // This second subscriber runs after onUserFollowStateChangeEvent and only updates the
        // view, not the cached follow state.
        if (event.getUserId() != liveInfo.getLiveUser().getUserId()) {
            return;
        }
        view.setFollowed(event.isFollowed());
    }

    private synchronized void removeLinkMicUsers(List<LinkMicUserInfoModel> removeUsers) {
        if (!removeUsers.isEmpty()) {
            // The entries came from linkMicUsers itself, so removeAll finds the same instances;
            // the flag and view are then refreshed.
            linkMicUsers.removeAll(removeUsers);
            EventBus.getDefault().post(new FlagHolder(linkMicUsers.size() >= maxGuestSlots));
            view.showLinkUsers(linkMicUsers);
        }
    }

    private synchronized void addLinkMicUser(LinkMicUserInfoModel user) {
        // 已在麦序中的用户不重复添加
        if (Stream.of(linkMicUsers).filter(p -> p.getUserId() == user.getUserId()).findFirst().isPresent()) {
            return;
        }

        // Position is one-based. Example: empty list and position 1 gives 0 >= 0, insert at 0; one
        // guest and position 2 gives 1 >= 1, insert at 1; empty list and position 2 gives 0 >= 1,
        // so the guest is appended.
        if (linkMicUsers.size() >= user.getPosition() - 1) {
            linkMicUsers.add(user.getPosition() - 1, user);
        } else {
            linkMicUsers.add(user);
        }

        EventBus.getDefault().post(new FlagHolder(linkMicUsers.size() >= maxGuestSlots));
        view.showLinkUsers(linkMicUsers);
    }

    @Override
    public void detachView() {
        // Unregistering first keeps event handlers from running during teardown.
        EventBus.getDefault().unregister(this);

        // This must come before super.detachView, because enableLocalLinkMic does nothing once the
        // view is detached.
        if (role == LiveRole.CLIENT_ROLE_AUDIENCE) {
            enableLocalLinkMic(false);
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

        // Stops further volume callbacks and drops queued view posts, including the delayed mic
        // check from updateUserList.
        LiveViewManager.getView().removeVolumeListener(this);
        mainHandler.removeCallbacksAndMessages(null);
        super.detachView();
    }
}
