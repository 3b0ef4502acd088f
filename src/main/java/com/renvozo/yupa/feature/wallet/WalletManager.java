/*
 * Sets up and drives the wallet SDK for the app. init picks the SDK's API environment from the
 * host type, starts the SDK, passes the current access token and registers one event listener. The
 * listener keeps the SDK token in step with login and logout events and turns wallet SDK events
 * into account actions. The detail page link depends on the host type stored by init, so
 * openDetailPage does nothing until init has run.
 */
package com.renvozo.yupa.feature.wallet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.iap.core.event.WalletSDKEvent;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.mtcpweb.WebLauncher;
import com.renvozo.mtwallet.MTWalletSDK;
import com.renvozo.voicelive.sdk.event.AccountLoginEvent;
import com.renvozo.voicelive.sdk.event.AccountLogoutEvent;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.feature.account.data.AccountHelper;
import com.renvozo.yupa.feature.wallet.url.WalletUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletManager {

    private static WalletManager instance;

    private WalletEventListener eventListener;
    /**
     * Null until init runs; openDetailPage returns early while it is null.
     */
    private LiveHostType mHostType;

    private WalletManager() {
    }

    public static WalletManager getInstance() {
        if (instance == null) {
            instance = SingletonHolder.newInstance();
        }
        return instance;
    }

    public void init(LiveHostType hostType, Application application, String entranceUrl) {
        this.mHostType = hostType;
        // PRE maps to environment 1, BETA to 2 and ONLINE to 0; any other host type leaves the
        // SDK's environment unset, and the environment is always set before MTWalletSDK.init.
        switch (hostType) {
            case PRE:
                MTWalletSDK.setupApiEnvironment(1);
                break;
            case BETA:
                MTWalletSDK.setupApiEnvironment(2);
                break;
            case ONLINE:
                MTWalletSDK.setupApiEnvironment(0);
                break;
            default:
                break;
        }

        MTWalletSDK.init(application, entranceUrl);
        // A null token is ignored here, so the SDK starts without a token when no one is logged
        // in.
        setAccessToken(AccountHelper.getAccessToken());
        // The listener is created and registered only once, so repeated init calls do not register
        // it with EventBus again, which EventBus would reject.
        if (eventListener == null) {
            eventListener = new WalletEventListener();
            eventListener.register();
        }
    }

    public void setGid(String gid) {
        MTWalletSDK.setGid(gid);
    }

    public void openPayList(Context context) {
        if (context == null) {
            return;
        }
        MTWalletSDK.openWalletPayList(context);
    }

    public void openDetailPage(Context context) {
        if (mHostType == null || context == null) {
            return;
        }

        switch (mHostType) {
            case PRE:
                WebLauncher.openActivityByScheme(context, Uri.parse(WalletUrls.PRE_URL));
                break;
            case BETA:
                WebLauncher.openActivityByScheme(context, Uri.parse(WalletUrls.BETA_URL));
                break;
            case ONLINE:
                WebLauncher.openActivityByScheme(context, Uri.parse(WalletUrls.ONLINE_URL));
                break;
            default:
                break;
        }
    }

    /**
     * A null token returns without a call, but an empty string is passed through, which is how the
     * logout handler clears the token.
     */
    public void setAccessToken(String token) {
        if (token == null) {
            return;
        }

        MTWalletSDK.setAccessToken(token);
    }

    public static class WalletEventListener {

        void register() {
            EventBus.getDefault().register(this);
        }

        /**
         * The token is read again from AccountHelper instead of the event, and an empty token is
         * not sent.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginSucc(AccountLoginEvent event) {
            if (event == null) {
                return;
            }

            String token = AccountHelper.getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                MTWalletSDK.setAccessToken(token);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WalletSDKEvent event) {
            // Type 1281 logs out using the application context; 1282, 1283 and 1284 need an
            // Activity context and are dropped when the context is not one.
            switch (event.getType()) {
                case 1281:
                    if (event.getContext() != null) {
                        AccountManager.logoutIfLoggedIn(event.getContext().getApplicationContext());
                    }
                    break;
                case 1282:
                    if (event.getContext() != null && event.getContext() instanceof Activity) {
                        AccountManager.bindAccount((Activity) event.getContext());
                    }
                    break;
                case 1283:
                    if (event.getContext() != null && event.getContext() instanceof Activity) {
                        AccountManager.verifySafety((Activity) event.getContext());
                    }
                    break;
                case 1284:
                    if (event.getContext() != null && event.getContext() instanceof Activity) {
                        AccountManager.openAccountCenter((Activity) event.getContext());
                    }
                    break;
                default:
                    break;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AccountLogoutEvent event) {
            if (event == null) {
                return;
            }

            // Sets an empty string directly, because setAccessToken would pass it through anyway
            // while ignoring null.
            MTWalletSDK.setAccessToken("");
        }
    }

    private static class SingletonHolder {
        static WalletManager newInstance() {
            return new WalletManager();
        }
    }
}
