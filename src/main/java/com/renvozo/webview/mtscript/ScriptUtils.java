package com.renvozo.webview.mtscript;

import android.net.Uri;

/**
 * The JS bridge. A page calls a native command with MTJs.call(command, params, callback) (MPJs is
 * the same object): the params are kept under a new handler number and the page navigates to
 * mtcommand://command?handler=n. The native side reads them back with MTJs.getParams(n) and answers
 * with MTJs.postMessage({handler: n, ...}), which calls the page's callback. Native events reach
 * the page as DOM events: MPJs.dispatchEvent(name, data), and MPJs.callSharePageInfo() as
 * "_share_".
 */
public class ScriptUtils {
    public static final String COMMAND_SCHEME = "mtcommand";

    private static final String BRIDGE = "(function(){if(window.MTJs)return;var seq=0,cbs={},ps={};"
            + "function call(cmd,params,cb){var h=++seq;cbs[h]=cb;ps[h]=params||{};"
            + "var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + COMMAND_SCHEME + "://'+cmd+'?handler='+h;document.body.appendChild(f);"
            + "setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "function post(m){var cb=cbs[m.handler];delete cbs[m.handler];delete ps[m.handler];if(cb)cb(m);}"
            + "function fire(n,d){document.dispatchEvent(new CustomEvent(n,{detail:d}));}"
            + "window.MTJs=window.MPJs={call:call,postMessage:post,getParams:function(h){return ps[h]||{};},"
            + "dispatchEvent:fire,callSharePageInfo:function(){fire('_share_');}};fire('_bridge_');})();";

    public static String getBlankUrl() {
        return "about:blank";
    }

    /** The bridge script itself, run again on every resume (it does nothing when already there). */
    public static String getInitScript() {
        return BRIDGE;
    }

    public static String getJsBridgeInitScript() {
        return "javascript:" + BRIDGE;
    }

    public static boolean isCommandScheme(Uri uri) {
        return uri != null && COMMAND_SCHEME.equalsIgnoreCase(uri.getScheme());
    }

    /** The answer to a handler, with params (a JSON object) as its data. */
    public static String wrapMessage(String handlerCode, String params) {
        return "javascript:MTJs.postMessage({handler: " + handlerCode + ", data: " + params + "});";
    }
}
