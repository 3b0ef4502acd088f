/*
 * Paged request for a session's records between sinceMsgId and maxMsgId, filtered by sessionType.
 * It uses command 16 and channel 7 and expects a reply. The result comes back as a
 * SessionListResponse.
 */
package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

/**
 * 请求：聊天-Rtv的会话列表接口
 */

public class SessionListRequest extends ImRequest {
    public SessionListRequest(long sessionId, long sinceMsgId, long maxMsgId, int sessionType) {
        // Like ChannelRequest, the sender uid comes from IMEngine when the request is created. All
        // four request fields are final and fixed here.
        super(2, 16, IMEngine.getInstance().getUid(), true,7);
        this.sessionId = sessionId;
        this.sinceMsgId = sinceMsgId;
        this.maxMsgId = maxMsgId;
        this.sessionType = sessionType;
    }

    @Override
    public ImResponse buildResponse(int errorCode, String errorMsg) {
        return createListResponse(errorCode, errorMsg);
    }

    public SessionListResponse createListResponse(int errorCode, String errorMsg) {
        return new SessionListResponse(errorCode, errorMsg, this);
    }

    /**
     * 请求字段：
     */
    public final long sessionId;
    public final long sinceMsgId;
    public final long maxMsgId;
    public final int sessionType;

}
