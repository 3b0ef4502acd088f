package com.renvozo.library.account.event;

import android.app.Activity;

/**
 * A notice an account page sends back to the host: the page, a code and its data.
 */
public class AccountResultEvent {
    public final Activity activity;
    public final String code;
    public final String data;

    public AccountResultEvent(Activity activity, String code, String data) {
        this.activity = activity;
        this.code = code;
        this.data = data;
    }
}
