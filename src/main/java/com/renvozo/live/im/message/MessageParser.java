/*
 * Base class that screens incoming protobuf messages before handing them to a subclass. parse
 * drops a message whose body is null or whose positive live id differs from this parser's id. It
 * then logs the event and passes the body and event type to dispatchMessage. A protobuf decoding
 * error thrown there is logged and does not reach the caller.
 */
package com.renvozo.live.im.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renvozo.live.common.utils.LogHelper;

import videolive.proto.Message;

public abstract class MessageParser {
    private long liveId;

    public MessageParser(long liveId) {
        this.liveId = liveId;
    }

    public void parse(Message message) {
        ByteString body = message.getBody();
        if (body == null) {
            LogHelper.warn("parser body is null.");
            return;
        }
        long messageLiveId = message.getLiveId();
        int eventType = message.getEventType();
        // An id of 0 or less counts as unscoped and passes. For example, a parser for 100 drops a
        // message for 200 but accepts a message for 0.
        if (messageLiveId > 0 && liveId != messageLiveId) {
            LogHelper.warn("parser mLiveId is error. " + liveId + "/" + message.getLiveId() + "  event : " + message.getEventType());
            return;
        }
        try {
            LogHelper.warn("eventType : " + eventType + " , body.isValidUtf8():" + body.isValidUtf8() + " ,parser body toStringUtf8:" + body.toStringUtf8());
            dispatchMessage(body, eventType);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.error(e);
        }
    }

    public long getLiveId() {
        return liveId;
    }

    /**
     * Subclasses decode the body according to eventType; a decoding failure should surface as
     * InvalidProtocolBufferException so that parse logs it.
     */
    public abstract void dispatchMessage(ByteString body, int eventType) throws InvalidProtocolBufferException;
}
