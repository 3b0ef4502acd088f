/*
 * Command that starts the SDK's bind-mobile flow. When a BindResultEvent reaches it through the
 * manager, it posts the outcome back to the page as result 'true' or 'false'.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.renvozo.mtcpweb.manager.AccessTokenStore;
import com.renvozo.mtcpweb.manager.SDKCaller;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import java.util.HashMap;

/**
 * 弹出绑定手机号页面，返回绑定结果
 *
 */

public class PopupBindPhoneCommand extends JavascriptCommand {

    /**
     * Used only to check the hosting activity's state when a result arrives.
     */
    private final Fragment fragment;

    public PopupBindPhoneCommand(@NonNull Activity activity, @NonNull Fragment fragment,
                                 @NonNull CommonWebView webView,
                                 @NonNull Uri uri) {
        super(activity, webView, uri);
        this.fragment = fragment;
    }

    @Override
    public void handleWork() {
        SDKCaller.callBindMobile(mActivity);
    }

    @Override
    public void handleEvent(@NonNull Object event) {
        // 绑定结束后，发送绑定结果给接收方。
        if (event instanceof BindResultEvent &&
                fragment.getActivity() != null && !fragment.getActivity().isFinishing() && AccessTokenStore.hasAccessToken()) {
            // Sent only while the fragment's activity exists and is not finishing and an access
            // token is stored. Otherwise the event is dropped, and this command gives the page no
            // reply.
            sendBindResult(((BindResultEvent) event).success);
        }
    }

    public void sendBindResult(boolean isSuccess) {
        String result = isSuccess ? "true" : "false";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("result", result);

        load(getJsPostMessage(paramsMap));
    }

    /**
     * JsBridgeManager's subscriber for this type forwards it to every stored command, and only
     * this command's handleEvent acts on it.
     */
    public static class BindResultEvent implements UnProguard {
        public boolean success;

        public BindResultEvent(boolean success) {
            this.success = success;
        }
    }
}
