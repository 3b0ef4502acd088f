package com.renvozo.webview.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.webview.core.CommonWebView;

import java.io.File;
import java.util.List;

/**
 * Offline web modules and the host white list. A module is a folder of pages under the app's files
 * (web_modules/&lt;module&gt;); a page asks for one by its scheme before it loads. The white list is
 * the app's own hosts (*.example) plus CommonWebView's extra hosts.
 */
public class RedirectHelper {

    public interface ModularUncompressListener {
        /** status: 1003 unpacking, 1004 ready, 1005 failed */
        void onWebViewModularUncompressStatusChange(int status, boolean clearCache);
    }

    private static File moduleDir(String module) {
        Context context = AppContextHolder.getContext();
        return new File(new File(context.getFilesDir(), "web_modules"), module);
    }

    public static String getModuleUrl(String module, String page) {
        return Uri.fromFile(new File(moduleDir(module), page)).toString();
    }

    public static void redirect(String scheme, String redirectType, ModularUncompressListener listener) {
        boolean ready = moduleDir(scheme).isDirectory();
        listener.onWebViewModularUncompressStatusChange(ready ? 1004 : 1005, false);
    }

    public static boolean isWhiteListUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        List<String> extra = CommonWebView.getExtraHostWhiteList();
        return host.endsWith(".example") || (extra != null && extra.contains(host));
    }

    public static boolean isInWhiteList(String url) {
        return isWhiteListUrl(url);
    }
}
