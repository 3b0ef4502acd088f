/*
 * Base for commands that a web page sends as a custom-scheme URI. Each instance holds the URI and
 * weak references to the activity and web view, reads typed parameters from the URI's query, and
 * answers the page by loading "javascript:" URLs on the UI thread. Subclasses supply execute and
 * isNeedProcessInterval. Every parameter reader goes through getParam, which masks "#" before
 * parsing so that it stays part of a value. requestParams either asks the page for parameters
 * through the handler code or builds them from the query, then gives the JSON to a ParamReceiver
 * that turns it into a model object.
 */
package com.renvozo.webview.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.util.Debug.Debug;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.core.JavascriptCallback;
import com.renvozo.webview.listener.CommandScriptHandler;
import com.renvozo.webview.listener.MTCommandScriptListener;
import com.renvozo.webview.utils.GsonUtils;
import com.renvozo.webview.utils.RedirectHelper;
import com.renvozo.webview.utils.UnProguard;
import com.renvozo.webview.utils.WebUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MTScriptBase {

    /**
     * Query key whose value names the page-side callback; getHandlerCode turns it into a
     * JavaScript literal.
     */
    public static final String PARAM_HANDLER = "handler";

    protected static final String TAG = "MTScript";

    /**
     * Weak references keep a pending script from holding a finished activity or destroyed web
     * view, so every get() is checked for null.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<CommonWebView> mWebView;
    private final Uri mProtocolUri;
    protected MTCommandScriptListener mCommandScriptListener;

    public MTScriptBase(Activity activity, CommonWebView webView, Uri uri) {
        this.mActivity = new WeakReference<Activity>(activity);
        this.mWebView = new WeakReference<CommonWebView>(webView);
        this.mProtocolUri = uri;
    }

    public abstract boolean execute();

    /**
     * Does nothing once the activity has been collected, so the runnable may never run.
     */
    public void runOnMainThread(Runnable runnable) {
        Activity activity = mActivity.get();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Null or empty scripts are dropped; otherwise the script is loaded as a URL on the UI thread,
     * and it is skipped if the web view is gone by then.
     */
    public synchronized void doJsPostMessage(final String js) {
        if (!TextUtils.isEmpty(js)) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    CommonWebView webView = mWebView.get();
                    if (webView != null) {
                        webView.loadUrl(js);
                    }
                }
            });
        }
    }

    public abstract boolean isNeedProcessInterval();

    public String getProtocolString() {
        return (mProtocolUri == null) ? "" : mProtocolUri.toString();
    }

    /**
     * Percent-decoded URI text, or null when there is no URI; getOriginalUrl returns the same
     * value.
     */
    protected String getUriString() {
        return (mProtocolUri == null) ? null : Uri.decode(mProtocolUri.toString());
    }

    public String getOriginalUrl() {
        return (mProtocolUri == null) ? null : Uri.decode(mProtocolUri.toString());
    }

    /**
     * Example: handler=7 gives "javascript:MTJs.postMessage({handler: 7});", and a missing handler
     * gives handler 0.
     */
    public String getDefaultCmdJsPost() {
        return "javascript:MTJs.postMessage({handler: " + getHandlerCode() + "});";
    }

    protected CommandScriptHandler getScriptHandler() {
        CommonWebView webView = getWebView();
        return webView == null ? null : webView.getCommandScriptHandler();
    }

    /**
     * Checks the page currently loaded in the web view, not the command URI, and gives false once
     * the web view is gone.
     */
    public boolean isWhiteListHost() {
        CommonWebView webView = mWebView.get();
        return (webView != null && RedirectHelper.isWhiteListUrl(webView.getUrl()));
    }

    public String getParam(String key) {
        if (mProtocolUri != null) {
            String source = encodeString(mProtocolUri.toString());
            Uri uri = Uri.parse(source);
            if (uri.isHierarchical()) {
                String value = uri.getQueryParameter(key);
                if (!TextUtils.isEmpty(value)) {
                    return decodeString(value);
                }
            } else {
                String log = String.format("uri[%s] isHierarchical == False when getParam!",
                        source);
                WebUtils.logError(TAG, log);
                WebUtils.logToListener(TAG, log);
            }
        }
        return null;
    }

    /**
     * Each value is tried first as a JSON object, then as a JSON array, then kept as a string. For
     * example, data={"a":1} becomes a map with a=1, ids=["x","y"] becomes a list of strings, and
     * name=tom stays the string "tom". Returns null when there is no URI or no query keys.
     */
    public HashMap<String, Object> getParamMap() {
        if (mProtocolUri != null) {
            String source = encodeString(mProtocolUri.toString());
            Uri uri = Uri.parse(source);
            Set<String> keys = uri.isHierarchical() ? uri.getQueryParameterNames() : null;
            if (keys != null && keys.size() > 0) {
                HashMap<String, Object> map = new HashMap<String, Object>(keys.size());
                for (String key : keys) {
                    // Reads through getParam so each value is unmasked; empty values come back as
                    // null and are stored as null.
                    String value = getParam(key);
                    if (TextUtils.isEmpty(value)) {
                        map.put(key, value);
                        continue;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        // Only top-level entries are copied; nested objects and arrays stay as
                        // org.json values.
                        HashMap<String, Object> innerMap = new HashMap<String, Object>();
                        Iterator<?> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String innerKey = String.valueOf(iterator.next());
                            Object innerValue = jsonObject.get(innerKey);
                            innerMap.put(innerKey, innerValue);
                        }
                        map.put(key, innerMap);
                        Debug.i(TAG, "getParamMap, is jsonObject");
                    } catch (Exception e) {
                        try {
                            JSONArray jsonArray = new JSONArray(value);
                            List<String> list = new ArrayList<String>(jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getString turns every element, numbers included, into its string
                                // form.
                                list.add(jsonArray.getString(i));
                            }
                            map.put(key, list);
                            Debug.i(TAG, "getParamMap, is jsonArray");
                        } catch (Exception e2) {
                            // 普通的字符串
                            map.put(key, value);
                            Debug.i(TAG, "getParamMap, is normal string");
                        }
                    }


                }

                return map;
            }
        }
        return null;
    }

    /**
     * Returns 0 both for a missing key and for a value that is not a decimal int, such as "12a" or
     * "3000000000".
     */
    public int getParamInt(String key) {
        String value = getParam(key);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return 0;
        }
    }

    /**
     * Boolean.valueOf accepts "true" in any letter case; any other value, or a missing key, gives
     * false.
     */
    public boolean getParamBoolean(String key) {
        String value = getParam(key);
        return !TextUtils.isEmpty(value) && Boolean.valueOf(value);
    }

    /**
     * The result is pasted unquoted into JavaScript, so it must be a valid literal: "123" stays
     * 123, and cb becomes the quoted string "cb".
     */
    public String getHandlerCode() {
        String handler = getParam(PARAM_HANDLER);
        return TextUtils.isEmpty(handler) ? "0" : toJsLiteral(handler);
    }

    private static String toJsLiteral(String value) {
        try {
            return String.valueOf(Long.parseLong(value));
        } catch (NumberFormatException e) {
            return JSONObject.quote(value).replace("%", "\\u0025");
        }
    }

    public boolean hasHandlerCode() {
        return !TextUtils.isEmpty(getParam(PARAM_HANDLER));
    }

    protected String toJson(Object model) {
        return model == null ? "{}" : GsonUtils.getGson().toJson(model);
    }

    public String getRequestParamJS() {
        return "MTJs.getParams(" + getHandlerCode() + ")";
    }

    /**
     * With a handler, the page is asked for its parameters through MTJs.getParams and the callback
     * value is passed on; if the web view is gone, the receiver is never called. Without a
     * handler, the query parameters are serialised instead, and null is passed when there are
     * none, which ends in the model's default instance.
     */
    public <T extends UnProguard> void requestParams(final ParamReceiver<T> receiver) {
        if (receiver != null) {
            if (hasHandlerCode()) {
                CommonWebView webView = getWebView();
                if (webView != null) {
                    webView.executeJavascript(getRequestParamJS(), new JavascriptCallback() {
                        @Override
                        public void onReceiveValue(String value) {
                            receiver.notify(value);
                        }
                    });
                }
            } else {
                HashMap<String, Object> map = getParamMap();
                String json = map != null ? GsonUtils.getGson().toJson(map) : null;
                receiver.notify(json);
            }
        }
    }

    private String encodeString(String str) {
        return str.replaceAll("#", "@_@");
    }

    private String decodeString(String str) {
        return str.replaceAll("@_@", "#");
    }

    public void setCommandScriptListener(MTCommandScriptListener commandScriptListener) {
        this.mCommandScriptListener = commandScriptListener;
    }

    public Activity getActivity() {
        return mActivity.get();
    }

    public CommonWebView getWebView() {
        return mWebView.get();
    }

    public Uri getProtocolUri() {
        return mProtocolUri;
    }

    /**
     * An inner, non-static class, so each receiver keeps its enclosing script reachable while the
     * page callback is pending.
     */
    public abstract class ParamReceiver<T extends UnProguard> {

        private Class<T> clazz;

        public ParamReceiver(Class<T> clazz) {
            this.clazz = clazz;
            assertClassVisible();
        }

        /**
         * In debug builds only, builds the model once, so a class without an accessible
         * no-argument constructor fails at once with IllegalArgumentException. notify relies on
         * newInstance for its fallback.
         */
        protected void assertClassVisible() {
            if (WebUtils.isDebugBuild()) {
                if (clazz != null) {
                    try {
                        clazz.newInstance();
                    } catch (Exception e) {
                        throw new IllegalArgumentException("代码错误:当前的参数模型class, 对外不可见! " +
                                "请修改class的可见性 eg:[public static class Model implements UnProguard]");
                    }
                }
            }
        }

        /**
         * JSON that does not parse, null included, falls back to a new default instance;
         * onReceiveValue is skipped only if that construction also fails.
         */
        protected void notify(String json) {
            Debug.i(TAG, "Auto parse json:" + json);
            T result = GsonUtils.fromJson(json, clazz);
            if (result == null) {
                Debug.w(TAG,
                        "Auto parse json to model failed, use the default model instance.");
                try {
                    result = clazz.newInstance();
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
            if (result != null) {
                onReceiveValue(result);
            }
        }

        protected abstract void onReceiveValue(T result);
    }

}
