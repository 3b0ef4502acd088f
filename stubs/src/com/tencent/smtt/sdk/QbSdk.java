/*
 * Stand-in for the Tencent X5 SDK class com.tencent.smtt.sdk.QbSdk. There is no X5 core to load:
 * initX5Environment reports at once that the core init finished and that the view is not X5, so
 * every web view runs on the system core. The force flag and settings are kept as given.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

import com.tencent.smtt.utils.TbsLogClient;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {

    private static boolean sForceSysWebView;
    private static TbsLogClient sLogClient;
    private static TbsListener sListener;
    private static final Map<String, Object> sSettings = new HashMap<>();

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void setTbsLogClient(TbsLogClient client) {
        sLogClient = client;
    }

    public static void setTbsListener(TbsListener listener) {
        sListener = listener;
    }

    public static void initTbsSettings(Map<String, Object> settings) {
        sSettings.putAll(settings);
    }

    public static void forceSysWebView() {
        sForceSysWebView = true;
    }

    public static void unForceSysWebView() {
        sForceSysWebView = false;
    }

    public static boolean isForceSysWebView() {
        return sForceSysWebView;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (sLogClient != null) {
            sLogClient.i("QbSdk", "no X5 core present, the system web view is used");
        }
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static int getTbsVersion(Context context) {
        return 0;
    }
}
