package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;
import com.renvozo.library.im.login.UserInfo;

/**
 * 请求：呼叫
 */
public class OperationRequest extends ImRequest {
    public UserInfo sessionInfo;
    public ChannelInfo channelInfo;
    public long receiverId;

    @Override
    public ImResponse buildResponse(int errorCode, String errorMsg) {
        return createOperationResponse(errorCode, errorMsg);
    }

    public OperationResponse createOperationResponse(int errorCode, String errorMsg) {
        return new OperationResponse(errorCode, errorMsg, this);
    }

    /**
     * Protected; relation command 11 through the login client (channel 7), answered by 12.
     * sessionInfo, channelInfo and receiverId stay null or 0 until the caller assigns them.
     */
    protected OperationRequest() {
        super(2, 11, 0, true, 7);
    }
}
