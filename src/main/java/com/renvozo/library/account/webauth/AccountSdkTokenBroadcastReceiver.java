package com.renvozo.library.account.webauth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.TokenStore;

/**
 * Another process of the app announces a changed login with ACTION_TOKEN_CHANGED; this one then
 * reads the stored token again and hands it to the web pages.
 */
public class AccountSdkTokenBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN_CHANGED = "com.renvozo.account.action.TOKEN_CHANGED";
    private static AccountSdkTokenBroadcastReceiver receiver;
    private static boolean registered;

    public static synchronized void init() {
        if (receiver == null) {
            receiver = new AccountSdkTokenBroadcastReceiver();
        }
    }

    /**
     * Registers once, on the application context, when the first activity starts.
     */
    public static synchronized void register(Activity activity) {
        if (receiver == null || registered) {
            return;
        }
        activity.getApplicationContext().registerReceiver(receiver, new IntentFilter(ACTION_TOKEN_CHANGED));
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AccountSdkLoginConnectBean bean = TokenStore.readLoginBean(AccountSdk.getClientId());
        WebAuthManager.getInstance().syncToken(bean.getAccess_token(), bean.getExpires_at(), bean.getWebview_token());
    }
}
