/*
 * Carries what a successful login returns: access, refresh and web view tokens with their long
 * times, the platform and client id, registration and phone flags, and a nested UserBean. The
 * outer bean has a getter and setter for each field. UserBean has getters only, so nothing shown
 * can change a user's values once it exists.
 */
package com.renvozo.library.account.bean;

/**
 * The response block of a successful login: tokens, whether the account was just registered, and the
 * user.
 */
public class AccountSdkLoginSuccessBean extends AccountSdkBaseBean {
    private String access_token;
    private long expires_at;
    private String refresh_token;
    private long refresh_expires_at;
    private long refresh_time;
    private String webview_token;
    private String platform;
    /**
     * A long here but a String in AccountModuleClientBean, so moving a client id between the two
     * needs a conversion.
     */
    private long client_id;
    /**
     * Kept as an int rather than a boolean, unlike need_phone and register_process, and it reads 0
     * until set.
     */
    private int is_register;
    /**
     * A top-level uid alongside UserBean.id; nothing in this class ties the two values together.
     */
    private long uid;
    /**
     * This flag and register_process both read false until set.
     */
    private boolean need_phone;
    private boolean register_process;
    /**
     * Null until setUser runs, and getUser returns it without a check.
     */
    private UserBean user;

    /**
     * The signed-in user as the server returns it.
     */
    public static class UserBean extends AccountSdkBaseBean {
        private long id;
        private String screen_name;
        private String avatar;
        private String email;
        private String phone;
        /**
         * An int here, while AccountSdkUserHistoryBean and AccountSdkPhoneExtra keep the country
         * code as a String, so 86 here corresponds to "86" there.
         */
        private int phone_cc;
        private String assoc_phone;

        public long getId() {
            return id;
        }

        public String getScreen_name() {
            return screen_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public int getPhone_cc() {
            return phone_cc;
        }

        public String getAssoc_phone() {
            return assoc_phone;
        }
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getRefresh_expires_at() {
        return refresh_expires_at;
    }

    public void setRefresh_expires_at(long refresh_expires_at) {
        this.refresh_expires_at = refresh_expires_at;
    }

    public long getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(long refresh_time) {
        this.refresh_time = refresh_time;
    }

    public String getWebview_token() {
        return webview_token;
    }

    public void setWebview_token(String webview_token) {
        this.webview_token = webview_token;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isNeed_phone() {
        return need_phone;
    }

    public void setNeed_phone(boolean need_phone) {
        this.need_phone = need_phone;
    }

    public boolean isRegister_process() {
        return register_process;
    }

    public void setRegister_process(boolean register_process) {
        this.register_process = register_process;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
