/*
 * View layer of a web page screen. The fragment builds the root with createView, wires it with
 * init, then drives the title, top bar, progress, load-failed view, back navigation and lifecycle
 * through the remaining methods. CommonViewHolder is one implementation, and its methods use views
 * that createView stored.
 */
package com.renvozo.mtcpweb.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.mtcpweb.BaseWebFragment;
import com.renvozo.webview.core.CommonWebChromeClient;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.core.CommonWebViewClient;
import com.renvozo.webview.listener.CommonWebViewListener;

import java.util.Map;

/**
 * The views of a web page screen around its CommonWebView: top bar, progress, load-failed view.
 */
public abstract class WebViewHolder {

    /**
     * Creates and returns the root view; in CommonViewHolder, init and every later call depend on
     * it.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    /** Joins the web view to its clients and listener, and the buttons to the fragment. */
    public abstract void init(BaseWebFragment fragment, CommonWebChromeClient chromeClient,
                              CommonWebViewClient webViewClient, CommonWebViewListener listener);

    public abstract CommonWebView getWebView();

    public abstract void loadUrl(String url, Map<String, String> headers);

    public abstract void showTitle(String title);

    public abstract String getTopBarTitle();

    public abstract void setEnableTopBar(boolean enable);

    public abstract void updateRightMenuVisible(boolean visible);

    /**
     * CommonViewHolder shows close only while the web view can go back.
     */
    public abstract void showCloseBtn();

    public abstract void showScrollerText(String text);

    public abstract void setEnableScroller(boolean enable);

    public abstract void showProgressBar(int progress);

    /**
     * finished reports whether loading completed; CommonViewHolder ignores it.
     */
    public abstract void hideProgressBar(boolean finished);

    public abstract void showLoadedFailView();

    public abstract void hideLoadFailedView();

    public abstract boolean isShowLoadFailedView();

    /**
     * Returns true when the holder consumed the back navigation inside the page history.
     */
    public abstract boolean goBack();

    public abstract void clearView();

    public abstract void hideSoftInput(Activity activity);

    public abstract void onResume();

    public abstract void onPause();

    /**
     * Receives the screen's activity results, including those of the camera and album pickers.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Releases the web view; nothing else should be called afterwards.
     */
    public abstract void destroy();
}
