/*
 * Stand-in for the Tencent X5 SDK interface com.tencent.smtt.sdk.TbsListener (core download and
 * install events; none happen here, the X5 core is never fetched).
 */
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
