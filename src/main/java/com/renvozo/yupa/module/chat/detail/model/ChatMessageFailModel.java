/*
 * Gson model of a failed send response. server_time maps to serverTime and msg to rejectMessage,
 * while code and data use their field names as keys.
 */
package com.renvozo.yupa.module.chat.detail.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class ChatMessageFailModel extends BaseModel {

    @SerializedName("server_time")
    private long serverTime;
    private int code;
    private Object data;

    /**
     * Filled from the JSON key "msg".
     */
    @SerializedName("msg")
    private String rejectMessage;
    public int getCode() {
        return code;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }

    public long getServerTime() {
        return serverTime;
    }
}
