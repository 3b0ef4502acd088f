/*
 * Declares native accessors for one part control identified by a long handle. They cover the part
 * type and its string form, parameter control handles, gender type, face IDs, layers, visibility,
 * custom name and parameter map, the apply flag, reset, prepare and release. No constructor is
 * declared, so a new instance starts with nativeHandle at 0 and no native call is made on
 * construction.
 */
package com.renvozo.core.arkernelinterface.core;

import com.renvozo.core.arkernelinterface.NativeLibLoader;

import java.util.Map;

public class ARKernelPartControlInterfaceJNI extends NativeLibLoader {
    /**
     * Java-side map, null until filled; nativeGetCustomParamMap returns an Object array rather
     * than a Map.
     */
    private Map<String, String> customParams = null;

    private long nativeHandle = 0;

    @Override
    protected void finalize() throws Throwable {
        try {
            // Only the Java fields are reset here; no native method is called, unlike the finalize
            // of the other wrappers.
            this.nativeHandle = 0;
            this.customParams = null;
        } finally {
            super.finalize();
        }
    }

    private native long nativeCreateInstance();

    private native void nativeDestroyInstance(long nativeHandle);

    private native int nativeGetPartType(long nativeHandle);

    private native String nativeGetPartTypeToString(long nativeHandle);

    /**
     * Returns the parameter controls as an array of long values.
     */
    private native long[] nativeGetParamControl(long nativeHandle);

    private native int nativeGetGenderType(long nativeHandle);

    /**
     * Face IDs are written and read as int arrays.
     */
    private native void nativeSetFaceIDs(long nativeHandle, int[] IDs);

    private native int[] nativeGetFaceIDs(long nativeHandle);

    /**
     * The part control layer has a setter and getter, while nativeGetPartLayer is read-only.
     */
    private native void nativeSetPartControlLayer(long nativeHandle, int layer);

    private native int nativeGetPartControlLayer(long nativeHandle);

    private native void nativeSetPartControlVisible(long nativeHandle, boolean visible);

    private native boolean nativeGetPartControlVisible(long nativeHandle);

    private native int nativeGetPartLayer(long nativeHandle);

    private native int nativeGetPartID(long nativeHandle);

    private native String nativeGetCustomName(long nativeHandle);

    private native Object[] nativeGetCustomParamMap(long nativeHandle);

    private native boolean nativeIsApply(long nativeHandle);

    private native void nativeSetApply(long nativeHandle, boolean apply);

    private native void nativeResetState(long nativeHandle);

    private native void nativePartControlResetState(long nativeHandle);

    private native void nativeRelease(long nativeHandle);

    private native boolean nativePrepare(long nativeHandle);
}
