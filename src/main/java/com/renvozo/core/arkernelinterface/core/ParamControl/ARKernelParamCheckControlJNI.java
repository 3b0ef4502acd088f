/*
 * Boolean parameter control whose natives read the default value and read or write the current
 * value, using the handle inherited from the base class.
 */
package com.renvozo.core.arkernelinterface.core.ParamControl;

public class ARKernelParamCheckControlJNI extends ARKernelParamControlJNI {
    private native boolean nativeGetDefaultValue(long nativeHandle);
    private native boolean nativeGetCurrentValue(long nativeHandle);
    private native void nativeSetCurrentValue(long nativeHandle, boolean Value);
}
