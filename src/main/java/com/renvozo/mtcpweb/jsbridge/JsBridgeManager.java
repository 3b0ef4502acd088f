/*
 * Routes bridge URLs from a web page to command objects and keeps the ones it has run, so that
 * later host signals can reach them. shouldHandleUrl asks the injected generator for a command,
 * stores it in a map keyed by the URI host, and runs it. A URI whose host is 'openapp' is also
 * handed to an open-app script. Activity results, destroy, new intents, back presses and EventBus
 * result events go to every stored command under a lock on that map. The constructor registers
 * with EventBus and with the web view listener, so release must be called to unregister and drop
 * the commands.
 */
package com.renvozo.mtcpweb.jsbridge;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.renvozo.mtcpweb.LaunchWebParams;
import com.renvozo.mtcpweb.WebLauncher;
import com.renvozo.mtcpweb.util.ActivityStateChecker;
import com.renvozo.mtcpweb.util.LogUtil;
import com.renvozo.mtcpweb.util.PermissionHelper;
import com.renvozo.mtcpweb.util.StringUtils;
import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.mtcpweb.jsbridge.command.PopupBindPhoneCommand;
import com.renvozo.mtcpweb.jsbridge.command.ShareCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.LocationCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.LoginWebCommand;
import com.renvozo.mtcpweb.jsbridge.generator.ICommandGenerator;
import com.renvozo.mtcpweb.jsbridge.generator.JsScriptBuilder;
import com.renvozo.mtcpweb.share.ShareCallback;
import com.renvozo.webview.listener.MTCommandScriptListener;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.mtscript.MTCommandOpenAppScript;
import com.renvozo.webview.mtscript.ScriptUtils;
import com.renvozo.webview.mtscript.HttpRequestCallback;
import com.renvozo.webview.mtscript.OpenWebViewParams;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理命令生成，命令执行、解析命令等功能
 *
 */

public class JsBridgeManager {
    private static final String TAG = "a";
    private final CommonWebView webView;
    /**
     * Holds the latest command for each URI host. A second request with the same host replaces the
     * first, so only the newest instance receives later dispatches. Every access synchronizes on
     * the map itself.
     */
    private final HashMap<String, JavascriptCommand> commands = new HashMap<>();
    private final ICommandGenerator commandGenerator;
    /**
     * Null until setCallback is called. While it is null, shouldHandleUrl claims every URL without
     * running anything, and the listener methods that use it do nothing.
     */
    private JsBridgeCallback callback;
    private final Fragment fragment;
    /**
     * Created on the thread that builds the manager, so that thread needs a Looper. It is passed
     * to the camera permission helper, and release clears anything still pending on it.
     */
    private Handler handler= new Handler();

