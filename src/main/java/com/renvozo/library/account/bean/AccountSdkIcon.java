package com.renvozo.library.account.bean;

/**
 * Login icon codes as the icon lists in ThirdLoginIcons name them.
 */
public enum AccountSdkIcon {
    WECHAT("101"),
    QQ("102"),
    SINA("103"),
    FACEBOOK("104"),
    GOOGLE("105"),
    EMAIL("106"),
    SMS("107"),
    PHONE("108"),
    MORE("109");

    private final String value;

    AccountSdkIcon(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
