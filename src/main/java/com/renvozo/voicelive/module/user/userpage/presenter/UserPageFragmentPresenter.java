/*
 * Keeps one UserModel as the page's user and drives the view from it. initData picks the starting
 * model from the arguments and the signed-in account, refreshUserInfo replaces it with the
 * server's copy, and every other action reads its id. Each public action returns early once no
 * view is attached, since callbacks can arrive after the fragment goes away. A successful follow
 * or unfollow posts an event that this presenter also receives, so the page reloads the user and
 * shows the new state.
 */
package com.renvozo.voicelive.module.user.userpage.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.FollowFromType;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.user.useredit.ui.UserInfoEditActivity;
import com.renvozo.voicelive.module.user.userpage.contract.UserPageContract;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the page's user (the own account when no "voice_user_id" is given), follows and unfollows
 * it, reports it, and opens its lists, its room and the profile editor. A follow change is posted
 * as a FollowStateChangeEvent of the user.
 */
public class UserPageFragmentPresenter extends BasePresenter<UserPageContract.UserPageView>
        implements UserPageContract.Presenter {

    /**
     * Null until initData runs; actions that need it do nothing before then.
     */
    private UserModel userModel;
    /**
     * Starts false, so the first toggleDescription sends true to the view.
     */
    private boolean descriptionShown = false;

    @Override
    public void attachView(UserPageContract.UserPageView view) {
        super.attachView(view);
        // Registered after the base class has stored the view, so an event delivered right away
        // finds it attached; detachView unregisters first for the same reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    /**
     * Delivered on the main thread; priority 1 runs it before lower-priority MAIN subscribers of
     * the same event. Events for other users are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(FollowStateChangeEvent userStatus) {
        if (isViewAttached() && userModel != null && userStatus.getUserId() == userModel.getUserId()) {
            refreshUserInfo();
        }
    }

    @Override
    public void initData(Bundle arguments) {
        if (!isViewAttached()) {
            return;
        }
        // With no arguments, or no "voice_user_id" in them, the page shows the signed-in account.
        long userId = AccountManager.getUserId();
        if (arguments != null) {
            userId = arguments.getLong("voice_user_id", userId);
        }
        UserModel current = AccountManager.getCurrentUser();
        // On the own page, the account's cached copy is shown at once. Another user, say id 42
        // while signed in as 7, gets a bare model with only the id and stays blank until
        // refreshUserInfo returns.
        if (current != null && current.getUserId() == userId) {
            userModel = current;
            view.showUserInfo(userModel, true);
        } else {
            userModel = new UserModel();
            userModel.setUserId(userId);
        }
    }

    @Override
    public void refreshUserInfo() {
        if (!isViewAttached() || userModel == null) {
            return;
        }
        UserApi.getUserInfo(userModel.getUserId(), 1, user -> {
            if (!isViewAttached() || user == null) {
                return;
            }
            // Keeps the account's stored user current when the loaded page is the own one.
            if (user.getUserId() == AccountManager.getUserId()) {
                AccountManager.setOauthUser(user);
            }
            // The server's copy replaces the placeholder, so later actions see its live status and
            // room info.
            userModel = user;
            view.showUserInfo(userModel, true);
        }, (code, message, user) -> {
            if (isViewAttached()) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void editUserInfo() {
        if (!isViewAttached()) {
            return;
        }
        ((Fragment) view).startActivity(new Intent(view.getContext(), UserInfoEditActivity.class));
    }

    @Override
    public void openFollowList() {
        if (isViewAttached() && userModel != null) {
            PageNavigator.openMyFollow(view.getContext(), userModel.getUserId());
        }
    }

    @Override
    public void openFansList() {
        if (isViewAttached() && userModel != null) {
            PageNavigator.openFans(view.getContext(), userModel.getUserId());
        }
    }

    @Override
    public void reportUser() {
        if (!isViewAttached() || userModel == null) {
            return;
        }
        // Reporting, following and unfollowing require login; a guest is sent to the host app's
        // login and nothing is requested.
        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }
        UserApi.reportUser(userModel.getUserId(), 1, result -> {
            if (isViewAttached()) {
                ToastUtils.showToast(R.string.voice_report_success);
            }
        }, (code, message, result) -> {
            if (isViewAttached()) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void enterLiveRoom() {
        if (!isViewAttached() || userModel == null) {
            return;
        }
        LiveInfoModel liveInfoModel = null;
        // A living user's room comes from the room-type info; otherwise the host-in info is used
        // and its click is logged. A living user without room-type info opens nothing, since the
        // host-in branch is an else.
        if (userModel.getLiveStatus() == LiveConstants.LiveRoomStatus.LIVING.value) {
            if (userModel.getLiveInfoRoomTypeModel() != null) {
                liveInfoModel = userModel.getLiveInfoRoomTypeModel().convertToLiveInfoModel();
            }
        } else if (userModel.getConnectMicrophoneInfoModel() != null) {
            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "host_in_card_click");
            liveInfoModel = userModel.getConnectMicrophoneInfoModel().convertToLiveInfoModel();
        }
        if (liveInfoModel != null) {
            // Always joins as audience.
            LiveNavigator.enterLive(view.getContext(), liveInfoModel, LiveRole.CLIENT_ROLE_AUDIENCE);
        }
    }

    @Override
    public void toggleDescription() {
        if (!isViewAttached()) {
            return;
        }
        descriptionShown = !descriptionShown;
        view.updateDescriptionToggle(descriptionShown);
    }

    @Override
    public void follow() {
        if (!isViewAttached() || userModel == null) {
            return;
        }
        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }
        UserApi.followUser(userModel.getUserId(), FollowFromType.USER_PAGE, null, result -> {
            if (!isViewAttached()) {
                return;
            }
            view.playAttentionAnimation();
            // Posting the event also reaches this presenter's onEvent, which reloads the user from
            // the server.
            postFollowChange(true);
            HostAppService.notifyAfterFlowedSuccess(view.getContext());
        }, (code, message, result) -> {
            if (isViewAttached()) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void unfollow() {
        if (!isViewAttached() || userModel == null) {
            return;
        }
        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }
        UserApi.unfollow(userModel.getUserId(), result -> {
            if (!isViewAttached()) {
                return;
            }
            view.playFollowAnimation();
            postFollowChange(false);
        }, (code, message, result) -> {
            if (isViewAttached()) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Sends the current user's id with the new followed flag; it relies on userModel being
     * non-null, which follow and unfollow check first.
     */
    private void postFollowChange(boolean followed) {
        EventBus.getDefault().post(new FollowStateChangeEvent(userModel.getUserId(), followed));
    }
}
