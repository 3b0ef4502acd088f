package com.renvozo.webview.mtscript;

/**
 * Answer channel of a page's HTTP request made through the host (MTCommandScriptListener).
 */
public interface HttpRequestCallback {
}
