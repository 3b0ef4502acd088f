package com.renvozo.library.account.bean;

/**
 * Colours a host hands to the login screens.
 */
public class AccountSdkLoginDataBean extends AccountSdkBaseBean {
    private int tickColor;

    public int getTickColor() {
        return tickColor;
    }

    public void setTickColor(int tickColor) {
        this.tickColor = tickColor;
    }
}
