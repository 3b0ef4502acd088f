/*
 * Keeps a process-wide static list of URL handlers. Each handler decides through canHandle whether
 * it takes a URI and does the work in execute, and all instances share one static command handler.
 */
package com.renvozo.webview.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.listener.CommandScriptHandler;
import com.renvozo.webview.utils.WebUtils;

import java.util.ArrayList;

public abstract class WebScript {

    private static ArrayList<WebScript> scripts = new ArrayList<WebScript>();

    private static CommandScriptHandler scriptHandler;

    /**
     * Null is rejected with an exception; duplicates are not checked and are added again.
     */
    public static void register(WebScript script) {
        if (script == null) {
            throw new IllegalArgumentException("Script must no be null please!!!");
        }
        scripts.add(script);
    }

    public static void unregister(WebScript script) {
        if (script != null) {
            scripts.remove(script);
        } else {
            WebUtils.logInfo("CommonWebView", "Do not call unregister script with null object!");
        }
    }

    /**
     * Returns the live list itself, not a copy, so changes made through it change the registry.
     */
    public static ArrayList<WebScript> getScripts() {
        return scripts;
    }

    protected CommandScriptHandler getScriptHandler() {
        return scriptHandler;
    }

    public abstract boolean canHandle(CommonWebView webView, Uri uri);

    public abstract boolean execute(Activity activity, CommonWebView webView, Uri uri);
}
