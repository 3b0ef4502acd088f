package com.renvozo.mtcpweb.share;

/**
 * Result of a share started from a web page.
 */
public interface ShareCallback2 {
    void onShareResult(boolean isSuccess, int platform, String filePath, int selectId);

    void onShareClick(String type, int selectId);
}
