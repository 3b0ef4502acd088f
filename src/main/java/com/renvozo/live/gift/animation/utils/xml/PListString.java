package com.renvozo.live.gift.animation.utils.xml;

/**
 * A plist scalar (string, integer, real, date or data) kept as its text.
 */
public class PListString {
    private final String value;

    PListString(String value) {
        this.value = value;
    }

    public String getStringValue() {
        return value;
    }
}
