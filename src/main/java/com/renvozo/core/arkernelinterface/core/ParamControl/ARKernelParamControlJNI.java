/*
 * Base class for the parameter controls: it holds one native handle that the slider, check and
 * string subclasses pass to their typed value natives. The base natives read the control's type
 * code, flag code and tip texts, and trigger dispatch of the value. finalize only zeroes the
 * handle.
 */
package com.renvozo.core.arkernelinterface.core.ParamControl;

/**
 * 描述：参数控制基类
 */
public class ARKernelParamControlJNI {
    /**
     * Protected so the subclasses can pass it to their own native calls; 0L means no native object
     * is attached.
     */
    protected long nativeHandle = 0L;

    /**
     * 函数描述：获取参数控制类型
     * @return <参数控制类型>
     */
    private native int nativeGetParamType(long nativeHandle);

    /**
     * 函数描述：获取参数标识
     * @return <参数标识>
     */
    private native int nativeGetParamFlag(long nativeHandle);

    /**
     * 函数描述：获取中文提示信息
     * @return <中文提示信息>
     */
    private native String nativeGetChineseTips(long nativeHandle);

    /**
     * 函数描述：获取英文提示信息
     * @return <英文提示信息>
     */
    private native String nativeGetEnglishTips(long nativeHandle);

    /**
     * 函数描述：参数值调用
     */
    private native void nativeDispatch(long nativeHandle);



    /**
     * 对象被回收时调用
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        // Only clears the Java field; no native destroy call is made here.
        try {
            nativeHandle = 0L;
        } finally {
            super.finalize();
        }
    }
}
