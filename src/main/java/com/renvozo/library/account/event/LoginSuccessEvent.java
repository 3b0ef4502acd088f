package com.renvozo.library.account.event;

import android.app.Activity;
import com.renvozo.library.account.bean.AccountSdkLoginSuccessBean;

/**
 * Posted when a login screen has stored the new token: the screen and the login response.
 */
public class LoginSuccessEvent {
    public final Activity activity;
    public final AccountSdkLoginSuccessBean loginSuccessBean;

    public LoginSuccessEvent(Activity activity, AccountSdkLoginSuccessBean loginSuccessBean) {
        this.activity = activity;
        this.loginSuccessBean = loginSuccessBean;
    }
}
