/*
 * Holds the screen and the login response, both final and set once by the constructor, so every
 * subscriber reads exactly the two values the poster passed in.
 */
package com.renvozo.library.account.event;

import android.app.Activity;
import com.renvozo.library.account.bean.AccountSdkLoginSuccessBean;

/**
 * Posted with LoginSuccessEvent when the login created the account.
 */
public class RegisterSuccessEvent {
    public final Activity activity;
    public final AccountSdkLoginSuccessBean loginSuccessBean;

    public RegisterSuccessEvent(Activity activity, AccountSdkLoginSuccessBean loginSuccessBean) {
        this.activity = activity;
        this.loginSuccessBean = loginSuccessBean;
    }
}
