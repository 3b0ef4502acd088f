/*
 * Do-nothing CommonWebViewListener base class. Each of the four boolean hooks answers false, and
 * each of the three page callbacks has an empty body. A subclass can therefore override only the
 * events it uses, and it has no super call to keep.
 */
package com.renvozo.mtcpweb.util;

import android.graphics.Bitmap;
import android.net.Uri;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.listener.CommonWebViewListener;
import com.tencent.smtt.sdk.WebView;

/**
 * A CommonWebViewListener that handles nothing itself; owners override what they need.
 */
public class BaseWebViewListener implements CommonWebViewListener {
    /**
     * Answering false means this listener takes no action on the event; a subclass that handles it
     * returns its own answer.
     */
    @Override
    public boolean onInterruptInitJavaScript(CommonWebView view) {
        return false;
    }

    @Override
    public boolean onInterruptDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        return false;
    }

    @Override
    public boolean onInterruptExecuteScript(CommonWebView view, Uri uri) {
        return false;
    }

    @Override
    public boolean onExecuteUnKnownScheme(CommonWebView view, Uri uri) {
        return false;
    }

    /**
     * The page lifecycle callbacks are empty, so an override loses nothing by not calling super.
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    @Override
    public void onPageSuccess(WebView webView, String url) {
    }

    @Override
    public void onPageError(WebView webView, int errorCode, String description, String failingUrl) {
    }
}
