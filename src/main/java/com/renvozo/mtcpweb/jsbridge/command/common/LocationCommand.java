/*
 * Asks the host SDK for the device location, and when a LocationResultEvent later arrives through
 * handleEvent, posts its success flag, longitude and latitude to the page tagged with this
 * command's handler code. handleWork only starts the lookup, so nothing reaches the page until
 * that event comes back.
 */
package com.renvozo.mtcpweb.jsbridge.command.common;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.mtcpweb.jsbridge.generator.JsScriptBuilder;
import com.renvozo.mtcpweb.manager.SDKCaller;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.UnProguard;

import java.util.HashMap;

public class LocationCommand extends JavascriptCommand {
    public LocationCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri commandUri) {
        super(activity, webView, commandUri);
    }

    @Override
    public void handleWork() {
        SDKCaller.callLocationScheme(this.mActivity);
    }

    @Override
    public void handleEvent(@NonNull Object event) {
        // Events of other types are ignored, and the page gets no reply for them.
        if (event instanceof LocationResultEvent) {
            LocationResultEvent result = (LocationResultEvent) event;
            HashMap<String, String> params = new HashMap();
            // Every value goes out as a string: a success of true becomes "true" and a longitude
            // of 116.4 becomes "116.4".
            params.put("success", String.valueOf(result.success));
            params.put("longitude", "" + result.longitude);
            params.put("latitude", "" + result.latitude);
            load(JsScriptBuilder.buildPostMessage(getHandlerCode(), params));
        }
    }

    public static class LocationResultEvent implements UnProguard {
        public double latitude;
        public double longitude;
        public boolean success;

        /**
         * Longitude comes before latitude here, the reverse of the field order, so callers must
         * pass them in this order.
         */
        public LocationResultEvent(boolean success, double longitude, double latitude) {
            this.success = success;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }
}
