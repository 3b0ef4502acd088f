/*
 * Stand-in for the Tencent X5 SDK class com.tencent.smtt.sdk.WebHistoryItem.
 */
package com.tencent.smtt.sdk;

public class WebHistoryItem {
    private final String url;

    WebHistoryItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
