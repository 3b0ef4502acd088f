/*
 * Collects a face verification outcome through setters only. supported, is_success and is_canceled
 * are ints, while sign, live_rate, similarity and error_code are Strings. With no getters, the
 * class itself offers no way to read its values back.
 */
package com.renvozo.library.account.bean;

/**
 * Outcome of a face verification, handed back to the identity page.
 */
public class AccountSdkWZCertBean extends AccountSdkBaseBean {
    /**
     * These three int flags stay 0 until their setters run, so an untouched bean reports all of
     * them as 0.
     */
    private int supported;
    private int is_success;
    private int is_canceled;
    private String sign;
    private String live_rate;
    private String similarity;
    private String error_code;

    public void setSupported(int supported) {
        this.supported = supported;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public void setIs_canceled(int is_canceled) {
        this.is_canceled = is_canceled;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setLive_rate(String live_rate) {
        this.live_rate = live_rate;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
}
