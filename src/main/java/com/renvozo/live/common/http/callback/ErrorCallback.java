/*
 * Receives a failed call's mapped ResponseCode, its message and optional data.
 */
package com.renvozo.live.common.http.callback;

import android.support.annotation.Nullable;

import com.renvozo.live.common.http.ResponseCode;

public interface ErrorCallback<T> {
    void failure(ResponseCode code, String msg, @Nullable T data);
}
