/*
 * Opens one web page in a CommonWebView. When the page belongs to the account web pages, its first
 * load carries the current access token, and AccountSdkJsFunBase turns the page's script URIs into
 * account commands. The static start methods build an AccountSdkExtra, put it in the intent under
 * EXTRA_ACCOUNT and launch the screen. onCreate reads the extra back, records the url in the
 * static pageUrl and loads it. A page opened by its full url counts as an account page only if the
 * url starts with the web root plus a slash. Back walks the page history first, and activity
 * results go to the base class and then to the web view.
 */
package com.renvozo.library.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.account.event.ShowWebViewEvent;
import com.renvozo.library.account.event.WebViewStartEvent;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.protocol.AccountSdkJsFunBase;
import com.renvozo.library.account.webauth.WebAuthManager;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.listener.CommonWebViewListener;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * An account web page (account center, passwords, binding, appeals, agreements). The page's
 * account commands are run by the protocol/ commands; it is signed in with the current token.
 */
public class AccountSdkWebViewActivity extends BaseAccountSdkActivity implements CommonWebViewListener {
    public static final String EXTRA_ACCOUNT = "account_extra";
    /**
     * Static, so it holds the url of the most recently created page across instances and outlives
     * each activity; it stays null until some page opens with a non-empty url.
     */
    private static String pageUrl;
    private CommonWebView webView;
    /**
     * Decided once in onCreate; it gates both the Access-Token header and the handling of script
     * commands.
     */
    private boolean accountPage;

    /**
     * A page of the account web pages: path (default index.html) and query are appended to their
     * root, e.g. "/index.html#/client/dispatch?action=forget" and "&appeal_by=1".
     */
    public static void start(Activity activity, String clientId, @Nullable String path, @Nullable String queryString) {
        AccountSdkExtra extra = new AccountSdkExtra(clientId);
        // An empty path falls back to the entry page, and a path without a leading slash gets one,
        // so "index.html" and "/index.html" give the same url. The query is appended as given,
        // with no separator added.
        if (TextUtils.isEmpty(path)) {
            path = "/" + AccountSdk.getWebUiEntry();
        } else if (!path.startsWith("/")) {
            path = "/" + path;
        }
        extra.url = AccountSdkExtra.getWebRoot() + path + (queryString == null ? "" : queryString);
        // Marks the page as an account page directly, without the prefix check in isAccountPage.
        extra.isLocalUrl = true;
        startWithExtra(activity, extra, -1);
    }

    /**
     * Any page by its full url.
     */
    public static void start(Activity activity, String url) {
        // The client id comes from AccountSdk and isLocalUrl stays false, so isAccountPage alone
        // decides whether this url gets the token and the commands.
        AccountSdkExtra extra = new AccountSdkExtra(AccountSdk.getClientId());
        extra.url = url;
        startWithExtra(activity, extra, -1);
    }

    /**
     * A page of the account web pages by its path in them.
     */
    public static void startLocal(Activity activity, String clientId, String url, @Nullable String queryString) {
        start(activity, clientId, url, queryString);
    }

    public static void startWithExtra(Activity activity, AccountSdkExtra extra, int requestCode) {
        Intent intent = new Intent(activity, AccountSdkWebViewActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, extra);
        // A negative request code, which both start methods pass, launches without waiting for a
        // result.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * The url the last account page opened with.
     */
    public static String getPageUrl() {
        return pageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountSdkExtra extra = (AccountSdkExtra) getIntent().getSerializableExtra(EXTRA_ACCOUNT);
        webView = new CommonWebView(this);
        webView.setCommonWebViewListener(this);
        setContentView(webView);
        // Posted before the extra is checked, so listeners hear of the start even when the screen
        // finishes at once for a missing url.
        EventBus.getDefault().post(new WebViewStartEvent(this));
        if (extra == null || TextUtils.isEmpty(extra.url)) {
            finish();
            return;
        }
        pageUrl = extra.url;
        // Set before the token is read, because it decides both whether the header is added below
        // and whether later script URIs are handled.
        accountPage = extra.isLocalUrl || isAccountPage(extra.url);
        Map<String, String> headers = new HashMap<>();
        String token = WebAuthManager.getInstance().getAccessToken();
        // The header is added only for an account page and only when a token exists, and only to
        // this loadUrl call.
        if (accountPage && !TextUtils.isEmpty(token)) {
            headers.put("Access-Token", token);
        }
        webView.loadUrl(extra.url, headers);
    }

    private static boolean isAccountPage(String url) {
        String root = AccountSdkExtra.getWebRoot();
        return url != null && !TextUtils.isEmpty(root) && url.startsWith(root + "/");
    }

    @Override
    public boolean onInterruptExecuteScript(CommonWebView view, Uri uri) {
        // False leaves the URI unhandled here, so pages that are not account pages never reach the
        // commands.
        if (!accountPage) {
            return false;
        }
        // forUri picks the command for this URI. No matching command (null) and a command that
        // declines both give false.
        AccountSdkJsFunBase command = AccountSdkJsFunBase.forUri(uri);
        return command != null && command.handle(uri, this, view);
    }

    @Override
    public boolean onInterruptInitJavaScript(CommonWebView view) {
        return false;
    }

    @Override
    public boolean onInterruptDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Always true, so every download start is reported as intercepted, and this screen starts
        // no download.
        return true;
    }

    @Override
    public boolean onExecuteUnKnownScheme(CommonWebView view, Uri uri) {
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    @Override
    public void onPageSuccess(WebView webView, String url) {
        // Posted after each successful load, including later navigations inside the view.
        EventBus.getDefault().post(new ShowWebViewEvent(this));
    }

    @Override
    public void onPageError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // webView is created in onCreate before the early finish, so it is set whenever a result
        // can arrive here.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before the view exists. History goes back first, and
        // the screen closes only when the page can go back no further.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
