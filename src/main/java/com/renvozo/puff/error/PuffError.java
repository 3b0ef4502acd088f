/*
 * Defines the negative local error codes and the step names used in errors. Its helpers build
 * failed Puff.Response objects, classify status codes as network or server failures, and map a
 * Throwable to one of the codes. Every response factory here tags its error with the upload step.
 */
package com.renvozo.puff.error;

import com.renvozo.puff.Puff;
import com.renvozo.puff.uploader.library.error.CancelledException;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class PuffError {
    /**
     * 国际化的本地状态码
     */
    // 网络不通
    public static final int NETWORK_ERROR = -1;
    // validate错误
    public static final int INVALID_FILE = -3;
    public static final int INVALID_ARGUMENT = -4;
    public static final int INVALID_TOKEN = -5;
    public static final int ZERO_SIZE_FILE = -6;
    // 请求canceled
    public static final int CANCELED = -2;
    // okhttp错误
    public static final int UNKNOWN_HOST = -1003;
    // 超时 / 未能连接到服务器.
    public static final int TIME_OUT = -1001;
    public static final int CANNOT_CONNECT_TO_HOST = -1004;
    public static final int NETWORK_CONNECTION_LOST = -1005;
    // 未知错误
    public static final int DEFAULT_ERROR = -999;

    // 上传过程
    public static final int CLIENT_LOCAL_OFFSET = -20000;
    public static final int LOCAL_SERVER_DISCONNECTED = -20001;
    public static final int LOCAL_ILLEGAL_ARGUMENT = -20002;
    public static final int LOCAL_UNKNOWN_ERROR = -20003;
    public static final int LOCAL_UPLOADER_NOT_FOUND = -20004;
    public static final int LOCAL_FILE_SIZE_INVALID = -20005;
    public static final int UPLOAD_UNKNOWN_ERROR = -4001;
    public static final int TOKEN_CODE_OFFSET = -3000;
    public static final int TOKEN_RESPONSE_ERROR = -102;
    public static final int TOKEN_DEFAULT_ERROR = -3001;

    /**
     * Step names tag each Puff.Error with the stage that failed: STEP_TOKEN for token fetching,
     * and STEP_UPLOAD for everything the factories below create.
     */
    public static final String STEP_TOKEN = "token";
    public static final String STEP_UPLOAD = "upload";
    public static final String STEP_CALL = "pullCall";

    public static Puff.Response invalidArgument(String message) {
        Puff.Error error = new Puff.Error(STEP_UPLOAD, message, INVALID_ARGUMENT);
        return new Puff.Response(error);
    }

    public static Puff.Response invalidToken(String message) {
        Puff.Error error = new Puff.Error(STEP_UPLOAD, message, INVALID_TOKEN);
        return new Puff.Response(error);
    }

    public static Puff.Response zeroData(String message) {
        Puff.Error error = new Puff.Error(STEP_UPLOAD, message, ZERO_SIZE_FILE);
        return new Puff.Response(error);
    }

    public static Puff.Response fileError(String message) {
        Puff.Error error = new Puff.Error(STEP_UPLOAD, message, INVALID_FILE);
        return new Puff.Response(error);
    }

    /**
     * Unlike the other factories, the caller supplies the code, so a value from
     * statusCodeByThrowable can be passed straight through.
     */
    public static Puff.Response networkError(int code, String message) {
        Puff.Error error = new Puff.Error(STEP_UPLOAD, message, code);
        return new Puff.Response(error);
    }

    public static Puff.Response cancelResponse() {
        Puff.Error error = new Puff.Error(STEP_UPLOAD, "cancelled by user", CANCELED);
        // Message and code are fixed, so every cancellation looks the same to callers.
        return new Puff.Response(error);
    }

    /**
     * 是否网络连接出现问题
     *
     * @param statusCode <ul>
     *                   <li>statusCode==-1：  NETWORK_ERROR</li>
     *                   <li>statusCode==-1001： SocketTimeoutException</li>
     *                   <li>statusCode==-1003：  UNKNOWN_HOST</li>
     *                   <li>statusCode==-1004: CANNOT_CONNECT_TO_HOST</li>
     *                   <li>statusCode==-1005：  Broken pipe</li>
     *                   </ul>
     * @return true or false
     */
    public static boolean isNetworkBroken(int statusCode) {
        // 错误包含： 超时，网络断开，网络切换
        return statusCode == NETWORK_ERROR
                || statusCode == UNKNOWN_HOST
                || statusCode == CANNOT_CONNECT_TO_HOST
                || statusCode == TIME_OUT
                || statusCode == NETWORK_CONNECTION_LOST;
    }

    /**
     * 是否服务器出现问题
     *
     * @param statusCode the status code
     * @return the boolean
     */
    public static boolean isServerError(int statusCode) {
        // Examples: 503 gives true, 579 gives false, 996 gives true, and 404 or 600 give false.
        boolean isServerError = statusCode >= 500 && statusCode < 600;
        // 5xx except 579, plus 996
        return (isServerError && statusCode != 579) ||
                (statusCode == 996);
    }

    /**
     * 重写throwable对应的状态码
     *
     * @param e the e
     * @return the int
     */
    public static int statusCodeByThrowable(Throwable e) {
        // Checks run in order and the first match wins; a message beginning with "Broken pipe" is
        // tested before the exception type, so a SocketTimeoutException with that message maps to
        // NETWORK_CONNECTION_LOST.
        String message = e.getMessage();
        if (e instanceof CancelledException) {
            // Only e itself is inspected, not its cause chain, so a cancellation wrapped in
            // another exception falls through to the later checks.
            return PuffError.CANCELED;
        } else if (e instanceof UnknownHostException) { // 无网络链接
            return PuffError.UNKNOWN_HOST;
        } else if (message != null && message.indexOf("Broken pipe") == 0) { // 无网络链接
            return PuffError.NETWORK_CONNECTION_LOST;
        } else if (e instanceof SocketTimeoutException) { // 超时
            return PuffError.TIME_OUT;
        } else if (e instanceof ConnectException) { // 未能连接到服务器
            return PuffError.CANNOT_CONNECT_TO_HOST;
        } else if (e instanceof FileNotFoundException) {
            // INVALID_FILE (-3) is not counted by isNetworkBroken as a broken network.
            return PuffError.INVALID_FILE;
        } else if (e instanceof FileSizeException) {
            // PrepareToken.checkFileSize throws this when a token's size limit is exceeded.
            return PuffError.LOCAL_FILE_SIZE_INVALID;
        }
        // 未知错误
        return PuffError.DEFAULT_ERROR;
    }
}
