/*
 * Backs the signed-in user's own profile screen. It holds a copy of the user, refreshes it from
 * the server and passes it to the view. It also turns taps into navigation to the profile page,
 * the follow and fan lists, the level page and the community rules page. EventBus registration
 * follows the view: it is added in attachView and removed in detachView. Every navigation method
 * reads the held user model, which refreshUser replaces on success.
 */
package com.renvozo.voicelive.module.user.myradiostation.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.module.user.myradiostation.contract.MyRadioStationContract;
import com.renvozo.voicelive.module.user.userlevel.ui.UserLevelActivity;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.voicelive.module.user.userpage.ui.UserPageFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyRadioStationPresenter extends BasePresenter<MyRadioStationContract.MyRadioStationView>
        implements MyRadioStationContract.MyRadioStationPresenterApi {

    /**
     * Starts as the account's current user when the presenter is created and is replaced by each
     * successful refresh; the ids used for navigation are read from here.
     */
    private UserModel userModel = AccountManager.getCurrentUser();

    @Override
    public void attachView(MyRadioStationContract.MyRadioStationView view) {
        super.attachView(view);
        // This register call and the unregister in detachView must stay paired. EventBus rejects
        // registering the same object twice, and a presenter never unregistered keeps receiving
        // events after its view is gone.
        EventBus.getDefault().register(this);
    }

    /**
     * 收到用户状态事件时刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(FollowStateChangeEvent event) {
        // Refresh when the event is for the held user, or when the held user's id equals
        // AccountManager.getUserId().
        if (event.getUserId() == userModel.getUserId() || userModel.getUserId() == AccountManager.getUserId()) {
            refreshUser();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshUser() {
        // The result is applied only while a view is attached and the user is non-null. It then
        // updates the account cache, the held model and the screen, in that order. Errors are
        // ignored, so the last shown data stays in place.
        UserApi.fetchUser((user) -> {
            if (isViewAttached() && user != null) {
                AccountManager.setOauthUser(user);
                userModel = user;
                view.showUserInfo(user);
            }
        }, (code, msg, throwable) -> {
        });
    }

    @Override
    public void openUserPage() {
        // Assumes the view is a Fragment hosted by a FragmentActivity; either cast throws
        // otherwise.
        FragmentManager fragmentManager = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        UserPageFragment userPageFragment = UserPageFragment.newInstance(userModel.getUserId());
        // Only an enter animation is set; the 0 gives the screen underneath no exit animation.
        fragmentTransaction.setCustomAnimations(R.anim.voice_fragment_from_right_to_left, 0);
        // The page is added, not replaced, into the container that holds this screen, so this
        // screen stays underneath and back returns to it. commitAllowingStateLoss lets the commit
        // run even after state has been saved.
        fragmentTransaction.add(((Fragment) view).getId(), userPageFragment, "UserPageFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openFansList() {
        com.renvozo.voicelive.common.manager.navigation.PageNavigator.openFans(view.getContext(), userModel.getUserId());
    }

    @Override
    public void openFollowList() {
        com.renvozo.voicelive.common.manager.navigation.PageNavigator.openMyFollow(view.getContext(), userModel.getUserId());
    }

    @Override
    public void openLevelPage() {
        com.renvozo.voicelive.common.manager.AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_mylevel_click");
        Intent intent = new Intent(view.getContext(), UserLevelActivity.class);
        Bundle bundle = new Bundle();
        // The whole held model is passed to the level page under the key "user_model", which the
        // receiving activity must read with that same key.
        bundle.putParcelable("user_model", userModel);
        intent.putExtras(bundle);
        ((Fragment) view).startActivity(intent);
    }

    @Override
    public void openCommunityNorms() {
        // Unlike the other navigation methods, this one returns quietly when no user is held or no
        // view is attached.
        if (userModel == null || !isViewAttached()) {
            return;
        }
        com.renvozo.voicelive.common.manager.AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_communitynorms_click");
        com.renvozo.voicelive.common.manager.SchemeHandler.openUrl(view.getContext(), userModel.getStandardUrl(), view.getContext()
                .getResources()
                .getString(R.string.voice_specification), false);
    }
}
