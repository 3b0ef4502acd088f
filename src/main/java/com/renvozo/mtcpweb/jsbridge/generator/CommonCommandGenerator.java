/*
 * Turns a JS bridge URI into a command object chosen by the URI host, which is matched
 * case-insensitively against six fixed names. It returns null when the fragment's activity is not
 * alive, when the host is null or empty, or when no name matches. Each command gets the activity,
 * the web view and the URI. The close, go-back and share-config commands also get the bridge
 * callback.
 */
package com.renvozo.mtcpweb.jsbridge.generator;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.GoBackCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.LinkCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.OpenAlbumCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.OpenCameraCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.CloseWebViewCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.ShareConfigCommand;
import com.renvozo.mtcpweb.util.ActivityStateChecker;
import com.renvozo.webview.core.CommonWebView;

/**
 * JS 命令生成器，生成可识别的 js 命令
 * <p/>
 *
 */
public class CommonCommandGenerator implements ICommandGenerator {
    /**
     * Every host constant is lowercase because the switch compares against the lowercased host; a
     * constant with an uppercase letter could never match.
     */
    private static final String JS_ALBUM = "photolibrary";
    private static final String JS_CAMERA = "camera";
    private static final String JS_LINK = "link";
    private static final String JS_CAN_SHARE = "shareconfig";
    private static final String JS_GO_BACK = "goback";
    private static final String JS_CLOSE_WEB_VIEW = "closewebview";

    @Override
    public JavascriptCommand generateCommand(@NonNull Fragment fragment, @NonNull CommonWebView
            webview, @NonNull Uri uri, @NonNull JsBridgeCallback jsBridgeCallback) {
        // The liveness check runs before anything else, so no command is built for an activity
        // that is gone.
        if (!ActivityStateChecker.isActivityAlive(fragment.getActivity())) {
            return null;
        }
        FragmentActivity activity = fragment.getActivity();
        String host = uri.getHost();
        // getHost() returns null for a URI with no authority, and TextUtils.isEmpty treats null
        // and "" alike, so both cases stop here.
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        switch (host.toLowerCase()) {
            case JS_LINK: {
                return new LinkCommand(activity, webview, uri);
            }
            //关闭webview
            case JS_CLOSE_WEB_VIEW: {
                return new CloseWebViewCommand(activity, webview, uri, jsBridgeCallback);
            }
            case JS_GO_BACK: {
                return new GoBackCommand(activity, webview, uri, jsBridgeCallback);
            }
            case JS_CAMERA: {
                return new OpenCameraCommand(activity, webview, uri);
            }
            case JS_ALBUM: {
                return new OpenAlbumCommand(activity, webview, uri);
            }
            case JS_CAN_SHARE: {
                return new ShareConfigCommand(activity, webview, uri, jsBridgeCallback);
            }
        }
        // Reached for any host outside the six cases: for example "CameraX" lowercases to
        // "camerax" and matches nothing.
        return null;
    }
}
