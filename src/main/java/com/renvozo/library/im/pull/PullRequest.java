package com.renvozo.library.im.pull;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

public class PullRequest extends ImRequest {
    public final long cursor;
    public final boolean fromStart;

    @Override
    public ImResponse buildResponse(int errCode, String errMsg) {
        return newResponse(errCode, errMsg);
    }

    /**
     * A pull always expects a reply and goes out on channel 6.
     */
    public PullRequest(long cursor, boolean fromStart) {
        super(4,
            61,
            0L, true,
            6);
        this.cursor = cursor;
        this.fromStart = fromStart;
    }

    public PullResponse newResponse(int errCode, String errMsg) {
        // The error path reports cursor 0.
        return new PullResponse(errCode, errMsg, 0L, this);
    }

}
