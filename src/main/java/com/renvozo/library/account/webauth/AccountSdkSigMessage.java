/*
 * A plain holder with a getter and setter per field and no checks; each field stays null until it
 * is set.
 */
package com.renvozo.library.account.webauth;

/**
 * A request signature handed to a web page: signed path, joined values, sig and time.
 */
public class AccountSdkSigMessage {
    private String path;
    private String param_str;
    private String sig;
    /**
     * The time is kept as text, not as a number.
     */
    private String sigTime;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParam_str() {
        return param_str;
    }

    public void setParam_str(String param_str) {
        this.param_str = param_str;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getSigTime() {
        return sigTime;
    }

    public void setSigTime(String sigTime) {
        this.sigTime = sigTime;
    }
}
