package com.renvozo.yupa.module.main.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.home.main.state.ToggleState;
import com.renvozo.voicelive.sdk.event.AccountLoginEvent;
import com.renvozo.voicelive.sdk.event.AccountLogoutEvent;
import com.renvozo.yupa.data.http.api.UserApi;
import com.renvozo.yupa.data.sharepreferences.YupaPreferences;
import com.renvozo.yupa.data.sharepreferences.YupaSharedKey;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.module.main.contract.MainContract;
import com.renvozo.yupa.module.main.event.FollowRedPointEvent;
import com.renvozo.yupa.module.main.model.AppVersionModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    public void refreshFollowRedPoint(boolean refresh) {
        UserApi.fetchFollowList(1,
                list -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    if (list == null) {
                        return;
                    }

                    if (refresh) {
                        EventBus.getDefault().post(new FollowRedPointEvent(!list.isEmpty()));
                    } else {
                        if (list.isEmpty()) {
                            view.setFollowRedPoint(false);
                        }
                    }
                },
                (responseCode, msg, list) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.setFollowRedPoint(false);
                });
    }

    @Override public void attachView(MainContract.View view) {
        super.attachView(view);

        EventBus.getDefault().register(this);
    }


    /**
     * 关注红点刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowRedPointEvent(FollowRedPointEvent event) {
        if (!isViewAttached()) {
            return;
        }

        view.setFollowRedPoint(event.isRedPoint());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFollowRedPointEvent(ToggleState event) {
        if (!isViewAttached()) {
            return;
        }

        if (AccountManager.isLoggedIn()) {

            //刷新关注红点
            refreshFollowRedPoint(event.isRefresh());
        } else {
            view.setFollowRedPoint(false);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLogoutEvent(AccountLogoutEvent event) {
        if (!isViewAttached()) {
            return;
        }

        view.setFollowRedPoint(false);
    }

    /**
     * 登录后登录事件，刷新'关注'httpAPI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(AccountLoginEvent event) {
        if (!isViewAttached()) {
            return;
        }

        refreshFollowRedPoint(true);
    }

    @Override public void detachView() {
        super.detachView();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查APP版本
     */
    @Override public void checkAppVersion() {
        if (!isViewAttached()) {
            return;
        }

        UserApi.fetchAppVersion(
                model -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    if (model == null || model.getVersion() == null) {
                        return;
                    }

                    AppVersionModel version = model.getVersion();
                    String currentVersionId = version.getId();
                    String lastVersionId = YupaPreferences.getString(YupaSharedKey.VERSION_ID, "");

                    if (!lastVersionId.equals(currentVersionId)) {
                        view.showAppVersion(version);
                    }
                },
                (responseCode, msg, appVersion) -> {

                });
    }
}
