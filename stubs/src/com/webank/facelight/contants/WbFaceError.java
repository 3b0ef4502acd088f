/*
 * Stand-in for the WeBank face verification SDK: an error (domain, code, description, reason).
 */
package com.webank.facelight.contants;

/**
 * Holds one verification error's domain, code, description and reason, unchanged.
 */
public class WbFaceError {
    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
