/*
 * The host app implements these hooks, and the web container's bridge commands call them for
 * sharing, opening web pages, logging events, the loading indicator, HTTP requests made through
 * the host, downloads, camera and album, scroll bounce and proxy errors. Some calls take a
 * callback type declared here or in the mtscript package. The two HTTP calls both return a String
 * and take an HttpRequestCallback.
 */
package com.renvozo.webview.listener;

import android.content.Context;

import com.renvozo.webview.mtscript.HttpRequestCallback;
import com.renvozo.webview.mtscript.OpenWebViewParams;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * What the bridge scripts ask of the host app.
 */
public interface MTCommandScriptListener {

    /**
     * Declares no methods; here it only types the callback argument of the two share calls.
     */
    interface ShareResultCallback {
    }

    /**
     * Declares no methods; here it only types the callback argument of onDownloadFile.
     */
    interface DownloadCallback {
    }

    void onWebViewShare(Context context, String desc, String title, String imgUrl, String link, ShareResultCallback shareCallback);

    void onWebViewSharePhoto(Context context, String link_url, String filename, int thumb_width, ShareResultCallback callback);

    void onOpenWebViewActivity(Context context, boolean remove_menu, String url, String navbar_color, OpenWebViewParams params);

    void onWebViewLogEvent(Context context, String key, HashMap<String, String> map);

    void onWebViewLoadingStateChanged(Context context, boolean show_loading);

    /**
     * Params travel as query parameters only; the POST variant adds a separate payload map.
     */
    String onDoHttpGetSyncRequest(Context context, String api_url, HashMap<String, String> params, HttpRequestCallback http_callback);

    String onDoHttpPostSyncRequest(Context context, String api_url, HashMap<String, String> params, HashMap<String, String> payload, HttpRequestCallback http_callback);

    void onDownloadFile(Context context, String type, String data, DownloadCallback dcb);

    /** @return true when the host opened the camera itself */
    boolean onOpenCamera(Context context, String data);

    /** @return true when the host opened the album itself */
    boolean onOpenAlbum(Context context, String data);

    void onWebViewBouncesEnableChanged(Context context, boolean enable);

    void onRequestProxyShowError(Context context, WebView webView, String param);
}
