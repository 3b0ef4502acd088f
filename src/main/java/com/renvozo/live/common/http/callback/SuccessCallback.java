/*
 * Receives a successful call's payload, which may be null.
 */
package com.renvozo.live.common.http.callback;

import android.support.annotation.Nullable;

public interface SuccessCallback<T> {
    void success(@Nullable T data);
}
