package com.renvozo.library.account.event;

/**
 * Posted with the user info of an account the login switched to.
 */
public class AccountUserInfoEvent {
    public final String userInfo;

    public AccountUserInfoEvent(String userInfo) {
        this.userInfo = userInfo;
    }
}
