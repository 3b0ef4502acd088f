/*
 * Event request with command 85 and needsReply set to false. On error, buildResponse returns an
 * RtvEventResponse that copies this request's sessionId and pushEvent.
 */
package com.renvozo.library.im.rtv.notify;

import com.renvozo.library.im.base.ImResponse;

/**
 * 请求：视频通话
 */

public class RtvEventRequest extends RtvRequest<RtvEventResponse> {
    public RtvEventRequest() {
        super(85, false);
    }

    public String sessionId;
    public int pushEvent;

    @Override
    public ImResponse buildResponse(int errorCode, String errorMsg) {
        return createEventResponse(errorCode, errorMsg);
    }

    public RtvEventResponse createEventResponse(int errorCode, String errorMsg) {
        return new RtvEventResponse(errorCode, errorMsg, this);
    }
}
