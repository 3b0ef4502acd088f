/*
 * Base reply for the RTV requests. It copies receiverId and sessionType from the originating
 * request, so every subclass exposes them without repeating that work.
 */
package com.renvozo.library.im.rtv.notify;

import com.renvozo.library.im.base.ImResponse;

/**
 * 数据实体：会话列表抽象类
 */

public class RtvResponse<Req extends RtvRequest> extends ImResponse {
    public final long receiverId;
    public final int sessionType;  /*会话类型*/

    public RtvResponse(int errorCode, String errorMsg, Req request) {
        super(errorCode, errorMsg, request);
        // A null request gives 0 for both fields instead of throwing, so an error reply can still
        // be built.
        receiverId = (request == null) ? 0 : request.receiverId;
        sessionType = (request == null) ? 0 : request.sessionType;
    }

    @Override
    public String toString() {
        return "RespRtv{" +
                "receiverId=" + receiverId +
                ", sessionType=" + sessionType +
                '}';
    }
}
