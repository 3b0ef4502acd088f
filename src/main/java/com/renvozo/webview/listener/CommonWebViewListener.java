package com.renvozo.webview.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import com.renvozo.webview.core.CommonWebView;
import com.tencent.smtt.sdk.WebView;

/**
 * The owner's hooks into a CommonWebView: bridge URLs, unknown schemes, downloads and page state.
 */
public interface CommonWebViewListener {
    /** @return true when the owner loaded the JS bridge itself */
    boolean onInterruptInitJavaScript(CommonWebView view);

    /** @return true to stop the web view's own download */
    boolean onInterruptDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    /** @return true when the bridge command was handled */
    boolean onInterruptExecuteScript(CommonWebView view, Uri uri);

    /** @return true when the scheme was handled */
    boolean onExecuteUnKnownScheme(CommonWebView view, Uri uri);

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageSuccess(WebView webView, String url);

    void onPageError(WebView webView, int errorCode, String description, String failingUrl);
}
