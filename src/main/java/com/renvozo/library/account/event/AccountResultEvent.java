package com.renvozo.library.account.event;

/**
 * A notice an account page sends back to the host: the page, a code and its data.
 */
public class AccountResultEvent {
    public final android.app.Activity activity;
    public final String code;
    public final String data;

    public AccountResultEvent(android.app.Activity activity, String code, String data) {
        this.activity = activity;
        this.code = code;
        this.data = data;
    }
}
