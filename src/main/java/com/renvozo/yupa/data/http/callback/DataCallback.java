package com.renvozo.yupa.data.http.callback;

/**
 * Gets the data of a request that ended with the SUCCESS business code.
 */
public interface DataCallback<T> {
    void onSuccess(T data);
}
