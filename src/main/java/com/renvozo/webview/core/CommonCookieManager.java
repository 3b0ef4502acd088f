/*
 * Keeps one shared wrapper around the SDK's cookie store, created lazily on the first getInstance
 * call and holding the CookieManager it takes once in its constructor. Every method forwards to
 * that handle and catches any Exception, printing the stack trace instead of passing it to the
 * caller. Only getInstance and the two accept setters are synchronized; removeAllCookies, flush,
 * setCookie and hasCookies add no locking of their own.
 */
package com.renvozo.webview.core;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

@SuppressWarnings("deprecation")
public class CommonCookieManager {

    /**
     * Read once from CookieManager.getInstance() and never replaced, so every method below acts on
     * the same store.
     */
    private CookieManager mCookieManager;
    private static CommonCookieManager sInstance;

    /**
     * Synchronized so two threads cannot both see null and each build their own instance.
     */
    public static synchronized CommonCookieManager getInstance(){
        if(sInstance == null){
            sInstance = new CommonCookieManager();
        }
        return sInstance;
    }

    private CommonCookieManager(){
        mCookieManager = CookieManager.getInstance();
    }

    public void removeAllCookies() {
        try {
            mCookieManager.removeAllCookie();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void flush(){
        try {
            mCookieManager.flush();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public synchronized void setAcceptCookie(boolean accept){
        try {
            mCookieManager.setAcceptCookie(accept);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    public synchronized void setAcceptThirdPartyCookies(WebView webView,
                                                        boolean accept){
        try {
            mCookieManager.setAcceptThirdPartyCookies(webView,accept);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void setCookie(String url, String value){
        try {
            mCookieManager.setCookie(url,value);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public boolean hasCookies() {
        try {
            return mCookieManager.hasCookies();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Reached only when hasCookies threw, so callers cannot tell that failure from a store
        // that holds no cookies.
        return false;
    }
}
