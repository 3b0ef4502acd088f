/*
 * Loads three native libraries once per process, in the same order on both paths: gnustl_shared,
 * then ffmpeg, then ARKernelInterface. ReLinker loads them when a context is present, and
 * System.loadLibrary loads them otherwise. ensureLoaded passes the static appContext, and the
 * constructor calls it too.
 */
package com.renvozo.core.arkernelinterface;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

public class NativeLibLoader {
    private static Context appContext;
    private static boolean loaded;
    private static final Object loadLock = new Object();


    private static void loadLibraries(Context context) {
        if (loaded) {
            return;
        }

        // The check outside the lock skips the lock once loading is done. The check inside stops
        // two threads from both loading.
        synchronized (loadLock) {
            if (loaded) {
                return;
            }

            if (context != null) {
                ReLinker.loadLibrary(context, "gnustl_shared");
                ReLinker.loadLibrary(context, "ffmpeg"); // 先加载ffmpeg
                ReLinker.loadLibrary(context, "ARKernelInterface");
            } else {
                System.loadLibrary("gnustl_shared");
                System.loadLibrary("ffmpeg");
                System.loadLibrary("ARKernelInterface");
            }

            // This runs only after all three loads return. If a load throws, the flag stays false
            // and the next call tries again.
            loaded = true;
        }
    }

    public static void ensureLoaded() {
        loadLibraries(appContext);
    }

    public NativeLibLoader() {
        ensureLoaded();
    }
}
