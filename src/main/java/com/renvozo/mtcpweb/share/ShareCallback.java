package com.renvozo.mtcpweb.share;

/**
 * Result of a share started from a web page.
 */
public interface ShareCallback {
    void onShareResult(boolean isSuccess, int platform, String filePath, int selectId);

    void onShareClick(String type, int selectId);
}