    /**
     * @param fragment
     * @param webView
     * @param commandGenerator 当需要扩展其他命令时，就需要自定义commandGenerator
     */
    public JsBridgeManager(@NonNull Fragment fragment, @NonNull CommonWebView webView,
                           @NonNull ICommandGenerator commandGenerator) {
        this.fragment = fragment;
        this.webView = webView;
        this.commandGenerator = commandGenerator;
        registerWebViewListener();
        // This registration makes the @Subscribe methods below receive events. release is the
        // matching unregister; until it runs, the bus keeps this manager reachable.
        EventBus.getDefault().register(this);
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        synchronized (commands) {
            commands.clear();
        }
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private void registerWebViewListener() {
        // Replaces any listener already set on this web view. Each method below receives a request
        // raised by the page's script.
        webView.setMTCommandScriptListener(new MTCommandScriptListener() {
            @Override
            public void onWebViewShare(Context context, String desc, String title, String imgUrl, String link, MTCommandScriptListener.ShareResultCallback shareCallback) {
                if (callback != null) {
                    // A share request with no link is dropped. The other text fields are turned
                    // into empty strings, so the callback never gets null for them.
                    if(StringUtils.isEmpty(link)){
                        return;
                    }
                    if(StringUtils.isEmpty(desc)){
                        desc = "";
                    }
                    if(StringUtils.isEmpty(imgUrl)){
                        imgUrl = "";
                    }
                    if(StringUtils.isEmpty(title)){
                        title = "";
                    }
                    callback.share(link,title,desc,imgUrl, true,
                            new ShareCallback() {
                                @Override
                                public void onShareResult(boolean isSuccess, int platform, String filePath, int selectId) {

                                }

                                @Override
                                public void onShareClick(String type, int selectId) {

                                }
                            });
                }
            }

            @Override
            public void onWebViewSharePhoto(Context context, String link_url,String filename,int thumb_width,MTCommandScriptListener.ShareResultCallback callback) {
                // ignore
            }

            @Override
            public void onOpenWebViewActivity(Context context, boolean remove_menu, String url, String navbar_color, OpenWebViewParams params) {
                if(context == null){
                    return;
                }
                if(TextUtils.isEmpty(url)){
                    return;
                }
                // Both flags default to shown when the page sends no params. hideTopBar is
                // inverted because the builder takes a show flag.
                boolean showMenu = true;
                boolean showTopBar = true;
                if(params != null){
                    showMenu = params.showMenu;
                    showTopBar = !params.hideTopBar;
                }
                WebLauncher.openOnlineWebActivity(context, new LaunchWebParams.Builder(url,"")
                        .setShowMenu(showMenu).setTopBar(showTopBar).create());
            }

            @Override
            public void onWebViewLogEvent(Context context, String key, HashMap<String, String> map) {
                // ignore
            }

            @Override
            public void onWebViewLoadingStateChanged(Context context, boolean show_loading) {
                // The loading state is forwarded with an empty message.
                if (callback != null) {
                    callback.setLoading(show_loading, "");
                }
            }

            @Override
            public String onDoHttpGetSyncRequest(Context context, String api_url, HashMap<String, String> params, HttpRequestCallback http_callback) {
                return null;
            }

            @Override
            public String onDoHttpPostSyncRequest(Context context, String api_url, HashMap<String, String> params, HashMap<String, String> payload, HttpRequestCallback http_callback) {
                return null;
            }

            @Override
            public void onDownloadFile(Context context, String type, String data, MTCommandScriptListener.DownloadCallback dcb) {
                // ignore
            }

            @Override
            public boolean onOpenCamera(Context context, String data) {
                // Returns false on every path. When the activity is valid and checkPermission
                // reports true, the camera permission flow is started through the shared handler.
                FragmentActivity activity = fragment.getActivity();
                if (!ActivityStateChecker.isActivityValid(activity)) {
                    return false;
                }
                if (PermissionHelper.checkPermission(activity, Manifest.permission.CAMERA)) {
                    PermissionHelper.handleCameraPermission(handler, activity, activity.getSupportFragmentManager());
                }
                return false;
            }

            @Override
            public boolean onOpenAlbum(Context context, String data) {
                return false;
            }

            @Override
            public void onWebViewBouncesEnableChanged(Context context, boolean enable) {
                if (callback != null) {
                    callback.setBouncesEnabled(enable);
                }
            }

            @Override
            public void onRequestProxyShowError(Context context, WebView webView, String param) {
                // ignore
            }
        });
    }

    /**
     * The core bridge init script is loaded first. With forceLoadJs, the extra init script built
     * from loadingText, which may be null, is loaded after it.
     */
    public void loadJsBridge(@Nullable String loadingText, boolean forceLoadJs) {
        LogUtil.log(JsBridgeManager.class, "initJsBridge");

        // 初始化JS Bridge核心库（MTJs）
        webView.loadUrl(ScriptUtils.getJsBridgeInitScript());
        if (forceLoadJs) {
            webView.loadUrl(JsScriptBuilder.buildInitScript(loadingText));
        }
    }

    /**
     * 处理JsBridge请求：生成并执行对应的Command，并处理 openapp 命令。
     */
    public boolean shouldHandleUrl(@NonNull String pageUrl, @NonNull Uri uri) {
        // With no callback the URL is reported as handled, and nothing is generated or run.
        if (callback == null) {
            return true;
        }

        boolean isHandle = true;
        String command = uri.getHost();
        // The generator may return null for hosts it does not map. For example, an 'openapp' host
        // with no command still returns true below, while any other host with no command returns
        // false.
        JavascriptCommand javascriptCommand = commandGenerator.generateCommand(fragment, webView, uri, callback);
        LogUtil.log(JsBridgeManager.class, "execute page:" + pageUrl + "; command:" + command);
        if (javascriptCommand != null) {
            LogUtil.log(JsBridgeManager.class, "handle work:" + command);
            // 需要指定特定JavascriptCommand的执行逻辑
            synchronized (commands) {
                // The command is stored before handleWork runs, so a command that waits for an
                // activity result or a bus event can already be reached when that arrives.
                commands.put(command, javascriptCommand);
            }
            javascriptCommand.handleWork();
        }
        // 检测使用APP打开（'openapp'）的命令
        if ("openapp".equalsIgnoreCase(uri.getHost())) {
            FragmentActivity activity = fragment.getActivity();
            MTCommandOpenAppScript openAppScript = new MTCommandOpenAppScript(activity,webView,uri) {
                @Override
                protected void loadUrl(CommonWebView webView, String url) {
                    if(callback != null){
                        callback.openUrl(url);
                    }
                }
            };
            openAppScript.execute();
        }else if (javascriptCommand == null ) {
            isHandle = false;
        }
        return isHandle;
    }

    /**
     * The manager does no filtering by requestCode, so every stored command sees every result.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (commands) {
            Iterator<Map.Entry<String, JavascriptCommand>> iterator = commands.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, JavascriptCommand> entry = iterator.next();
                JavascriptCommand javascriptCommand = entry.getValue();
                javascriptCommand.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Commands stay in the map after this call; only release clears it.
     */
    public void dispatchActivityDestroy() {
        synchronized (commands) {
            Iterator<Map.Entry<String, JavascriptCommand>> iterator = commands.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, JavascriptCommand> entry = iterator.next();
                JavascriptCommand javascriptCommand = entry.getValue();
                javascriptCommand.handleActivityDestory();
            }
        }
    }

