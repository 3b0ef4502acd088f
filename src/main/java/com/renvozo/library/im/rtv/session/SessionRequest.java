package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

/**
 * 请求：会话信息
 */

public class SessionRequest extends ImRequest {
    @Override
    public ImResponse buildResponse(int errorCode, String errorMsg) {
        return createSessionResponse(errorCode, errorMsg);
    }

    public SessionResponse createSessionResponse(int errorCode, String errorMsg) {
        return new SessionResponse(errorCode, errorMsg, this);
    }

    public long sessionId;
    public long sinceMsgId;

    /**
     * Protected, with zeroed base arguments. Callers fill the mutable sessionId and sinceMsgId
     * after construction.
     */
    protected SessionRequest() {
        super(0, 0, 0, false,0);
    }
}
