/*
 * Gson model of the list envelope; "data" parses into a ListResponse that holds the items.
 */
package com.renvozo.yupa.data.http.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.data.http.model.ListResponse;
import com.renvozo.yupa.data.http.ResponseCode;

import java.io.Serializable;

/**
 * The list envelope: {"code", "msg", "data": {"list": [...]}}.
 */
public class BaseListResponse<T> extends BaseModel implements Serializable {

    /**
     * A fixed UID keeps serialized instances readable across builds that change the class.
     */
    private static final long serialVersionUID = -4969273845523714531L;

    @SerializedName("data")
    private ListResponse<T> listResponse;

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String message;

    public ListResponse<T> getListResponse() {
        return listResponse;
    }

    /**
     * A missing "code" leaves the int at 0, which is what codeNumOf then receives.
     */
    public ResponseCode getCode() {
        return ResponseCode.codeNumOf(code);
    }

    public String getMessage() {
        return message;
    }
}
