/*
 * Request for unread realtime-video records within the sinceMsgId to maxMsgId window, with command
 * 88 and a reply expected. On error it maps to an RtvUnreadResponse that has no items.
 */
package com.renvozo.library.im.rtv.notify;

import com.renvozo.library.im.base.ImResponse;

/**
 * 请求：离线消息列表
 */

public class RtvUnreadRequest extends RtvRequest<RtvUnreadResponse> {
    public RtvUnreadRequest() {
        super(88, true);
    }

    public long sinceMsgId;
    public long maxMsgId;

    @Override
    public ImResponse buildResponse(int errorCode, String errorMsg) {
        return createUnreadResponse(errorCode, errorMsg);
    }

    public RtvUnreadResponse createUnreadResponse(int errorCode, String errorMsg) {
        return new RtvUnreadResponse(errorCode, errorMsg, this);
    }
}
