/*
 * Runs the bottom action bar of a live room for every role. It turns taps forwarded by the view,
 * event-bus messages and server replies into panels, dialogs, requests and view state.
 * initWithArguments must follow attachView, because it reads nothing without an attached view, and
 * it stores the live info and role that later actions read. For the broadcaster it also tracks the
 * wired headset and the saved ear-return choice, pushing both to the view and to LiveViewManager's
 * view. detachView unregisters the receiver, releases the panels' presenters, dismisses the open
 * dialogs and leaves the bus.
 */
package com.renvozo.voicelive.module.live.room.action.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.account.AccountState;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.data.sharedpreferences.SharedKey;
import com.renvozo.voicelive.data.sharedpreferences.SharedPreferencesHelper;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.action.contract.LiveActionContract;
import com.renvozo.voicelive.module.live.room.action.event.OpenLinkMicFragmentEvent;
import com.renvozo.voicelive.module.live.room.action.event.GuestGiftEvent;
import com.renvozo.voicelive.module.live.room.comment.list.event.ShareActionEvent;
import com.renvozo.voicelive.module.live.room.gift.received.ui.ReceivedGiftDialog;
import com.renvozo.voicelive.module.live.room.gift.selector.ui.GiftSelectorFragment;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceAgreeAnchorLinkMicInviteMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicStatusModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui.AnchorLinkMicFragment;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui.AudienceLinkMicFragment;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicSuccessMessage;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicApplyFinishedEvent;
import com.renvozo.voicelive.module.live.room.live.event.LiveLinkMicActionEvent;
import com.renvozo.voicelive.module.live.room.live.event.ViewerCountEvent;
import com.renvozo.voicelive.module.live.room.music.ui.LiveMusicFragment;
import com.renvozo.voicelive.module.live.room.roominfo.model.AnchorMicrophoneStateMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.RoomSwitchState;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in attachView and unregisters in detachView. Dialogs and fragments
 * are created on first use and reused after that. The headset receiver exists only for the
 * broadcaster.
 */
