/*
 * Empty marker type, handed to native code as ARKernelInterfaceJNI's callback object.
 */
package com.renvozo.core.arkernelinterface.callback;

public interface ARKernelCallback {
}
