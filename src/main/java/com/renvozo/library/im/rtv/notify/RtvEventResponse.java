/*
 * Reply to an RtvEventRequest. It copies the request's sessionId and pushEvent, and RtvResponse
 * copies receiverId and sessionType, so the reply reports what was sent.
 */
package com.renvozo.library.im.rtv.notify;

/**
 * 响应：视频通话
 */

public class RtvEventResponse extends RtvResponse<RtvEventRequest> {
    public final String sessionId;
    public final int pushEvent;             /*推送数据类型*/

    public RtvEventResponse(int errorCode, String errorMsg, RtvEventRequest req) {
            super(errorCode, errorMsg, req);
            // With a null request, pushEvent is 0 and sessionId is "", the same defaults
            // RtvResponse uses for its own fields.
            pushEvent = (req == null) ? 0 : req.pushEvent;
            sessionId = (req == null) ? "" : req.sessionId;
        }

    @Override
    public String toString() {
        return "RespRtvEvent{" +
                "sessionId='" + sessionId + '\'' +
                ", pushEvent=" + pushEvent +
                ", receiverId=" + receiverId +
                ", sessionType=" + sessionType +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", myselfId=" + requestTime +
                ", req=" + request +
                '}';
    }
}
