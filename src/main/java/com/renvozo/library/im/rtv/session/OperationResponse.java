/*
 * Reply to an OperationRequest. The success form carries the assigned msgId, and the error form
 * sets msgId to 0.
 */
package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.base.ImResponse;

public class OperationResponse extends ImResponse<OperationRequest> {
    public final long msgId;

    public OperationResponse(long msgId, OperationRequest request) {
        super(0, "", request);
        this.msgId = msgId;
    }

    public OperationResponse(int errorCode, String errorMsg, OperationRequest request) {
        super(errorCode, errorMsg, request);
        msgId = 0;
    }
}
