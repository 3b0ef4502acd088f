package com.renvozo.library.account.event;

import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;

/**
 * Posted when the login switched to another stored account.
 */
public class AccountLoginEvent {
    public final AccountSdkLoginConnectBean connectBean;

    public AccountLoginEvent(AccountSdkLoginConnectBean connectBean) {
        this.connectBean = connectBean;
    }
}
