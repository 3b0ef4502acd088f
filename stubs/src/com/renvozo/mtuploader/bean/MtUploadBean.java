/*
 * Stand-in for the maker's uploader SDK (com.renvozo.mtuploader): one upload task, a local file
 * sent with an upload token; the file path is the task id.
 */
package com.renvozo.mtuploader.bean;

import com.renvozo.mtuploader.UploadCallback;

public class MtUploadBean {
    public final String token;
    public final String localPath;
    public final UploadCallback callback;

    public MtUploadBean(String token, String localPath, UploadCallback callback) {
        this.token = token;
        this.localPath = localPath;
        this.callback = callback;
    }
}
