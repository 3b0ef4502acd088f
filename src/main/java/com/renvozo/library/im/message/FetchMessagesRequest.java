/*
 * Requests messages from a session, bounded by cursor, limit, direction and a time window. Results
 * come back as FetchMessagesResponse.
 */
package com.renvozo.library.im.message;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

public class FetchMessagesRequest extends ImRequest {
    public final long cursor;
    public final int direction;
    public final int limit;

    public final long fromTime; // 拉取开始与结束时间戳
    public final long toTime;

    public FetchMessagesRequest(long sessionKey, long cursor, int limit,
                                long fromTime, long toTime, int direction) {
        // Module 3, command 35, a reply is needed, and the request goes out on channel 2. Note
        // that sessionKey fills the base createdAt slot.
        super(3, 35,
            sessionKey, true, 2);
        this.cursor = cursor;
        this.limit = limit;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.direction = direction;
    }


    @Override
    public ImResponse buildResponse(int errCode, String errMsg) {
        return newResponse(errCode, errMsg);
    }

    /**
     * Error results carry null messages and hasMore set to false.
     */
    public FetchMessagesResponse newResponse(int errCode, String errMsg) {
        return new FetchMessagesResponse(errCode, errMsg, null, false, this);
    }
}
