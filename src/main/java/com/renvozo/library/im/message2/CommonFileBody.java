/*
 * File body shared by image and video messages: a file name, an ext value, and width, height and
 * thumbnail URL kept as strings. Each setter returns this, so calls chain.
 */
package com.renvozo.library.im.message2;

/**
 * 文件消息(共用体)
 */
public class CommonFileBody extends FileMsgBody {

    /** 文件名 */
    public String fileName;

    /** 扩展字段 */
    public String ext;

    /** 宽高与缩略图 */
    private String width;

    private String height;

    /**
     * Has a setter only and is left out of toString.
     */
    private String thumbUrl;

    public String getWidth() {
        return width;
    }

    public CommonFileBody setWidth(String width) {
        this.width = width;
        return this;
    }

    public String getHeight() {
        return height;
    }

    public CommonFileBody setHeight(String height) {
        this.height = height;
        return this;
    }

    public CommonFileBody setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public CommonFileBody setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public CommonFileBody setExt(String ext) {
        this.ext = ext;
        return this;
    }

    @Override
    public String toString() {
        // Appends the FileMsgBody text directly after fileName and omits width, height and
        // thumbUrl.
        return "CommonFileBody{" +
                "fileName='" + fileName + '\'' +
                super.toString() +
                ", ext='" + ext + '\'' +
                '}';
    }
}
