/*
 * Stand-in for the Tencent X5 SDK class com.tencent.smtt.sdk.WebChromeClient: progress and title
 * callbacks handed on from the system web view.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
