package com.renvozo.yupa.module.profile.mine.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.SchemeHandler;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.module.user.userlevel.ui.UserLevelActivity;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.yupa.R;
import com.renvozo.yupa.common.chat.ChatNavigator;
import com.renvozo.yupa.module.chat.list.ChatUnreadManager;
import com.renvozo.yupa.module.chat.list.ui.ChatListActivity;
import com.renvozo.yupa.module.main.event.UnreadCountEvent;
import com.renvozo.yupa.module.profile.feedback.ui.FeedbackFragment;
import com.renvozo.yupa.module.profile.mine.contract.MineContract;
import com.renvozo.yupa.module.profile.setting.ui.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    private UserModel userModel;

    public MinePresenter() {
        userModel = AccountManager.getCurrentUser();
    }

    @Override
    public void attachView(MineContract.View view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMessageCountChangeEvent(UnreadCountEvent event) {
        if (!isViewAttached()) {
            return;
        }
        view.setMessageCount(ChatUnreadManager.getChatUnreadCount() + ChatUnreadManager.getSystemUnreadCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(FollowStateChangeEvent status) {
        if (status.getUserId() == userModel.getUserId() || userModel.getUserId() == AccountManager.getUserId()) {
            loadUserModel();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadUserModel() {
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        UserApi.getUserInfo(user -> {
            if (!isViewAttached() || user == null) return;
            AccountManager.setOauthUser(user);
            userModel = user;
            view.showUserInfo(user);
        }, (code, message, model) -> {});
    }

    @Override
    public void openUserPage() {
        if (userModel == null) return;
        ChatNavigator.openUserPage(view.getContext(), userModel.getUserId());
    }

    @Override
    public void openFansList() {
        if (userModel == null) return;
        PageNavigator.openFans(view.getContext(), userModel.getUserId());

    }

    @Override
    public void openFollowList() {
        if (userModel == null) return;
        PageNavigator.openMyFollow(view.getContext(), userModel.getUserId());
    }

    @Override
    public void openUserLevel() {
        AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_mylevel_click");

        Intent intent = new Intent(view.getContext(), UserLevelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_model", userModel);
        intent.putExtras(bundle);
        ((Fragment) view).startActivity(intent);
    }

    @Override
    public void openCommunityNorms() {
        if (userModel == null || !isViewAttached()) return;
        AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_communitynorms_click");
        SchemeHandler.openUrl(view.getContext(), userModel.getStandardUrl(), view.getContext().getResources().getString(R.string.rx), false);
    }

    @Override
    public void openChatList() {
        if (!isViewAttached()) return;
        view.getContext().startActivity(new Intent(view.getContext(), ChatListActivity.class));
    }

    @Override
    public void openFeedback() {
        if (!isViewAttached()) return;
        PageNavigator.openFragmentWithKeyboardOption(view.getContext(), FeedbackFragment.class, null, true);
    }

    @Override
    public void openSettings() {
        if (!isViewAttached()) return;
        Intent intent = new Intent(view.getContext(), SettingActivity.class);
        view.getContext().startActivity(intent);
    }
}
