/*
 * Pairs a message id with a SendMessageRequest; error results built by the request carry id 0.
 * toString prints only the base fields.
 */
package com.renvozo.library.im.message;

import com.renvozo.library.im.base.ImResponse;

public class SendMessageResponse extends ImResponse<SendMessageRequest> {
    public final long sentMsgId;

    public SendMessageResponse(int errorCode, String errorMsg, long msgId, SendMessageRequest req) {
        super(errorCode, errorMsg, req);
        sentMsgId = msgId;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
