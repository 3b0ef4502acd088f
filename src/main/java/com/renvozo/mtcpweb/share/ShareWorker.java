package com.renvozo.mtcpweb.share;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Shares for a web page. channelInt: 0 with the share list, 1 from the top bar menu, 2 straight.
 */
public interface ShareWorker {
    void share(int channelInt, @NonNull ShareParams params, @Nullable ShareCallback callback);
}
