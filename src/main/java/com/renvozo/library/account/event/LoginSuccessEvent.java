package com.renvozo.library.account.event;

/**
 * Posted when a login screen has stored the new token: the screen and the login response.
 */
public class LoginSuccessEvent {
    public final android.app.Activity activity;
    public final com.renvozo.library.account.bean.AccountSdkLoginSuccessBean loginSuccessBean;

    public LoginSuccessEvent(android.app.Activity activity, com.renvozo.library.account.bean.AccountSdkLoginSuccessBean loginSuccessBean) {
        this.activity = activity;
        this.loginSuccessBean = loginSuccessBean;
    }
}
