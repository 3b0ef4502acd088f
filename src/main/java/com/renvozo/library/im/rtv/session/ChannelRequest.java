/*
 * Relation-module request with command 14 and channel 7 for a given receiver and session. No reply
 * is expected, and its error path produces a ChannelResponse.
 */
package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

/**
 * 请求：会话列表
 */

public class ChannelRequest extends ImRequest {
    public final long receiverId;
    public final long sessionId;

    public ChannelRequest(long receiverId, long sessionId) {
        // The sender uid is read from the IMEngine singleton at construction, so the engine must
        // already be set up.
        super(2, 14, IMEngine.getInstance().getUid(), false,7);
        this.receiverId = receiverId;
        this.sessionId = sessionId;
    }

    @Override
    public ImResponse buildResponse(int errorCode, String errorMsg) {
        return createChannelResponse(errorCode, errorMsg);
    }

    public ChannelResponse createChannelResponse(int errorCode, String errorMsg) {
        return new ChannelResponse(errorCode, errorMsg, this);
    }
}
