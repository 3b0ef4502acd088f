package com.renvozo.library.account.event;

/**
 * Posted when the login switched to another stored account.
 */
public class AccountLoginEvent {
    public final com.renvozo.library.account.bean.AccountSdkLoginConnectBean connectBean;

    public AccountLoginEvent(com.renvozo.library.account.bean.AccountSdkLoginConnectBean connectBean) {
        this.connectBean = connectBean;
    }
}
