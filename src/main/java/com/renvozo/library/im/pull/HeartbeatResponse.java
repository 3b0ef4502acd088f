package com.renvozo.library.im.pull;

import com.renvozo.library.im.base.ImResponse;

/**
 * The timestamp has to be given explicitly in both constructors.
 */
public class HeartbeatResponse extends ImResponse<HeartbeatRequest> {
    public final long timestamp;

    /**
     * This builds a success response, with errorCode 0 and an empty message.
     */
    public HeartbeatResponse(long timestamp, HeartbeatRequest req) {
        super(0, "", req);
        this.timestamp = timestamp;
    }

    public HeartbeatResponse(int errCode, String errMsg, long timestamp, HeartbeatRequest req) {
        super(errCode, errMsg, req);
        this.timestamp = timestamp;
    }
}
