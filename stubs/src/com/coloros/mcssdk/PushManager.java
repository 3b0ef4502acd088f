/*
 * Stand-in for the OPPO push SDK's PushManager (isSupportPush, getInstance, getSDKVersion,
 * register, unRegister). Push is supported where OPPO's push service app is installed; registering
 * there makes a register id of this app and hands it to the callback, unregistering drops it.
 */
package com.coloros.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.coloros.mcssdk.d.b;

import java.util.UUID;

public class PushManager {
    /** OPPO's push service app. */
    private static final String SERVICE_PACKAGE = "com.coloros.mcs";
    private static final PushManager INSTANCE = new PushManager();

    private b callback;
    private String registerId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String getSDKVersion() {
        return "stand-in";
    }

    public synchronized void register(Context context, String appKey, String appSecret, b callback) {
        this.callback = callback;
        if (registerId == null) {
            registerId = appKey + "-" + UUID.randomUUID();
        }
        callback.onRegister(0, registerId);
    }

    public synchronized void unRegister() {
        registerId = null;
        if (callback != null) {
            callback.onUnRegister(0);
        }
    }
}
