/*
 * Plain mutable holder pairing a string key with a string value.
 */
package com.renvozo.library.im.util;

public class KeyValue {

    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
