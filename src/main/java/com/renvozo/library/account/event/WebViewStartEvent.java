package com.renvozo.library.account.event;

import android.app.Activity;

/**
 * Posted when an account web page opens.
 */
public class WebViewStartEvent {
    public final Activity activity;

    public WebViewStartEvent(Activity activity) {
        this.activity = activity;
    }
}
