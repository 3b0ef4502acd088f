/*
 * One lazily created singleton wraps an OkHttpClient with 15-second connect and read timeouts.
 * enqueue converts an ApiRequest through build, then runs the call asynchronously. build adds
 * query parameters and non-null headers, and it sends a form POST when forms exist and a GET
 * otherwise. Build errors reach the callback on the caller's thread, before anything is sent.
 */
package com.renvozo.net.http;

import android.support.annotation.Nullable;

import com.renvozo.net.http.callback.ApiCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends ApiRequests over one shared OkHttp client and reports each result to its callback on
 * OkHttp's worker thread.
 */
public class ApiClient {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built client.
     */
    private static volatile ApiClient instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback sends the request and drops the result.
     */
    public void enqueue(final ApiRequest request, @Nullable final ApiCallback callback) {
        Request okRequest;
        try {
            // An unparsable URL throws here and is reported through callback.onFailure, with no
            // network call.
            okRequest = build(request);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onFailure(request, e);
            }
            return;
        }
        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(request, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // Reads the whole body into memory; a missing body gives an empty string.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A body read failure goes through onFailure, so the callback sees it as one
                    // failure and gets no response.
                    onFailure(call, e);
                    return;
                } finally {
                    // The finally block closes the response on every path, which releases the
                    // connection.
                    response.close();
                }
                if (callback != null) {
                    // Code, headers and body are passed on for every status, 4xx and 5xx included;
                    // only IO and build errors count as failures.
                    callback.onResponse(response.code(), response.headers().toMultimap(), body);
                }
            }
        });
    }

    private static Request build(ApiRequest request) {
        HttpUrl parsed = HttpUrl.parse(request.getUrl());
        if (parsed == null) {
            // HttpUrl.parse returns null without an http or https scheme, for example for
            // "example.com/x".
            throw new IllegalArgumentException("bad url: " + request.getUrl());
        }
        HttpUrl.Builder url = parsed.newBuilder();
        for (Map.Entry<String, String> e : request.getUrlParams().entrySet()) {
            // Parameters are added after any query already in the URL, and OkHttp percent-encodes
            // them.
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url.build());
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            // Null header values are skipped because OkHttp rejects them.
            if (e.getValue() != null) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        if (!request.getForms().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : request.getForms().entrySet()) {
                // Null form values are sent as empty strings.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            // Any form entry switches the method to POST; with no forms the request stays a GET.
            builder.post(form.build());
        }
        return builder.build();
    }
}
