/*
 * Callback for a failed request, receiving its response code, a message and an optional tag.
 */
package com.renvozo.voicelive.data.http.callback;

import android.support.annotation.Nullable;

import com.renvozo.voicelive.data.http.ResponseCode;

public interface ErrorCallback<T> {

    void failure(ResponseCode responseCode, String message, @Nullable T errorTag);
}
