/*
 * Turns a login response into a stored session and then tells the rest of the app.
 * handleLoginSuccess parses the JSON into a success bean and copies its tokens into a connect
 * bean, which TokenStore keeps under the client id. It saves the user and history through
 * AccountCacheUtils, notifies the state listener, the lifecycle callback and the event bus, and
 * finally closes the activity on the UI thread. historyUserMode parses the same JSON and compares
 * its uid with the latest history entry.
 */
package com.renvozo.library.account.util.icon;

import android.app.Activity;
import android.text.TextUtils;

import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.bean.AccountSdkLoginSuccessBean;
import com.renvozo.library.account.bean.AccountSdkUserHistoryBean;
import com.renvozo.library.account.event.AccountSdkActivityFinishEvent;
import com.renvozo.library.account.event.LoginSuccessEvent;
import com.renvozo.library.account.event.RegisterSuccessEvent;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.open.LifecycleCallback;
import com.renvozo.library.account.open.StateListener;
import com.renvozo.library.account.util.AccountCacheUtils;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.account.util.TokenStore;

import org.greenrobot.eventbus.EventBus;

/**
 * Finishes every native login: stores the tokens and the user, posts the login events and closes
 * the login screen.
 */
public class LoginSuccessHandler {

    /**
     * 2 when the signed-in user is already in this device's login history, 1 otherwise.
     */
    public static int historyUserMode(String loginData) {
        AccountSdkLoginSuccessBean bean = GsonUtils.fromJson(loginData, AccountSdkLoginSuccessBean.class);
        AccountSdkUserHistoryBean latest = AccountCacheUtils.getLatestUserHistory();
        // The bean's uid is turned to text to match the history's uid; a null bean or no latest
        // history gives 1.
        return bean != null && latest != null && String.valueOf(bean.getUid()).equals(latest.getUid()) ? 2 : 1;
    }

    /**
     * loginData is the login response as JSON; platform names how the user signed in (empty for
     * phone, password and email). mode and bindFinished are kept for the callers' bookkeeping.
     */
    public static void handleLoginSuccess(final Activity activity, int mode, String platform, String loginData, boolean bindFinished) {
        final AccountSdkLoginSuccessBean bean = GsonUtils.fromJson(loginData, AccountSdkLoginSuccessBean.class);
        // Without an access token nothing is stored or posted, and the activity stays open.
        if (bean == null || TextUtils.isEmpty(bean.getAccess_token())) {
            AccountSdkLog.logError("handleLoginSuccess: no access token in login data");
            return;
        }
        // An empty platform keeps whatever platform the response already carried.
        if (!TextUtils.isEmpty(platform)) {
            bean.setPlatform(platform);
        }
        AccountSdkLoginConnectBean connectBean = new AccountSdkLoginConnectBean();
        connectBean.setAccess_token(bean.getAccess_token());
        connectBean.setExpires_at(bean.getExpires_at());
        connectBean.setRefresh_token(bean.getRefresh_token());
        connectBean.setRefresh_expires_at(bean.getRefresh_expires_at());
        connectBean.setRefresh_time(bean.getRefresh_time());
        connectBean.setWebview_token(bean.getWebview_token());
        connectBean.setPlatform(bean.getPlatform());
        // The boolean register flag is stored as 1 or 0.
        connectBean.setIs_register(bean.isRegister_process() ? 1 : 0);
        connectBean.setClient_id(AccountSdk.getClientId());
        // With no user in the response, user_ex and id_ex stay unset.
        if (bean.getUser() != null) {
            connectBean.setUser_ex(GsonUtils.toJson(bean.getUser()));
            connectBean.setId_ex(String.valueOf(bean.getUser().getId()));
        }
        // Storing happens before any listener, callback or event below runs.
        TokenStore.keepAccessToken(connectBean, AccountSdk.getClientId());
        AccountCacheUtils.saveLoginSuccessInfo(bean);
        AccountCacheUtils.saveHistoryFromLogin(bean);

        StateListener listener = AccountSdk.getStateListener();
        // Only a listener that is not active is told of the change.
        if (listener != null && !listener.isActive()) {
            listener.onStateChanged();
        }
        LifecycleCallback lifecycleCallback = AccountSdk.getLifecycleCallback();
        if (lifecycleCallback != null) {
            // onStart always comes first; a registration then ends with onStop, a plain login with
            // onDestroy.
            lifecycleCallback.onStart();
            if (bean.isRegister_process()) {
                lifecycleCallback.onStop();
            } else {
                lifecycleCallback.onDestroy();
            }
        }
        EventBus.getDefault().post(new LoginSuccessEvent(activity, bean));
        // A registration posts both events, the login event first.
        if (bean.isRegister_process()) {
            EventBus.getDefault().post(new RegisterSuccessEvent(activity, bean));
        }
        // activity must not be null here. runOnUiThread lets the finish happen on the main thread
        // even when this method runs elsewhere.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new AccountSdkActivityFinishEvent(activity));
                activity.finish();
            }
        });
    }
}
