/*
 * Starts web pages and routes scheme Uris. openActivityByScheme tries four handlers in turn:
 * SchemeRouter for Uris it accepts, then the hosts known to launchByScheme, then SDKCaller, and
 * last the system ACTION_VIEW intent. The open methods put the options in a "param" extra for
 * WebViewActivity or MultiWebActivity, createOnlineWebFragment builds an embeddable
 * WebOnlineFragment, and every start goes through startActivity, which adds the new-task flag when
 * given an Application context.
 */
package com.renvozo.mtcpweb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.mtcpweb.manager.SDKCaller;
import com.renvozo.mtcpweb.util.ActivityStateChecker;
import com.renvozo.mtcpweb.util.ErrorToast;
import com.renvozo.schemetransfer.SchemeRouter;
import com.renvozo.schemetransfer.util.SchemeChecker;

/**
 * <p>
 * Web页面启动器。<br/>
 * 包括启动多页Web、在线Web的简单启动方法，或仅负责创建一个Web的Fragment。<br/>
 * 另外还负责启动Scheme。
 *
 * @see WebViewActivity 在线网页相关
 */
@SuppressWarnings("unused")
public class WebLauncher {
    //**************************************Web******************************************************
    //openWebPage: scheme param
    public static final String PARAM_URL = "url";
    /**
     * The share and close query values count as on only when they equal FLAG_ENABLE, "1".
     */
    public static final String PARAM_SHARE = "share";
    public static final String PARAM_CLOSE = "close";
    private static final String FLAG_ENABLE = "1";
    //**************************************Scheme***************************************************
    //网页
    public static final String HOST_WEB = "web";
    //网页
    public static final String HOST_WEBVIEW = "webview";
    //多页Web
    public static final String HOST_MULTI_WEB_PAGE = "mwp";
    //打开网页的协议
    public static final String HOST_OPEN_URL = "openurl";
    //用户信息
    public static final String HOST_USER = "user";

    /**
     * 根据scheme跳转
     *
     * @param context Activity或者Fragment的Context
     * @param url     Uri地址
     */
    public static void openActivityByScheme(final @NonNull Context context, @NonNull Uri url) {
        // Nothing happens for a null Uri or when ActivityStateChecker reports the context as not
        // alive.
        if (url == null || !ActivityStateChecker.isAlive(context))
            return;
        try {

            // Each fallback runs only when the one before it declines: a true return from
            // launchByScheme or SDKCaller stops the chain.
            if (SchemeChecker.isRoutable(url)) {
                SchemeRouter.getInstance().route(context, url);
            } else {
                if (!launchByScheme(context, url)) {
                    if (!SDKCaller.callUnkownScheme(context, url)) {
                        startActivity(context, new Intent(Intent.ACTION_VIEW, url));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while routing is printed and turns into an illegal-url toast instead
            // of a crash.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            ErrorToast.show(R.string.web_illegal_url);
        }
    }

    /**
     * Scheme Host跳转逻辑
     *
     * @return 跳转成功或失败
     */
    public static boolean launchByScheme(Context context, Uri uri) {
        // Returns false for a null context, Uri or host, or for a host not listed below; the
        // switch compares hosts exactly, so case matters.
        if (context != null && uri != null && uri.getHost() != null) {
            switch (uri.getHost()) {
                case HOST_WEBVIEW:
                case HOST_WEB: {
                    // getQueryParameter gives the url already decoded.
                    String url = uri.getQueryParameter(PARAM_URL);
                    String share = uri.getQueryParameter(PARAM_SHARE);
                    String close = uri.getQueryParameter(PARAM_CLOSE);
                    // An empty url opens nothing, yet true is still returned. With share absent or
                    // "1" the menu shows; with share "0" it is hidden, and the title is always
                    // empty.
                    if (!TextUtils.isEmpty(url)) {
                        openOnlineWebActivity(context, new LaunchWebParams.Builder(url, "").setShowMenu(TextUtils.isEmpty(share) || FLAG_ENABLE.equals(share)).create());
                    }
                    // close=1 finishes the calling activity after the new page has been started,
                    // even when url was empty; other contexts are left alone.
                    if (FLAG_ENABLE.equals(close) && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    return true;
                }

                case HOST_MULTI_WEB_PAGE:
                    try {
                        // The already-decoded query value is passed on, and MultiWebActivity
                        // URL-decodes it once more.
                        String param = uri.getQueryParameter("param");
                        openMultiWebActivity(context, param);
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    // Returns true even when the launch threw, so no fallback is tried for this
                    // host.
                    return true;

                case HOST_USER:
                    // id is null when the Uri has no id parameter; the whole Uri is passed as
                    // well.
                    SDKCaller.callUserPageScheme(context, uri.getQueryParameter("id"), uri);
                    return true;

                case HOST_OPEN_URL:
                    try {
                        // A missing url or a failed start is printed inside the try, and true is
                        // still returned.
                        String url = uri.getQueryParameter(PARAM_URL);
                        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    return true;
            }
        }
        return false;
    }

    /**
     * 仅创建一个Web的Fragment，开启者需要将此Fragment放置在自己的View树中。<br/>
     * 无网络时不显示分享列表。
     *
     * @param config 配置设置
     * @return 新的Fragment实例
     */
    public static WebOnlineFragment createOnlineWebFragment(@NonNull LaunchWebParams config) {
        // When the menu would be shown but there is no network, the config is rebuilt with the
        // same url, title, checkUrl, top bar and pass-through data but with the menu off; the
        // caller's object is not changed.
        if (config.showMenu && !NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            config = new LaunchWebParams.Builder(config.url, config.title)
                    .setCheckUrl(config.checkUrl)
                    .setShowMenu(false)
                    .setTopBar(config.enableTopBar)
                    .setTransData(config.transData)
                    .create();
        }
        return WebOnlineFragment.newInstance(config);
    }

    /**
     * 启动多页Web的Activity
     *
     * @param context 启动Context
     */
    public static void openMultiWebActivity(@NonNull Context context, String param) {
        Intent intent = new Intent(context, MultiWebActivity.class);
        // The raw string goes under "param", the key MultiWebActivity.readParams reads.
        intent.putExtra("param", param);
        startActivity(context, intent);
    }

    /**
     * 启动可配置的在线网页Web的Activity
     *
     * @param context 启动Context
     * @param config  配置设置
     */
    public static void openOnlineWebActivity(@NonNull Context context, @NonNull LaunchWebParams config) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The config travels as a Serializable under "param".
        intent.putExtra("param", config);
        startActivity(context, intent);
    }

    public static void startActivity(@NonNull Context context, @NonNull Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from outside an
        // activity; only Application contexts get the flag here.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
