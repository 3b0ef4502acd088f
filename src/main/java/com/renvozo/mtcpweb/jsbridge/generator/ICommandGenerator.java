package com.renvozo.mtcpweb.jsbridge.generator;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.webview.core.CommonWebView;

/**
 * Makes the command for a bridge URL, or null when it knows none.
 */
public interface ICommandGenerator {
    JavascriptCommand generateCommand(@NonNull Fragment fragment, @NonNull CommonWebView webview,
                                      @NonNull Uri uri, @NonNull JsBridgeCallback jsBridgeCallback);
}
