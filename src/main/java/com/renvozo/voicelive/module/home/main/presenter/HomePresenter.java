/*
 * Handles the home screen's two user actions: opening the personal center and starting a live
 * broadcast. Both actions check login first and send logged-out users to the host app's login.
 * startLive blocks overlapping requests with isRequesting, then fetches user info. On success it
 * goes through enterLive to the live setup page; on failure the response code picks a dialog or a
 * toast. While the view is attached the presenter is subscribed to EventBus, so a matching account
 * result event starts live and finishes the activity that carried it.
 */
package com.renvozo.voicelive.module.home.main.presenter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.renvozo.library.account.event.AccountResultEvent;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.VoiceConstants;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.ClickThrottle;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api.ApiClient;
import com.renvozo.voicelive.module.home.main.contract.HomeContract;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    /**
     * Set before the user-info request and cleared in both callbacks, so startLive calls made
     * while a request is pending do nothing.
     */
    private boolean isRequesting = false;

    @Override
    public void attachView(HomeContract.HomeView view) {
        super.attachView(view);
        // Registration is paired with unregistration in detachView, so account events reach this
        // presenter only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openPersonalCenter() {
        if (!isViewAttached()) {
            return;
        }

        if (AccountManager.isLoggedIn()) {
            PageNavigator.openMyRadioStation(view.getContext());
        } else {
            HostAppService.login(view.getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNotice(AccountResultEvent event) {
        LogHelper.error("onEventNotice code=" + event.code + ", data=" + event.data);
        // An empty code returns before parsing; a code that is not numeric would make
        // Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(event.code)) return;
        // Both conditions must hold: the parsed code equals the app id, and the data text contains
        // the face provider value.
        if (Integer.parseInt(event.code) == VoiceConstants.appId &&
                !TextUtils.isEmpty(event.data) &&
                event.data.contains(VoiceConstants.faceProvider)) {
            startLive();
            event.activity.finish();
        }
    }

    @Override
    public synchronized void startLive() {
        if (isRequesting) return;

        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }

        // The flag is set only after the login check, so a logged-out call does not block later
        // calls.
        isRequesting = true;
        ApiClient.fetchUserInfo(result -> {
            enterLive();
            isRequesting = false;
        }, (code, message, result) -> {
            if (code == ResponseCode.USER_REAL_NAME_VERIFIED) {
                showRealNameVerifiedDialog();
            } else if (code == ResponseCode.USER_NONAGE) {
                showNonageDialog();
            } else if (code == ResponseCode.GET_DATA_FAILED) {
                ToastUtils.showToast(R.string.voice_get_data_failed);
            } else {
                ToastUtils.showToast(message);
            }
            isRequesting = false;
        });
    }

    private void enterLive() {
        if (!isViewAttached()) {
            return;
        }

        if (ClickThrottle.isDoubleTap()) return;

        // Login is checked again because enterLive runs later, from the asynchronous success
        // callback.
        if (!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return;
        }

        LiveNavigator.openLiveSetup(view.getContext());
    }

    private void showRealNameVerifiedDialog() {
        new HintDialog.Builder(view.getContext())
                .setTitle(R.string.voice_hint)
                .setMessage(R.string.voice_real_name_verified_hint)
                .setOkButton(R.string.voice_go_verified, view -> {
                    // The lambda parameter named view shadows the field, so this.view supplies the
                    // context; the cast requires that context to be a FragmentActivity.
                    HostAppService.startWZCertification((FragmentActivity) (this.view.getContext()));
                })
                .setCancelButton(R.string.voice_cancel, null)
                .build()
                .show();
    }

    private void showNonageDialog() {
        new HintDialog.Builder(view.getContext())
                .setTitle(R.string.voice_hint)
                .setMessage(R.string.voice_nonage_hint)
                .setOkButton(R.string.voice_button_yes, null)
                .build()
                .show();
    }
}
