/*
 * Owns one native voice instance per Java object: the constructor creates it and stores its
 * handle, and finalize destroys it. The volume getter and setter take that handle.
 */
package com.renvozo.core.arkernelinterface.core;

import com.renvozo.core.arkernelinterface.NativeLibLoader;

public class ARKernelVoiceInterfaceJNI extends NativeLibLoader {
    private long nativeHandle = 0;
    private native long nativeCreateInstance();
    private native void nativeDestroyInstance(long nativeHandle);
    private native float nativeGetVolume(long nativeHandle);
    private native void nativeSetVolume(long nativeHandle, float volume);


    /**
     * 构造函数
     */
    public ARKernelVoiceInterfaceJNI()
    {
        // The field initializer has already set the handle to 0 before this body runs, so each
        // construction creates exactly one native instance.
        if (nativeHandle == 0) {
            nativeHandle = nativeCreateInstance();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try{
            // Passes the stored handle to the native destroy call; the finally block still chains
            // to the superclass if that call throws.
            nativeDestroyInstance(nativeHandle);
        } finally {
            super.finalize();
        }
    }
}
