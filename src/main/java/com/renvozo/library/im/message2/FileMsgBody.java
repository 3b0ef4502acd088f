/*
 * Abstract base for bodies that point at a file: its remote url, a secret, a local path and an
 * upload callback, held as protected fields for subclasses. isIncomplete tells whether the remote
 * part is still missing.
 */
package com.renvozo.library.im.message2;

import android.text.TextUtils;

import com.renvozo.mtuploader.UploadCallback;

/**
 * 抽象文件消息
 */
public abstract class FileMsgBody extends MessageBody {

    /** 上传器 */
    protected UploadCallback uploader;

    /** 文件url */
    protected String url;

    /** 文件的密钥 */
    protected String secret;

    /** 文件的本地路径 */
    protected String fileLocalPath;

    @Override
    public String toString() {
        return "FileMsgBody{" +
                ", url='" + url + '\'' +
                ", secret='" + secret + '\'' +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public FileMsgBody setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getSecret() {
        return secret;
    }

    public FileMsgBody setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public UploadCallback getUploader() {
        return uploader;
    }

    /**
     * url或secret为空时返回true
     */
    public boolean isIncomplete() {
        // TextUtils.isEmpty treats null and "" alike, so a body with a url but a null secret still
        // counts as incomplete.
        return TextUtils.isEmpty(url) ||
                TextUtils.isEmpty(secret);
    }
}
