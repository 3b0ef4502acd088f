package com.renvozo.library.account.event;

/**
 * Posted with LoginSuccessEvent when the login created the account.
 */
public class RegisterSuccessEvent {
    public final android.app.Activity activity;
    public final com.renvozo.library.account.bean.AccountSdkLoginSuccessBean loginSuccessBean;

    public RegisterSuccessEvent(android.app.Activity activity, com.renvozo.library.account.bean.AccountSdkLoginSuccessBean loginSuccessBean) {
        this.activity = activity;
        this.loginSuccessBean = loginSuccessBean;
    }
}
