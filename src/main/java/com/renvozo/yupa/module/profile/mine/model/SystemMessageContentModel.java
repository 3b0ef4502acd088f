/*
 * Gson-mapped record of one message. It exposes only the message text and its creation time, which
 * is read from the created_time key; the other mapped fields have no getters here.
 */
package com.renvozo.yupa.module.profile.mine.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;

public class SystemMessageContentModel extends BaseModel implements Serializable {
    private long id;
    private long uid;
    private long send_uid;

    private String content;

    @SerializedName("created_time")
    private long createTime;

    private String scheme;
    private String pic;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
