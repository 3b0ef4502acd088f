package com.renvozo.webview.listener;

/**
 * Owner of a web view's page log events (kept by CommonWebView).
 */
public interface WebPageLogEventListener {
}
