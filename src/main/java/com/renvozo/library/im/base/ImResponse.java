/*
 * Base for responses: an error code and message, plus the request that produced them and that
 * request's createdAt.
 */
package com.renvozo.library.im.base;

public abstract class ImResponse<Req extends ImRequest> {
    public final int errorCode;
    public final String errorMsg;
    public final long requestTime;
    public final Req request;

    public ImResponse(int errorCode, String errorMsg, Req req) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        // For example, a request with createdAt 42 gives requestTime 42, and a null request gives
        // 0.
        this.requestTime = req == null ? 0L : req.createdAt;
        this.request = req;
    }

    @Override
    public String toString() {
        // requestTime is printed under the label myselfId.
        return "IMResp{"
            + "errorCode=" + errorCode
            + ", errorMsg='" + errorMsg + '\''
            + ", myselfId=" + requestTime
            + ", req=" + request
            + '}';
    }
}
