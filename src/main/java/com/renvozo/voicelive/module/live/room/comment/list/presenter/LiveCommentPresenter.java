/*
 * Collects live-room events from EventBus, wraps each in a LiveMessage of the matching type and
 * keeps them in one capped list that feeds the comment view. attachView registers for events and
 * creates the handler. init then reads the room and role from the bundle and replays history
 * comments, so it must run after attachView. Handlers that build rows all go through the
 * synchronized addMessage, which trims the list, merges enter notices and posts a snapshot or an
 * instruction to MessageHandler, which calls the view on the handler's thread. The follow,
 * link-mic and share flags and the last sent comment are static, so every instance shares them.
 */
package com.renvozo.voicelive.module.live.room.comment.list.presenter;

import android.app.Activity;
import com.renvozo.voicelive.common.manager.YupaAppChecker;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.FollowFromType;
import com.renvozo.voicelive.common.constants.FollowType;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.utils.TimeUtils;
import com.renvozo.voicelive.common.utils.user.UserModelConverter;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api.ImApi;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.announcement.event.NewAnnouncement;
import com.renvozo.voicelive.module.live.room.comment.list.contract.CommentListContract;
import com.renvozo.voicelive.module.live.room.comment.list.event.CommentMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.FollowMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.LiveManagerMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.SystemMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.TextMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.UserStatsMessage;
import com.renvozo.voicelive.module.live.room.comment.list.model.LiveMessage;
import com.renvozo.voicelive.module.live.room.comment.list.model.LiveMessageType;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.UserInfoEvent;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicApplyCancelEvent;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicApplySuccessEvent;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicGuardEvent;
import com.renvozo.voicelive.module.live.room.live.event.RoomShareMessage;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.voicelive.sdk.event.AccountLoginEvent;
import com.renvozo.voicelive.sdk.event.ShareResultEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCommentPresenter extends BasePresenter<CommentListContract.CommentListView>
        implements CommentListContract.CommentListPresenter {

    private static final int ROOM_SETTING_ALL_FOLLOW_TYPE = 1;

    private boolean loaded = true;
    private boolean isBroadcaster = false;
    /**
     * Room id copied from liveInfo in init; history loading and sending comments both use it.
     */
    private String voiceId;

    private UserModel currentUser;
    private LiveInfoModel liveInfo;

    /**
     * Changed only under addMessage's lock; the view only ever receives copies, never this list
     * itself.
     */
    private List<LiveMessage> messages = new ArrayList<>();

    /**
     * follow
     */
    public static volatile boolean followAllowed = true;

    /**
     * linkMic
     */
    public static volatile boolean linkMicAllowed = true;

    /**
     * share
     */
    public static volatile boolean shareAllowed = true;

    /**
     * Static, so the one-second duplicate check also covers a comment sent through another
     * presenter instance.
     */
    private static String lastCommentText;
    private static long lastCommentTime;
    /**
     * Read from the launching intent's is_minimize extra in init.
     */
    private boolean minimized;

    private MessageHandler handler;

    /**
     * Time of the last enter check, updated on every check, whether or not it throttled.
     */
    private long lastEnterTime = 0;

    /**
     * True until the first FollowMessage is handled, so only that one row is marked as the first
     * follow.
     */
    private boolean firstFollowPending = true;

    /**
     * Cleared after the first share row, so only that row can offer the share button.
     */
    private boolean showShareButton = true;

    @Override
    public void attachView(CommentListContract.CommentListView view) {
        super.attachView(view);
        EventBus.getDefault().register(this);

        // A Handler built with no Looper argument binds to the looper of the thread running
        // attachView, and MessageHandler keeps the view only through a weak reference.
        handler = new MessageHandler(this.view);
    }

    @Override
    public void init(Bundle bundle) {
        if (!isViewAttached() || bundle == null) {
            return;
        }

        // The flags are static, so an earlier room may have left them false; they are reset for
        // each new init.
        linkMicAllowed = true;
        followAllowed = shareAllowed = true;

        currentUser = AccountManager.getCurrentUser();
        liveInfo = bundle.getParcelable("live_stream_info");
        LiveRole role = (LiveRole) bundle.getSerializable("live_role");
        // The view's context must be an Activity, or this cast throws.
        Intent intent = ((Activity) view.getContext()).getIntent();
        if (intent != null) {
            minimized = intent.getBooleanExtra("is_minimize", false);
        }

        // The bundle must hold live_stream_info, or liveInfo is null here and this call throws.
        voiceId = liveInfo.getVoiceId();
        isBroadcaster = role == LiveRole.CLIENT_ROLE_BROADCASTER;

        // Runs last because the history request needs voiceId.
        loadHistory();
    }

    @Override
    public void setLiveInfo(LiveInfoModel model) {
        liveInfo = model;
    }

    @Override
    public void followAnchor() {
        // 已经登录
        if (AccountManager.isLoggedIn()) {
            // On success, the FollowStateChangeEvent posted here also reaches onFollowAnchorSuccessEvent in
            // this presenter, which repeats the flag and view updates.
            UserApi.followUser(liveInfo.getLiveUser().getUserId(), FollowFromType.LIVE_ROOM, liveInfo
                            .getVoiceId(),
                    result -> {
                        // The server message toast in the failure callback is the only feedback on
                        // error; nothing else changes.
                        ToastUtils.showToast(R.string.voice_follow_success);
                        // 发送消息改变直播间其它UI状态
                        EventBus.getDefault().post(new FollowStateChangeEvent(liveInfo.getLiveUser()
                                .getUserId(), true));

                        followAllowed = false;
                        view.updateFollowState();

                        liveInfo.setFollowState(FollowType.FOLLOWED.value);
                    }, (code, msg, response) -> {
                        ToastUtils.showToast(msg);
                    });
        } else {
            // 直接跳转到登录界面
            HostAppService.login(view.getContext());
        }
    }

    private void loadHistory() {
        // Failures are ignored, and a reply without a comment list adds nothing.
        ImApi.getHistoryMessages(voiceId, model -> {
            if (!isViewAttached() || model == null || model.getCommentList() == null) {
                return;
            }
            // Each past comment is replayed through onUserCommentEvent on an executor thread, in
            // list order, so history goes through the same capping and snapshot path as live
            // comments.
            TaskExecutor.execute(() -> {
                for (CommentMessage commentMessage : model.getCommentList()) {
                    onUserCommentEvent(commentMessage);
                }
            });
        }, (code, msg, response) -> {
        });
    }

    /**
     * 登录状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(AccountLoginEvent event) {
        // Refreshing this changes how addMessage picks between own-comment and normal display;
        // while it is null, every comment uses the normal path.
        currentUser = AccountManager.getCurrentUser();
    }

    /**
     * 用户进入房间退出房间事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserInOutEvent(UserStatsMessage event) {
        if (event.getUser() == null) {
            return;
        }

        // Events with a user id of 0 or below, or with no nickname, are logged and dropped. Every
        // accepted event is stored as an ENTER row.
        if (event.getUser().getUserId() <= 0 || TextUtils.isEmpty(event.getUser().getNickName())) {
            LogHelper.error("message userInfo is null ：" + event.getUser().toString());
            return;
        }

        LiveMessage message = new LiveMessage();
        message.setType(LiveMessageType.ENTER);
        message.setUserInOut(event);
        addMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowAnchorSuccessEvent(FollowStateChangeEvent event) {
        // Following a guest from the user card is no follow of the anchor.
        if (event.getUserId() != liveInfo.getUserId()) {
            return;
        }
        followAllowed = false;
        // Maps the event to the stored follow state, for example followed true gives 1 and false
        // gives 0.
        final int followType = event.isFollowed() ? 1 : 0;
        liveInfo.setFollowState(followType);

        view.updateFollowState();
    }

    /**
     * 系统通知事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSystemMessageEvent(SystemMessage event) {
        LiveMessage message = new LiveMessage();
        message.setType(LiveMessageType.SYS_INFO);
        message.setSysInfo(event);

        addMessage(message);
    }

    /**
     * new announcement event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAnnouncementEvent(NewAnnouncement announcement) {
        if (announcement == null || TextUtils.isEmpty(announcement.getMessage())) {
            return;
        }

        LiveMessage message = new LiveMessage();
        message.setType(LiveMessageType.SYS_INFO);

        SystemMessage systemMessage = new SystemMessage();
        // With a title the text becomes title, a full-width colon, then message; without one it is
        // the message alone.
        String content = TextUtils.isEmpty(announcement.getTitle()) ?
                announcement.getMessage() : announcement.getTitle() + "：" + announcement.getMessage();
        // The same text goes into all three languages, so whichever one the view reads shows it.
        systemMessage.setEn(content);
        systemMessage.setZhHans(content);
        systemMessage.setZhHant(content);

        message.setSysInfo(systemMessage);

        addMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserCommentEvent(CommentMessage event) {
        LiveMessage message = new LiveMessage();
        message.setType(LiveMessageType.COMMENTS);
        message.setComment(event);

        addMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLiveManagerEvent(LiveManagerMessage event) {
        LiveMessage message = new LiveMessage();
        message.setType(LiveMessageType.ANCHOR_ADD_DEL_MANAGER);
        message.setManagerMessage(event);

        addMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onFollowAnchorEvent(FollowMessage event) {
        LiveMessage message = new LiveMessage();

        // Sets the flags on the posted event object itself, so any other subscriber that receives
        // the same instance sees them.
        event.setFirstFollow(firstFollowPending);
        // The broadcaster always gets followed set to true; for the audience it is true only when
        // liveInfo's follow state is 1.
        if (isBroadcaster) {
            event.setFollowed(true);
        } else {
            event.setFollowed(liveInfo.getFollowState() == 1);
        }

        message.setType(LiveMessageType.FOLLOW);
        message.setFollow(event);

        addMessage(message);

        firstFollowPending = false;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLiveLinkMicGuardEvent(LinkMicGuardEvent event) {
        // Only audience members get this row, and only while link-mic is still allowed; the row
        // has no payload.
        if (!isBroadcaster && linkMicAllowed) {
            final LiveMessage message = new LiveMessage();
            message.setType(LiveMessageType.LINE_MIC_GUARD);
            addMessage(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRoomShareMessage(RoomShareMessage messages) {
        final LiveMessage message = new LiveMessage();
        message.setType(LiveMessageType.SHARE);
        if (messages != null) {
            Log.e("onRoomShareMessage", messages.toString());
            // The share button is shown only on the first share row this presenter handles, and
            // never for the broadcaster.
            messages.setShowShareButton(showShareButton);
            if (isBroadcaster) {
                messages.setShowShareButton(false);
            }
            // A fresh MessageUser is always attached; it gets level, nickname and id only when the
            // nested message has a user.
            messages.setUser(new MessageUser());
            if (messages.getMessage() != null && messages.getMessage().getUser() != null) {
                messages.getUser().setLevel(messages.getMessage().getUser().getLevel());
                messages.getUser().setNickName(messages.getMessage().getUser().getScreenName());
                messages.getUser().setUserId(Long.valueOf(messages.getMessage().getUser().getUid()));
            }
        }

        // A null event still adds a SHARE row, with a null payload.
        message.setShareMessage(messages);
        addMessage(message);
        showShareButton = false;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onGiftEvent(GiftMessage event) {
        // Gifts without a sender or a sender nickname are dropped.
        if (event == null || event.getMessageUser() == null || TextUtils.isEmpty(event.getMessageUser().getNickName())) {
            return;
        }

        // For combo gifts, later hits are dropped unless eggId is 0 or more. For example,
        // doubleHitId set, doubleHit 3 and eggId -1 is dropped, while doubleHit 1 is shown.
        if (!TextUtils.isEmpty(event.getDoubleHitId())) {
            if (event.getDoubleHit() > 1 && event.getEggId() < 0) {
                return;
            }
        }
        final LiveMessage message = new LiveMessage();
        message.setType(LiveMessageType.GIFT);
        message.setGift(event);

        addMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCommentEvent(TextMessage event) {
        if (!isViewAttached()) {
            return;
        }

        String text = event.getText();

        ApmReporter.getInstance().log("voice-room",
                "post comment - " + TimeUtils.now()
                        + "  content:" + text + "  hashCode:" + this.hashCode());

        // the same text sent again within 1s is dropped
        if (text.equals(lastCommentText) && System.currentTimeMillis() - lastCommentTime < 1000L) {
            ApmReporter.getInstance().log("voice-room", "post comment failed");
            return;
        }

        // Recorded before the request, so a failed send still blocks an identical retry for one
        // second.
        lastCommentText = text;
        lastCommentTime = System.currentTimeMillis();

        ImApi.sendComment(voiceId, text, response -> {

        }, (code, msg, response) -> {
            // All three speaking-not-allowed codes show the same muted toast; any other error
            // shows the server message.
            if (code == ResponseCode.IM_COMMENT_GLOBAL_SPEAKING_NOT_ALLOW
                    || code == ResponseCode.IM_COMMENT_AUTHOR_SPEAKING_NOT_ALLOW
                    || code == ResponseCode.IM_COMMENT_LIVE_SPEAKING_NOT_ALLOW) {
                ToastUtils.showToast(R.string.voice_you_are_under_shuting_up);
            } else {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ShareResultEvent result) {
        // Share results are reported only when YupaAppChecker.isYupaApp() is true.
        if (!YupaAppChecker.isYupaApp()) {
            return;
        }

        // Reports with type ROOM_SETTING_ALL_FOLLOW_TYPE (1) and the anchor's user id; only a
        // successful report disables sharing, and failures change nothing.
        LiveRoomApi.reportVoice(ROOM_SETTING_ALL_FOLLOW_TYPE, liveInfo.getLiveUser()
                        .getUserId(),
                roomSettingData -> {

                    shareAllowed = false;

                    view.updateShareState();

                }, (code, msg, response) -> {

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveLinkMicActionApplySuccessEvent(LinkMicApplySuccessEvent event) {
        if (!isViewAttached()) {
            return;
        }
        // Set to false when an apply succeeds and back to true when it is cancelled; the guard-row
        // handler reads this flag.
        linkMicAllowed = false;
        view.updateLinkMicState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveLinkMicActionApplyCancelEvent(LinkMicApplyCancelEvent event) {
        if (!isViewAttached()) {
            return;
        }

        linkMicAllowed = true;
        view.updateLinkMicState();
    }

    /**
     * Static, and it holds the view weakly, so pending messages do not keep a detached view alive.
     */
    private static final class MessageHandler extends Handler {
        private final WeakReference<CommentListContract.CommentListView> viewRef;

        MessageHandler(final CommentListContract.CommentListView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CommentListContract.CommentListView view = viewRef.get();
            // Messages that arrive after the view is collected or inactive are dropped silently.
            if (view == null || !view.isViewActive()) {
                return;
            }

            dispatchMessage(msg, view);
        }

        private void dispatchMessage(final Message msg, final CommentListContract.CommentListView view) {
            // For codes 0, 1 and 8, obj is a snapshot copy of the presenter's messages list.
            switch (msg.what) {
                // Codes: 0 shows a new snapshot, 1 shows one after the user's own comment, 4
                // refreshes, 7 removes the first row, and 8 replaces the last row from a snapshot.
                case 0:
                    view.showMessages((List<LiveMessage>) msg.obj);
                    break;
                case 1:
                    view.showOwnComment((List<LiveMessage>) msg.obj);
                    break;
                case 4:
                    view.refreshMessages();
                    break;
                case 7:
                    view.removeFirstMessage();
                    break;
                case 8:
                    view.replaceLastMessage((List<LiveMessage>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Synchronized because background event threads and the history executor call it at the same
     * time. Only snapshots or plain instructions leave through the handler.
     */
    private synchronized void addMessage(final LiveMessage message) {
        if (!isViewAttached()) {
            return;
        }

        // The cap is checked before adding, so the list tops out at 201 rows: at 201, one row is
        // removed and the view is told to drop its first row, then the new one makes 201 again.
        if (messages.size() > 200) {
            messages.remove(0);
            handler.obtainMessage(7).sendToTarget();
        }

        // A merged enter notice has already been handled, either dropped or replaced with its own
        // code-8 post, so no further snapshot is sent.
        if (mergeEnterMessage(message)) {
            return;
        }

        if (appendMessage(message)) {
            return;
        }

        // The row is the user's own comment only when a user is signed in and the sender's id
        // matches; that case posts code 1 instead of 0.
        if (currentUser != null &&
                message.getType() == LiveMessageType.COMMENTS &&
                message.getComment().getMessageUser().getUserId() == currentUser.getUserId()) {
            handler.obtainMessage(1, new ArrayList<>(messages)).sendToTarget();
        } else {
            handler.obtainMessage(0, new ArrayList<>(messages)).sendToTarget();
        }
    }

    private boolean appendMessage(LiveMessage message) {
        if (messages.size() >= 0 || minimized) {
            messages.add(message);
            return false;
        }

        if (!messages.isEmpty() && messages.get(0).getType() == LiveMessageType.SYS_INFO) {
            messages.add(message);
        } else if (message.getType() == LiveMessageType.SYS_INFO) {
            messages.add(0, message);
        } else {
            messages.add(message);
            return true;
        }
        return false;
    }

    /**
     * Drops a repeated enter message of the same user, and replaces the last enter
     * message when enter messages come in faster than once a second.
     */
    private boolean mergeEnterMessage(final LiveMessage message) {
        // Only an ENTER row that follows another ENTER row can be merged.
        if (messages.isEmpty() || message.getType() != LiveMessageType.ENTER) {
            return false;
        }

        final LiveMessage lastMessage = messages.get(messages.size() - 1);
        if (lastMessage.getType() != LiveMessageType.ENTER) {
            return false;
        }

        if (lastMessage.getUserInOut().getUser().getUserId() == message.getUserInOut().getUser().getUserId()) {
            return true;
        }

        // Example: A enters at t=0 and is added; B at t=400 is within 1000 ms of the last check,
        // so B replaces A; C at t=1600 is past 1000 ms, so C is appended.
        if (!isEnterThrottled()) {
            return false;
        }

        messages.remove(messages.size() - 1);
        messages.add(message);
        handler.obtainMessage(8, new ArrayList<>(messages)).sendToTarget();

        return true;
    }

    private boolean isEnterThrottled() {
        final long now = System.currentTimeMillis();
        if (now - lastEnterTime > 1000L) {
            lastEnterTime = now;
            return false;
        } else {
            lastEnterTime = now;
            return true;
        }
    }

    /**
     * Unregistering stops new events; rows queued on the handler still run, but addMessage stops
     * once the view is detached.
     */
    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showUserInfo(MessageUser messageUser) {
        // Does nothing while the view has no fragment manager; otherwise the user is converted and
        // posted as a UserInfoEvent for another subscriber to display.
        if (view.getFragmentManager() == null) {
            return;
        }

        EventBus.getDefault().post(new UserInfoEvent(UserModelConverter.convert(messageUser)));
    }
}
