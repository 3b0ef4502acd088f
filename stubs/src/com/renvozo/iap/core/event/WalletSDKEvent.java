/*
 * Stand-in for the wallet SDK's event (com.renvozo.iap): what the SDK asks of the host app, posted
 * on the default EventBus. Types: 1281 sign in, 1282 bind a phone, 1283 safety check, 1284 account
 * center.
 */
package com.renvozo.iap.core.event;

import android.content.Context;

public class WalletSDKEvent {
    public static final int TYPE_LOGIN = 1281;
    public static final int TYPE_BIND_PHONE = 1282;
    public static final int TYPE_SAFETY_VERIFY = 1283;
    public static final int TYPE_ACCOUNT_CENTER = 1284;

    private final int type;
    private final Context context;

    public WalletSDKEvent(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public Context getContext() {
        return context;
    }
}
