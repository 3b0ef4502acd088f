package com.renvozo.library.account.event;

/**
 * Posted when a safety verification passed.
 */
public class SafetyVerifiedEvent {
    public final String data;

    public SafetyVerifiedEvent(String data) {
        this.data = data;
    }
}
