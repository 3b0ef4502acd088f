package com.renvozo.library.account.bean;

/**
 * Sign-in platforms: the value is what the server and web pages call the platform, the code is
 * its login icon code.
 */
public enum AccountSdkPlatform {
    WECHAT("wechat", 101),
    QQ("qq", 102),
    SINA("weibo", 103),
    FACEBOOK("facebook", 104),
    GOOGLE("google", 105),
    EMAIL("email", 106),
    SMS("sms", 107),
    PHONE_PASSWORD("phone", 108);

    private final String value;
    private final int code;

    AccountSdkPlatform(String value, int code) {
        this.value = value;
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }
}
