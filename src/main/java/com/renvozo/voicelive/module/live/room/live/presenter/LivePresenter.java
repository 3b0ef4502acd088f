/*
 * Runs one live voice room screen. start reads the launch intent, may render the room at once from
 * the intent's room info, then fetches room info from the server, connects an IMController and
 * starts LiveManager once the Agora library counts as loaded. EventBus handlers registered in
 * attachView react to room-finished signals, login, reconnection, tips and announcement edits, and
 * most exit paths meet in closeRoom, which either closes the page or shows the end page. Audience
 * exits go through minimizeAudienceRoom instead, and detachView undoes the registrations.
 * liveInfo, liveRole, imClient and the static LiveNavigator flags are shared by all these paths.
 */
package com.renvozo.voicelive.module.live.room.live.presenter;

import android.app.Activity;
import com.renvozo.voicelive.common.manager.YupaAppChecker;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.renvozo.live.agora.loader.AgoraLoader;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.im.IMController;
import com.renvozo.live.im.IMLiveRole;
import com.renvozo.live.im.client.UserMinimizeType;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.LiveManager;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.gift.GiftManager;
import com.renvozo.voicelive.common.manager.network.NetworkStatus;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.TimeUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.utils.blur.BitmapBlur;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.data.http.api.ImApi;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.feature.live.listener.MessageListener;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.announcement.event.AnnouncementContentEvent;
import com.renvozo.voicelive.module.live.room.comment.list.event.CurrentDataMessage;
import com.renvozo.voicelive.module.live.room.live.contract.LiveRoomContract;
import com.renvozo.voicelive.module.live.room.live.event.FunctionalConfigsEvent;
import com.renvozo.voicelive.module.live.room.live.event.LiveInfoEvent;
import com.renvozo.voicelive.module.live.room.live.event.LiveRoomTipsMessage;
import com.renvozo.voicelive.module.live.room.live.event.MicrophoneGuideEvent;
import com.renvozo.voicelive.module.live.room.live.event.PushStreamClosedEvent;
import com.renvozo.voicelive.module.live.room.live.event.RoomEvent;
import com.renvozo.voicelive.module.live.room.live.event.ViewerCountEvent;
import com.renvozo.voicelive.module.live.room.live.model.LiveFunctionalConfigs;
import com.renvozo.voicelive.module.live.room.liveend.event.BackgroundEvent;
import com.renvozo.voicelive.module.live.room.liveend.ui.LiveEndFragment;
import com.renvozo.voicelive.module.user.userpage.model.RoomInfoModel;
import com.renvozo.voicelive.sdk.event.AccountLoginEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePresenter extends BasePresenter<LiveRoomContract.LiveRoomView> implements MessageListener, LiveRoomContract.LiveRoomPresenter {
    /**
     * This is the default until start reads the launch intent.
     */
    private LiveRole liveRole = LiveRole.CLIENT_ROLE_BROADCASTER;
    /**
     * The room currently shown: null until start reads it from the intent or the first server
     * response arrives, then replaced by each later server response.
     */
    private LiveInfoModel liveInfo;
    /**
     * Read from the "is_minimize" extra; it chooses the UserMinimizeType passed to IMController
     * and whether minimizing sends an IM leave message.
     */
    private boolean isMinimized;
    /**
     * Set only for non-broadcaster roles in start, and used as the base of reportWatchDuration.
     */
    private long enterTime;
    /**
     * Bound to the main looper so posted work touches views on the UI thread; detachView drops
     * every callback still queued here.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null means not connected. startLiveEngine creates it at most once, and every exit path calls
     * exitLive and nulls it so late callbacks skip it.
     */
    private IMController imClient;
    /**
     * Once set by minimizeAudienceRoom, enterRoom returns early, so a server response arriving
     * afterwards cannot render or re-enter the room.
     */
    private boolean audienceMinimized = false;
    private HintDialog tipsDialog;
    private HintDialog finishDialog;

    /**
     * Running total of guide delays in seconds; it is only ever added to, never reset.
     */
    private long delaySeconds = 0;

    @Override
    public void attachView(LiveRoomContract.LiveRoomView view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (liveInfo != null) {
            LiveInfoModel tempInfo = intent.getParcelableExtra("live_stream_info");
            String liveID = intent.getStringExtra("live_id");
            LiveRole role = (LiveRole) intent.getSerializableExtra("live_role");
            if (TextUtils.isEmpty(liveID)) {
                liveID = tempInfo.getVoiceId();
            }
            if (role != LiveRole.CLIENT_ROLE_BROADCASTER &&
                    !liveID.equals(liveInfo.getVoiceId()) &&
                    !liveID.equals(String.valueOf(liveInfo.getUserId()))) {
                if (!isViewAttached()) {
                    return;
                }
                ApmReporter.getInstance().log("voice-room", "close room - change new room - " + liveInfo.getVoiceId());
                // Read while the view is still attached, because closeRoom closes the page and the
                // relaunch below still needs a context.
                Context context = view.getContext();
                closeRoom(liveInfo, false);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void start() {
        if (!isViewAttached()) {
            return;
        }
        Intent intent = ((Activity) view.getContext()).getIntent();
        liveRole = (LiveRole) intent.getSerializableExtra("live_role");
        liveInfo = intent.getParcelableExtra("live_stream_info");
        isMinimized = intent.getBooleanExtra("is_minimize", false);
        String liveID = intent.getStringExtra("live_id");
        LiveConstants.RequestLiveInfoIDType type = (LiveConstants.RequestLiveInfoIDType) intent.getSerializableExtra("RequestLiveInfoIDType");
        if (type == null) {
            type = LiveConstants.RequestLiveInfoIDType.LIVE_ID;
        }

        if (liveInfo != null) {
            enterRoom();
        }

        // LiveNavigator.living marks an anchor session; detachView checks it to close the live on
        // the server. Only the audience records an entry time for watch-duration reports.
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            LiveNavigator.living = true;
        } else {
            enterTime = System.currentTimeMillis();
        }
        LiveNavigator.linkingMic = true;

        // At least one of the "live_id" extra or the intent's room info must be present, otherwise
        // getVoiceId is called on a null liveInfo. The id type defaults to LIVE_ID above.
        String finalLiveID = TextUtils.isEmpty(liveID) ? liveInfo.getVoiceId() : liveID;
        ApmReporter.getInstance().log("voice-room", TimeUtils.now() + "  init enter room:" + finalLiveID + "" +
                "  isAnchor:" + (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) + "  hashCode:" + hashCode());
        loadLiveInfo(finalLiveID, type);
        loadUserGuide();
        // Starts loading Agora early outside the host app, so that startLiveEngine can often start
        // the engine without waiting.
        if (!YupaAppChecker.isYupaApp() && !AgoraLoader.getInstance().isLoaded()) {
            AgoraLoader.getInstance().load(null);
        }

        // Makes this presenter receive showMessage calls; detachView removes it again.
        LiveViewManager.getView().addMessageListener(this);
    }

    @Override
    public void showMessage(String voiceId, boolean isAnchorLinkingMic) {
        if (isViewAttached() && liveInfo != null && liveInfo.getVoiceId().equals(voiceId)) {
            ApmReporter.getInstance().log("voice-room", "live loading:" + isAnchorLinkingMic);
            //开启还是关闭
            view.setLoadingVisible(isAnchorLinkingMic);
        }
    }

    /**
     * Shared by start, login and reconnection. On success the steps run in order: a finished room
     * closes with the end page, and an audience member entering their own room is turned away. The
     * first info received triggers enterRoom; later info replaces it and re-renders the full room
     * only when the room type changed. Then the engine starts, the broadcaster's microphone state
     * is applied, and the info is published to LiveNavigator and the view. Errors only show a
     * toast.
     */
    private void loadLiveInfo(String liveId, LiveConstants.RequestLiveInfoIDType type) {
        LiveRoomApi.getLiveInfoById(liveId, type, info -> {
            if (!isViewAttached() || info == null) {
                return;
            }
            //判断直播间是否已经结束
            if (info.getStatus() == LiveConstants.LiveRoomStatus.FINISHED.value) {
                ApmReporter.getInstance().log("voice-room", "close room - getLiveRoomInfo room is finished");
                closeRoom(info, true);
                return;
            }
            if (rejectSelfJoin(info)) {
                return;
            }
            if (this.liveInfo == null) {
                this.liveInfo = info;
                enterRoom();
            } else {
                if (this.liveInfo.getRoomType() != info.getRoomType()) {
                    view.showLiveInfo(info, liveRole);
                }
                this.liveInfo = info;
            }
            // Safe to repeat on every refresh: IM is only created once, and only the LiveManager
            // start call runs again.
            startLiveEngine();
            if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
                // Reads this.liveInfo when the post runs 500 ms later, so the newest info wins.
                // The microphone stays enabled unless the state equals CLOSE.
                mainHandler.postDelayed(() -> LiveViewManager.getView().setMicrophoneEnabled(this.liveInfo.getMicrophoneState() != LiveConstants.MicrophoneState.CLOSE.value), 500);
            }
            LiveNavigator.currentLiveInfo = liveInfo;
            view.setLiveInfo(this.liveInfo);
        }, (code, msg, status) -> {
            ToastUtils.showToast(msg);
        });

    }

    /**
     * Posts the user-guide config to subscribers and, for multi-talk rooms, schedules microphone
     * guide events. liveInfo is checked when the response arrives, so if no room info is known yet
     * no guide is scheduled.
     */
    private void loadUserGuide() {
        LiveRoomApi.getFunctionalConfigs(parent -> {
            if (parent == null) {
                return;
            }
            LiveFunctionalConfigs voice_user_guide_config = parent.getVoice_user_guide_config();
            if (voice_user_guide_config == null) {
                return;
            }
            //用户引导
            EventBus.getDefault().post(new FunctionalConfigsEvent(voice_user_guide_config));

            if (liveInfo != null && liveInfo.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK) {
                String strMicrophoneImMsg = voice_user_guide_config.isMicrophoneImMsg();
                if (!TextUtils.isEmpty(strMicrophoneImMsg)) {
                    // comma-separated delays in seconds, each added to the running total
                    String[] split = strMicrophoneImMsg.split(",");
                    // Each delay is computed when it is posted, so "3,5" fires at 3000 ms and then
                    // 8000 ms. The > 0 check reads the field when the post fires. A non-numeric
                    // entry makes Long.valueOf throw NumberFormatException.
                    for (int i = 0; i < split.length; i++) {
                        delaySeconds += Long.valueOf(split[i]);
                        // This Handler is bound to the looper of the thread running the callback,
                        // not mainHandler, so detachView does not cancel these posts; the attached
                        // check guards them instead.
                        new Handler().postDelayed(() -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            if (delaySeconds > 0) {
                                EventBus.getDefault().post(new MicrophoneGuideEvent());
                            }
                        }, delaySeconds * 1000);
                    }
                }
            }

        }, (code, msg, status) -> {
        });
    }

    /**
     * Renders the room for the current role, fetches its gift list after 500 ms, and tells the
     * server about the entry only when logged in. Both server results are ignored.
     */
    private void enterRoom() {
        if (audienceMinimized || !isViewAttached()) {
            return;
        }
        view.setLiveInfoWithRole(liveInfo, liveRole);
        mainHandler.postDelayed(() -> GiftManager.getInstance().fetchGiftList(liveInfo.getVoiceId()), 500);
        if (AccountManager.isLoggedIn()) {
            LiveRoomApi.enterLiveRoom(liveInfo.getVoiceId(), dora -> {
            }, (code, msg, dora) -> {
            });
        }
    }

    /**
     * When logged in but no OAuth user is set, IM entry waits for a user-info request and proceeds
     * on success and failure alike. The null checks cover a room closed while that request was
     * pending. The engine then starts on the main thread, either at once or after Agora loads.
     */
    private void startLiveEngine() {
        if (!isViewAttached()) {
            return;
        }

        //Connect IM
        if (imClient == null) {
            ApmReporter.getInstance().log("voice-room", "startLiveEngine connect im");
            imClient = new IMController(liveInfo.getVoiceId(),
                    liveRole == LiveRole.CLIENT_ROLE_BROADCASTER ? IMLiveRole.CLIENT_ROLE_ANCHOR : IMLiveRole.CLIENT_ROLE_AUDIENCE,
                    isMinimized ? UserMinimizeType.RESTORE_TYPE : UserMinimizeType.MINIMIZE_TYPE);
            if (!AccountManager.isOauthSet() && AccountManager.isLoggedIn()) {
                UserApi.getUserInfo((info) -> {
                    AccountManager.setOauthUser(info);
                    if (imClient != null) {
                        imClient.enterLive();
                    }
                }, (code, msg, status) -> {
                    if (imClient != null) {
                        imClient.enterLive();
                    }
                });
            } else {
                imClient.enterLive();
            }
        }

        if (AgoraLoader.getInstance().isLoaded()) {
            mainHandler.post(() -> LiveManager.getInstance().startLive(liveInfo, liveRole));
        } else {
            // The loading dialog shows while the Agora library loads. Inside the host app it counts
            // as loaded, with no download.
            view.showLoadingDialog(true, true);
            if (!YupaAppChecker.isYupaApp()) {
                AgoraLoader.getInstance().load(isSuccess -> onAgoraLoaded(isSuccess));
            } else {
                onAgoraLoaded(true);
            }
        }
    }

    /**
     * Needs an attached view. If loading failed, the user gets a toast and the room closes without
     * the end page.
     */
    private void onAgoraLoaded(boolean isSuccess) {
        if (!isViewAttached()) {
            return;
        }
        // This dismissal runs for success and failure alike, so the loading dialog from
        // startLiveEngine never sticks.
        this.view.showLoadingDialog(false, false);
        if (isSuccess) {
            mainHandler.post(() -> LiveManager.getInstance().startLive(liveInfo, liveRole));
        } else {
            ApmReporter.getInstance().log("voice-room", "close room - load agora failed");
            ToastUtils.showToast(R.string.voice_download_failed);
            closeRoom(liveInfo, false);
        }
    }

    /**
     * Returns true after closing the room when an audience member's account id equals the room's
     * user id, so loadLiveInfo stops processing that response.
     */
    private boolean rejectSelfJoin(LiveInfoModel info) {
        if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE && info.getUserId() == AccountManager.getUserId()) {
            ToastUtils.showToast(R.string.voice_can_not_join_myself_live);
            ApmReporter.getInstance().log("voice-room", "close room - executeJoinMyselfLive can not join self live");
            closeRoom(info, false);
            return true;
        }
        return false;
    }

    /**
     * Does nothing without an attached view. Shared resources are released and IM is left before
     * RoomEvent is posted. The end page takes the view's cover bitmap, so the cover is read while
     * the view is still present.
     */
    private void closeRoom(LiveInfoModel info, boolean showEndPage) {
        if (!isViewAttached()) {
            return;
        }
        ApmReporter.getInstance().log("voice-room", TimeUtils.now() + "  leave room");
        releaseLiveResources();
        if (imClient != null) {
            imClient.exitLive();
            imClient = null;
        }
        EventBus.getDefault().post(new RoomEvent());
        if (showEndPage) {
            showLiveEndPage(info, view.getCover());
        } else {
            view.closePage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentMarginBottomChangeEvent(ViewerCountEvent event) {
        view.updateCommentLayout(event.getMarginBottom());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AccountLoginEvent accountEvent) {
        if (imClient != null) {
            imClient.resumeLive();
        }
        ApmReporter.getInstance().log("voice-room", "user login");
        if (liveInfo != null) {
            loadLiveInfo(liveInfo.getVoiceId(), LiveConstants.RequestLiveInfoIDType.LIVE_ID);
            LiveRoomApi.enterLiveRoom(liveInfo.getVoiceId(), dora -> {
            }, (code, msg, dora) -> {
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStateChangedEvent(NetworkStatus status) {
        if (!isViewAttached()) {
            return;
        }
        if (status.isConnected()) {
            if (liveInfo != null) {
                loadLiveInfo(liveInfo.getVoiceId(), LiveConstants.RequestLiveInfoIDType.LIVE_ID);
            }
        }
    }

    @Override
    public void requestCloseRoom() {
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            showCloseLiveDialog();
        } else {
            minimizeAudienceRoom();
        }
    }

    /**
     * Sets the minimized flag first, so a pending enterRoom is blocked. It then leaves IM, sends a
     * leave message only when started minimized, notifies the server and reports watch time when
     * logged in, and releases resources before closing the page.
     */
    private void minimizeAudienceRoom() {
        ApmReporter.getInstance().log("voice-room", "audience minimize live");
        audienceMinimized = true;
        if (imClient != null) {
            imClient.exitLive();
            imClient = null;
        }
        if (liveInfo != null) {
            if (isMinimized) {
                ImApi.sendLeaveMessage(liveInfo.getVoiceId(), dora -> {
                }, (code, msg, dora) -> {
                });
            }
            if (AccountManager.isLoggedIn()) {
                LiveRoomApi.leaveLiveRoom(liveInfo.getVoiceId(), dora -> {
                }, (code, msg, dora) -> {
                });
            }
            reportWatchDuration();
        }
        releaseLiveResources();
        if (YupaAppChecker.isYupaApp()) {
            HostAppService.enterMainPage(view.getContext());
        }
        view.closePage();
    }

    /**
     * Reports nothing for signed-out users.
     */
    private void reportWatchDuration() {
        if (!AccountManager.isLoggedIn()) {
            return;
        }

        // Watch time is whole seconds, truncated: 90 500 ms is reported as 90. enterTime is set
        // only for the audience in start.
        LiveRoomApi.reportWatchDuration((System.currentTimeMillis() - enterTime) / 1000, liveInfo.getVoiceId(), dora -> {
        }, (code, msg, dora) -> {
        });
    }

    /**
     * Kept in a field so that detachView can dismiss it. Confirming closes the live on the server
     * and then shows the end page; cancelling does nothing.
     */
    private void showCloseLiveDialog() {
        finishDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_close_live_hint)
                .setOkButton(R.string.voice_finish_live, view -> {
                    finishLive();
                    ApmReporter.getInstance().log("voice-room", "close room - anchor close");
                    closeRoom(liveInfo, true);
                })
                .setCancelButton(R.string.voice_continue_live, view -> {
                })
                .build();

        finishDialog.show();
    }

    /**
     * Result and errors are ignored. This runs from the confirm dialog, and from detachView while
     * LiveNavigator.living is still set.
     */
    private void finishLive() {
        LiveRoomApi.closeLive(liveInfo.getVoiceId(), dora -> {
        }, (code, msg, dora) -> {
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveInfoEvent(LiveInfoEvent event) {
        if (event.getStatus() == LiveConstants.LiveInfoStatus.FINISHED.value ||
                event.getStatus() == LiveConstants.LiveInfoStatus.STOPPED.value) {
            if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
                reportWatchDuration();
            }
            if (!TextUtils.isEmpty(event.getMessage())) {
                ToastUtils.showToast(event.getMessage());
            }
            ApmReporter.getInstance().log("voice-room", "close room - im LiveInfoMessage room close");
            closeRoom(liveInfo, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentDataMessageEvent(CurrentDataMessage message) {
        if (message.getLiveStatus() == LiveConstants.LiveInfoStatus.FINISHED.value ||
                message.getLiveStatus() == LiveConstants.LiveInfoStatus.STOPPED.value) {
            if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
                reportWatchDuration();
            }
            ApmReporter.getInstance().log("voice-room", "close room - im currentData room close");
            closeRoom(liveInfo, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorCloseEditNoticeEvent(AnnouncementContentEvent event) {
        if (event == null || event.getContent() == null) {
            return;
        }

        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER && liveInfo != null && liveInfo.getLiveUser() != null && liveInfo.getLiveUser().getRoomInfo() != null) {
            RoomInfoModel position = liveInfo.getLiveUser().getRoomInfo();
            position.setAnnouncement(event.getContent());
            liveInfo.getLiveUser().setRoomInfo(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveClosePushEvent(PushStreamClosedEvent event) {
        // Closes the room without the end page only when another device's id is reported; an empty
        // id or this device's id is ignored.
        if (isViewAttached() && !TextUtils.isEmpty(event.getDeviceId()) && !event.getDeviceId().equals(ScreenUtils.getSystemDeviceId())) {
            ApmReporter.getInstance().log("voice-room", "close room - other device start live");
            closeRoom(liveInfo, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTipsEvent(LiveRoomTipsMessage event) {
        if (!isViewAttached()) {
            return;
        }
        // Each event builds a new dialog and overwrites the field, so detachView can dismiss only
        // the latest one.
        tipsDialog = new HintDialog.Builder(view.getContext())
                .setMessage(event.getMessage())
                .setOkButton(R.string.voice_button_ok, null)
                .build();
        tipsDialog.show();
    }

    /**
     * The blur runs on a TaskExecutor thread, with the attached check repeated at every hop. The
     * blurred bitmap is posted as a sticky event so that a subscriber registering later, such as
     * the end fragment, still receives it. Back on the main thread this presenter's view is
     * removed and LiveEndFragment is added to layout_container.
     */
    private void showLiveEndPage(LiveInfoModel info, Bitmap bitmap) {
        if (!isViewAttached()) {
            return;
        }
        view.showLoadingDialog(true, false);
        TaskExecutor.execute(() -> {
            if (!isViewAttached()) {
                return;
            }
            //模糊背景
            Bitmap bitmapBlur = BitmapBlur.blur(view.getContext(), bitmap);
            EventBus.getDefault().postSticky(new BackgroundEvent(bitmapBlur));

            //直播结束页面
            mainHandler.post(() -> {
                if (!isViewAttached()) {
                    return;
                }
                // Hides the mic guard tip.
                view.hideLinkMicGuard();
                view.showLoadingDialog(false, false);
                view.removeSelf();
                FragmentManager fragmentManager = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                LiveEndFragment fragment = LiveEndFragment.newInstance(info);
                transaction.add(R.id.layout_container, fragment, "LiveEndFragment");
                transaction.addToBackStack(null);
                // commitAllowingStateLoss lets the commit go through even when the activity state
                // is already saved, where commit would throw IllegalStateException.
                transaction.commitAllowingStateLoss();
            });
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (imClient != null) {
            imClient.exitLive();
            imClient = null;
        }
        releaseLiveResources();
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (LiveNavigator.living) {
            finishLive();
        }
        ApmReporter.getInstance().log("voice-room", TimeUtils.now() + "-- detachView --" + (liveInfo != null ? liveInfo.getVoiceId() : null));
        ApmReporter.getInstance().flush();

        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        if (finishDialog != null && finishDialog.isShowing()) {
            finishDialog.dismiss();
        }

        LiveViewManager.getView().removeMessageListener(this);
    }

    /**
     * Reached from closeRoom, minimizeAudienceRoom and detachView, so it can run more than once
     * per room. It resets the LiveNavigator state and re-enables the microphone.
     */
    private void releaseLiveResources(){
        LiveNavigator.reset();
        LiveViewManager.getView().setMicrophoneEnabled(true);
    }
}
