/*
 * Wraps a single String in one public, mutable field.
 */
package com.renvozo.library.account.model;

/**
 * 一个值类的持有类
 */

public class ValueHolder {
    public String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