public class LiveBottomActionPresenter extends BasePresenter<LiveActionContract.LiveActionView> implements
        LiveActionContract.LiveActionPresenter {

    /**
     * Set from the arguments bundle and replaced by updateLiveInfo. Most actions read it without a
     * null check, so it must be set before they run.
     */
    private LiveInfoModel liveInfo;
    private ReceivedGiftDialog receivedGiftDialog;
    /**
     * Created once, with the live info and guest id of its first use. Later uses only change the
     * selected guest.
     */
    private GiftSelectorFragment giftSelectorFragment;

    private AnchorLinkMicFragment anchorLinkMicFragment;
    private AudienceLinkMicFragment audienceLinkMicFragment;
    private LiveMusicFragment musicFragment;
    /**
     * Stays null until initWithArguments runs. Every check compares it by identity, so a null role
     * never matches the broadcaster or audience branches.
     */
    private LiveRole liveRole;
    /**
     * The queue position the server last reported after a successful link-mic application. It is
     * only shown in a toast.
     */
    private int myQueuePosition;

    private HeadsetReceiver headsetReceiver;
    /**
     * Only registerHeadsetReceiver and the headset broadcast set this, so for non-broadcasters it
     * stays false.
     */
    private boolean wiredHeadsetOn = false;
    /**
     * The user's ear-return choice, loaded from and saved to shared preferences. It is kept while
     * the headset is unplugged, so plugging back in restores it.
     */
    private boolean earReturnOpen = false;

    private HintDialog dialog;
    private HintDialog bindPhoneDialog;

    /**
     * Blocks overlapping calls to setMicrophoneMuted. Both the success and error callbacks clear
     * it, and so does the guest branch when it returns early.
     */
    private boolean micUpdating = false;

    /**
     * Armed only for the broadcaster, so the first updateLiveInfo after entering opens the share
     * sheet with fresh data. Every updateLiveInfo clears it, so it fires at most once.
     */
    private boolean shareOnUpdate;

    @Override
    public void attachView(LiveActionContract.LiveActionView view) {
        super.attachView(view);
        // Pairs with the unregister in detachView. EventBus throws if the same subscriber
        // registers twice, so attachView must not run again without a release in between.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the parcelable live info and the serializable role under fixed keys. If no view is
     * attached, nothing is read and both fields stay null.
     */
    @Override
    public void initWithArguments(Bundle bundle) {
        if (!isViewAttached()) {
            return;
        }
        liveInfo = bundle.getParcelable("live_stream_info");
        liveRole = (LiveRole) bundle.getSerializable("live_role");
        view.setRole(liveRole);
        LogUtils.logDebug(liveInfo == null ? "liveInfo is null." : ("before update: liveInfo.getShareCaption():" + liveInfo.getShareCaption() + ", liveInfo.getShareUrl():" + liveInfo.getShareUrl()));
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            //主播才需要耳返，嘉宾和观众都不需要
            registerHeadsetReceiver();
            shareOnUpdate = true;
        }
    }

    /**
     * Expects a non-null argument, because the first log line reads it. The info is stored before
     * any share runs, so the share sheet uses the new caption and url.
     */
    @Override
    public void updateLiveInfo(LiveInfoModel liveInfo) {
        LogUtils.logDebug("before update: liveInfo.getShareCaption():" + liveInfo.getShareCaption() + ", liveInfo.getShareUrl():" + liveInfo.getShareUrl());
        this.liveInfo = liveInfo;
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER && shareOnUpdate) {
            shareLive();
        }
        // Cleared for every role, whether or not a share ran, so later updates never share.
        shareOnUpdate = false;
        LogUtils.logDebug("after update: liveInfo.getShareCaption():" + liveInfo.getShareCaption() + ", liveInfo.getShareUrl():" + liveInfo.getShareUrl());
    }

    /**
     * 礼物面板正在显示时刷新礼物列表
     */
    @Override
    public void refreshGiftSelector() {
        // Refreshes only while the panel's dialog is on screen. A hidden or never-created panel is
        // left alone.
        if (giftSelectorFragment != null && giftSelectorFragment.getDialog() != null && giftSelectorFragment.getDialog().isShowing()) {
            giftSelectorFragment.refreshGifts();
        }
    }

    /**
     * 状态为连麦，需要提示是否退出
     * @return true 显示连麦对话框
     */
    @Override
    public boolean showExitLinkMicDialog() {
        // 仅仅当前有连麦 或者请求连麦才提示
        long guestId = audienceLinkMicFragment != null ? audienceLinkMicFragment.getApplyingLinkMicId() : -1L;
        // guestId is the pending or active link id from the audience panel, or -1 if that panel
        // was never opened. For example, a viewer who never opened the panel and has no global
        // apply flag set gets false, and the caller exits at once.
        if (guestId <= 0 && !LiveNavigator.linkMicApplying) {
            return false;
        }
        // On OK a cancel request goes out with that guest id and the room is left at once, without
        // waiting for the reply. Both reply callbacks ignore the result. The dialog is kept in a
        // field so detachView can dismiss it.
        dialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_exit_live_cancel_link_mic_apply_hint)
                .setCancelButton(R.string.voice_cancel, null)
                .setOkButton(R.string.voice_button_ok, v -> {
                    //取消连麦
                    LiveRoomApi.cancelLinkMic(liveInfo.getVoiceId(), guestId, liveInfo.getRoomType(), response -> {}, (code, message, id) -> {
                    });
                    view.exitLiveRoom();
                })
                .build();
        dialog.show();
        // True tells the caller that the dialog now handles the exit.
        return true;
    }

    @Override
    public void toggleEarReturn() {
        // Without a wired headset only a hint is shown and the stored choice is left as it is.
        // This is always the outcome for non-broadcasters.
        if (!wiredHeadsetOn) {
            ToastUtils.showToast(R.string.voice_live_earphone_closed_hint);
            return;
        }
        // Flips the choice, then updates the view, the toast, the saved preference and
        // LiveViewManager's view. The view is told the headset is on because the check above
        // passed.
        earReturnOpen = !earReturnOpen;
        view.setHeadsetState(true, earReturnOpen);
        ToastUtils.showToast(earReturnOpen ? R.string.voice_live_ear_return_opened : R.string.voice_live_ear_return_closed);
        SharedPreferencesHelper.put(SharedKey.IS_EAR_RETURN_OPEN, earReturnOpen);

        LiveViewManager.getView().setEarReturnEnabled(earReturnOpen);
    }

    @Override
    public void showBackgroundMusic() {
        if (!isViewAttached()) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }

        AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_backgroundmusic_click");
        // Created on the first tap and shown again under the same tag on later taps.
        if (musicFragment == null) {
            musicFragment = LiveMusicFragment.newInstance();
        }
        musicFragment.show(view.getFragmentManager(), "liveMusicFragment");
    }

    /**
     * Reads the current plug state and the saved choice before listening for changes, so the view
     * and LiveViewManager start out consistent. Ear return is enabled only when both are true. For
     * example, a saved true with no headset gives the view (false, true) and gives LiveViewManager
     * false.
     */
    private void registerHeadsetReceiver() {
        if (!isViewAttached()) {
            return;
        }
        // 获取耳机插拔状态
        AudioManager audioManager = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
        wiredHeadsetOn = audioManager.isWiredHeadsetOn();
        earReturnOpen = SharedPreferencesHelper.getBoolean(SharedKey.IS_EAR_RETURN_OPEN, false);
        view.setHeadsetState(wiredHeadsetOn, earReturnOpen);
        LiveViewManager.getView().setEarReturnEnabled(wiredHeadsetOn && earReturnOpen);

        // ACTION_HEADSET_PLUG reports wired plug changes in the int extra named state, which
        // HeadsetReceiver reads.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        headsetReceiver = new HeadsetReceiver();
        // Registered on the view's context and unregistered from the same context in
        // detachView.
        view.getContext().registerReceiver(headsetReceiver, filter);
    }

    /**
     * Opens the gift panel with the guest id from the event preselected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGiftToGuestEvent(GuestGiftEvent event) {
        if (!isViewAttached()) {
            return;
        }
        showGiftSelector(event.getUserId());
    }

    /**
     * An audience member who is not the room owner gets the gift panel with no guest selected
     * (-1). Everyone else, including any other or null role, gets the received-gifts dialog. A
     * null manager does nothing. Unlike the gift panel, the received-gifts dialog is built anew on
     * each call.
     */
    @Override
    public void showReceivedGifts(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // 观众送礼物
        if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE && AccountManager.getUserId() != liveInfo.getUserId()) {
            showGiftSelector(-1);
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        receivedGiftDialog = ReceivedGiftDialog.newInstance(liveInfo.getVoiceId());
        receivedGiftDialog.show(fragmentManager, "receivedGiftDialog");

    }

    /**
     * A guest id of -1 means no particular guest. Only the first call's id reaches newInstance.
     * selectGuest runs on every call, including the first, so later calls just change the
     * selection.
     */
    private void showGiftSelector(long guestId) {
        if (!isViewAttached()) {
            return;
        }

        AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_audience_gift_click");
        if (giftSelectorFragment == null) {
            giftSelectorFragment = GiftSelectorFragment.newInstance(liveInfo, guestId);
        }
        giftSelectorFragment.selectGuest(guestId);
        giftSelectorFragment.show(view.getFragmentManager(), "giftFragment");
    }

    /**
     * Synchronized on the presenter, so concurrent calls cannot both create a panel. A logged-out
     * user is sent to the host app's login, and no panel opens.
     */
    @Override
    public synchronized void showLinkMic() {
        if (!isViewAttached()) {
            return;
        }

        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }
        // The broadcaster gets the application list and the apply red dot is cleared. Any other
        // role, null included, gets the audience panel. In both branches a panel already on screen
        // is not shown again.
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_anchorconnect_click");
            // 主播
            if (anchorLinkMicFragment != null && anchorLinkMicFragment.getDialog() != null && anchorLinkMicFragment.getDialog().isShowing()) {
                return;
            }
            // 关闭红点
            view.setLinkMicApplyVisible(false);
            // 打开排麦窗口
            if (anchorLinkMicFragment == null) {
                anchorLinkMicFragment = AnchorLinkMicFragment.newInstance(liveInfo);
            }
            anchorLinkMicFragment.show(view.getFragmentManager(), "anchorLinkMicFragment");
        } else {
            // 观众
            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_audienceconnect_click");
            if (audienceLinkMicFragment != null && audienceLinkMicFragment.getDialog() != null && audienceLinkMicFragment.getDialog().isShowing()) {
                return;
            }
            if (audienceLinkMicFragment == null) {
                audienceLinkMicFragment = AudienceLinkMicFragment.newInstance(liveInfo);
            }
            audienceLinkMicFragment.show(view.getFragmentManager(), "audienceLinkMicFragment");
            // Opening the panel hides the link-mic guard with neverShowAgain set.
            view.setLinkMicGuardVisible(false, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceApplyLinkMicEvent(AudienceApplyLinkMicMessage event) {
        if (!isViewAttached()) {
            return;
        }
        // The red dot stays visible until the broadcaster next opens the list in showLinkMic.
        view.setLinkMicApplyVisible(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenLinkMicFragmentEvent(OpenLinkMicFragmentEvent event) {
        if (!isViewAttached()) {
            return;
        }
        showLinkMic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestMicrophoneStateEvent(RoomSwitchState event) {
        if (!isViewAttached()) {
            return;
        }
        // 刷新麦 开关
        view.setGuestMuted(event.isMuted());
        // 刷新连麦 开关
        view.setLinkMicStatus(event.isLinked());
    }

    /**
     * 开麦操作
     */
    @Override
    public void setMicrophoneMuted(boolean mute) {
        if (micUpdating) {
            return;
        }
        micUpdating = true;
        // The broadcaster's mic switches locally, and the new state goes out on the bus before the
        // server answers. The view's mute state changes only on success. On error only the server
        // message is shown.
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            // 主播 直接开关麦
            LiveViewManager.getView().setMicrophoneEnabled(!mute);
            // CLOSE when muting, OPEN otherwise. Other subscribers learn the new state from this
            // message.
            EventBus.getDefault().post(new AnchorMicrophoneStateMessage(liveInfo.getVoiceId(), mute ? LiveConstants.MicrophoneState.CLOSE.value : LiveConstants.MicrophoneState.OPEN.value));
            LiveRoomApi.setMicrophoneState(liveInfo.getVoiceId(), mute ? LiveConstants.MicrophoneState.CLOSE : LiveConstants.MicrophoneState.OPEN, response -> {
                micUpdating = false;
                if (isViewAttached()) {
                    view.setGuestMuted(mute);
                }
            }, (key, value, id) -> {
                micUpdating = false;
                ToastUtils.showToast(value);
            });
        } else {
            // 连麦观众 开关麦
            if (!isViewAttached()) {
                micUpdating = false;
                return;
            }

            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_guestmute_click");
            // A guest's mute goes to the server as a guest mute for the current account. The mute
            // UI changes only after success.
            LiveRoomApi.muteGuest(liveInfo.getVoiceId(), AccountManager.getUserId(), mute, response -> {
                micUpdating = false;
                if (isViewAttached()) {
                    view.setGuestMuted(mute);
                }
            }, (key, value, id) -> {
                micUpdating = false;
                if (!isViewAttached()) {
                    return;
                }

                // A not-linked error also switches the link toggle off before the server message
                // is shown.
                if (key == ResponseCode.GUEST_IS_NOT_LINK) {
                    view.setLinkMicStatus(false);
                }
                ToastUtils.showToast(value);
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareActionEvent(ShareActionEvent event) {
        if (!isViewAttached()) {
            return;
        }
        shareLive();
    }

    /**
     * Does nothing until the live info has a non-empty voice id. The cover is first downloaded to
     * a file, because the share sheet takes a local path as well as the cover url. The sheet opens
     * only after the download finishes, and only if a view is still attached.
     */
    @Override
    public void shareLive() {
        if (!isViewAttached()) {
            return;
        }
        if (liveInfo == null || TextUtils.isEmpty(liveInfo.getVoiceId())) {
            return;
        }
        LogUtils.logDebug("liveInfo.getShareCaption():" + liveInfo.getShareCaption() + ", liveInfo.getShareUrl():" + liveInfo.getShareUrl());
        GlideImageLoader.downloadImageToFile(view.getContext(), liveInfo.getCoverUrl(), new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                if (!isViewAttached()) {
                    return;
                }
                HostAppService.showShareFragment(view.getContext(),
                        view.getContext().getString(R.string.voice_share_title, liveInfo.getLiveUser().getScreenName()),
                        liveInfo.getShareCaption(), liveInfo.getCoverUrl(), file.getAbsolutePath(),
                        liveInfo.getShareUrl(), liveRole.code);
            }
        });
    }

    /**
     * Unregisters the headset receiver only if a context is still available. The gift panel and
     * the received-gifts dialog are dismissed. The other panels only have their presenters
     * released. The bus registration is dropped before the base detach.
     */
    @Override
    public void detachView() {
        if (headsetReceiver != null) {
            if (view != null && view.getContext() != null) {
                view.getContext().unregisterReceiver(headsetReceiver);
            }
        }
        if (giftSelectorFragment != null) {
            giftSelectorFragment.releasePresenter();
            giftSelectorFragment.dismissAllowingStateLoss();
        }
        if (receivedGiftDialog != null) {
            receivedGiftDialog.dismissAllowingStateLoss();
        }
        if (musicFragment != null) {
            musicFragment.releasePresenter();
        }
        if (anchorLinkMicFragment != null) {
            anchorLinkMicFragment.releasePresenter();
        }
        if (audienceLinkMicFragment != null) {
            audienceLinkMicFragment.releasePresenter();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    /**
     * Hides the guard with neverShowAgain set, then has the view request audio permission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveLinkMicActionEvent(LiveLinkMicActionEvent event) {
        view.setLinkMicGuardVisible(false, true);
        view.requestAudioPermission();
    }

    /**
     * 加入麦上等待队列
     */
    @Override
    public void joinQueue() {
        // The checks run in order: login, then known live info, then network. Each failure ends
        // with the login page or a toast, and no request is sent. The application sends the room
        // owner's id and this device's id.
        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }
        if (liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
            return;
        }
        LiveRoomApi.applyLinkMic(liveInfo.getVoiceId(), liveInfo.getUserId(), ScreenUtils.getDeviceId(), liveInfo.getRoomType(),
                this::onLinkMicJoined, (key, value, id) -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    EventBus.getDefault().post(new LinkMicApplyFinishedEvent());
                    if (key == ResponseCode.NO_BIND_PHONE) {
                        showBindPhoneDialog();
                    } else {
                        ToastUtils.showToast(value);
                    }
                });
    }

    /**
     * Asks the server for this user's link-mic status. With no network, a toast replaces the
     * request and no position is fetched.
     */
    private synchronized void refreshQueuePosition() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
        } else {
            LiveRoomApi.getLinkMicStatus(liveInfo.getVoiceId(), AccountManager.getUserId(), liveInfo.getRoomType(),
                    this::showQueuePosition, ((key, value, id) -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        ToastUtils.showToast(value);
                    }));
        }
    }

    /**
     * Stores and announces the position. For example, a position of 3 gives a toast ending in 第3位.
     */
    private void showQueuePosition(LinkMicStatusModel response) {

        if (!isViewAttached()) {
            return;
        }

        myQueuePosition = response.getMyPosition();
        ToastUtils.showToast("排麦成功，当前排在第" + myQueuePosition + "位");
    }

    /**
     * 申请连麦需要绑定手机时，提示去绑定
     */
    private void showBindPhoneDialog() {
        // Does not stack a second prompt while one is showing. Otherwise a new dialog replaces the
        // stored one.
        if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
            return;
        }
        bindPhoneDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_bind_phone_hint_toast)
                .setCancelButton(R.string.voice_button_no, null)
                .setOkButton(R.string.voice_go_bind, v -> {
                    // Records request code 101 in the shared account state before opening the host
                    // app's bind page. The view's context must be an Activity, or the cast fails.
                    AccountState.bindPhoneRequestCode = 101;
                    HostAppService.startBindPhonePage((Activity) view.getContext());
                })
                .build();
        bindPhoneDialog.show();
    }

    /**
     * 申请连麦成功后通知并查询排麦位置
     */
    private void onLinkMicJoined(LinkMicModel linkMicModel) {
        if (!isViewAttached()) {
            return;
        }

        // A null model counts as no success: nothing is posted and no queue lookup runs.
        if (linkMicModel != null) {
            EventBus.getDefault().post(new LinkMicApplyFinishedEvent());
            refreshQueuePosition();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentMarginBottomChangeEvent(ViewerCountEvent event) {
        // The broadcaster's controls are not affected. For others, a margin of zero or less calls
        // setLinkMicGuardVisible(true, false) and any higher margin calls (false, false).
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            return;
        }
        if (event.getMarginBottom() <= 0) {
            view.setLinkMicGuardVisible(true, false);
        } else {
            view.setLinkMicGuardVisible(false, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicSuccessEvent(LinkMicSuccessMessage event) {
        if (!isViewAttached()) {
            return;
        }

        // Only a link success for the current account hides the guard. Other users' links are
        // ignored.
        if (event.getLinkMicUserInfo().getUserId() != AccountManager.getUserId()) {
            return;
        }
        view.setLinkMicGuardVisible(false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceAgreeAnchorLinkMicInviteMessageEvent(AudienceAgreeAnchorLinkMicInviteMessage event) {
        if (!isViewAttached()) {
            return;
        }
        // As with link success, only an invite accepted by the current account hides the guard.
        if (event.getUserInfo().getUserId() != AccountManager.getUserId()) {
            return;
        }
        view.setLinkMicGuardVisible(false, true);
    }

    /**
     * Reacts only to real transitions. State 0 while marked plugged counts as an unplug, state 1
     * while unplugged counts as a plug, and repeats or other values are ignored. Unplugging turns
     * ear return off in LiveViewManager but keeps the saved choice. For example, with the choice
     * on, an unplug gives the view (false, true) and a plug gives (true, true), with ear return
     * enabled again.
     */
    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isViewAttached()) {
                return;
            }

            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0 && wiredHeadsetOn) {
                    // 拔出
                    wiredHeadsetOn = false;
                    view.setHeadsetState(false, earReturnOpen);
                    LiveViewManager.getView().setEarReturnEnabled(false);
                } else if (1 == intent.getIntExtra("state", 0) && !wiredHeadsetOn) {
                    // 插上
                    wiredHeadsetOn = true;
                    view.setHeadsetState(true, earReturnOpen);
                    LiveViewManager.getView().setEarReturnEnabled(earReturnOpen);
                }
            }
        }
    }
}
