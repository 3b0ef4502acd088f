package com.renvozo.webview.utils;

/**
 * Receives the web container's log lines (WebUtils.logToListener).
 */
public interface WebLogListener {
    void onLog(String tag, String msg);
}
