package com.renvozo.yupa.feature.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.bean.AccountSdkWZCertBean;
import com.renvozo.library.account.common.enums.BindUIMode;
import com.renvozo.library.account.event.AccountEvent;
import com.renvozo.library.account.event.AccountResultEvent;
import com.renvozo.library.account.event.AccountSdkActivityFinishEvent;
import com.renvozo.library.account.event.LoginSuccessEvent;
import com.renvozo.library.account.event.LogoutEvent;
import com.renvozo.library.account.event.ReLoginEvent;
import com.renvozo.library.account.event.RefreshTokenSuccessEvent;
import com.renvozo.library.account.event.RegisterSuccessEvent;
import com.renvozo.library.account.event.SafetyVerifiedEvent;
import com.renvozo.library.account.event.SafetyVerifyIgnoredEvent;
import com.renvozo.library.account.event.SafetyVerifySubmitEvent;
import com.renvozo.library.account.event.ShowWebViewEvent;
import com.renvozo.library.account.event.WebViewStartEvent;
import com.renvozo.library.account.open.AccountInitInfo;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.open.DeviceMessage;
import com.renvozo.library.account.open.SafetyAction;
import com.renvozo.library.util.device.DeviceInfo;
import com.renvozo.voicelive.sdk.event.AccountLoginEvent;
import com.renvozo.voicelive.sdk.event.AccountLogoutEvent;
import com.renvozo.yupa.common.app.ForegroundTracker;
import com.renvozo.yupa.feature.account.face.FaceVerifyHelper;
import com.renvozo.yupa.feature.chat.ChatSocketManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's side of the account SDK: starts it, opens its screens and pages, and follows its
 * sign-in events (the chat socket signs in and out with the account) and its pages' face
 * verification.
 */
public class AccountManager {
    private static final String CLIENT_ID = "YUPA_ACCOUNT_CLIENT_ID";
    private static final String CLIENT_SECRET = "YUPA_ACCOUNT_CLIENT_SECRET";
    private static Application application;

    /**
     * Starts the SDK once; later calls do nothing.
     */
    public static synchronized void init(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        AccountSdk.init(app, new AccountInitInfo.InitInfoBuilder("yupa", new DeviceMessage(DeviceInfo.getDeviceId(), null, null))
                .setClientCredentials(CLIENT_ID, CLIENT_SECRET)
                .build());
        EventBus.getDefault().register(new AccountEventSubscriber());
    }

    public static boolean isLoggedIn() {
        return AccountSdk.isLoggedIn();
    }

    /**
     * Opens the login screen that suits this device (quick, history, SMS or email login).
     */
    public static void login(Context context) {
        AccountSdk.initContext(context);
    }

    public static void logout() {
        AccountSdk.clearLoginRecord();
    }

    /**
     * The login entry of the host's callers: any current account is signed out first, then the
     * login screen opens.
     */
    public static void logoutIfLoggedIn(Context context) {
        if (isLoggedIn()) {
            logout();
        }
        login(context);
    }

    public static void bindAccount(Activity activity) {
        AccountSdk.openBindPage(activity, BindUIMode.CANCEL_AND_BIND);
    }

    public static void verifySafety(Activity activity) {
        AccountSdk.openSafetyVerify(activity, SafetyAction.VERIFY, false, 0, AccountSdk.getIdEx());
    }

    public static void openAccountCenter(Activity activity) {
        AccountSdk.openAccountPage(activity);
    }

    public static void openAccountManager(Activity activity) {
        AccountSdk.openAccountPage(activity);
    }

    public static void startRealPersonAuth(Activity activity) {
        AccountSdk.openIdentityAuthPage(activity, null);
    }

    /**
     * Shows the page at url (a notice about the account) over the screen in front, if any.
     */
    public static void showMessage(String url) {
        Activity activity = ForegroundTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            AccountSdkWebViewActivity.start(activity, url);
        }
    }

    /**
     * The SDK's events, as YupaSubscriberIndex lists them.
     */
    public static class AccountEventSubscriber {

        /**
         * The voice-live module and the app's own subscribers (tabs, wallet, push) hear of the
         * sign-in through its AccountLoginEvent.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventLoginSuccess(LoginSuccessEvent event) {
            ChatSocketManager.login();
            EventBus.getDefault().post(new AccountLoginEvent());
        }

        /**
         * The module forgets the signed-in user, and the app's subscribers hear AccountLogoutEvent.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventLogout(LogoutEvent event) {
            ChatSocketManager.logout();
            com.renvozo.voicelive.common.manager.account.AccountManager.logout();
            EventBus.getDefault().post(new AccountLogoutEvent());
        }

        /**
         * The server revoked the session: the user signs in again.
         */
        @Subscribe
        public void onEventReLogin(ReLoginEvent event) {
            ChatSocketManager.logout();
            login(application);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventRegisterSuccess(RegisterSuccessEvent event) {
        }

        @Subscribe
        public void onEventRefreshTokenSuccess(RefreshTokenSuccessEvent event) {
        }

        @Subscribe
        public void onEventWebViewStart(WebViewStartEvent event) {
        }

        @Subscribe
        public void onEventShowWebView(ShowWebViewEvent event) {
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventAccountSdkActivityFinish(AccountSdkActivityFinishEvent event) {
        }

        @Subscribe
        public void onEventSafetyVerifyIgnored(SafetyVerifyIgnoredEvent event) {
        }

        @Subscribe
        public void onEventSafetyVerified(SafetyVerifiedEvent event) {
        }

        @Subscribe
        public void onEventSafetyVerifySubmit(SafetyVerifySubmitEvent event) {
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventNotice(AccountResultEvent event) {
        }

        /**
         * The identity page's face verification runs here; its result goes back to the page.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final AccountEvent event) {
            if (event.type == AccountEvent.TYPE_WZ_CERT) {
                FaceVerifyHelper.startFaceVerify(event.activity, event.data, new FaceVerifyHelper.FaceVerifyCallback() {
                    @Override
                    public void onResult(AccountSdkWZCertBean faceVerifyBean) {
                        AccountSdk.loadWZCert(event.webView, faceVerifyBean);
                    }
                });
            }
        }
    }
}
