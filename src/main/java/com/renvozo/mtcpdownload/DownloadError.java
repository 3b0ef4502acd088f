package com.renvozo.mtcpdownload;

/**
 * Why a download failed: 108 the server or network, 109 the file could not be written.
 */
public class DownloadError extends Exception {
    public static final int ERROR_NETWORK = 108;
    public static final int ERROR_STORAGE = 109;

    private final int errorCode;

    public DownloadError(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
