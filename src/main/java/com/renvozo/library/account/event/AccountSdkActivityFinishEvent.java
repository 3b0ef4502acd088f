package com.renvozo.library.account.event;

/**
 * Posted when a login screen closes after signing in.
 */
public class AccountSdkActivityFinishEvent {
    public final android.app.Activity activity;

    public AccountSdkActivityFinishEvent(android.app.Activity activity) {
        this.activity = activity;
    }
}
