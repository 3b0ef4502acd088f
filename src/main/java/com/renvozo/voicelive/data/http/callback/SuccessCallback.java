/*
 * Callback for a successful request. The result passed in may be null.
 */
package com.renvozo.voicelive.data.http.callback;

import android.support.annotation.Nullable;

public interface SuccessCallback<T> {

    void success(@Nullable T t);
}
