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
     * Protected; relation command 19 through the login client (channel 7). Callers fill the
     * mutable sessionId and sinceMsgId after construction.
     */
    protected SessionRequest() {
        super(2, 19, 0, false, 7);
    }
}
