/*
 * Gson model for a server reply whose data field holds a ListResponse of T, alongside a numeric
 * code and a msg text; getCode converts the stored raw number through ResponseCode.codeNumOf on
 * every call rather than caching the result.
 */
package com.renvozo.voicelive.data.http.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.data.http.ResponseCode;

import java.io.Serializable;

/**
 * 基础数据response
 */

public class BaseListResponse<T> extends BaseModel implements Serializable {

    private static final long serialVersionUID = -1736555174786656870L;

    @SerializedName("data")
    private ListResponse<T> listResponse;


    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    protected String message;

    public ListResponse<T> getListResponse() {
        return listResponse;
    }

    public ResponseCode getCode() {
        return ResponseCode.codeNumOf(code);
    }

    public String getMessage() {
        return message;
    }
}
