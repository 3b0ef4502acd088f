/*
 * Command that fills a map with SDK information from the singleton manager and posts it back to
 * the page under this command's handler code.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.jsbridge.generator.JsScriptBuilder;
import com.renvozo.mtcpweb.manager.info.SdkInfoManager;
import com.renvozo.webview.core.CommonWebView;

import java.util.HashMap;

/**
 * 返回SDK 信息给接收方。
 *
 */

public class GetSdkInfoCommand extends JavascriptCommand {

    public GetSdkInfoCommand(@NonNull Activity activity, @NonNull CommonWebView webView,
                             @NonNull Uri uri) {
        super(activity,webView, uri);
    }

    @Override
    public void handleWork() {
        // Starts empty. Whatever fillSdkInfo adds is sent unfiltered.
        HashMap<String, String> resultParams = new HashMap<>();
        SdkInfoManager.getInstance().fillSdkInfo(mActivity,resultParams);

        // Replies with buildPostMessageWithData rather than getJsPostMessage. The map holds whatever
        // fillSdkInfo put into it.
        load(JsScriptBuilder.buildPostMessageWithData(getHandlerCode(), resultParams));
    }

}
