/*
 * Stand-in for the APM SDK's upload result (see ApmClient).
 */
package com.renvozo.library.optimus.apm;

public class ApmResult {
    private final String response;
    private final String errorInfo;

    public ApmResult(String response, String errorInfo) {
        this.response = response;
        this.errorInfo = errorInfo;
    }

    public String getResponse() {
        return response;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getMessage() {
        return errorInfo == null ? response : errorInfo;
    }
}
