/*
 * Wraps a native body-data object through a long handle and declares native accessors for it.
 * Point and score arrays are read per body by index, while body count and detect width and height
 * cover the whole set. nativeSetBodyData writes one index's point and score arrays together with a
 * length.
 */
package com.renvozo.core.arkernelinterface.core;

import com.renvozo.core.arkernelinterface.NativeLibLoader;

/**
 * Like its sibling wrappers, this class extends NativeLibLoader and follows the same
 * create-in-constructor, destroy-in-finalize pattern.
 */
public class ARKernelBodyInterfaceJNI extends NativeLibLoader {
    /**
     * 0 until the constructor stores the address returned by nativeCreateInstance.
     */
    private long nativeHandle = 0;

    public ARKernelBodyInterfaceJNI() {
        if (0 == nativeHandle) {
            nativeHandle = nativeCreateInstance();
        }

        return;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // If the native destroy throws, finally still calls super.finalize.
            nativeDestroyInstance(nativeHandle);
        } finally {
            super.finalize();
        }
    }

    private native long nativeCreateInstance();

    private native void nativeDestroyInstance(long nativeHandle);

    private native float[] nativeGetBodyPoints(long nativeHandle, int index);

    private native float[] nativeGetBodyScores(long nativeHandle, int index);

    private native int nativeGetDetectWidth(long nativeHandle);

    private native int nativeGetDetectHeight(long nativeHandle);

    private native int nativeGetBodyCount(long nativeHandle);

    private native void nativeSetBodyCount(long nativeHandle, int count);

    private native void nativeSetBodyData(long nativeHandle, int index, float[] point, float[] score,
            int length);

    private native void nativeSetDetectSize(long nativeHandle, int width, int height);
}
