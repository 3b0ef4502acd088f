/*
 * Response to a RouteRequest, holding servers as a list of string pairs alongside the base error
 * fields.
 */
package com.renvozo.library.im.route;

import android.util.Pair;

import com.renvozo.library.im.base.ImResponse;

import java.util.List;

/**
 * servers is null on responses built through RouteRequest.newResponse.
 */
public class RouteResponse extends ImResponse<RouteRequest> {
    public final List<Pair<String, String>> servers;

    public RouteResponse(int code, String errorMsg, List<Pair<String, String>> servers, RouteRequest req) {
        super(code, errorMsg, req);
        this.servers = servers;
    }
}
