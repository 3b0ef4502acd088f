/*
 * Float parameter control whose natives expose the max, min and default values and read or write
 * the current value through the inherited handle.
 */
package com.renvozo.core.arkernelinterface.core.ParamControl;

public class ARKernelParamSliderControlJNI extends ARKernelParamControlJNI {
    private native float nativeGetMaxValue(long nativeHandle);
    private native float nativeGetMinValue(long nativeHandle);
    private native float nativeGetDefaultValue(long nativeHandle);
    private native float nativeGetCurrentValue(long nativeHandle);
    private native void nativeSetCurrentValue(long nativeHandle, float Value);
}
