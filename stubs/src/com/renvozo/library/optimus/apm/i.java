/*
 * Stand-in for the APM SDK's upload result under its short name (see a_2): c() is the response,
 * b() the error text.
 */
package com.renvozo.library.optimus.apm;

public class i {
    private final String response;
    private final String errorInfo;

    public i(String response, String errorInfo) {
        this.response = response;
        this.errorInfo = errorInfo;
    }

    public String c() {
        return response;
    }

    public String b() {
        return errorInfo;
    }
}
