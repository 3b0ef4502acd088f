package com.renvozo.library.im.pull;

import com.renvozo.library.im.base.ImResponse;

/**
 * The cursor has to be given explicitly in both constructors.
 */
public class PullResponse extends ImResponse<PullRequest> {
    public final long cursor;

    /**
     * This builds a success response, with errorCode 0 and an empty message.
     */
    public PullResponse(long cursor, PullRequest req) {
        super(0, "", req);
        this.cursor = cursor;
    }

    public PullResponse(int errCode, String errMsg, long cursor, PullRequest req) {
        super(errCode, errMsg, req);
        this.cursor = cursor;
    }
}
