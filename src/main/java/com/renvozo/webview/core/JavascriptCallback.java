package com.renvozo.webview.core;

/**
 * Receives the value a script run by JavascriptExecutor returns, as JSON.
 */
public interface JavascriptCallback {
    void onReceiveValue(String value);
}
