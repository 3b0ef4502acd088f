package com.renvozo.library.account.event;

import android.app.Activity;

/**
 * Posted when a login screen closes after signing in.
 */
public class AccountSdkActivityFinishEvent {
    public final Activity activity;

    public AccountSdkActivityFinishEvent(Activity activity) {
        this.activity = activity;
    }
}
