package com.renvozo.yupa.module.main.presenter;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.renvozo.library.account.event.AccountResultEvent;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.voicelive.common.constants.VoiceConstants;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.utils.ClickThrottle;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api.ApiClient;
import com.renvozo.voicelive.sdk.event.AccountLoginEvent;
import com.renvozo.voicelive.sdk.event.AccountLogoutEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.data.ChatDataStore;
import com.renvozo.yupa.common.app.ForegroundTracker;
import com.renvozo.yupa.feature.account.data.AccountNoticeData;
import com.renvozo.yupa.feature.badge.BadgeHelper;
import com.renvozo.yupa.feature.chat.event.KickedOutEvent;
import com.renvozo.yupa.feature.push.payload.PushMessageHolder;
import com.renvozo.yupa.module.chat.list.ChatUnreadManager;
import com.renvozo.yupa.module.main.contract.MainTabContract;
import com.renvozo.yupa.module.main.event.UnreadCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *主页的presenter
 */

public class MainTabPresenter extends BasePresenter<MainTabContract.View> implements
        MainTabContract.Presenter {
    private boolean requesting = false;

    @Override public void attachView(MainTabContract.View view) {
        super.attachView(view);

        EventBus.getDefault().register(this);
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLogoutEvent(AccountLogoutEvent event) {
        if (!isViewAttached()) {
            return;
        }

        view.setLoggedOut(true);
        ChatDataStore.clear();
        ChatUnreadManager.clearUnreadCounts();
    }

    /**
     * 登录成功
     *
     * @param event 登录event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(AccountLoginEvent event) {
        if (!isViewAttached()) {
            return;
        }
        ChatUnreadManager.syncUnreadCount();
    }

    /**
     * 接收到系统消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMessageEvent(PushMessageHolder pushMessageHolder) {
        if (!isViewAttached()) {
            return;
        }

        int unreadCount = ChatUnreadManager.getSystemUnreadCount() + 1;
        ChatUnreadManager.setSystemUnreadCount(unreadCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickedOutEvent event) {
        if (!isViewAttached()) {
            return;
        }

        showKickedOutDialog();
    }

    /**
     * 显示消息
     */
    private void showKickedOutDialog() {
        Context context = ForegroundTracker.getInstance().getCurrentActivity();
        if (context == null && view.isViewActive()) {
            context = view.getContext();
        }
        if (context != null) {
            new HintDialog.Builder(context)
                    .setTitle(R.string.fm)
                    .setMessage(R.string.ed)
                    .setOkButton(R.string.gb, null)
                    .setCancelable(false)
                    .build()
                    .show();
        }
    }

    /**
     * 刷新未读消息数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMessageCountChangeEvent(UnreadCountEvent event) {
        if (!isViewAttached()) {
            return;
        }

        int unreadCount = ChatUnreadManager.getChatUnreadCount() + ChatUnreadManager.getSystemUnreadCount();
        view.setUnreadCount(unreadCount);

        if (unreadCount <= 0) {
            BadgeHelper.clearBadge(view.getContext());
        } else {
            BadgeHelper.showNotification(
                    view.getContext(),
                    new Notification(),
                    1,
                    1000,
                    unreadCount);
        }
    }

    /**
     * 接收到账号通知
     *
     * @param event 账号模块通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNotice(AccountResultEvent event) {
        LogHelper.error("onEventNotice code=" + event.code + ", data=" + event.data);
        if (TextUtils.isEmpty(event.code)) {
            return;
        }
        if (Integer.parseInt(event.code) == VoiceConstants.appId &&
                VoiceConstants.faceProvider.equals(AccountNoticeData.valueOfType(event.data))) {
            verifyRealName();
            event.activity.finish();
        }
    }

    @Override public void refreshChatList() {
        ChatUnreadManager.syncUnreadCount();
    }

    /**
     * 验证实名信息
     */
    @Override public synchronized void verifyRealName() {
        if (requesting) {
            return;
        }

        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }

        requesting = true;
        ApiClient.checkRealName(
                result -> {
                    checkAccountStatus();
                    requesting = false;
                },
                (responseCode, msg, result) -> {
                    if (responseCode == ResponseCode.USER_REAL_NAME_VERIFIED) {
                        showRealNameDialog();
                    } else if (responseCode == ResponseCode.USER_NONAGE) {
                        showUnderageDialog();
                    } else if(responseCode == ResponseCode.GET_DATA_FAILED){
                        ToastUtils.showToast(R.string.mn);
                    } else {
                        ToastUtils.showToast(msg);
                    }
                    requesting = false;
                }
        );
    }

    private void checkAccountStatus() {
        if (!isViewAttached() ) {
            return;
        }

        if( ClickThrottle.isDoubleTap()){
            return;
        }

        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }

        LiveNavigator.openLiveSetup(view.getContext());
    }

    private void showRealNameDialog() {
        new HintDialog.Builder(view.getContext())
                .setTitle(R.string.mx)
                .setMessage(R.string.r2)
                .setOkButton(R.string.mt, (v) -> {
                    HostAppService.startWZCertification((FragmentActivity) view.getContext());
                })
                .setCancelButton(R.string.lg, null)
                .build()
                .show();
    }

    private void showUnderageDialog() {
        new HintDialog.Builder(view.getContext())
                .setTitle(R.string.mx)
                .setMessage(R.string.pu)
                .setOkButton(R.string.le, null)
                .build()
                .show();
    }

    @Override public void detachView() {
        super.detachView();

        EventBus.getDefault().unregister(this);
    }
}
