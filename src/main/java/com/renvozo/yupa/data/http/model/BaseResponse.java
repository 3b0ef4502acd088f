/*
 * Gson model of the plain envelope; the type argument decides how "data" is parsed.
 */
package com.renvozo.yupa.data.http.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.yupa.data.http.ResponseCode;

import java.io.Serializable;

/**
 * The API's envelope: {"code", "msg", "data"}.
 */
public class BaseResponse<T> extends BaseModel implements Serializable {

    private static final long serialVersionUID = 2317569846713043785L;

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String message;

    @SerializedName("data")
    private T data;

    /**
     * The raw int is mapped through ResponseCode.codeNumOf on every call; an absent "code" is
     * mapped from 0.
     */
    public ResponseCode getCode() {
        return ResponseCode.codeNumOf(code);
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
