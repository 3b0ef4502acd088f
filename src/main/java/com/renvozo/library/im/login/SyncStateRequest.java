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
     * Protected and all zero, so only subclasses or this package create it; state is set
     * afterward.
     */
    protected SyncStateRequest() {
        super(0, 0, 0L, false, 0);
    }

    @Override
    public ImResponse buildResponse(int code, String msg) {
        return newResponse(code, msg);
    }

    public SyncStateResponse newResponse(int code, String msg) {
        return new SyncStateResponse(code, msg, this);
    }
}
