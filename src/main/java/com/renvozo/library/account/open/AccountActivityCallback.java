/*
 * Base class whose hooks all do nothing, so a subclass overrides only what it needs. AccountSdk
 * keeps one instance through setActivityCallback and returns it from getActivityCallback, which
 * gives null when none was set.
 */
package com.renvozo.library.account.open;

import android.app.Activity;
import android.content.Intent;

import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.webview.core.CommonWebView;

public abstract class AccountActivityCallback {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityCreated(Activity activity) {

    }

    public void onPlatformLoaded(Activity activity, CommonWebView commonWebView, AccountSdkPlatform platform, int loginAction) {

    }

    public void onPlatformResult(Activity activity, CommonWebView commonWebView, AccountSdkPlatform supportPlatform, int loginAction, Intent data) {
    }
}
