/*
 * Wraps a push payload string that is set once by the constructor.
 */
package com.renvozo.yupa.feature.push.payload;

public class PushMessageHolder {
    private String payload;

    public PushMessageHolder(String payload) {
        this.payload = payload;
    }
}
