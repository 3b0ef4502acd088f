/*
 * String parameter control whose natives return the string key and default value and read or write
 * the current value through the inherited handle.
 */
package com.renvozo.core.arkernelinterface.core.ParamControl;

public class ARKernelParamStringControlJNI extends ARKernelParamControlJNI {
    private native String nativeGetStringKey(long nativeHandle);
    private native String nativeGetDefaultValue(long nativeHandle);
    private native String nativeGetCurrentValue(long nativeHandle);
    private native void nativeSetCurrentValue(long nativeHandle, String Value);
}
