/*
 * Holds four error fields and renders them in toString, one tab-indented line each. A nested enum
 * turns integer reason codes into labels. The native getters take a handle passed as a parameter,
 * since the class itself stores none.
 */
package com.renvozo.core.arkernelinterface.core.ErrorData;

import com.renvozo.core.arkernelinterface.NativeLibLoader;

public class ARKernelErrorData extends NativeLibLoader {

    /// @name Common
    /// @{
    private ARKernelErrorLabel errorLabel; // <原因类型>
    /**
     * The default value is 0 until assigned.
     */
    private int errorCode; // <错误码>
    private String errorParam; // <错误参数>
    private String errorInfo; // <错误信息>
    /// @}

    private native int nativeGetErrorLabel(long nativeHandle);                 // <原因类型>
    private native int nativeGetErrorCode(long nativeHandle);                  // <错误码>
    private native String nativeGetErrorParam(long nativeHandle);              // <错误参数>
    private native String nativeGetErrorInfo(long nativeHandle);               // <错误信息>

    @Override
    public String toString() {
        // Each field goes on its own tab-indented line; fields that were never set print as null,
        // and errorCode prints 0.
        String tempString = "ARKernelErrorData {";
        tempString += "\n\tErrorLabel = " + this.errorLabel + ";";
        tempString += "\n\tErrorCode = " + this.errorCode + ";";
        tempString += "\n\tErrorParam = " + this.errorParam + ";";
        tempString += "\n\tErrorInfo = " + this.errorInfo + ";";
        tempString += "\n}";
        return tempString;
    }

    /// @name ARKernelErrorLabel
    /// @{
    public enum ARKernelErrorLabel {
        /**
         * Code 0 is also the fallback that valueOf returns for unmatched codes.
         */
        ARKernelErrorLabel_Unknown(0),	//未知原因
        ARKernelErrorLabel_InterfaceCall(1),  //Interface调用错误
        ARKernelErrorLabel_ParserPlist(2),	 //解析模型Plist配置文件错误
        ARKernelErrorLabel_Runtime(3); //运行时错误

        /**
         * Package-private and non-final; only the constructor assigns it in the shown code.
         */
        int errorLabel;

        ARKernelErrorLabel(int errorLabel) {
            this.errorLabel = errorLabel;
        }

        /**
         * Package-private, so code outside this package cannot read the numeric code.
         */
        int getErrorLabel() {
            return errorLabel;
        }

        /**
         * Checks labels in declaration order. Example: valueOf(2) returns
         * ARKernelErrorLabel_ParserPlist, while valueOf(7) returns ARKernelErrorLabel_Unknown.
         */
        public static ARKernelErrorLabel valueOf(int value) {
            ARKernelErrorLabel[] array = ARKernelErrorLabel.values();
            for (ARKernelErrorLabel label : array) {
                if (label.getErrorLabel() == value) {
                    return label;
                }
            }
            return ARKernelErrorLabel_Unknown;
        }
    }
    /// @}
}
