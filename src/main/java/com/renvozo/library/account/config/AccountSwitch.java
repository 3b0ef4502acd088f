package com.renvozo.library.account.config;

import com.renvozo.library.account.bean.AccountSdkClientConfigs;

/**
 * Whether the device keeps a history of accounts to switch between: on unless the client
 * configuration turns account switching off.
 */
public class AccountSwitch {
    public static boolean isEnabled() {
        Boolean enabled = AccountSdkClientConfigs.getInstance().getEnable_account_switch();
        return enabled == null || enabled;
    }
}
