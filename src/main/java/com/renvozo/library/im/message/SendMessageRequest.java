/*
 * Builds an outgoing chat message for a receiver in a session, with a typed body and sender.
 * createTextRequest wraps text in a TextMsgBody. Error results come back as SendMessageResponse.
 */
package com.renvozo.library.im.message;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.message2.MessageBody;
import com.renvozo.library.im.message2.TextMsgBody;

public class SendMessageRequest extends ImRequest {
    public final int sessionType;
    public final long receiverId;
    public final int msgType;
    public final MessageBody msgBody;
    public final UserInfo sender;
    protected final long localMsgId;

    public SendMessageRequest(UserInfo userInfo, long receiverId, int sessionType, MessageBody msgBody, int msgType) {
        // Module 3, command 21, a reply is needed, and the request goes out on channel 2. The
        // sender's userId fills the base createdAt slot, so a null userInfo throws
        // NullPointerException.
        super(3,
            21,
            userInfo.userId, true,
            2);
        this.sender = userInfo;
        this.receiverId = receiverId;
        this.sessionType = sessionType;
        this.msgBody = msgBody;
        this.msgType = msgType;
        // Set from wall-clock milliseconds at construction, so two requests built in the same
        // millisecond share this value.
        localMsgId = System.currentTimeMillis();
    }

    @Override
    public ImResponse buildResponse(int errCode, String errMsg) {
        return newResponse(errCode, errMsg);
    }

    public SendMessageResponse newResponse(int errorCode, String errorMsg) {
        // Error results carry a sentMsgId of 0.
        return new SendMessageResponse(errorCode, errorMsg, 0L, this);
    }

    public static SendMessageRequest createTextRequest(UserInfo userInfo, long receiverId,
                                                       int sessionType, String text, String ext) {
        // A null text returns null instead of a request, so callers must check the result. A null
        // ext is passed through.
        if (text == null) {
            return null;
        }
        TextMsgBody textMsgBody = new TextMsgBody().setText(text).setExt(ext);
        // Text requests use message type 1.
        return new SendMessageRequest(userInfo, receiverId, sessionType, textMsgBody, 1);
    }

    @Override
    public String toString() {
        return "ReqMessage{"
            + "receiverId=" + receiverId
            + "sessionType=" + sessionType
            + ", msgBody=" + msgBody
            + ", localMsgId=" + localMsgId
            + ", createdAt=" + retryTime
            + '}';
    }
}
