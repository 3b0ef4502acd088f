/*
 * Base for response listeners. The constructor resolves T from the subclass's generic superclass
 * into type, which HttpClient uses to choose raw String delivery or Gson parsing.
 */
package com.renvozo.live.common.http.client;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

public abstract class ResponseCallback<T> {

    /**
     * Typed String, so enqueue hands the raw body through unparsed.
     */
    public static final ResponseCallback<String> DEFAULT = new ResponseCallback<String>() {

        @Override
        public void onSuccess(String url, String data, boolean fromCache) {
        }

        @Override
        public void onFailure(String url, Request request, Exception e) {
        }
    };

    public abstract void onSuccess(String url, T data, boolean fromCache);

    public abstract void onFailure(String url, Request request, Exception e);

    public void onStart(Request request) {

    }

    public void onProgress(String url, float percent, float total, float current) {
    }

    public void onFinish() {
    }

    // 使用 Gson 自定义泛型解析
    public Type type;

    public ResponseCallback() {
        this.type = resolveType(getClass());
    }

    /**
     * Reads only the direct superclass, so the subclass must extend ResponseCallback with a
     * concrete argument. A raw subclass, or a subclass of a non-generic subclass, throws 'Missing
     * type parameter.'
     */
    static Type resolveType(Class curr) {
        Type mySuperClass = curr.getGenericSuperclass();
        if (mySuperClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(
                ((ParameterizedType) mySuperClass).getActualTypeArguments()[0]);
    }
}
