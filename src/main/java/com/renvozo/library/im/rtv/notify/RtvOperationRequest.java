package com.renvozo.library.im.rtv.notify;

import com.renvozo.library.im.base.ImResponse;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.protobuf.RealtimeVideo;

/**
 * 请求：呼叫
 */
public class RtvOperationRequest extends RtvRequest<RtvOperationResponse> {
    public RtvOperationRequest() {
        super(83, true);
    }

    public int operation;
    public String sessionId;                  /*会话ID*/
    public UserInfo user;
    public RealtimeVideo.Device specialChannelInfo;

    @Override
    public ImResponse buildResponse(int errorCode, String errorMsg) {
        return createOperationResponse(errorCode, errorMsg);
    }

    /**
     * operation is passed as the response's msgId, which it stores as sinceMsgId. The response
     * also reads operation for its operation field.
     */
    public RtvOperationResponse createOperationResponse(int errorCode, String errorMsg) {
        return new RtvOperationResponse(errorCode,
                errorMsg, operation, sessionId, this);
    }
}
