/*
 * Mutable holder for one parsed value: a type label and packed data.
 */
package com.renvozo.library.resources;

final class ParsedValue {
    public int data;
    public String type;

    ParsedValue() {
    }
}
