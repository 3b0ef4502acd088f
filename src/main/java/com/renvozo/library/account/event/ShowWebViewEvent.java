package com.renvozo.library.account.event;

import android.app.Activity;

/**
 * Posted when an account web page has shown its content.
 */
public class ShowWebViewEvent {
    public final Activity activity;

    public ShowWebViewEvent(Activity activity) {
        this.activity = activity;
    }
}
