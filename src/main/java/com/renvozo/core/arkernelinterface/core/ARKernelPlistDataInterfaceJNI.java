/*
 * Holds a native handle and a string map, and declares private native methods that each take a
 * handle. These cover the apply flag, the layer level, copying between two native objects,
 * background-music playback, the custom parameter map, prepare and reset state, and part-control
 * lookup. finalize only zeroes the handle and drops the map before chaining to the superclass.
 */
package com.renvozo.core.arkernelinterface.core;

import com.renvozo.core.arkernelinterface.NativeLibLoader;

import java.util.Map;

public class ARKernelPlistDataInterfaceJNI extends NativeLibLoader {
    /**
     * Stays 0 unless assigned; every native method here receives it explicitly rather than reading
     * it on the native side.
     */
    private long nativeHandle;
    private Map<String,String> paramMap;
    private native long nativeCreateInstance();
    private native void nativeDestroyInstance(long nativeHandle);

    private native boolean nativeIsApply(long nativeHandle);
    private native void nativeSetApply(long nativeHandle,boolean apply);

    private native int nativeGetLayer(long nativeHandle);
    private native void nativeSetLayer(long nativeHandle,int level);

    /**
     * Takes the destination handle first and the source handle second, so swapping them copies in
     * the wrong direction.
     */
    private native void nativeCopy(long dst, long src);

    private native void nativePauseBGM(long nativeHandle);
    private native void nativePlayBGM(long nativeHandle);
    private native void nativeStopBGM(long nativeHandle);
    private native void nativeRelease(long nativeHandle);
    private native void nativeReplayBGM(long nativeHandle);
    private native boolean nativeHasBGM(long nativeHandle);

    /**
     * Returns an untyped Object array rather than a Map, so turning it into paramMap must happen
     * on the Java side.
     */
    private native Object[] nativeGetCustomParamMap(long nativeHandle);

    private native boolean nativeIsSpecialFacelift(long nativeHandle);
    private native boolean nativeIsSpecialMakeup(long nativeHandle);
    private native void nativeResetState(long nativeHandle);
    private native boolean nativePrepare(long nativeHandle);
    private native void nativeControlResetState(long nativeHandle);

    /**
     * Returns raw long values rather than wrapper objects.
     */
    private native long[] nativeGetPartControl(long nativeHandle);

    private native boolean nativeIsPrepare(long nativeHandle);

    /**
     * Runs when the garbage collector reclaims the object; the finally block ensures the
     * superclass finalizer still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            nativeHandle = 0;
            paramMap = null;
        } finally {
            super.finalize();
        }
    }
}
