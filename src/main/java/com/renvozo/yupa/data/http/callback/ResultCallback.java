package com.renvozo.yupa.data.http.callback;

import com.renvozo.yupa.data.http.ResponseCode;

/**
 * Gets every other outcome of a request: the business code (null when none came), its message and
 * the data that came with it.
 */
public interface ResultCallback<T> {
    void onResult(ResponseCode code, String message, T data);
}
