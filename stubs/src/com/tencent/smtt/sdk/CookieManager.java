/*
 * Stand-in for the Tencent X5 SDK class com.tencent.smtt.sdk.CookieManager, over the system
 * android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

/**
 * Sends every call to the system cookie store; X5 uses its own core's store once that core loads.
 */
@SuppressWarnings("deprecation")
public class CookieManager {
    private static CookieManager sInstance;

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    private android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void removeAllCookie() {
        system().removeAllCookie();
    }

    public void flush() {
        system().flush();
    }

    public void setAcceptCookie(boolean accept) {
        system().setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        system().setAcceptThirdPartyCookies(webView.getView(), accept);
    }

    public void setCookie(String url, String value) {
        system().setCookie(url, value);
    }

    public boolean hasCookies() {
        return system().hasCookies();
    }
}
