package com.renvozo.library.account.event;

/**
 * Posted when an account web page opens.
 */
public class WebViewStartEvent {
    public final android.app.Activity activity;

    public WebViewStartEvent(android.app.Activity activity) {
        this.activity = activity;
    }
}
