package com.renvozo.library.im.route;

import android.text.TextUtils;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

public class RouteRequest extends ImRequest {
    /**
     * This is shared by all instances. It is filled on first construction and kept until it is set
     * empty again.
     */
    public static String routeUrl;

    public RouteRequest() {
        super(0, 0, 0L, false, 5);
        // The URL is built only while routeUrl is null or empty, so a later change of engine
        // environment does not alter it.
        if (TextUtils.isEmpty(routeUrl)) {
            routeUrl = buildRouteUrl();
        }
    }

    @Override
    public ImResponse buildResponse(int errCode, String errMsg) {
        return newResponse(errCode, errMsg);
    }

    public RouteResponse newResponse(int errCode, String errMsg) {
        return new RouteResponse(errCode, errMsg, null, this);
    }

    public static String buildRouteUrl() {
        String url;
        // Environments 2 and 1 each pick their own host. Any other value, 0 included, falls to
        // the default.
        int environment = IMEngine.getInstance().getEnvironment();
        // the route host depends on the engine's environment
        switch (environment) {
            case 2:
                url = "https://gateway.example/";
                break;
            case 1:
                url = "https://beta-gateway.example/";
                break;
            default:
                url = "http://staging-gateway.example/";
                break;
        }
        // The path is appended to whichever host was chosen, so each host string needs its
        // trailing slash.
        url += "im_server";
        return url;
    }
}
