package com.renvozo.library.im.pull;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

/**
 * The fields are public and mutable and are filled after construction.
 */
public class SyncRequest extends ImRequest {
    public int direction;
    public long cursor;
    public byte[] payload;
    public int limit;

    @Override
    public ImResponse buildResponse(int errCode, String errMsg) {
        return newResponse(errCode, errMsg);
    }

    public SyncResponse newResponse(int errCode, String errMsg) {
        return new SyncResponse(errCode, errMsg, this);
    }

    /**
     * Protected, so a SyncRequest comes only from this package or a subclass. It goes as event
     * command 63 through the message dispatcher (channel 2) and expects no reply.
     */
    protected SyncRequest() {
        super(4, 63, 0L, false, 2);
    }
}
