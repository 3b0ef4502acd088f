/*
 * Contract for building the ShareWorker that serves a given fragment.
 */
package com.renvozo.mtcpweb.share;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public interface ShareWorkerGenerator {
    ShareWorker createShareWorker(@NonNull Fragment fragment);
}
