/*
 * Records one account in the device's history, with every value, uid and phone_cc included, held
 * as a String. Each accessor only reads or writes its field, with no parsing or checks.
 */
package com.renvozo.library.account.bean;

/**
 * One account in the login history on this device.
 */
public class AccountSdkUserHistoryBean extends AccountSdkBaseBean {
    /**
     * A String here but a long in AccountSdkLoginSuccessBean, so a uid of 123 there becomes "123"
     * here, and moving it between the two needs a conversion.
     */
    private String uid;
    private String avatar;
    private String screen_name;
    private String phone_cc;
    private String phone;
    private String email;
    private String platform;
    /**
     * Also a String rather than a boolean, and nothing here limits which values it may hold.
     */
    private String one_click;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getPhone_cc() {
        return phone_cc;
    }

    public void setPhone_cc(String phone_cc) {
        this.phone_cc = phone_cc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOne_click() {
        return one_click;
    }

    public void setOne_click(String one_click) {
        this.one_click = one_click;
    }
}
