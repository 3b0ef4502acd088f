/*
 * Pairs a DefaultLoginScene with an AccountSdkPhoneExtra. Both are fixed at construction and are
 * not checked, so either may be null.
 */
package com.renvozo.library.account.open;

import com.renvozo.library.account.bean.AccountSdkPhoneExtra;

public class LoginSceneInfo {

    private DefaultLoginScene loginScene;
    private AccountSdkPhoneExtra phoneExtra;

    public LoginSceneInfo(DefaultLoginScene loginScene, AccountSdkPhoneExtra phoneExtra) {
        this.loginScene = loginScene;
        this.phoneExtra = phoneExtra;
    }

    public DefaultLoginScene getLoginScene() {
        return loginScene;
    }

    public AccountSdkPhoneExtra getPhoneExtra() {
        return phoneExtra;
    }


}