    public void dispatchNewIntent(Intent intent) {
        synchronized (commands) {
            Iterator<Map.Entry<String, JavascriptCommand>> iterator = commands.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, JavascriptCommand> entry = iterator.next();
                JavascriptCommand javascriptCommand = entry.getValue();
                javascriptCommand.handleActivityNewIntent(intent);
            }
        }
    }


    /**
     * Every command is asked, even after one returns true, so all of them see the back press. The
     * result is true if at least one of them handled it.
     */
    public boolean dispatchGoBack() {
        synchronized (commands) {
            boolean isHandled = false;
            Iterator<Map.Entry<String, JavascriptCommand>> iterator = commands.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, JavascriptCommand> entry = iterator.next();
                JavascriptCommand javascriptCommand = entry.getValue();
                if (javascriptCommand.handleGoBack()) {
                    isHandled = true;
                }
            }
            return isHandled;
        }
    }

    /**
     * Loads a script built by JsScriptBuilder into the web view. No command is created or stored
     * here.
     */
    public void callShare(){
        LogUtil.log(JsBridgeManager.class, "handleCallShare");
        webView.loadUrl(JsScriptBuilder.buildSharePageInfoScript());
    }

    /**
     * Subscribers call this on the main thread. Null events and null map values are skipped, and
     * each command checks the event's type itself.
     */
    private void dispatchEvent(Object event) {
        if (event != null) {
            synchronized (commands) {
                Iterator<Map.Entry<String, JavascriptCommand>> iterator = commands.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, JavascriptCommand> entry = iterator.next();
                    JavascriptCommand javascriptCommand = entry.getValue();
                    if (javascriptCommand != null) {

                        javascriptCommand.handleEvent(event);
                    }
                }
            }
        }
    }

    /**
     * Can be replaced or cleared at any time. Commands generated earlier keep the callback they
     * were given.
     */
    public void setCallback(JsBridgeCallback callback) {
        this.callback = callback;
    }

    /**
     * EventBus picks the subscriber by parameter type, so each of these methods receives its own
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ShareCommand.ShareResultEvent event) {
        dispatchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResultEvent(LoginWebCommand.LoginResultEvent event) {
        // A login result first loads the update script into the page, then goes to the commands
        // like the other events.
        if (event != null) {
            webView.loadUrl(JsScriptBuilder.buildUpdateScript());
        }

        dispatchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindResultEvent(PopupBindPhoneCommand.BindResultEvent event) {
        dispatchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationResultEvent(LocationCommand.LocationResultEvent event) {
        dispatchEvent(event);
    }

}
