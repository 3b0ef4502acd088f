package com.renvozo.net.http.callback;

import com.renvozo.net.http.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * Result of an ApiClient call: onResponse with the HTTP status, headers and body, or onFailure when
 * no response arrived.
 */
public abstract class ApiCallback {

    public abstract void onResponse(int code, Map<String, List<String>> headers, String body);

    public abstract void onFailure(ApiRequest request, Exception e);
}
