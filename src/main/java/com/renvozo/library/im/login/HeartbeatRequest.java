/*
 * Request built for a user id with fixed ImRequest arguments; both response builders return a
 * HeartbeatResponse carrying the code, message and this request.
 */
package com.renvozo.library.im.login;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

/**
 * 登出请求
 */
public class HeartbeatRequest extends ImRequest {

    public HeartbeatRequest(long uid) {
        super(1, 3, uid, true, 7);
    }

    @Override
    public ImResponse buildResponse(int code, String msg) {
        return newResponse(code, msg);
    }

    public HeartbeatResponse newResponse(int code, String msg) {
        return new HeartbeatResponse(code, msg, this);
    }
}
