/*
 * Reply to an RtvOperationRequest in two forms. The error form takes an errorCode and message and
 * sets maxMsgId to 0. The success form has errorCode 0 and carries a maxMsgId. Both forms read
 * operation from the request and store their msgId argument as sinceMsgId.
 */
package com.renvozo.library.im.rtv.notify;

import com.renvozo.library.im.protobuf.RealtimeVideo;

/**
 * 响应：呼叫
 */

public class RtvOperationResponse extends RtvResponse<RtvOperationRequest> {
    /**
     * Neither constructor sets this field, so it stays null until a caller assigns it after
     * construction.
     */
    public RealtimeVideo.Device specialChannelInfo = null;
    public final long maxMsgId;
    public final int operation;                 /*操作类型*/
    public final long sinceMsgId;
    public final String sessionId;

    /**
     * Error form: req must not be null, since operation is read directly even though RtvResponse
     * tolerates null. msgId is stored as sinceMsgId and maxMsgId is 0.
     */
    public RtvOperationResponse(int errorCode, String errorMsg, long msgId, String sessionId, RtvOperationRequest req) {
        super(errorCode, errorMsg, req);
        this.operation = req.operation;
        this.sessionId = sessionId;
        this.sinceMsgId = msgId;
        this.maxMsgId = 0;
    }

    /**
     * Success form. Unlike the error form, this one takes maxMsgId. req must not be null, since
     * req.operation is read directly.
     */
    public RtvOperationResponse(long msgId, String sessionId, long maxMsgId, RtvOperationRequest req) {
        super(0, "", req);
        this.operation = req.operation;
        this.sinceMsgId = msgId;
        this.sessionId = sessionId;
        this.maxMsgId = maxMsgId;
    }

    @Override
    public String toString() {
        return "RespRtvOperation{" +
                "sessionId='" + sessionId + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", receiverId=" + receiverId +
                ", sessionType=" + sessionType +
                ", myselfId=" + requestTime +
                ", req=" + request +
                '}';
    }
}
