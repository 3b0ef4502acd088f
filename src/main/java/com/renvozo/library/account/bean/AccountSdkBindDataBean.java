package com.renvozo.library.account.bean;

/**
 * What the bind screen needs to finish a login after binding: the platform and the login data.
 */
public class AccountSdkBindDataBean extends AccountSdkBaseBean {
    private String platform;
    private String loginData;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getLoginData() {
        return loginData;
    }

    public void setLoginData(String loginData) {
        this.loginData = loginData;
    }
}
