package com.renvozo.library.account.open;

/**
 * What a safety verification page is opened for; the value goes into its url.
 */
public enum SafetyAction {
    VERIFY("verify"),
    UNBIND("unbind");

    private final String value;

    SafetyAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
