/*
 * Holds one CookieSyncManager for the app, built from the application context so the instance
 * keeps no Activity alive. createInstance must run before getInstance, which throws
 * IllegalStateException otherwise; later createInstance calls return the first instance and ignore
 * their context. syncCookies asks the SDK to sync cookies and swallows any failure.
 */
package com.renvozo.webview.core;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.smtt.sdk.CookieSyncManager;

@SuppressWarnings("deprecation")
public class CommonCookieSyncManager {

    private static CommonCookieSyncManager sInstance;
    private CookieSyncManager mCookieSyncManager;

    public static synchronized CommonCookieSyncManager createInstance(Context context){
        if(sInstance == null){
            sInstance = new CommonCookieSyncManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized CommonCookieSyncManager getInstance(){
        if (sInstance == null) {
            throw new IllegalStateException("CommonCookieSyncManager::createInstance() "
                    + "needs to be called before CommonCookieSyncManager::getInstance()");
        }
        return sInstance;
    }

    private CommonCookieSyncManager(Context context){
        mCookieSyncManager = CookieSyncManager.createInstance(context.getApplicationContext());
    }

    public void syncCookies() {
        try {
            mCookieSyncManager.sync();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
