/*
 * Gson model for the reply to a file upload: the JSON data field fills the file URL, while type,
 * storage, mimeType, fsize, etag and cpg_url fill the other fields, all held as strings and
 * readable only through getters.
 */
package com.renvozo.voicelive.data.http.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class UploadResultModel extends BaseModel {
    @SerializedName("data")
    private String fileUrl;

    @SerializedName("type")
    private String type;

    @SerializedName("storage")
    private String storage;

    @SerializedName("mimeType")
    private String mimeType;

    /**
     * fsize arrives as text here, so callers must parse it themselves before doing any arithmetic
     * on the size.
     */
    @SerializedName("fsize")
    private String fileSize;

    @SerializedName("etag")
    private String fileTag;

    @SerializedName("cpg_url")
    private String cpgUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getType() {
        return type;
    }

    public String getStorage() {
        return storage;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileTag() {
        return fileTag;
    }

    public String getCpgUrl() {
        return cpgUrl;
    }
}
