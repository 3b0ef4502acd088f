/*
 * Reply paired with a SyncStateRequest, holding only the code, message and request.
 */
package com.renvozo.library.im.login;

import com.renvozo.library.im.base.ImResponse;

/**
 * 状态同步回复
 */
public class SyncStateResponse extends ImResponse<SyncStateRequest> {

    public SyncStateResponse(int code, String msg, SyncStateRequest req) {
        super(code, msg, req);
    }
}
