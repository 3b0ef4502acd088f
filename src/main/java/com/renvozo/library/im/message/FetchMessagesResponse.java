/*
 * Carries the messages a FetchMessagesRequest returned and whether more remain. On error results
 * built by the request, messages is null.
 */
package com.renvozo.library.im.message;

import com.renvozo.library.im.base.ImResponse;

import java.util.List;

public class FetchMessagesResponse extends ImResponse<FetchMessagesRequest> {
    public final List<NotifyMessage> messages;
    public final boolean hasMore;

    public FetchMessagesResponse(int errorCode, String errorMsg,
                                 List<NotifyMessage> messageList, boolean hasMore, FetchMessagesRequest req) {
        super(errorCode, errorMsg, req);
        this.messages = messageList;
        this.hasMore = hasMore;
    }
}
