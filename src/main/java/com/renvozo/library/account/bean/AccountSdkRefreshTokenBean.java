/*
 * Models a token refresh or grant reply as meta plus a response holding the new tokens. Only the
 * outer bean has setters; MetaBean and ResponseBean expose getters alone. ResponseBean repeats the
 * token and time fields and need_phone of AccountSdkLoginSuccessBean, without its user, uid,
 * platform or web view token.
 */
package com.renvozo.library.account.bean;

/**
 * Reply to a token refresh or grant: meta and the new tokens.
 */
public class AccountSdkRefreshTokenBean extends AccountSdkBaseBean {
    private MetaBean meta;
    private ResponseBean response;

    /**
     * A separate copy of AccountSdkLoginResponseBean.MetaBean's fields rather than a subclass, so
     * the two meta types cannot stand in for each other.
     */
    public static class MetaBean extends AccountSdkBaseBean {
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

    public static class ResponseBean extends AccountSdkBaseBean {
        private String access_token;
        private long expires_at;
        private String refresh_token;
        private long refresh_expires_at;
        private long refresh_time;
        private boolean need_phone;

        public String getAccess_token() {
            return access_token;
        }

        public long getExpires_at() {
            return expires_at;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public long getRefresh_expires_at() {
            return refresh_expires_at;
        }

        public long getRefresh_time() {
            return refresh_time;
        }

        public boolean isNeed_phone() {
            return need_phone;
        }
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }
}
