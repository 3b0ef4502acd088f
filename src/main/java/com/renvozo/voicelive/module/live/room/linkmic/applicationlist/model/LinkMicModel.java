/*
 * Carries a single link-mic id, read by Gson from host_in_id as a long; it stays 0 when the key is
 * absent.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * 连麦信息
 * <p>
 */
public class LinkMicModel extends BaseModel {

    @SerializedName("host_in_id")
    private long linkMicId;//连麦id

    public long getLinkMicId() {
        return linkMicId;
    }

    public void setLinkMicId(long linkMicId) {
        this.linkMicId = linkMicId;
    }

}
