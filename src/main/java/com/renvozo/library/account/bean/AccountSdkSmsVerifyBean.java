package com.renvozo.library.account.bean;

/**
 * Reply to a verify-code request; only meta is read.
 */
public class AccountSdkSmsVerifyBean extends AccountSdkBaseBean {
    private MetaBean meta;

    public static class MetaBean extends AccountSdkLoginResponseBean.MetaBean {
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }
}
