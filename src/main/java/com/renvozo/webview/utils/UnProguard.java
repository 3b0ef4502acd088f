package com.renvozo.webview.utils;

/**
 * Marks a model that Gson fills from a page's parameters, so its fields keep their names.
 */
public interface UnProguard {
}
