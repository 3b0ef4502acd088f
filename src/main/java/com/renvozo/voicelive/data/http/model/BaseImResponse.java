/*
 * Maps the IM API's integer code through ResponseCode.codeNumOf on every read, and carries no data
 * payload.
 */
package com.renvozo.voicelive.data.http.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.data.http.ResponseCode;

import java.io.Serializable;

/**
 * The IM API's envelope: {"code", "message"}; code 0 is success.
 */
public class BaseImResponse extends BaseModel implements Serializable {

    private static final long serialVersionUID = -3349452357236548226L;

    @SerializedName("code")
    private int code;

    /**
     * The JSON key here is "message", not the "msg" that BaseResponse reads.
     */
    @SerializedName("message")
    private String message;

    public ResponseCode getCode() {
        // 0 gives IM_SUCCESS, 4 gives IM_COMMENT_AUTHOR_SPEAKING_NOT_ALLOW, and an unlisted number
        // gives OTHER.
        return ResponseCode.codeNumOf(code);
    }

    public String getMessage() {
        return message;
    }
}
