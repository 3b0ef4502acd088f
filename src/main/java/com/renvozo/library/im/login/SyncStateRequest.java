package com.renvozo.library.im.login;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

/**
 * 状态同步请求
 */
public class SyncStateRequest extends ImRequest {

    /** 状态 */
    public int state;

    /**
     * Protected, so only subclasses or this package create it; state is set afterward. It goes to
     * the login client (channel 7) as command 71.
     */
    protected SyncStateRequest() {
        super(1, 71, 0L, false, 7);
    }

    @Override
    public ImResponse buildResponse(int code, String msg) {
        return newResponse(code, msg);
    }

    public SyncStateResponse newResponse(int code, String msg) {
        return new SyncStateResponse(code, msg, this);
    }
}
