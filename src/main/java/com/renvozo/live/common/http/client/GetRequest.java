/*
 * GET request with no body; its params are appended to the URL as a query before headers and tag
 * are set.
 */
package com.renvozo.live.common.http.client;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest {

    /**
     * 由Builder进行操作，外部不需要调用
     *
     * @param url
     * @param tag
     * @param params
     */
    GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected Request buildRequest() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        url = appendQuery(url, params);

        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        builder.url(url).tag(tag);
        return builder.build();
    }

    /**
     * Appends '?' and key=value& per entry, then drops the last character. {a=1, b=2} gives
     * url?a=1&b=2 in map order, and a null or empty map returns url unchanged. Nothing is encoded.
     */
    String appendQuery(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(url).append("?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                sb.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }

}
