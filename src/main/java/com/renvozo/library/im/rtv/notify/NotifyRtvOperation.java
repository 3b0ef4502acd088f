/*
 * Immutable record of one call operation, pushed as command 83 under module 6 and delivered to
 * NotifyListener.onNotifyOperation. fromProto builds it from a RealtimeVideo.CallRecord, reading
 * the session, the config and the session's user. It then fills the inherited status flags from
 * the config.
 */
package com.renvozo.library.im.rtv.notify;

import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.protobuf.RealtimeVideo;

/**
 * 数据实体：呼叫
 */

public class NotifyRtvOperation extends NotifyRtv {
    public final int operation;
    public final long sinceMsgId;
    public final RealtimeVideo.Device specialChannelInfo;
    public final UserInfo sender;                      /*对端用户*/
    public final int unreadCount;


    public NotifyRtvOperation(UserInfo sender, long receiverId, int sessionType, int operation, long msgId, String sessionId,
                              long sinceMsgId, RealtimeVideo.Device specialChannelInfo, int unreadCount) {
        // unreadCount is also passed to the base class as option, so both fields hold the same
        // value. sender must not be null because its userId is read here.
        super(msgId, 83, sender.userId, receiverId,
                sessionType,sessionId, unreadCount);
        this.sender = sender;
        this.operation = operation;
        this.sinceMsgId = sinceMsgId;
        this.specialChannelInfo = specialChannelInfo;
        this.unreadCount = unreadCount;
    }

    public static NotifyRtvOperation fromProto(RealtimeVideo.CallRecord proto) {
        RealtimeVideo.Config item = proto.getConfig();
        RealtimeVideo.Session session = proto.getSession();
        UserInfo senderInfo = UserInfo.fromProto(proto.getSession().getUser());
        // The proto fields map to constructor slots by position. endTime becomes receiverId,
        // joinTime becomes msgId, token becomes sessionId, the session's sessionId becomes
        // sinceMsgId, device becomes specialChannelInfo and cloudType becomes unreadCount.
        NotifyRtvOperation data = new NotifyRtvOperation(
                senderInfo,
                proto.getEndTime(),
                proto.getSessionType(),

                session.getOperationType(),
                item.getJoinTime(),
                item.getToken(),
                session.getSessionId(),
                session.getDevice(),
                proto.getCloudType()
        );
        // These values come from the config: leaveTime for the timestamp, the audio, video and
        // screen-share flags for pending, sent and needAck, and handleType for the status.
        data.setTimestamp(item.getLeaveTime())
                .setPending(item.isAudioEnabled())
                .setSent(item.isVideoEnabled())
                .setNeedAck(item.isScreenShare())
                .setStatus(item.getHandleType());

        return data;
    }

    @Override
    public String toString() {
        return "NotifyRtvOperation{" +
                "msgId=" + msgId +
                ", opertion="+operation+
                ", sessionId='" + sessionId + '\'' +
                ", specialChannelInfo=" + specialChannelInfo +
                '}';
    }
}
