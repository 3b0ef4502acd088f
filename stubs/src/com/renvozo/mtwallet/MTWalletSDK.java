/*
 * Stand-in for the wallet SDK (com.renvozo.mtwallet): keeps the environment, entrance URL, gid and
 * access token the host hands it, and opens the recharge list. There is no app store or payment
 * channel here, so every purchase answers unpaid: the list shows its packages, and choosing one
 * ends with PAY_RESULT_UNPAID and the message that the payment was not made; nothing is bought.
 * Without an access token the list asks the host to sign in (WalletSDKEvent 1281) instead.
 */
package com.renvozo.mtwallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renvozo.iap.core.event.WalletSDKEvent;

import org.greenrobot.eventbus.EventBus;

public class MTWalletSDK {
    private static final String TAG = "MTWalletSDK";
    /** the answer of a purchase: nothing was paid */
    public static final int PAY_RESULT_UNPAID = -1;
    /** coin packages of the recharge list */
    static final int[] PACKAGES = {60, 300, 980};

    private static int apiEnvironment;
    private static Application application;
    private static String entranceUrl;
    private static String gid;
    private static String accessToken = "";
    private static int lastPayResult;

    /** 0 online, 1 pre, 2 beta */
    public static void setupApiEnvironment(int environment) {
        apiEnvironment = environment;
    }

    public static void init(Application app, String entrance) {
        application = app;
        entranceUrl = entrance;
        Log.i(TAG, "init, environment " + apiEnvironment + ", entrance " + entrance);
    }

    public static void setGid(String value) {
        gid = value;
    }

    public static void setAccessToken(String token) {
        accessToken = token == null ? "" : token;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    /** The answer of the last purchase (PAY_RESULT_UNPAID after one), 0 before any. */
    public static int getLastPayResult() {
        return lastPayResult;
    }

    /**
     * Opens the recharge list over context (an Activity); signed out, asks the host to sign in.
     */
    public static void openWalletPayList(final Context context) {
        if (TextUtils.isEmpty(accessToken)) {
            EventBus.getDefault().post(new WalletSDKEvent(WalletSDKEvent.TYPE_LOGIN, context));
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        String[] items = new String[PACKAGES.length];
        for (int i = 0; i < PACKAGES.length; i++) {
            items[i] = PACKAGES[i] + " coins";
        }
        new AlertDialog.Builder(context)
                .setTitle("Recharge")
                .setItems(items, (dialog, which) -> pay(context, PACKAGES[which]))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private static void pay(Context context, int coins) {
        // no store or payment channel can take the money, so the purchase stays unpaid
        lastPayResult = PAY_RESULT_UNPAID;
        Log.i(TAG, "purchase of " + coins + " coins for gid " + gid + ": unpaid");
        Toast.makeText(context, "Payment not made: no payment channel is available", Toast.LENGTH_SHORT).show();
    }
}
