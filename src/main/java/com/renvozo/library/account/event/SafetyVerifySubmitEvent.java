package com.renvozo.library.account.event;

/**
 * Posted when a safety verification was submitted.
 */
public class SafetyVerifySubmitEvent {
    public final String data;

    public SafetyVerifySubmitEvent(String data) {
        this.data = data;
    }
}
