/*
 * Command that reads share fields from the page, starts the SDK share with them, and reports the
 * outcome when a ShareResultEvent reaches it through the manager. It also forwards activity
 * results, destroy and new intents to the SDK, because the manager keeps the newest ShareCommand
 * and sends it those signals. Results are serialized with Gson and posted under this command's
 * handler code.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.renvozo.mtcpweb.util.StringUtils;
import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.mtcpweb.manager.SDKCaller;
import com.renvozo.mtcpweb.share.ShareParams;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import java.util.HashMap;

/**
 * 分享功能命令执行
 *
 */

public class ShareCommand extends JavascriptCommand {
    FragmentActivity activity;
    private JsBridgeCallback callback;

    public ShareCommand(@NonNull FragmentActivity activity, @NonNull CommonWebView webView,
                        @NonNull Uri uri, @NonNull JsBridgeCallback callback) {
        super(activity,webView, uri);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void handleWork() {
        // The share starts only when this receiver gets the parsed Model, not directly in
        // handleWork.
        requestParams(new ParamReceiver(Model.class) {
            @Override
            protected void onReceiveValue(UnProguard model) {
                handleModel((Model) model);
            }

            protected void handleModel(Model model) {
                String shareLink = model.link;
                String shareTitle = model.title;
                String shareImage = model.image;
                String shareDesc = model.description;

                // Image and description default to empty strings. Link and title are passed on as
                // received and may be null.
                if(StringUtils.isEmpty(shareImage)){
                    shareImage = "";
                }
                if(StringUtils.isEmpty(shareDesc)){
                    shareDesc = "";
                }

                ShareParams shareParams = new ShareParams(shareLink, shareTitle, shareDesc, shareImage);
                SDKCaller.callShare(activity, shareParams);
            }
        });
    }

    @Override
    public void handleEvent(@NonNull Object event) {
        if (event instanceof ShareResultEvent) {
            try {
                ShareResultEvent shareResultEvent = (ShareResultEvent) event;
                HashMap<String, String> resultParams = new HashMap<>();
                // The whole event is serialized. For example, an event made with the no-argument
                // constructor becomes {"success":1,"type":"unknown"} as the data value.
                resultParams.put("data", new Gson().toJson(shareResultEvent));

                load(getJsPostMessage(resultParams));
            } catch (Exception e) {
                // Failures while building or loading the reply are printed and swallowed, so the
                // manager's loop still reaches the remaining commands.
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the SDK, with no filtering by request code.
        SDKCaller.callActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void handleActivityDestory() {
        super.handleActivityDestory();
        SDKCaller.callDestory(activity);

    }

    @Override
    public void handleActivityNewIntent(Intent newIntent) {
        super.handleActivityNewIntent(newIntent);
        SDKCaller.callNewIntent(activity, newIntent);
    }

    public static class Model implements UnProguard {
        public String image;
        public String title;
        public String description;
        public String link;
    }

    public static class ShareResultEvent implements UnProguard {

        /**
         * Stored as 1 or 0 rather than a boolean, so Gson writes a number.
         */
        public int success;

        public String type;

        /**
         * Defaults to success, with type 'unknown'.
         */
        public ShareResultEvent() {
            this.success = 1;
            this.type = "unknown";
        }

        public ShareResultEvent(boolean success, String type) {
            this.success = success ? 1 : 0;
            this.type = type;
        }
    }
}
