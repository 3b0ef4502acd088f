/*
 * Response to a SyncRequest, carrying only the base error fields and the request.
 */
package com.renvozo.library.im.pull;

import com.renvozo.library.im.base.ImResponse;

public class SyncResponse extends ImResponse<SyncRequest> {
    public SyncResponse(int errorCode, String errorMsg, SyncRequest req) {
        super(errorCode, errorMsg, req);
    }
}
