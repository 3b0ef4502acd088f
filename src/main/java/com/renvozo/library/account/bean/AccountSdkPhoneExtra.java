package com.renvozo.library.account.bean;

import java.io.Serializable;

/**
 * A phone number and its country code handed to a login screen to fill in.
 */
public class AccountSdkPhoneExtra implements Serializable {
    private final String phoneCc;
    private final String phone;

    public AccountSdkPhoneExtra(String phoneCc, String phone) {
        this.phoneCc = phoneCc;
        this.phone = phone;
    }

    public String getPhoneCc() {
        return phoneCc;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneNumber() {
        return phone;
    }
}
