package com.renvozo.library.account.event;

/**
 * Posted when an account web page has shown its content.
 */
public class ShowWebViewEvent {
    public final android.app.Activity activity;

    public ShowWebViewEvent(android.app.Activity activity) {
        this.activity = activity;
    }
}
