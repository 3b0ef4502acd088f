/*
 * Process-wide singleton holding one OkHttpClient with 3-second read and write timeouts, a Handler
 * on the main looper and a Gson instance. enqueue sends a request asynchronously and treats status
 * 400 to 599 as failure carrying the body text. Otherwise it delivers the body raw to String
 * callbacks or parses it with Gson into the callback's type. notifySuccess and notifyFailure post
 * the result and then onFinish to the main thread.
 */
package com.renvozo.live.common.http.client;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求客户端封装，并对Okhttp进行封装，统一处理 请求和回调
 *
 */
public class HttpClient {

    private static volatile HttpClient instance;
    private Handler mainHandler;
    /**
     * The constructor replaces this client, so only the configured one is used.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();
    private Gson gson;

    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private HttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .writeTimeout(3000, TimeUnit.MILLISECONDS)
                .build();

        mainHandler = new Handler(Looper.getMainLooper());
        // From API 23, final, transient and static fields are all skipped. Below it, Gson's
        // default skips only transient and static ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API 23
            gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        } else {
            gson = new Gson();
        }
    }

    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback becomes DEFAULT. onStart runs on the caller's thread before the call is
     * queued, and every later callback runs on the main thread.
     */
    public void enqueue(final String url, final Request request, ResponseCallback callback) {
        if (callback == null) {
            callback = ResponseCallback.DEFAULT;
        }
        callback.onStart(request);
        final ResponseCallback resultCallback = callback;
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(url, request, e, resultCallback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any other code, such as 3xx, takes the success path below.
                if (response.code() >= 400 && response.code() <= 599) {
                    try {
                        notifyFailure(url, request, new RuntimeException(response.body().string()), resultCallback);
                    } catch (IOException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        notifyFailure(url, request, e, resultCallback);
                    }
                } else {
                    try {
                        String stringResult = response.body().string();

                        // Identity check: any ResponseCallback<String>, DEFAULT included, resolves
                        // type to String.class.
                        if (resultCallback.type == String.class) {
                            notifySuccess(url, stringResult, resultCallback, false);
                        } else {
                            // Gson yields null for an empty body, so onSuccess can get null data.
                            Object result = gson.fromJson(stringResult, resultCallback.type);
                            notifySuccess(url, result, resultCallback, false);
                        }
                    } catch (IOException e) {
                        notifyFailure(url, response.request(), e, resultCallback);
                    } catch (JsonParseException e) {//不是一个Json 或 字符串为 null 时
                        notifyFailure(url, response.request(), e, resultCallback);
                    }
                }
            }
        });
    }

    public void notifyFailure(final String url, final Request request, final Exception e, final ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        // One task runs onFailure then onFinish, so onFinish always follows the result.
        mainHandler.post(() -> {
            callback.onFailure(url, request, e);
            callback.onFinish();
        });
    }

    /**
     * cache becomes fromCache; FileDownloadRequest passes true when the file was already on disk.
     */
    public void notifySuccess(final String url, final Object result, final ResponseCallback callback, final boolean cache) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            callback.onSuccess(url, result, cache);
            callback.onFinish();
        });
    }
}
