package com.renvozo.library.account.open;

/**
 * The three carriers that offer one-click login; the name is the platform sent to the server.
 */
public enum MobileOperator {
    CMCC("CMCC"),
    CTCC("CTCC"),
    CUCC("CUCC");

    private final String operatorName;

    MobileOperator(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
