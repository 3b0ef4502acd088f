/*
 * Reply to a SessionRequest, holding only the status fields from ImResponse.
 */
package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.base.ImResponse;

/**
 * 响应：会话信息
 */

public class SessionResponse extends ImResponse<SessionRequest> {
    public SessionResponse(int errorCode, String errorMsg, SessionRequest request) {
        super(errorCode, errorMsg, request);
    }
}
