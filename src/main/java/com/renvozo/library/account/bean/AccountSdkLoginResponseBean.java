/*
 * Pairs a reply's meta with its login response. The outer bean has a getter and setter for each
 * part, while MetaBean offers only getters for its code, message, error and sid.
 */
package com.renvozo.library.account.bean;

/**
 * A login reply: meta (code 0 is success) and the login response.
 */
public class AccountSdkLoginResponseBean extends AccountSdkBaseBean {
    private MetaBean meta;
    private AccountSdkLoginSuccessBean response;

    public static class MetaBean extends AccountSdkBaseBean {
        /**
         * Defaults to 0, the same value as success, when never set.
         */
        private int code;
        private String msg;
        private String error;
        private String sid;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getError() {
            return error;
        }

        public String getSid() {
            return sid;
        }
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public AccountSdkLoginSuccessBean getResponse() {
        return response;
    }

    public void setResponse(AccountSdkLoginSuccessBean response) {
        this.response = response;
    }
}
