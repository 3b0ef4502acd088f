/*
 * Reply to a ChannelRequest, holding only the status fields from ImResponse.
 */
package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.base.ImResponse;

/**
 * 响应：会话列表
 */

public class ChannelResponse extends ImResponse<ChannelRequest> {
    public ChannelResponse(int errorCode, String errorMsg, ChannelRequest request) {
        super(errorCode, errorMsg, request);
    }
}
