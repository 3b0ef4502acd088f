/*
 * Chooses between the system WebView and the TBS X5 core at startup, and keeps that choice in sync
 * with a remote policy. Init sends TBS logs and events to the app log, starts one background
 * policy request, and applies the type cached in shared preferences. When TBS is applied, the X5
 * environment is initialised, and its init callback reads the cache again. If the cache no longer
 * says TBS, or a stored regular expression matches the core version, it switches to the system
 * WebView. The request writes the core type and the forbidden-version pattern into the same
 * preferences, so a policy fetched now can take effect in this run's callback or in a later
 * launch.
 */
package com.renvozo.webcore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.renvozo.library.util.app.AppUtils;
import com.renvozo.library.util.storage.SharedPreferencesUtils;
import com.renvozo.webview.utils.WebUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLogClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * <p>
 * 功能说明 WebKit入口 <br/>
 */
@SuppressWarnings({"SpellCheckingInspection", "JavadocReference"})
public class MTWebSdk {
    private static final String MODULE_TAG = "MTWebSdk";
    // Used when nothing valid is cached, and also as the default that WebConfigStore returns for a
    // missing cached type.
    private static final WebType DEFAULT_WEB_TYPE = WebType.TBS;
    // Name of the shared-preferences file that holds both the cached type and the
    // forbidden-version pattern.
    private static final String CACHE_NAME = "tbs_webview_config";
    /**
     * 保存命中禁用版本的正则表达式
     */
    private static final String KEY_FORBIDDEN_VERSION = "forbidden_version";
    /**
     * 是否正在从服务器获取Core配置信息
     */
    private static volatile boolean policyRequested = false;
    // Assigned on every init call; methods that use it assume init has already run.
    private static WebConfigStore configStore;
    // Records the type most recently applied, either by init or by forceWebView.
    private static WebType currentWebType = DEFAULT_WEB_TYPE;

    /**
     * 使用默认WebView类型初始化
     *
     * @param context Application Context
     */
    public static void init(Context context) {
        initWithType(context, DEFAULT_WEB_TYPE);
    }

    /**
     * 直接指定WebType进行初始化
     *
     * @param context Application Context
     * @param def     Webview类型，读取缓存的类型失败时使用
     */
    public static void initWithType(Context context, WebType def) {
        // Uses the application context, because the background request thread and the X5 callback
        // hold the context beyond this call.
        Context appContext = context.getApplicationContext();
        configStore = new WebConfigStore();

        // Registers the log and event forwarders before X5 initialisation starts, so callbacks
        // from that work go through them.
        QbSdk.setTbsLogClient(new TbsLogForwarder(appContext));
        QbSdk.setTbsListener(new TbsEventForwarder());

        HashMap<String, Object> settings = new HashMap<>();
        settings.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(settings);

        //从远端拉取配置
        requestPolicyAsync(appContext);
        // The request runs on its own thread, so this read may still see the value stored by an
        // earlier run. A fresh policy is picked up by the X5 init callback or on the next launch.
        resolveCachedType(appContext, def);
    }

    /**
     * 读取缓存的WebViewType
     *
     * @param context Application Context
     * @param def     读取失败，使用此参数值
     */
    private static void resolveCachedType(Context context, WebType def) {
        // Example: a cached "system" upper-cases to SYSTEM. A cached value that names no WebType,
        // or a null one, throws inside the try and falls back to def.
        String cachedType = configStore.getCachedWebType();
        WebType type = def;
        try {
            type = WebType.valueOf(cachedType.toUpperCase());
        } catch (Throwable e) {
            // 出错使用默认值
            WebUtils.logWarning(MODULE_TAG, "Load webview core error! " + e.getMessage());
        }
        applyWebType(context, type);
    }

    /**
     * 强制使用指定WebView类型
     *
     * @param context Application Context
     * @param type    需要强制使用的WebView类型
     */
    public static void forceWebView(final Context context, final WebType type) {
        // Applies immediately and does not touch the cache, so the next init goes back to the
        // cached type.
        WebUtils.logDebug(MODULE_TAG, String.format("Force %s view.", type.name()));
        applyWebType(context, type);
    }

