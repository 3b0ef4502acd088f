/*
 * Web page screen built on the web_common_view_holder layout. createView inflates the layout,
 * caches its views and adds a new CommonWebView to the container. init must come after it, because
 * init wires the web view and buttons that createView stored. The remaining methods carry the
 * fragment's requests over to those views. onActivityResult passes every result to the web view,
 * then hands camera and album results to their commands.
 */
package com.renvozo.mtcpweb.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvozo.mtcpweb.BaseWebFragment;
import com.renvozo.mtcpweb.R;
import com.renvozo.mtcpweb.jsbridge.command.common.OpenAlbumCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.OpenCameraCommand;
import com.renvozo.webview.core.CommonWebChromeClient;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.core.CommonWebViewClient;
import com.renvozo.webview.listener.CommonWebViewListener;

import java.util.Map;

/**
 * The usual web page screen (layout web_common_view_holder). The camera (1680) and album (1681)
 * results the page asked for are handed back to their commands, which send the picture to the page.
 */
public class CommonViewHolder extends WebViewHolder {
    /**
     * A result is routed here only when the launching side used these same request codes.
     */
    private static final int REQUEST_CAMERA = 1680;
    private static final int REQUEST_ALBUM = 1681;

    private CommonWebView webView;
    private View topBar;
    private TextView title;
    private View close;
    private View rightMenu;
    private ProgressBar progressBar;
    private TextView scrollerText;
    private View loadFailedView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.web_common_view_holder, container, false);
        topBar = root.findViewById(R.id.rl_web_top_bar);
        title = (TextView) root.findViewById(R.id.tv_web_top_bar_title);
        close = root.findViewById(R.id.tv_web_top_bar_close);
        rightMenu = root.findViewById(R.id.tv_web_top_bar_right_menu);
        progressBar = (ProgressBar) root.findViewById(R.id.pb_web_progress);
        scrollerText = (TextView) root.findViewById(R.id.tv_web_scroller_text);
        loadFailedView = root.findViewById(R.id.rl_web_click_refresh);
        // The web view is built in code and inserted at index 1 of the container, so the layout
        // must already give the container at least one child, or addView throws.
        webView = new CommonWebView(inflater.getContext());
        ((FrameLayout) root.findViewById(R.id.fl_web_container)).addView(webView, 1,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void init(BaseWebFragment fragment, CommonWebChromeClient chromeClient,
                     CommonWebViewClient webViewClient, CommonWebViewListener listener) {
        // A null chrome client leaves the web view's current one in place.
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        webView.setWebViewClient(webViewClient);
        webView.setCommonWebViewListener(listener);
        // The buttons are looked up under the top bar's parent, so all four ids must sit inside
        // that subtree; a missing one throws a NullPointerException.
        View root = (View) topBar.getParent();
        for (int id : new int[]{R.id.tv_web_top_bar_left_menu, R.id.tv_web_top_bar_close,
                R.id.tv_web_top_bar_right_menu, R.id.rl_web_click_refresh}) {
            // The fragment serves as the click listener for the left menu, close, right menu and
            // refresh views.
            root.findViewById(id).setOnClickListener(fragment);
        }
    }

    @Override
    public CommonWebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        // With no headers the plain overload is used.
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public void showTitle(String text) {
        title.setText(text);
    }

    @Override
    public String getTopBarTitle() {
        return title.getText().toString();
    }

    @Override
    public void setEnableTopBar(boolean enable) {
        // GONE also removes the bar's space from the layout.
        topBar.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateRightMenuVisible(boolean visible) {
        // INVISIBLE keeps the menu's slot, so the rest of the bar keeps its place.
        rightMenu.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Close is offered once there is a page to go back to. */
    @Override
    public void showCloseBtn() {
        // Checked at call time, so it must be called again after navigation to stay current.
        close.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showScrollerText(String text) {
        scrollerText.setText(text);
    }

    @Override
    public void setEnableScroller(boolean enable) {
        // OVER_SCROLL_NEVER turns off the over-scroll effect at the edges.
        webView.setOverScrollMode(enable ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }

    @Override
    public void showProgressBar(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    @Override
    public void hideProgressBar(boolean finished) {
        // The finished flag is not used; the bar hides either way.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadedFailView() {
        loadFailedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadFailedView() {
        loadFailedView.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowLoadFailedView() {
        // This visibility is the only record of the failed state.
        return loadFailedView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean goBack() {
        // true tells the caller that web history took the back press; false leaves it to the
        // caller.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void clearView() {
        webView.clearView();
    }

    @Override
    public void hideSoftInput(Activity activity) {
        // Hides the keyboard through the focused view's window token; when no view has focus,
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web view sees every result first; only request codes 1680 and 1681 are routed
        // further.
        webView.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, a cancel included, counts as canceled.
        boolean canceled = resultCode != Activity.RESULT_OK;
        if (requestCode == REQUEST_CAMERA) {
            // The intent is not read for the camera; only the canceled flag differs between calls.
            OpenCameraCommand.pickCameraImage(webView, null, canceled);
        } else if (requestCode == REQUEST_ALBUM) {
            // An OK album result that carries no content Uri is handled like a cancel.
            if (canceled || data == null || data.getData() == null) {
                OpenAlbumCommand.pickAlbumImage(webView, null, true);
            } else {
                OpenAlbumCommand.pickAlbumImageFromUri(webView, data.getData(), false);
            }
        }
    }

    @Override
    public void destroy() {
        // Call this last; the web view can't be used after destroy.
        webView.destroy();
    }
}
