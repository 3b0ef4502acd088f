package com.renvozo.library.im.login;

import com.renvozo.library.im.base.ImResponse;

/**
 * 登出回复
 */
public class LogoutResponse extends ImResponse<LogoutRequest> {

    public LogoutResponse(int code, String msg, LogoutRequest req) {
        // Carries only code, msg and the originating LogoutRequest; there is no payload of its
        // own.
        super(code, msg, req);
    }
}
