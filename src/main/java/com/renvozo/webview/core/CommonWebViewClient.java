/*
 * Routes page navigation and lifecycle callbacks to the owning CommonWebView's listener, which may
 * be null; each callback looks it up again. Two flags keep state across pages: one records whether
 * the bridge script has been injected, the other whether the current load has failed.
 * setCommonWebView must have been called before any non-web address is loaded.
 */
package com.renvozo.webview.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;

import com.renvozo.webview.listener.CommonWebViewListener;
import com.renvozo.webview.mtscript.ScriptUtils;
import com.renvozo.webview.mtscript.WebScript;
import com.renvozo.webview.utils.WebUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web view client a CommonWebView accepts. Web addresses load in the view; a bridge command
 * (scheme mtcommand) goes to a registered WebScript or to the owner's listener; any other scheme
 * goes to the listener as unknown. When a page finishes, the JS bridge is loaded into it (once per
 * view unless allowInitJsMoreThanOnce), and the listener hears whether the page loaded or failed.
 */
public class CommonWebViewClient extends WebViewClient {
    private static final String TAG = "CommonWebViewClient";

    protected CommonWebView mCommonWebView;
    private boolean mHasInitJs;
    /**
     * Set by onReceivedError and reset by onPageStarted, so a failed load does not also report
     * success when it finishes.
     */
    private boolean mHasError;

    public void setCommonWebView(CommonWebView commonWebView) {
        mCommonWebView = commonWebView;
    }

    /**
     * Subclasses return true to inject the bridge on every finished page instead of only the
     * first.
     */
    protected boolean allowInitJsMoreThanOnce() {
        return false;
    }

    private CommonWebViewListener listener() {
        return mCommonWebView == null ? null : mCommonWebView.getCommonWebViewListener();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the view load http, https, about: and javascript: addresses itself;
        // only other schemes go on to be handled here.
        if (URLUtil.isNetworkUrl(url) || URLUtil.isAboutUrl(url) || URLUtil.isJavaScriptUrl(url)) {
            return false;
        }
        CommonWebView webView = mCommonWebView;
        Uri uri = Uri.parse(url);
        // Scripts get null when the view's context is not an Activity.
        Activity activity = webView.getContext() instanceof Activity ? (Activity) webView.getContext() : null;
        for (WebScript script : WebScript.getScripts()) {
            if (script.canHandle(webView, uri)) {
                // The first script that accepts the URI decides the return value; later scripts
                // and the listener are not asked.
                return script.execute(activity, webView, uri);
            }
        }
        CommonWebViewListener listener = listener();
        if (listener != null) {
            if (ScriptUtils.isCommandScheme(uri)) {
                listener.onInterruptExecuteScript(webView, uri);
            } else {
                listener.onExecuteUnKnownScheme(webView, uri);
            }
        } else {
            WebUtils.logWarning(TAG, "no listener for " + url);
        }
        // Consumed in all remaining cases, so the view never tries to load a non-web scheme
        // itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mHasError = false;
        CommonWebViewListener listener = listener();
        if (listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        CommonWebViewListener listener = listener();
        // mHasInitJs is set before asking the listener, so a listener that takes over injection
        // still counts as the injection.
        if (!mHasInitJs || allowInitJsMoreThanOnce()) {
            mHasInitJs = true;
            if (listener == null || !listener.onInterruptInitJavaScript(mCommonWebView)) {
                view.loadUrl(ScriptUtils.getJsBridgeInitScript());
            }
        }
        if (listener != null && !mHasError) {
            listener.onPageSuccess(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mHasError = true;
        CommonWebViewListener listener = listener();
        if (listener != null) {
            listener.onPageError(view, errorCode, description, failingUrl);
        }
    }
}
