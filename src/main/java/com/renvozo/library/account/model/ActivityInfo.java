/*
 * Pairs an Activity with a token string in two public, mutable fields.
 */
package com.renvozo.library.account.model;

import android.app.Activity;

public class ActivityInfo {
    public Activity activity;
    public String token;

    public ActivityInfo(Activity activity, String token) {
        this.activity = activity;
        this.token = token;
    }
}
