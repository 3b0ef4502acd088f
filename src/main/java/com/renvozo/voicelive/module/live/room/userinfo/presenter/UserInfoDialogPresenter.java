/*
 * Drives the user-card dialog in a live room. parseArguments reads a UserCardParams entry from the
 * arguments bundle, builds the user model, works out whether the card shows the logged-in account,
 * and tells the view what to draw, so a view must already be attached when it runs. Follow,
 * report, mute and action clicks from the view become LiveRoomApi or UserApi calls whose callbacks
 * check isViewAttached before touching the view. The presenter registers on EventBus in attachView
 * and unregisters in detachView. While registered it reloads user info on follow-change events for
 * the shown user and posts follow, link-mic and gift events of its own.
 */
package com.renvozo.voicelive.module.live.room.userinfo.presenter;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.FollowFromType;
import com.renvozo.voicelive.common.constants.FollowType;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.common.view.loading.ListDialog;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.module.live.room.action.event.GuestGiftEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.InviteLinkMicEvent;
import com.renvozo.voicelive.module.live.room.live.model.LiveSpeechStatus;
import com.renvozo.voicelive.module.live.room.roominfo.data.RoomIdHolder;
import com.renvozo.voicelive.module.live.room.userinfo.contract.UserInfoContract;
import com.renvozo.voicelive.module.live.room.userinfo.model.UserCardParams;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoDialogPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    /**
     * Copied from the card params in parseArguments; roomId and userId are what the mute and
     * unmute calls send.
     */
    private String roomId;
    private long anchorId;
    private long userId;
    private boolean isAdmin;
    /**
     * True when the shown user is the logged-in account; it hides the follow and operator controls
     * and skips the action choice.
     */
    private boolean isSelf;
    /**
     * Replaced wholesale by the server copy in loadUserInfo.
     */
    private UserModel userModel;
    private UserCardParams cardParams;
    /**
     * 当前的状态
     */
    private LiveSpeechStatus speechStatus;

    /**
     * The dialogs are kept in fields so a repeated click does not stack a second copy and
     * detachView can dismiss whichever one is open.
     */
    private HintDialog reportDialog;
    private ListDialog shutUpDialog;
    private HintDialog muteDialog;
    private HintDialog unmuteDialog;
    /**
     * parseArguments overwrites this default with the params value, which may be null.
     */
    private LiveConstants.RoomType roomType = LiveConstants.RoomType.VOICE_TYPE_RADIO;
    /**
     * -1 means no action, 0 means invite to link mic, and 1 means send a gift. The value is set by
     * chooseActionType and consumed by onActionOptionClicked.
     */
    private int actionType = -1;


    @Override
    public void parseArguments(Bundle arguments) {
        // Without a bundle or params nothing is set up and the view is not told to show anything.
        if (null == arguments) {
            return;
        }

        cardParams = arguments.getParcelable("user_card_params");
        if (cardParams == null) {
            return;
        }

        roomId = cardParams.getRoomId();
        anchorId = cardParams.getAnchorId();
        userId = cardParams.getUserId();
        isAdmin = cardParams.isAdmin();
        roomType = cardParams.getRoomType();

        // Without a model in the params, a bare one holding only the id is built so later API
        // calls still have a user id; for example, userId 42 gives a model whose getUserId is 42.
        UserModel userModel = cardParams.getUserModel();
        if (userModel != null) {
            this.userModel = userModel;
        } else {
            this.userModel = new UserModel();
            this.userModel.setUserId(userId);
        }

        isSelf = this.userModel.getUserId() == AccountManager.getUserId();

        // These calls depend on isSelf and userModel being set above.
        view.showLiveUser(this.userModel);
        updateFollowState();
        updateActionButtons();
        chooseActionType();
    }

    @Override
    public void attachView(UserInfoContract.View view) {
        super.attachView(view);
        // Pairs with the unregister in detachView, so events arrive only while a view is attached.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. A follow change for the shown user, including the one this
     * presenter posts in onFollowSuccess, triggers a fresh fetch of the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(FollowStateChangeEvent userStatus){
        if(userStatus.getUserId() == userModel.getUserId()){
            loadUserInfo();
        }
    }

    @Override
    public void detachView() {
        // Open dialogs are dismissed before unregistering, so none outlives the view that created
        // it.
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
        if (shutUpDialog != null && shutUpDialog.isShowing()) {
            shutUpDialog.dismiss();
        }
        if (muteDialog != null && muteDialog.isShowing()) {
            muteDialog.dismiss();
        }
        if (unmuteDialog != null && unmuteDialog.isShowing()){
            unmuteDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    /**
     * 显示禁言/举报
     */
    private void showMuteOptions() {
        // The menu needs the current mute state to pick its items, so nothing appears until
        // fetchSpeechStatus has answered.
        if (speechStatus == null) {
            return;
        }

        if (shutUpDialog != null && shutUpDialog.isShowing()) {
            return;
        }
        // Status 1 offers the cancel-mute items. In both arrays, per the switch below, index 0 is
        // the mute toggle and index 1 is report.
        int resId = speechStatus.getStatus() == 1 ? R.array.voice_cancel_shut_up_array :
                R.array.voice_shut_up_array;
        shutUpDialog = new ListDialog.Builder(view.getContext())
                .setItems(resId, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // Reads the status again at click time, so the confirm matches any
                            // change made since the menu opened.
                            showMuteConfirm(speechStatus.getStatus() == 1);
                            break;
                        case 1:
                            showReportDialog();
                            break;
                    }
                })
                .build();
        shutUpDialog.show();
    }

    /**
     * 显示禁言/取消禁言确认
     */
    public void showMuteConfirm(boolean isCancelMute) {
        // Each branch guards only against a second copy of its own dialog.
        if (isCancelMute){
            if (unmuteDialog != null && unmuteDialog.isShowing()){
                return;
            }
            unmuteDialog = new HintDialog.Builder(view.getContext())
                    .setMessage(R.string.voice_cancel_shut_up)
                    .setOkButton(R.string.voice_button_ok, v -> LiveRoomApi.cancelShutUp(String.valueOf(userId), roomId, r -> {
                        // Drops the result if the view has gone; otherwise it sets the local
                        // status to 0, so the next menu offers mute again.
                        if (!isViewAttached()) {
                            return;
                        }
                        speechStatus.setStatus(0);
                        ToastUtils.showToast(R.string.voice_cancel_shut_up_success);
                    }, (code, msg, r) -> {
                        if (isViewAttached()) {
                            ToastUtils.showToast(R.string.voice_cancel_shut_up_fail);
                        }
                    }))
                    .setCancelButton(R.string.voice_button_no, null)
                    .build();
            unmuteDialog.show();
        } else {
            if (muteDialog != null && muteDialog.isShowing()) {
                return;
            }
            muteDialog = new HintDialog.Builder(view.getContext())
                    .setMessage(R.string.voice_shut_up_somebody_value)
                    .setOkButton(R.string.voice_button_ok, v -> LiveRoomApi.shutUp(String.valueOf(userId), roomId, r -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Marks the local status as shut up, so the next menu offers the cancel
                        // items.
                        speechStatus.setStatus(1);
                        ToastUtils.showToast(R.string.voice_shut_up_success);
                    }, (code, msg, r) -> {
                        if (isViewAttached()) {
                            ToastUtils.showToast(R.string.voice_shut_up_fail);
                        }
                    }))
                    .setCancelButton(R.string.voice_button_no, null)
                    .build();
            muteDialog.show();
        }
    }

    /**
     * 显示举报.
     */
    private void showReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            return;
        }

        reportDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_are_you_sure_to_report_user)
                .setOkButton(R.string.voice_button_ok, v -> {
                    UserApi.reportUser(userModel.getUserId(), 2, r -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        ToastUtils.showToast(R.string.voice_report_success);
                    }, (code, msg, r) -> {
                        if (isViewAttached()) {
                            // On failure the server's own message is shown.
                            ToastUtils.showToast(msg);
                        }
                    });
                })
                .setCancelButton(R.string.voice_button_no, null)
                .build();
        reportDialog.show();
    }

    /**
     * 获取当前禁言状态
     */
    private void fetchSpeechStatus(String userId, String roomId) {
        // The success path stores the status without a view check; only the error toast is gated
        // on the view.
        LiveRoomApi.getSpeechStatus(userId, roomId, speechStatus -> {
            setSpeechStatus(speechStatus);
        }, (code, msg, r) -> {
            if (isViewAttached()) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 设置禁言状态
     */
    private void setSpeechStatus(LiveSpeechStatus speechStatus) {
        this.speechStatus = speechStatus;
    }

    @Override
    public void loadUserInfo() {
        // Fetches by the model's current id and, on success, replaces the model and redraws it.
        // chooseActionType is not called again, so the action option stays as first computed.
        UserApi.getUserInfo(userModel.getUserId(), 0, user -> {
            if (!isViewAttached()) {
                return;
            }

            userModel = user;

            view.showLiveUser(userModel);
            updateFollowState();
            updateActionButtons();
        }, (code, msg, r) -> {
            if (isViewAttached()) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 更新关注状态
     */
    private void updateFollowState() {
        if (isSelf) {
            view.hideFollowStatus();
        } else {
            // For other users, the followed state is shown only when the following state equals
            // FOLLOWED.
            view.setFollowStatusInvisible();
            view.setFollowed(userModel.getFollowing() == FollowType.FOLLOWED.value);
        }
    }

    /**
     * 更新不同状态的按钮
     */
    private void updateActionButtons() {
        // The admin branch also fetches the speech status, so each loadUserInfo reload fetches it
        // again.
        if (isSelf) {
            //自己
            view.hideOperatorButton();
        } else if (isAdmin) {
            //主持人
            view.showOperateButton();
            fetchSpeechStatus(String.valueOf(userModel.getUserId()), roomId);
        } else {
            view.showReportButton();
        }
    }

    /**
     * 不同用户的关注该操作
     */
    @Override
    public void followUser() {
        // A logged-out user is sent to the host app's login and no follow request is made.
        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
        } else if (isAdmin) {
            //主持人关注
            view.setFollowClickable(false);
            UserApi.followUser(userModel.getUserId(), FollowFromType.LIVE_USER_DIALOG, null, r -> {
                onFollowSuccess();
            }, (code, msg, r) -> {
                if (isViewAttached()) {
                    view.setFollowClickable(true);
                    ToastUtils.showToast(msg);
                }
            });
        } else {
            //主播或者粉丝关注
            if (anchorId == userModel.getUserId()) {
                //主播
                UserApi.followUser(userModel.getUserId(), FollowFromType.LIVE_USER_DIALOG, roomId, r -> {
					onFollowSuccess();
                }, (code, msg, r) -> {
                    if (isViewAttached()) {
                        view.setFollowClickable(true);
                        ToastUtils.showToast(msg);
                    }
                });

            } else {
                //粉丝
                UserApi.followUser(userModel.getUserId(), FollowFromType.LIVE_USER_DIALOG, null, r -> {
					onFollowSuccess();
                }, (code, msg, r) -> {
                    if (isViewAttached()) {
                        view.setFollowClickable(true);
                        ToastUtils.showToast(msg);
                    }
                });
            }
        }
    }

    private void onFollowSuccess() {
        if (!isViewAttached()) {
            return;
        }
        // A non-admin who follows the anchor also gets a RoomIdHolder posted with the anchor's id.
        if (!isAdmin && anchorId == userModel.getUserId()) {
            EventBus.getDefault().post(new RoomIdHolder(userModel.getUserId()));
        }
		// This event also reaches this presenter's own onEvent, which reloads the user info.
		EventBus.getDefault().post(new FollowStateChangeEvent(userModel.getUserId(), true));
        view.setFollowed(true);
        ToastUtils.showToast(R.string.voice_follow_success);
		HostAppService.notifyAfterFlowedSuccess(view.getContext());
    }

    /**
     * 邀请连麦或送礼
     */
    @Override
    public void onActionOptionClicked() {
        if (!isViewAttached()) {
            return;
        }
        // An invite posts a link-mic event, and the analytics key depends on the room type; a null
        // roomType takes the else branch.
        if (actionType == 0) {
            if(roomType == LiveConstants.RoomType.VOICE_TYPE_RADIO){
	            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_radioprofileinviteconnect_click");
            }else{
	            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_chartroomprofileinviteconnect_click");
            }
            EventBus.getDefault().post(new InviteLinkMicEvent(userModel));
        } else if (actionType == 1) {
	        AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_chartroomprofilesendgift_click");
            EventBus.getDefault().post(new GuestGiftEvent(userModel.getUserId()));
        }
    }

    /**
     * 选择状态
     */
    private void chooseActionType() {
        if (cardParams == null || isSelf) {
            return;
        }

        // Off the mic, only an admin viewing an unmuted user gets the invite (0); in every other
        // case actionType keeps its -1.
        if (!cardParams.isOnMic()) {

            if (isAdmin) {
                //下麦了，需要连麦，还没被禁言的的用户
                if (!cardParams.isMuted()) {
                    //打电话的图标显示连麦
                    actionType = 0;
                }
            }

        } else {
            //已经上麦
            if (isAdmin) {
                // On the mic, an admin gets the invite (0) for an unmuted user and the gift option
                // (1) for a muted one.
                if (!cardParams.isMuted()) {
                    //没有被禁言打电话的图标显示连麦
                    actionType = 0;
                } else if (cardParams.isMuted()) {
                    //被禁言送礼
                    actionType = 1;
                }
            } else {
                if (!isAdmin) {
                    // On the mic, a non-admin gets -1 only for an unmuted user who is not the
                    // anchor. A muted user or the anchor gets the gift option; for example, an
                    // unmuted anchor on the mic gives 1.
                    if (!cardParams.isMuted() && anchorId != userModel.getUserId()) {
                        actionType = -1;
                    } else {
                        actionType = 1;
                    }
                }
            }
        }
        // Reached for every user other than oneself, so the view also receives -1 when no action
        // was chosen.
        view.showActionOption(actionType);
    }

    /**
     * 禁言或举报入口点击
     */
    @Override
    public void onOperatorClicked() {
        // Admins get the mute and report menu; other users must be logged in to report, or else
        // they are sent to login.
        if (isAdmin) {
            showMuteOptions();
        } else if (AccountManager.isLoggedIn()) {
            showReportDialog();
	        AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_cardtoreport_click");
        } else {
            HostAppService.login(view.getContext());
        }

    }

    @Override
    public void openUserPage() {
        // Opens the page for the model's current id, which loadUserInfo may have refreshed.
        PageNavigator.openUserPage(view.getContext(), userModel.getUserId());
    }

}