    /**
     * 应用WebViewType
     *
     * @param context Application Context
     * @param type    应用WebView类型
     */
    private static void applyWebType(final Context context, final WebType type) {
        // SYSTEM only forces the system WebView. TBS clears any earlier force and then loads the
        // X5 core, which leads to the policy check in the callback.
        currentWebType = type;
        WebUtils.logInfo(MODULE_TAG, "Init WebView with " + currentWebType.name());
        if (currentWebType == WebType.SYSTEM) {
            QbSdk.forceSysWebView();
        } else if (currentWebType == WebType.TBS) {
            QbSdk.unForceSysWebView();
            initX5Core(context);
        }
    }

    /**
     * 预加载X5核心到内存
     *
     * @param context Application Context
     */
    private static void initX5Core(final Context context) {
        // The callback runs after the X5 core finishes loading, so it re-checks the cache, which
        // the background request may have updated since applyWebType ran.
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                WebUtils.logInfo(MODULE_TAG, "init finished, web core from pkg :" + getCorePackageName(context));
                // A missing cached value defaults to TBS, so a first run keeps X5 unless the
                // server has already answered.
                String webViewType = configStore.getCachedWebType();
                // 服务器禁用X5内核
                if (!WebType.TBS.name().equalsIgnoreCase(webViewType)) {
                    // 不使用X5内核，强制关闭
                    forceWebView(context, WebType.SYSTEM);
                } else {
                    // 即便使用了X5内核，仍然要判断当前X5版本是否被禁用
                    String forBiddenVersion = configStore.getForbiddenVersion();
                    if (TextUtils.isEmpty(forBiddenVersion)) {
                        // 禁用正则表达式为空，说明没有被禁止
                        return;
                    }
                    // matches() needs the whole version string to match. For example, pattern
                    // "4390[0-9]" matches version 43903 but not 143903.
                    Pattern pattern = Pattern.compile(forBiddenVersion);
                    // 如果正则表达式匹配当前X5 core版本，使用系统WebView
                    if (pattern.matcher(String.valueOf(getTbsCoreVersion(context))).matches()) {
                        forceWebView(context, WebType.SYSTEM);
                        WebUtils.logError(MODULE_TAG, "Server disable current core version !");
                    }
                }
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                WebUtils.logInfo(MODULE_TAG, "x5 view init result : " + isX5);
            }
        });
    }


    /**
     * 获取协议core包名
     */
    protected static String getCorePackageName(Context context) {

        // Returns an empty string when the properties are null or empty, or when they lack the
        // core_packagename key.
        String packageName = "";
        Properties properties = WebCoreConfig.getProperties(context);

        if (null == properties || properties.isEmpty()) {
        } else {
            packageName = properties.getProperty("core_packagename", "");
        }

        return packageName;
    }

    /**
     * 异步请求远程策略
     *
     * @param context Application Context
     */
    private static void requestPolicyAsync(final Context context) {
        // 防止重复请求策略
        synchronized (MTWebSdk.class) {
            // The check and the set share one lock, so two init calls running at once start only
            // one request. The flag is cleared when the thread ends, which allows a later init to
            // fetch again.
            if (policyRequested) {
                WebUtils.logError(MODULE_TAG, "Repeated requests!");
                return;
            }
            policyRequested = true;
        }
        // 异步获取策略
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchRemotePolicy(context);
                // fetchRemotePolicy catches every Throwable, so this line always runs and a failed
                // request does not block later ones.
                policyRequested = false;
            }
        }, "CommonWebView-requestPolicy").start();
    }

    /**
     * 从远程策略服拉取策略
     */
    private static void fetchRemotePolicy(Context context) {
        final String webviewKey = "app";
        final String appVersionKey = "app_version";
        final String androidVersionKey = "android_version";
        final String tbsVersionKey = "tbs_version";
        final String sdkVersionKey = "sdk_version";

        final String testUrl = "https://strategy.example/webview/strategy?";

        String appName = context.getPackageName();
        // Builds the query from the package name, app version code, Android API level, installed
        // TBS version and a fixed SDK version. Every pair except the last ends with '&'.
        String url = testUrl
                + String.format("%s=%s&", webviewKey, appName)
                + String.format("%s=%s&", appVersionKey, AppUtils.getAppVersionCode())
                + String.format("%s=%s&", androidVersionKey, String.valueOf(Build.VERSION.SDK_INT))
                + String.format("%s=%s&", tbsVersionKey, String.valueOf(QbSdk.getTbsVersion(context)))
                + String.format("%s=%s", sdkVersionKey, "1.0.15");
        WebUtils.logInfo(MODULE_TAG, "WebView policy url: " + url);

        HttpsURLConnection connection = null;
        InputStream inputStream = null;

        try {
            // Uses one-second connect and read timeouts and turns off caching. Redirects are not
            // followed, so any non-200 answer, a redirect included, is treated as a failure.
            connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(1000);
            connection.setUseCaches(false);
            connection.setReadTimeout(1000);
            connection.setRequestMethod("GET");
            connection.setInstanceFollowRedirects(false);
            connection.connect();

            inputStream = connection.getInputStream();
            if (HttpURLConnection.HTTP_OK != connection.getResponseCode()) {
                throw new Exception("Response code is not Ok! " + connection.getResponseCode());
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder response = new StringBuilder();
            String readLine;
            // Lines are joined without separators, which is fine for JSON but drops the line
            // breaks.
            while ((readLine = reader.readLine()) != null) {
                response.append(readLine);
            }
            String repStr = response.toString();
            if (TextUtils.isEmpty(repStr)) {
                throw new Exception("Response is empty or null!");
            }
            WebUtils.logInfo(MODULE_TAG, String.format("response : %s ", repStr));

            // Expects Data.App, Data.Core and Data.TBSVersion. A missing key or a different App
            // name throws into the catch below, so nothing is written to the cache.
            JSONObject jsonObj = new JSONObject(repStr);
            jsonObj = jsonObj.getJSONObject("Data");
            String responseApp = jsonObj.getString("App");
            if (!appName.equalsIgnoreCase(responseApp)) {
                throw new Exception("Server return wrong app policy! " + responseApp + " != " + appName);
            }
            String coreType = jsonObj.getString("Core");
            String forbiddenVersion = jsonObj.getString("TBSVersion");
            // Checks the version only when the server asks for TBS. A match turns the stored type
            // into SYSTEM, while the pattern itself is stored whatever the core type, for the X5
            // callback to reuse.
            if (WebType.TBS.name().equalsIgnoreCase(coreType)
                    && !TextUtils.isEmpty(forbiddenVersion)) {
                WebUtils.logInfo(MODULE_TAG, String.format("tbs core version:[%s], regx:[%s]", String.valueOf(getTbsCoreVersion(context)), forbiddenVersion));
                // 开启X5, 需要判断版本是否被屏蔽
                Pattern pattern = Pattern.compile(forbiddenVersion);
                if (pattern.matcher(String.valueOf(getTbsCoreVersion(context))).matches()) {
                    // 当前版本命中，记录并且强制使用原生WebView
                    coreType = WebType.SYSTEM.name();
                    WebUtils.logError(MODULE_TAG, "Server disable current core version !");
                }
            }

            // 存储WebView使用类型
            configStore.setCachedWebType(coreType.toUpperCase());
            // 保存命中版本的规则
            configStore.setForbiddenVersion(forbiddenVersion);
            WebUtils.logDebug(MODULE_TAG, "CommonWebView pull remote policy success. Core is " + coreType);
        } catch (Throwable e) {
            // Any failure is only logged and leaves the earlier cached type and pattern as they
            // were.
            WebUtils.logWarning(MODULE_TAG, "CommonWebView pull remote policy failed: " + e);
        } finally {
            // Closes the stream before disconnecting. An error while closing is logged and not
            // thrown.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Throwable th) {
                WebUtils.logWarning(MODULE_TAG, "close connection error!" + th);
            }
        }
    }

    /**
     * WebView类型
     */
    public enum WebType {
        /**
         * 原生WebView
         */
        SYSTEM,
        /**
         * X5内核WebView
         */
        TBS
    }

    /**
     * webview配置存储帮助类
     */
    private static class WebConfigStore {
        /**
         * 保存从远端拉取的webViewType
         */
        private static final String KEY_CACHED_TYPE = "cached_webview";

        /**
         * Falls back to "TBS" when no type has been stored yet.
         */
        public String getCachedWebType() {
            return SharedPreferencesUtils.getString(CACHE_NAME, KEY_CACHED_TYPE, DEFAULT_WEB_TYPE.name());
        }

        public void setCachedWebType(String type) {
            SharedPreferencesUtils.putString(CACHE_NAME, KEY_CACHED_TYPE, type);
        }

        public void setForbiddenVersion(String version) {
            SharedPreferencesUtils.putString(CACHE_NAME, KEY_FORBIDDEN_VERSION, version);
        }

        /**
         * An empty result means no version is blocked, and the X5 callback returns early on it.
         */
        public String getForbiddenVersion() {
            return SharedPreferencesUtils.getString(CACHE_NAME, KEY_FORBIDDEN_VERSION, "");
        }
    }

    /**
     * tbs日志转发，屏蔽写入磁盘的日志
     */
    private static class TbsLogForwarder extends TbsLogClient {
        public TbsLogForwarder(Context context) {
            super(context);
        }

        /**
         * Both disk-writing hooks are overridden with empty bodies, so TBS writes no log text to
         * disk through this client.
         */
        @Override
        public void writeLog(String s) {
            // ignore this log!!!
        }

        @Override
        public void writeLogToDisk() {
            // ignore this log!!
        }

        /**
         * Each level is sent to the app's info log with a tbs_ prefix that names the original
         * level.
         */
        @Override
        public void i(String tag, String msg) {
            WebUtils.logInfo(MODULE_TAG, String.format("tbs_i: %s %s", tag, msg));
        }

        @Override
        public void e(String tag, String msg) {
            WebUtils.logInfo(MODULE_TAG, String.format("tbs_e: %s %s", tag, msg));
        }

        @Override
        public void w(String tag, String msg) {
            WebUtils.logInfo(MODULE_TAG, String.format("tbs_w: %s %s", tag, msg));
        }

        @Override
        public void d(String tag, String msg) {
            WebUtils.logInfo(MODULE_TAG, String.format("tbs_d: %s %s", tag, msg));
        }

        @Override
        public void v(String tag, String msg) {
            WebUtils.logInfo(MODULE_TAG, String.format("tbs_v: %s %s", tag, msg));
        }
    }

    /**
     * tbs回调事件转发
     */
    private static class TbsEventForwarder implements TbsListener {
        /**
         * Download and install events are only logged. Nothing here restarts the app or re-applies
         * the WebView type.
         */
        @Override
        public void onDownloadFinish(int i) {
            WebUtils.logDebug(MODULE_TAG, "tbs download finish.");
        }

        @Override
        public void onInstallFinish(int i) {
            WebUtils.logDebug(MODULE_TAG, "tbs install finish. You can restart now.");
        }

        @Override
        public void onDownloadProgress(int i) {
            WebUtils.logInfo(MODULE_TAG, String.format(Locale.getDefault(), "x5 download progress : %d ", i));
        }
    }

    /**
     * X5获取当前core版本
     */
    public static int getTbsCoreVersion(Context context) {
        // Returns the version of the X5 core loaded by WebView; the version check in the X5
        // callback compares this number, as a string, with the forbidden pattern.
        return WebView.getTbsCoreVersion(context);
    }
}
