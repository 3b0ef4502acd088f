/*
 * Gson-mapped refusal message whose single field is the link-mic id, read from the "host_in_id"
 * key as a long with accessors.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class AudienceRefuseLinkMicInviteMessage extends BaseModel {
    @SerializedName("host_in_id")
    private long linkMicId;

    public long getLinkMicId() {
        return linkMicId;
    }

    public void setLinkMicId(long linkMicId) {
        this.linkMicId = linkMicId;
    }
}
