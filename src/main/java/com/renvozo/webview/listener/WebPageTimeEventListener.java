package com.renvozo.webview.listener;

/**
 * Owner of a web view's page timing events (kept by CommonWebView).
 */
public interface WebPageTimeEventListener {
}
