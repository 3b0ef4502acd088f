/*
 * Reply paired with a HeartbeatRequest, holding only the code, message and originating request.
 */
package com.renvozo.library.im.login;

import com.renvozo.library.im.base.ImResponse;

/**
 * 登出回复
 */
public class HeartbeatResponse extends ImResponse<HeartbeatRequest> {

    public HeartbeatResponse(int code, String msg, HeartbeatRequest req) {
        super(code, msg, req);
    }
}
