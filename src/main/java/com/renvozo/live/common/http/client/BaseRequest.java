/*
 * Base for requests sent through the HttpClient singleton. The constructor stores url, tag, params
 * and headers and takes the singleton's OkHttpClient. prepare builds the body and then the Request
 * through the subclass hooks, and execute passes that Request to HttpClient.enqueue. Builder
 * always creates a FileDownloadRequest.
 */
package com.renvozo.live.common.http.client;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 统一处理 请求参数
 *
 */
public abstract class BaseRequest {


    /**
     * GetRequest.buildRequest rewrites it with the query appended, so after prepare it is the full
     * URL handed to callbacks.
     */
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    Map<String, String> headers;

    /**
     * Null until prepare runs.
     */
    protected Request request;
    HttpClient client;
    OkHttpClient okHttpClient;

    private RequestBody body;

    BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        client = HttpClient.getInstance();
        okHttpClient = client.getOkHttpClient();
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    /**
     * Builds the body, passes it through attachBody (which returns it unchanged), then builds the
     * Request. Must run before request is read.
     */
    void prepare(ResponseCallback callback) {
        body = buildBody();
        body = attachBody(body, callback);
        request = buildRequest();
    }

    public void execute(ResponseCallback callback) {
        prepare(callback);
        client.enqueue(url, request, callback);
    }

    //构造 Request 的方法
    protected abstract Request buildRequest();

    //构造 RequestBody 的方法
    protected abstract RequestBody buildBody();

    private RequestBody attachBody(RequestBody body, ResponseCallback callback) {
        return body;
    }

    /**
     * Replaces every header on builder with the map's entries, so headers set on builder earlier
     * are dropped when the map is non-empty. A null or empty map leaves builder as is, and a null
     * builder throws.
     */
    void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (builder != null) {
            Headers.Builder headerBuilder = new Headers.Builder();
            if (headers != null && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    headerBuilder.add(key, headers.get(key));
                }

                builder.headers(headerBuilder.build());
            }
        } else {
            throw new IllegalArgumentException("builder can not be empty!");
        }
    }

    public static class Builder {
        private String url;
        private Object body;
        private Map<String, String> params;
        private Map<String, String> headers;
        private String saveDir;
        private String fileName;
        private int retryCount = -1;

        public Builder setUrl(String url) {
            // Escapes only spaces and '+'; for example, 'a b+c' becomes 'a%20b%2Bc'.
            this.url = url.replaceAll(" ", "%20");
            this.url = this.url.replaceAll("\\+", "%2B");
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setSaveDir(String saveDir) {
            this.saveDir = saveDir;
            return this;
        }

        /**
         * Passes body as the request tag and starts the download before returning the request.
         */
        public BaseRequest execute(ResponseCallback callback) {
            BaseRequest request = new FileDownloadRequest(url, body, params, headers, fileName, saveDir);
            request.execute(callback);
            return request;
        }
    }
}
