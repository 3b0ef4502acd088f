/*
 * Stand-in for the share SDK (com.renvozo.libmtsns): the outcome of a share request, a code and a
 * message. 0 shared, -1001 handed to the platform's app (the answer comes later), -1006 the
 * platform's app is not installed, -1008 the request had nothing to share.
 */
package com.renvozo.libmtsns.framwork.model;

public class ShareResult {
    public static final int SUCCESS = 0;
    public static final int STARTED = -1001;
    public static final int CLIENT_NOT_INSTALLED = -1006;
    public static final int NOTHING_TO_SHARE = -1008;

    private final int resultCode;
    private final String message;

    public ShareResult(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
