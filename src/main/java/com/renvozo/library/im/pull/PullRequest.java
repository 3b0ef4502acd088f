package com.renvozo.library.im.pull;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

public class PullRequest extends ImRequest {
    public final long timestamp;
    public final boolean active;

    @Override
    public ImResponse buildResponse(int errCode, String errMsg) {
        return newResponse(errCode, errMsg);
    }

    /**
     * A heartbeat always expects a reply and goes out on channel 6.
     */
    public PullRequest(long timestamp, boolean active) {
        super(4,
            61,
            0L, true,
            6);
        this.timestamp = timestamp;
        this.active = active;
    }

    public PullResponse newResponse(int errCode, String errMsg) {
        // The error path reports timestamp 0.
        return new PullResponse(errCode, errMsg, 0L, this);
    }

}
