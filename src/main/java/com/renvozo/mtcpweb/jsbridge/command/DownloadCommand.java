/*
 * Command that builds a download script from the same activity, web view and URI, and runs it only
 * when the download permission check passes.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpdownload.script.DownloadScript;
import com.renvozo.mtcpweb.util.PermissionHelper;
import com.renvozo.webview.core.CommonWebView;

/**
 * 下载命令，执行下载任务
 *
 */

public class DownloadCommand extends JavascriptCommand {
    private DownloadScript downloadScript;

    public DownloadCommand(@NonNull Activity activity, @NonNull CommonWebView webView,
                           @NonNull Uri uri) {
        super(activity,webView, uri);
        this.downloadScript = new DownloadScript(activity,webView,uri);
    }

    @Override
    public void handleWork() {

        // When the check fails, nothing runs, and this method sends no reply to the page.
        if (PermissionHelper.checkDownloadPermission(mActivity)) {
            downloadScript.execute();
        }
    }
}
