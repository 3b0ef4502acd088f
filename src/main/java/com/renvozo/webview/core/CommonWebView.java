/*
 * Extends the SDK WebView into a configured page host: every constructor runs initWebView, which
 * appends the app user agent, applies fixed settings, and installs a download listener plus this
 * view's own CommonWebViewClient and CommonWebChromeClient, each given a back-reference to the
 * view. Pages load through request, which stores the redirect URL, extra data and JS init params,
 * then either hands the scheme to RedirectHelper, passing this view as the
 * ModularUncompressListener whose success callback runs requestImpl, or loads at once through
 * requestImpl. Static fields hold process-wide settings shared by all instances. Several overrides
 * branch on isSystemCore to skip calls the X5 core does not accept.
 */
package com.renvozo.webview.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.webcore.MTWebSdk;
import com.renvozo.webview.R;
import com.renvozo.webview.listener.CommandScriptHandler;
import com.renvozo.webview.listener.CommonWebViewListener;
import com.renvozo.webview.listener.MTCommandScriptListener;
import com.renvozo.webview.listener.WebPageLogEventListener;
import com.renvozo.webview.listener.WebPageTimeEventListener;
import com.renvozo.webview.download.DownloadApkListener;
import com.renvozo.webview.download.DownloadUtils;
import com.renvozo.webview.mtscript.MTCommandSharePhotoScript;
import com.renvozo.webview.mtscript.ScriptTextUtils;
import com.renvozo.webview.mtscript.ScriptUtils;
import com.renvozo.webview.mtscript.SaveImageScript;
import com.renvozo.webview.mtscript.WebH5Config;
import com.renvozo.webview.mtscript.WebScript;
import com.renvozo.webview.mtscript.miniprogram.MiniProgramUrlScript;
import com.renvozo.webview.utils.FilePathUtils;
import com.renvozo.webview.utils.RedirectHelper.ModularUncompressListener;
import com.renvozo.webview.utils.RedirectHelper;
import com.renvozo.webview.utils.WebUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonWebView extends WebView implements ModularUncompressListener {

    public static final String TAG = "CommonWebView";

    private static boolean sIsForTest = false;
    private static boolean sIsForDeveloper = false;
    /**
     * Set before super.onPause but cleared only after super.onResume, so isPause stays true for
     * the whole resume call.
     */
    private boolean mIsPause;
    /**
     * When false, the download listener drops any URL that WebUtils.isApkUrl accepts before the
     * listener or the downloader sees it.
     */
    private boolean mIsCanDownloadApk = true;

    /**
     * Off by default, so onCreateContextMenu adds no save item until
     * setIsCanSaveImageOnLongPress(true) is called.
     */
    private boolean mIsCanSaveImageOnLongPress = false;

    private static boolean sWriteLog = false;//是否开启日志，默认关闭
    private String mRedirectUrl;//重定向地址
    /**
     * Returned by getExtraData; clearExtraData resets it to an empty string, not to null.
     */
    private String mExtraData;

    /**
     * Kept by reference, so clearExtraJsInitParams empties the caller's own map.
     */
    private Map<String, String> mExtraJsInitParams;

    private CommonWebViewListener mWebViewListener;

    private MTCommandScriptListener mCommandScriptListener;

    private CommonWebChromeClient mWebChromeClient;

    private CommonWebViewClient mWebViewClient;

    /**
     * Process-wide default, returned by getCurrentSoftId for any instance without its own id.
     */
    private static int sSoftId = 0;

    private static WebH5Config sWebH5Config;

    private static ArrayList<String> sExtraHostWhiteList;

    /**
     * -1 means unset; any negative value makes getCurrentSoftId fall back to sSoftId.
     */
    private int mCurrentSoftId = -1;

    /**
     * Runs scripts that need a result callback; released in destroy.
     */
    JavascriptExecutor mJavascriptExecutor = new JavascriptExecutor();

    private WebPageTimeEventListener mWebPageTimeEventListener;

    private WebPageLogEventListener mWebPageLogEventListener;

    /**
     * Lets onResume skip re-running the init script on its first call only.
     */
    private boolean mIsFirstOnResume = true;

    private CommandScriptHandler mCommandScriptHandler;

    /**
     * Passed to DownloadUtils for downloads started by the page; may be null.
     */
    private DownloadApkListener mDownloadApkListener;

    /**
     * Each constructor ends in initWebView, so a subclass that overrides initWebSettings or
     * initUserAgent has them run during super construction, before its own fields are initialized.
     */
    public CommonWebView(Context context) {
        super(context);
        initWebView();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    /**
     * The base menu is built first, then the save-image item is appended when enabled.
     */
    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        showSaveImageMenu(menu);
    }

    /**
     * Any other client type throws IllegalArgumentException, and so does null, since null fails
     * the instanceof check.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (!(client instanceof CommonWebChromeClient)) {
            throw new IllegalArgumentException("client must instanceof CommonWebChromeClient");
        }
        mWebChromeClient = (CommonWebChromeClient) client;
        mWebChromeClient.setCommonWebView(this);
        super.setWebChromeClient(client);
    }

    /**
     * Same rule as setWebChromeClient: only a CommonWebViewClient is accepted, and it receives
     * this view as its back-reference before the core sees it.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (!(client instanceof CommonWebViewClient)) {
            throw new IllegalArgumentException("client must instanceof CommonWebViewClient");
        }
        mWebViewClient = (CommonWebViewClient) client;
        mWebViewClient.setCommonWebView(this);
        super.setWebViewClient(client);
    }

    /**
     * Per-view override of the static soft id; passing a negative value brings back the fallback.
     */
    public void setCurrentSoftId(int currentSoftId) {
        this. mCurrentSoftId = currentSoftId;
    }

    public void setIsCanSaveImageOnLongPress(boolean isCanSaveImageOnLongPress) {
        this.mIsCanSaveImageOnLongPress = isCanSaveImageOnLongPress;
    }

    public void setIsCanDownloadApk(boolean isCanDownloadApk){
        this.mIsCanDownloadApk = isCanDownloadApk;
    }

    public boolean isCanDownloadApk(){
        return mIsCanDownloadApk;
    }

    public void clearWebpage()
    {
        // Goes through the overridden loadUrl, so a failure is logged rather than thrown.
        loadUrl(ScriptUtils.getBlankUrl());
    }

    public void request(String url) {
        // With a null scheme the five-argument form skips RedirectHelper and calls
        // requestImpl(false) directly.
        request(url, null, null, null);
    }

    public void request(String url, Map<String, String> extraJsInitParams) {
        request(url, null, null, null, extraJsInitParams);
    }

    public void request(String redirectUrl, String scheme, String redirectType, String extraData) {
        request(redirectUrl, scheme, redirectType, extraData, null);
    }

    public void request(String redirectUrl, String scheme, String redirectType, String extraData, Map<String, String> extraJsInitParams) {
        mRedirectUrl = redirectUrl;
        mExtraData = extraData;
        mExtraJsInitParams = extraJsInitParams;
        if (!TextUtils.isEmpty(mRedirectUrl)) {
            if (!TextUtils.isEmpty(scheme)) {
                RedirectHelper.redirect(scheme, redirectType, this);
            } else {
                requestImpl(false);
            }
        }
    }

    /**
     * A static call, so the script is registered at class level for every CommonWebView, not only
     * this one.
     */
    public static void registerThirdScript(WebScript thirdScript) {
        WebScript.register(thirdScript);
    }

    public static void unregisterScript(WebScript webScript) {
        WebScript.unregister(webScript);
    }

    public void executeJavascript(String javascript) {
        executeJavascript(javascript, null);
    }

    /**
     * With a callback the script goes through mJavascriptExecutor to deliver a result; without one
     * it runs as a javascript: URL through loadUrl, so any return value is lost.
     */
    public void executeJavascript(String javascript, JavascriptCallback javascriptCallback) {
        WebUtils.logInfo(TAG, "executeJavascript: " + javascript);
        if (javascriptCallback != null) {
            mJavascriptExecutor.execute(this, javascript, javascriptCallback);
        } else {
            loadUrl("javascript:" + javascript);
        }
    }

    public void setCommonWebViewListener(CommonWebViewListener webViewListener) {
        this.mWebViewListener = webViewListener;
    }

    public void setMTCommandScriptListener(MTCommandScriptListener commandScriptListener) {
        mCommandScriptListener = commandScriptListener;
    }

    public void setMTCommandScriptHandler(CommandScriptHandler commandScriptHandler) {
        mCommandScriptHandler = commandScriptHandler;
    }

    public CommandScriptHandler getCommandScriptHandler() {
        return mCommandScriptHandler;
    }

    public DownloadApkListener getDownloadApkListener() {
        return mDownloadApkListener;
    }

    public void setDownloadApkListener(DownloadApkListener downloadApkListener) {
        mDownloadApkListener = downloadApkListener;
    }

    public CommonWebViewListener getCommonWebViewListener() {
        return mWebViewListener;
    }

    public MTCommandScriptListener getMTCommandScriptListener() {
        return mCommandScriptListener;
    }

    public String getExtraData() {
        return mExtraData;
    }

    public void clearExtraData() {
        mExtraData = "";
    }

    public Map<String, String> getExtraJsInitParams() {
        return mExtraJsInitParams;
    }

    public void clearExtraJsInitParams() {
        // Empties the map in place instead of dropping the reference; a null map is left as it is.
        if (mExtraJsInitParams != null) {
            mExtraJsInitParams.clear();
        }
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public WebPageTimeEventListener getWebPageTimeEventListener() {
        return mWebPageTimeEventListener;
    }

    public void setWebPageTimeEventListener(WebPageTimeEventListener webPageTimeEventListener) {
        mWebPageTimeEventListener = webPageTimeEventListener;
    }

    public WebPageLogEventListener getWebPageLogEventListener() {
        return mWebPageLogEventListener;
    }

    public void setWebPageLogEventListener(WebPageLogEventListener webPageLogEventListener) {
        mWebPageLogEventListener = webPageLogEventListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards only when a chrome client is set; otherwise the result is dropped without a log
        // line.
        if (mWebChromeClient != null) {
            WebUtils.logInfo(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
            mWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registers the command scripts before initializing MTWebSdk; an exception from either is
     * logged and swallowed, so callers get no failure signal.
     */
    public static void initEnvironment(Context context) {
        WebUtils.logInfo(TAG, "initEnvironment");
        try {
            initCommandScript();
            MTWebSdk.init(context);
        } catch (Exception e) {
            WebUtils.logWarning(TAG, "initEnvironment failure");
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Same as the one-argument form, but passes the chosen core type to MTWebSdk.initWithType.
     */
    public static void initEnvironment(Context context, MTWebSdk.WebType webType) {
        WebUtils.logInfo(TAG, "initEnvironment");
        try {
            initCommandScript();
            MTWebSdk.initWithType(context, webType);
        } catch (Exception e) {
            WebUtils.logWarning(TAG, "initEnvironment failure");
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Forces MTWebSdk onto the SYSTEM core type, with the same logging and swallowing of failures.
     */
    public static void initEnvironmentWithSystemCore(Context context) {
        WebUtils.logInfo(TAG, "initEnvironmentWithSystemCore");
        try {
            initCommandScript();
            MTWebSdk.forceWebView(context, MTWebSdk.WebType.SYSTEM);
        } catch (Exception e) {
            WebUtils.logWarning(TAG, "initEnvironmentWithSystemCore failure");
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Called by each initEnvironment variant before the SDK itself is set up.
     */
    protected static void initCommandScript() {
        WebScript.register(new MiniProgramUrlScript());
    }

    public static void setSoftId(int softId) {
        sSoftId = softId;
    }

    public static int getSoftId() {
        return sSoftId;
    }

    public int getCurrentSoftId() {
        // Example: with sSoftId 7, an unset instance (-1) returns 7 and one set to 3 returns 3; an
        // instance set to 0 keeps 0, since only negative values fall back.
        return mCurrentSoftId < 0 ? sSoftId :mCurrentSoftId;
    }

    public static void setWriteLog(boolean writeLog) {
        sWriteLog = writeLog;
    }

    public static boolean isWriteLog() {
        return sWriteLog;
    }

    public static void setIsForTest(boolean isForTest) {
        sIsForTest = isForTest;
    }

    public static boolean getIsForTest() {
        return sIsForTest;
    }

    public static void setIsForDeveloper(boolean isForDeveloper) {
        sIsForDeveloper = isForDeveloper;
    }

    public static boolean getIsForDeveloper() {
        return sIsForDeveloper;
    }

    public static void setWebH5Config(WebH5Config webH5Config) {
        sWebH5Config = webH5Config;
    }

    public static WebH5Config getWebH5Config() {
        // Never returns null: a missing config, including one cleared with setWebH5Config(null),
        // is replaced by a default WebH5Config on read.
        if (sWebH5Config == null) {
            sWebH5Config = new WebH5Config();
        }
        return sWebH5Config;
    }

    public static ArrayList<String> getExtraHostWhiteList() {
        // Null until setExtraHostWhiteList is called; the same list object is stored and returned.
        return sExtraHostWhiteList;
    }

    public static void setExtraHostWhiteList(ArrayList<String> extraHostWhiteList) {
        sExtraHostWhiteList = extraHostWhiteList;
    }

    /**
     * Settings are applied inside one try, so an exception in initUserAgent skips all of
     * initWebSettings, while the listener and both clients are installed in any case. The core
     * description is logged through Log.e directly, not through WebUtils.
     */
    private void initWebView() {
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        try {
            WebSettings settings = getSettings();
            initUserAgent(settings);
            initWebSettings(settings);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        initDownloadListener();
        initWebViewClient();
        initWebChromeClient();
        Log.e(TAG, "current web core: " + getWebCoreDes());
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSettings(WebSettings settings) {
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {//忽略开启JavaScript时的异常

        }
        settings.setPluginState(WebSettings.PluginState.ON);
        //设置是否支持缩放
        settings.setSupportZoom(true);
        //设置是否显示缩放按钮
        settings.setBuiltInZoomControls(true);
        // 设置是否支持访问文件系统
        settings.setAllowFileAccess(true);
        // 设置是否将图片缩放到适合WebView的大小
        settings.setUseWideViewPort(true);
        // 设置是否以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        // 设置是否允许在 WebView 中打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否支持数据库
        settings.setDatabaseEnabled(true);
        // 设置是否支持DOM Storage存储
        settings.setDomStorageEnabled(true);
        // 设置是否允许地理位置访问
        settings.setGeolocationEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);
        settings.setAppCacheEnabled(true);
        // Checked once at construction; the cache mode is not changed again when the network comes
        // back.
        if(!NetworkUtils.isNetworkAvailable(getContext())){
            // 无网络时优先使用缓存
            settings.setCacheMode(1);
        }
        // Mixed content mode is set only on the system core and only from Lollipop, where the
        // setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isSystemCore()) {//兼容webview加载https和http链接
            settings.setMixedContentMode(2);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//设置视频自动播放，不需要用户交互
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    protected void initUserAgent(WebSettings settings) {
        // The core's default agent stays first, followed by a space and a WebUtils suffix built
        // with getWebLanguage(), which subclasses may override.
        String useragent = settings.getUserAgentString() + " " + WebUtils.getUserAgent(getContext(), getWebLanguage());
        settings.setUserAgentString(useragent);
        WebUtils.logDebug(TAG, "current userAgent is:" + useragent);
    }

    private void initDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The APK block is checked first, then the listener may claim the download by
                // returning true, and only otherwise does DownloadUtils start it. Example: with
                // APK downloads disabled, a URL that isApkUrl accepts is logged and dropped even
                // if the listener would have handled it.
                if (!mIsCanDownloadApk && WebUtils.isApkUrl(url)) {
                    WebUtils.logError(TAG, "current can not download apk file!");
                    return;
                }
                if (mWebViewListener != null) {
                    if (mWebViewListener.onInterruptDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)) {
                        return;
                    }
                }
                DownloadUtils.startDownload(url, mDownloadApkListener);
            }
        });
    }

    private void initWebViewClient() {
        // Goes through the overridden setWebViewClient, so the built-in client takes the same path
        // as one set from outside.
        mWebViewClient = new CommonWebViewClient();
        mWebViewClient.setCommonWebView(this);
        setWebViewClient(mWebViewClient);
    }

    private void initWebChromeClient() {
        mWebChromeClient = new CommonWebChromeClient();
        mWebChromeClient.setCommonWebView(this);
        setWebChromeClient(mWebChromeClient);
    }

    private void showSaveImageMenu(ContextMenu menu) {
        // Only image hits get the item: plain images or images inside links.
        if (!mIsCanSaveImageOnLongPress) {
            return;
        }
        final HitTestResult hitTestResult = getHitTestResult();
        if (hitTestResult != null) {
            final int type = hitTestResult.getType();
            if (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        try {
                            String extra = hitTestResult.getExtra();
                            if (!TextUtils.isEmpty(extra)) {
                                // Example: "data:image/png;base64,XYZ" splits into two parts and
                                // XYZ is saved; a value containing "base64," twice splits into
                                // three parts and nothing is saved.
                                if (extra.startsWith("data:image")) {
                                    String[] strings = extra.split("base64,");
                                    if (strings.length == 2) {
                                        SaveImageScript.saveToClientWithToast(strings[1]);
                                    }
                                } else {
                                    // Any non-data value is parsed as a URL first, so a malformed
                                    // one throws MalformedURLException, which is caught and logged
                                    // below.
                                    DownloadUtils.startDownload(new URL(extra).toString());
                                }
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        // Returning true marks the click as handled, whatever the outcome.
                        return true;
                    }
                };
                String desrc = getContext().getString(R.string.meitu_webview_pic_save_pop);
                // The item reuses this view's id, with group and order 0.
                menu.add(0, getId(), 0, desrc).setOnMenuItemClickListener(listener);
            }
        }
    }

    private void requestImpl(boolean clearCache) {
        // A view built on an application context, or whose Activity is finishing or destroyed,
        // never loads through request.
        if (TextUtils.isEmpty(mRedirectUrl) || !isActivityContext()) {
            return;
        }
        if (clearCache) {
            // Passing false to clearCache clears only the in-memory cache and keeps disk files.
            clearCache(false);
        }
        loadUrl(mRedirectUrl);
    }

    @Override
    public void onWebViewModularUncompressStatusChange(int status, final boolean clearCache) {
        // Status changes are ignored once the Activity is finishing or gone; otherwise they are
        // handled on the UI thread, where WebView calls must run.
        if (!isActivityContext()) {
            return;
        }
        ((Activity) getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Per the log tags, 1003 turns the loading state on, 1004 loads the page and then
                // turns it off, and 1005 only turns it off; any other code is ignored. requestImpl
                // checks the Activity again because it may finish before this runnable runs.
                switch (status) {
                    case 1004: {
                        WebUtils.logDebug(TAG, "MODULAR_UNCOMPRESS_SUCCESS");
                        requestImpl(clearCache);
                        if (mCommandScriptListener != null) {
                            mCommandScriptListener.onWebViewLoadingStateChanged(getContext(), false);
                        }
                    }
                    break;

                    case 1005: {
                        WebUtils.logWarning(TAG, "MODULAR_UNCOMPRESS_FAILED");
                        if (mCommandScriptListener != null) {
                            mCommandScriptListener.onWebViewLoadingStateChanged(getContext(), false);
                        }
                    }
                    break;

                    case 1003: {
                        WebUtils.logInfo(TAG, "MODULAR_UNCOMPRESS_ZIPPING");
                        if (mCommandScriptListener != null) {
                            mCommandScriptListener.onWebViewLoadingStateChanged(getContext(), true);
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        try {
            WebUtils.logInfo(TAG, "loadUrl : " + url);
            // Exceptions from the core are caught, so a failed load is logged rather than thrown.
            super.loadUrl(url);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        try {
            WebUtils.logInfo(TAG, "loadUrl : " + url + "\nheaders : " + extraHeaders);
            super.loadUrl(url, extraHeaders);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void reload() {
        // Offline, reload does nothing. On the system core with a usable URL, it reloads by
        // loading that URL again; the literal string "null" counts as unusable and falls back to
        // super.reload().
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            String url = getUrl();
            if (isSystemCore() && !TextUtils.isEmpty(url) && !"null".equals(url)) {
                loadUrl(url);
            } else {
                super.reload();
            }
        }
    }

    public static void setAppProviderAuthority(String authority) {
        // Static and process-wide: it sets FilePathUtils' provider authority for every view.
        FilePathUtils.setFileProviderAuthority(authority);
    }

    public String getFileProviderAuthority() {
        return "";
    }

    protected boolean isActivityContext() {
        // A context counts only if it is an Activity that is not finishing and, from API 17 where
        // isDestroyed exists, not destroyed.
        if (!(getContext() instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) getContext();
        if (activity.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        WebUtils.logInfo(TAG, "onPause");
        mIsPause = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        WebUtils.logInfo(TAG, "onResume");
        super.onResume();
        mIsPause = false;
        // The first resume only clears the flag; every later one re-runs the init script from
        // ScriptUtils if it is not empty.
        if (mIsFirstOnResume) {
            mIsFirstOnResume = false;
        } else {
            String script = ScriptUtils.getInitScript();
            if (!ScriptTextUtils.isEmpty(script)) {
                executeJavascript(script);
            }
        }
    }

    public boolean isPause() {
        return mIsPause;
    }

    @Override
    public void setLayerType(int layerType, android.graphics.Paint paint) {
        // On the X5 core the call is logged and dropped, so layer type changes take effect only on
        // the system core.
        if (isSystemCore()) {
            super.setLayerType(layerType, paint);
        } else {
            WebUtils.logError(TAG, "X5 CORE can not call webview.setLayerType(). Ignore this invoke.");
        }
    }

    @Deprecated
    public void setUseCompatibleMode(boolean useCompatibleMode) {
    }

    @Override
    public void setDrawingCacheEnabled(boolean enabled) {
        // Only enabling is blocked on X5; disabling still reaches the superclass.
        if (isSystemCore() == false && enabled == true) {
            WebUtils.logError(TAG, "X5 CORE can not call webview.setDrawingCacheEnabled(true). Ignore this invoke.");
        } else {
            super.setDrawingCacheEnabled(enabled);
        }
    }

    public String getWebLanguage() {
        return WebUtils.getLanguageTag();
    }

    public String getWebCoreDes() {
        if (isSystemCore()) {
            return "SYSTEM";
        } else {
            // On X5 the installed TBS version from QbSdk is appended to a fixed prefix.
            return "TBS-X5_43606_" + QbSdk.getTbsVersion(getContext());
        }
    }

    public boolean isSystemCore() {
        // True when the view has no X5 extension, that is, when the platform WebView backs it.
        return getX5WebViewExtension() == null;
    }

    @Override
    public void destroy() {
        WebUtils.logInfo(TAG, "destroy");
        // Shared script state, child views and the JavaScript executor are released before
        // super.destroy ends the core's use of this view.
        MTCommandSharePhotoScript.release();
        releaseSystemCoreLeak();
        mJavascriptExecutor.release();
        super.destroy();
    }

    /**
     * Children are removed and the view is detached from its parent on both cores; the reflective
     * part runs only on the system core. It reaches the private mAccessibilityStateChangeListeners
     * field and clears it whether it holds a List or a Map. If that field is absent,
     * getDeclaredField throws NoSuchFieldException, which is caught and logged, so destroy still
     * goes on.
     */
    protected void releaseSystemCoreLeak() {
        try {
            removeAllViews();
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }

            if (isSystemCore() == false) {
                return;
            }

            //解决webview内存泄露的问题
            AccessibilityManager manager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            Field field = manager.getClass().getDeclaredField("mAccessibilityStateChangeListeners");
            if (field != null) {
                field.setAccessible(true);
                Object obj = field.get(manager);
                if (obj != null) {
                    if (obj instanceof List<?>) {
                        List<?> mAccessibilityStateChangeListeners = (List<?>) obj;
                        if (mAccessibilityStateChangeListeners != null) {
                            mAccessibilityStateChangeListeners.clear();
                        }
                    } else if (obj instanceof Map<?, ?>) {
                        Map<?, ?> mAccessibilityStateChangeListeners = (Map<?, ?>) obj;
                        if (mAccessibilityStateChangeListeners != null) {
                            mAccessibilityStateChangeListeners.clear();
                        }
                    }
                }
            }
        } catch (Exception e) {
            WebUtils.logError(TAG, "releaseSystemCoreLeak interrupt" + "\n" + e.toString());
        }
    }
}
