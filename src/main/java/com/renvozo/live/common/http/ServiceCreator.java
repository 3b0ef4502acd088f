/*
 * Builds a Retrofit implementation of a service interface for a base URL and exposes it through
 * getData. Every instance shares one OkHttpClient, built on first use. Its first interceptor adds
 * common headers and merges common parameters into each request's query or form body, and its
 * second logs bodies only in debug builds. DefaultConverterFactory declines every type, so
 * responses are decoded by Gson, which uses snake_case names and default-value adapters for int
 * and boolean. Calls can return RxJava2 types.
 */
package com.renvozo.live.common.http;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.renvozo.live.common.account.AppHolder;
import com.renvozo.live.common.http.params.CommonParams;
import com.renvozo.live.common.http.factory.DefaultConverterFactory;
import com.renvozo.live.common.http.gsonadapter.BooleanDefaultAdapter;
import com.renvozo.live.common.http.gsonadapter.IntegerDefaultAdapter;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 此处做服务 Service 的创建
 *
 */
public class ServiceCreator<T> {

    private final Class<T> serviceClass;
    /**
     * Built by the first ServiceCreator to reach buildRetrofit and reused by all later ones,
     * whatever their base URL.
     */
    private static volatile OkHttpClient okHttpClient;

    /**
     * Timeouts in milliseconds, 10 s each, applied only when the shared client is built.
     */
    private static long connectTimeout = 10 * 1000L;
    private static long readTimeout = 10 * 1000L;
    private static long writeTimeout = 10 * 1000L;

    private T data;

    public T getData() {
        return data;
    }

    /**
     * Creates the service at once, so getData is set after construction. Retrofit's builder throws
     * if baseUrl is invalid, for instance a path not ending in '/'.
     */
    public ServiceCreator(final Class<T> serviceClass, final String baseUrl) {
        this.serviceClass = serviceClass;
        createService(baseUrl);
    }

    private void createService(final String baseUrl) {
        data = buildRetrofit(baseUrl).create(serviceClass);
    }

    /**
     * Retrofit and Gson are rebuilt on each call, but the client, with its interceptors and
     * connection pool, is shared.
     */
    private Retrofit buildRetrofit(String baseUrl) {
        if (okHttpClient == null) {
            okHttpClient = buildOkHttpClient();
        }
        GsonConverterFactory converterFactory = buildGson();
        //创建 Retrofit 实例
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(new DefaultConverterFactory())
                .addConverterFactory(converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient).build();
    }

    @NonNull
    private OkHttpClient buildOkHttpClient() {
        Interceptor parseParamsInterceptor = buildParamsInterceptor();
        Interceptor logInterceptor = buildLogInterceptor();
        // Interceptors run in the order added, so the logger sees the request after common headers
        // and params were applied.
        return new OkHttpClient.Builder().addInterceptor(parseParamsInterceptor).addInterceptor(logInterceptor)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .build();
    }

    @NonNull
    private GsonConverterFactory buildGson() {
        // LOWER_CASE_WITH_UNDERSCORES maps a field such as userId to the JSON key user_id. The
        // adapters take over both boxed and primitive int and boolean.
        Gson gson = new GsonBuilder()
                .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                .registerTypeAdapter(int.class, new IntegerDefaultAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanDefaultAdapter())
                .registerTypeAdapter(boolean.class, new BooleanDefaultAdapter())
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .create();
        return GsonConverterFactory.create(gson);
    }

    @NonNull
    private Interceptor buildParamsInterceptor() {
        return chain -> {
            Request oldRequest = chain.request();
            Uri uri = Uri.parse(oldRequest.url().toString());
            Map<String, String> paramsMap = extractParams(oldRequest, uri);
            Request.Builder requestBuilder = oldRequest.newBuilder();
            addCommonHeaders(requestBuilder);
            // The path goes in without its leading '/', so /live/start becomes live/start.
            addCommonParams(requestBuilder, oldRequest, uri.getHost(), uri.getPath().substring(1, uri.getPath().length()), paramsMap);
            return chain.proceed(requestBuilder.build());
        };
    }

    @NonNull
    private Map<String, String> extractParams(Request request, Uri uri) throws IOException {
        Map<String, String> params = new HashMap<>();
        RequestBody requestBody = request.body();
        if (requestBody == null || requestBody.contentLength() <= 0) {
            String query = uri.getQuery();
            if (!TextUtils.isEmpty(query)) {
                // Values are not URL-decoded, and a pair without exactly one '=' is skipped:
                // a=1&b&c=x=y gives only a=1. A repeated key keeps its last value.
                String[] split = query.split("&");
                int length = split.length;
                for (int i = 0; i < length; i++) {
                    String eachQuery = split[i];
                    String[] keyValue = eachQuery.split("=");
                    if (keyValue.length == 2) {
                        params.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        } else {
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                for (int i = 0; i < formBody.size(); i++) {
                    params.put(formBody.name(i), formBody.value(i));
                }
            }
        }
        return params;
    }

    @NonNull
    private Interceptor buildLogInterceptor() {
        return new HttpLoggingInterceptor().setLevel(AppHolder.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    /**
     * The interceptor lambda captures the ServiceCreator that built the shared client, so requests
     * from every creator lock that same instance here and in addCommonParams.
     */
    private synchronized void addCommonHeaders(Request.Builder builder) {
        CommonParams.addHeaders(builder);
    }

    /**
     * Merges via CommonParams.addParams. For POST it replaces whatever body the request had with a
     * form of every non-empty entry, and for GET it appends non-empty entries to the URL. Other
     * methods keep their URL and body.
     */
    private synchronized void addCommonParams(Request.Builder builder, Request oldRequest, String host, String path, Map<String, String> oldParams) {
        Map<String, String> paramsMap = CommonParams.addParams(host, path, oldParams);
        if ("POST".equals(oldRequest.method())) {
            FormBody.Builder post = new FormBody.Builder();
            Stream.of(paramsMap).forEach(entry -> {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    post.add(entry.getKey(), entry.getValue());
                }
            });
            builder.post(post.build());
        } else if ("GET".equals(oldRequest.method())) {
            HttpUrl.Builder queryBuilder = oldRequest.url().newBuilder();
            Stream.of(paramsMap).forEach(entry -> {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    // Keys already in the original query are skipped, so with query a=1 and a
                    // merged a=2 the URL keeps only a=1.
                    if (!oldParams.containsKey(entry.getKey())) {
                        queryBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            });
            builder.url(queryBuilder.build());
        }
    }
}
