/*
 * Drives a user profile page: readArguments decides from the bundle whether the page shows the
 * signed-in account or another user and seeds userModel with that id, then loadUserInfo fetches
 * the full profile and renders it. Follow and unfollow go through UserApi, disable the follow
 * button while in flight, and on success post a FollowStateChangeEvent that this presenter itself
 * receives while attached, which triggers a reload. Every public entry point returns early when no
 * view is attached. Actions that need an account open the host login instead when signed out.
 */
package com.renvozo.yupa.module.profile.user.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.constants.FollowFromType;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.user.useredit.ui.UserInfoEditActivity;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.voicelive.sdk.MTVoiceLiveAccount;
import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.yupa.R;
import com.renvozo.yupa.common.chat.ChatNavigator;
import com.renvozo.yupa.feature.chat.user.ChatUserConverter;
import com.renvozo.yupa.module.profile.user.contract.UserPageContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppUserPagePresenter extends BasePresenter<UserPageContract.View>
        implements UserPageContract.Presenter {

    /**
     * Starts as the current account or as a bare model holding only an id, and is replaced by each
     * non-null loadUserInfo response; it stays null until readArguments runs with a bundle.
     */
    private UserModel userModel;
    /**
     * Read from "userIdFromFollowList", -1 when absent; it becomes the level of every follow-state
     * event this presenter posts.
     */
    private int sourceUserId = -1;
    /**
     * Both dialogs are kept so detachView can dismiss them and so a repeat tap does not stack a
     * second copy while one is showing.
     */
    private HintDialog cancelFollowDialog;
    private HintDialog reportUserDialog;

    @Override
    public void attachView(UserPageContract.View view) {
        super.attachView(view);

      // Paired with the unregister in detachView, so FollowStateChangeEvents reach this presenter only
      // while a view is attached.
      EventBus.getDefault().register(this);
    }

    /**
     * Priority 1 has EventBus deliver this before default-priority subscribers in the same thread
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(FollowStateChangeEvent userStatus) {
        if (!isViewAttached()) {
            return;
        }

        // Reloads when the event concerns the displayed user, and for any event at all while the
        // page shows the signed-in account's own profile. It assumes readArguments has already set
        // userModel.
        if ( (userStatus.getUserId() == userModel.getUserId())||(userModel.getUserId() == AccountManager.getUserId())) {
            loadUserInfo();
        }
    }

    @Override
    public void detachView() {

        // A dialog still showing would otherwise outlive the page it was built for.
        if (cancelFollowDialog != null && cancelFollowDialog.isShowing()) {
            cancelFollowDialog.dismiss();
        }

        if (reportUserDialog != null && reportUserDialog.isShowing()) {
            reportUserDialog.dismiss();
        }

      EventBus.getDefault().unregister(this);
        super.detachView();
    }


    @Override
    public void followUser() {
        if (!isViewAttached()) {
            return;
        }

        // When signed out, no request is sent; the host app's login flow opens instead.
        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }

        // The error callback and onFollowSuccess both re-enable the button, so repeated taps
        // cannot send duplicate follow requests while one is pending.
        view.setFollowClickable(false);

        UserApi.followUser(userModel.getUserId(), FollowFromType.USER_PAGE, null,
                result -> onFollowSuccess(),
                (code, message, responseBody) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.setFollowClickable(true);
                    ToastUtils.showToast(message);
                });
    }

    private void onFollowSuccess() {

        if (!isViewAttached()) {
            return;
        }
        view.setFollowClickable(true);

        // true records the new followed state. Because onEvent is still registered, this post
        // comes back to this presenter, and the matching id makes it reload the profile.
        FollowStateChangeEvent endUserStatus = new FollowStateChangeEvent(userModel.getUserId(), true);
        endUserStatus.setLevel(sourceUserId);

        EventBus.getDefault().post(endUserStatus);
        view.updateFollowButton(true);
        HostAppService.notifyAfterFlowedSuccess(view.getContext());
    }


    /*取消关注*/
    private void unfollowUser(long userId) {
        if (!isViewAttached()) {
            return;
        }
        // Mirrors followUser. It is reached only from the cancel-follow dialog's OK button, whose
        // builder method has already checked login.
        view.setFollowClickable(false);
        UserApi.unfollow(userId, result ->
                        onUnfollowSuccess(),
                (code, message, responseBody) -> {
                    if (!isViewAttached()) {

                        return;
                    }
                    view.setFollowClickable(true);
                    ToastUtils.showToast(message);
                });
    }

    private void onUnfollowSuccess() {
        if (!isViewAttached()) {
            return;
        }

        view.setFollowClickable(true);
        // false records the unfollowed state, and the button is reset rather than set to followed.
        FollowStateChangeEvent endUserStatus = new FollowStateChangeEvent(userModel.getUserId(), false);
        endUserStatus.setLevel(sourceUserId);
        EventBus.getDefault().post(endUserStatus);
        view.resetFollowButton();


    }


    @Override
    public void readArguments(Bundle arg) {
        if (!isViewAttached() || arg == null) {
            return;
        }

        // Example: signed in as 42 with no "voice_user_id", the default 42 matches, so the page
        // renders the account at once; with 7, owner mode is turned off and a bare model with id 7
        // waits for loadUserInfo.
        sourceUserId = arg.getInt("userIdFromFollowList", -1);
        if (AccountManager.isLoggedIn()) {
            // Defaulting to the current account's id means a bundle without the key opens the
            // signed-in user's own page.
            long voiceUserId = arg.getLong("voice_user_id", AccountManager.getCurrentUser().getUserId());
            if (voiceUserId == AccountManager.getCurrentUser().getUserId()) {
                userModel = AccountManager.getCurrentUser();
                view.renderUser(userModel, true);
            } else {
                view.setOwnerMode(false);
                userModel = new UserModel();
                userModel.setUserId(voiceUserId);
            }
        } else {
            // Without a default, getLong yields 0 for a missing key; AppUserPageActivity finishes
            // before the fragment is added when the id is 0 or less.
            long voiceUserId = arg.getLong("voice_user_id");
            userModel = new UserModel();
            userModel.setUserId(voiceUserId);
        }
    }


    @Override
    public void loadUserInfo() {
        if (!isViewAttached()) {
            return;
        }
        if (userModel != null) {
            UserApi.getUserInfo(userModel.getUserId(), 1, user -> {
                if (!isViewAttached()) {
                    return;
                }
                if (user != null) {
                    // Computed from the previous userModel before it is replaced. It is true only
                    // when the signed-in user views their own page and the cached avatar is
                    // non-empty and equals the account's avatar. Renders then receive false as the
                    // second argument; otherwise they receive true.
                    boolean isUserChange = MTVoiceLiveAccount.isLogin() &&
                            userModel.getUserId() == AccountManager.getUserId() &&
                            !TextUtils.isEmpty(userModel.getAvatar()) &&
                            AccountManager.getCurrentUser() != null &&
                            userModel.getAvatar().equals(
                                    AccountManager.getCurrentUser().getAvatar());

                    // A fetched profile of the signed-in user also refreshes the stored account.
                    if (user.getUserId() == AccountManager.getUserId()) {
                        AccountManager.setOauthUser(user);
                    }
                    userModel = user;
                    view.renderUser(userModel, !isUserChange);
                }

            }, (code, message, responseBody) -> {
                if (isViewAttached()) {
                    ToastUtils.showToast(message);
                }
            });
        }
    }


    @Override
    public void reportUser() {
        if (!isViewAttached() || userModel == null) {
            return;
        }

        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }

        if (reportUserDialog != null && reportUserDialog.isShowing()) {
            return;
        }

        // The dialog is rebuilt on every call. Its OK button sends the report for the displayed
        // user's id, and a result toast appears only if the view is still attached.
        reportUserDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.l2)
                .setOkButton(R.string.lc, v -> UserApi.reportUser(userModel.getUserId(), 2,
                        result -> {
                            if (isViewAttached()) {
                                ToastUtils.showToast(R.string.r7);
                            }
                        }, (code, message, responseBody) -> {
                            if (isViewAttached()) {
                                ToastUtils.showToast(message);
                            }
                        }))
                .setCancelButton(R.string.lb, null).build();
        reportUserDialog.show();

    }

    @Override
    public void showCancelFollowDialog() {
        if (!isViewAttached()) {
            return;
        }

        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }

        if (cancelFollowDialog != null && cancelFollowDialog.isShowing()) {
            return;
        }

        cancelFollowDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.l_)
                .setOkButton(R.string.lc, v -> {

                    // The click can arrive after the view has gone, so it bails out rather than
                    // touching a missing view.
                    if (!isViewAttached()) {
                        return;
                    }
                    unfollowUser(userModel.getUserId());
                    // The analytics event is posted on the OK tap, whatever the outcome of the
                    // unfollow request.
                    AnalyticsBroadcaster.postEventWithType1(view.getContext(),
                            "MTVL_cancelfollow_click");

                }).setCancelButton(R.string.lb, null).build();
        cancelFollowDialog.show();
    }

    /*编辑资料*/
    @Override
    public void editUserInfo() {
        if (!isViewAttached()) {
            return;
        }

        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }
        // Starting the activity through the view cast to Fragment requires the view implementation
        // to be a Fragment; any other type throws ClassCastException.
        Intent intent = new Intent(view.getContext(), UserInfoEditActivity.class);
        ((Fragment) view).startActivity(intent);

    }

    /*打开关注列表*/
    @Override
    public void openFollowList() {
        if (!isViewAttached()) {
            return;
        }

        // Opens the follow list of the displayed user, which is not necessarily the signed-in
        // account.
        PageNavigator.openMyFollow(view.getContext(), userModel.getUserId());
    }

    /*打开粉丝列表*/
    @Override
    public void openFansList() {
        if (!isViewAttached()) {
            return;
        }

        PageNavigator.openFans(view.getContext(), userModel.getUserId());
    }

    @Override
    public void enterLiveRoom() {
        if (!isViewAttached()) {
            return;
        }

        // Live status takes precedence. If the user is live but has no room-type model, nothing
        // happens, and the microphone-info branch is not tried.
        if (userModel != null && userModel.getLiveStatus() == LiveConstants.LiveRoomStatus.LIVING.value) {
            //说明在直播中
            if (userModel.getLiveInfoRoomTypeModel() != null) {
                LiveInfoModel liveInfoModel = userModel.getLiveInfoRoomTypeModel().convertToLiveInfoModel();
                LiveNavigator.enterLive(view.getContext(), liveInfoModel, LiveRole.CLIENT_ROLE_AUDIENCE);
            }
        } else if (userModel != null && userModel.getConnectMicrophoneInfoModel() != null) {
            // When the user is not live, the presence of connected-microphone info lets the viewer
            // join that room as audience.
            AnalyticsBroadcaster.postEventWithType1(view.getContext(),
                    "host_in_card_click");
            LiveInfoModel liveInfoModel = userModel.getConnectMicrophoneInfoModel().convertToLiveInfoModel();
            LiveNavigator.enterLive(view.getContext(), liveInfoModel, LiveRole.CLIENT_ROLE_AUDIENCE);
        }
    }

    /**
     * Starts collapsed and flips on each toggle; the view receives the new state before the field
     * is updated.
     */
    private boolean expanded = false;

    @Override
    public void toggleExpanded() {
        if (!isViewAttached()) {
            return;
        }

        view.setDescriptionExpanded(!expanded);
        expanded = !expanded;
    }

    @Override
    public void startChat() {
        if (!isViewAttached()) {
            return;
        }

        // Login is checked before the profile data, so a signed-out user is sent to login rather
        // than shown the toast.
        if (!MTVoiceLiveAccount.isLogin()) {
            HostAppService.login(view.getContext());
            return;
        }

        if (userModel == null || userModel.getUserId() <= 0 || TextUtils.isEmpty(userModel.getScreenName())) {
            ToastUtils.showToast(R.string.m9);
            return;
        }

        // Chat with one's own account is skipped silently.
        if (userModel.getUserId() == AccountManager.getUserId()) {
            return;
        }

        ChatNavigator.startChatDetail(view.getContext(), ChatUserConverter.toChatUser(userModel));

    }
}
