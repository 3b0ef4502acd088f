/*
 * Forwards SDK events to the callbacks registered in SDKCallbackManager. Each method fetches the
 * singleton, checks that the relevant callback is set and calls it, and otherwise does nothing.
 * callUnkownScheme is the only one that returns a result, and it returns false when no callback is
 * set. Activity events are split: results, new intents and one destroy notice go to ShareCallback,
 * while create and a second destroy notice go to WebActivityLifecycleCallback.
 */
package com.renvozo.mtcpweb.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvozo.mtcpweb.share.ShareParams;

/**
 * 调用外部注册的 callback 的事件
 */
public class SDKCaller {
    public static void callTokenInvalid(Context context, int errorCode, String errorMessage) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        // Without an AccountCallback, the token-invalid error code and message are dropped.
        if (mgr.getAccountCallback() != null) {
            mgr.getAccountCallback().onTokenInvalid(context, errorCode, errorMessage);
        }
    }

    public static void callBindMobile(Context context) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getAccountCallback() != null) {
            mgr.getAccountCallback().onBindMobile(context);
        }
    }

    public static void callShare(Context context, ShareParams shareParams) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getShareCallback() != null) {
            mgr.getShareCallback().onShare(context, shareParams);
        }
    }

    /**
     * Activity results go to ShareCallback, not to the lifecycle callback.
     */
    public static void callActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getShareCallback() != null) {
            mgr.getShareCallback().onActivityResult(context, requestCode, resultCode, data);
        }
    }

    /**
     * Reaches only ShareCallback.onActivityDestory, while callActivityDestroy reaches only the
     * lifecycle callback, so each destroy path needs its own call.
     */
    public static void callDestory(Context context) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getShareCallback() != null) {
            mgr.getShareCallback().onActivityDestory(context);
        }
    }

    public static void callNewIntent(Context context, Intent intent) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getShareCallback() != null) {
            mgr.getShareCallback().onActivityNewIntent(context, intent);
        }
    }

    public static boolean callUnkownScheme(Context context, Uri scheme) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getUnresolvedSchemeCallback() != null) {
            // The callback's answer is returned as it is, so the integrator's true or false is
            // what the caller sees.
            return mgr.getUnresolvedSchemeCallback().onUnkownScheme(context, scheme);
        }
        return false;
    }

    /**
     * Goes to the same UnresolvedSchemeCallback as callUnkownScheme but returns nothing.
     */
    public static void callUserPageScheme(Context context, String userId, Uri scheme) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getUnresolvedSchemeCallback() != null) {
            mgr.getUnresolvedSchemeCallback().onUserPageScheme(context, userId, scheme);
        }
    }

    public static void callLocationScheme(Context context) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getUnresolvedSchemeCallback() != null) {
            mgr.getUnresolvedSchemeCallback().onLocationScheme(context);
        }
    }

    /**
     * savedInstanceState is passed through unchanged, so it is null on a fresh start.
     */
    public static void callActivityCreate(Context context, Bundle savedInstanceState) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getWebActivityLifecycleCallback() != null) {
            mgr.getWebActivityLifecycleCallback().onCreate(context, savedInstanceState);
        }
    }

    public static void callActivityDestroy(Context context) {
        SDKCallbackManager mgr = SDKCallbackManager.getInstance();
        if (mgr.getWebActivityLifecycleCallback() != null) {
            mgr.getWebActivityLifecycleCallback().onDestroy(context);
        }
    }
}
