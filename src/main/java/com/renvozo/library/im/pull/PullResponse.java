package com.renvozo.library.im.pull;

import com.renvozo.library.im.base.ImResponse;

/**
 * The timestamp has to be given explicitly in both constructors.
 */
public class PullResponse extends ImResponse<PullRequest> {
    public final long timestamp;

    /**
     * This builds a success response, with errorCode 0 and an empty message.
     */
    public PullResponse(long timestamp, PullRequest req) {
        super(0, "", req);
        this.timestamp = timestamp;
    }

    public PullResponse(int errCode, String errMsg, long timestamp, PullRequest req) {
        super(errCode, errMsg, req);
        this.timestamp = timestamp;
    }
}
