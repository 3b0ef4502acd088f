/*
 * Routes each incoming packet to a handler chosen by the business header's module number, and each
 * handler then switches on the command number. Every handler first removes the pending request
 * stored under the packet's sequence number. Reply commands are paired with that request and
 * passed to deliver, while push commands become notification objects posted straight to the event
 * sink. Some pushes also send an acknowledgement packet back over the engine's connection under a
 * fresh sequence number. The collaborators are looked up lazily from the engine singleton, and a
 * body that fails protobuf parsing makes the handler return false.
 */
package com.renvozo.library.im.dispatch2;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;
import com.renvozo.library.im.pull.PullRequest;
import com.renvozo.library.im.pull.PullResponse;
import com.renvozo.library.im.pull.SyncResult;
import com.renvozo.library.im.login.Envelope;
import com.renvozo.library.im.login.HeartbeatRequest;
import com.renvozo.library.im.login.HeartbeatResponse;
import com.renvozo.library.im.login.LoginRequest;
import com.renvozo.library.im.login.LoginResponse;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.message.FetchMessagesRequest;
import com.renvozo.library.im.message.FetchMessagesResponse;
import com.renvozo.library.im.message.NotifyMessage;
import com.renvozo.library.im.message.NotifyUnreadMessage;
import com.renvozo.library.im.message.SendMessageRequest;
import com.renvozo.library.im.message.SendMessageResponse;
import com.renvozo.library.im.rtv.notify.NotifyRtvEvent;
import com.renvozo.library.im.rtv.notify.NotifyRtvOperation;
import com.renvozo.library.im.rtv.notify.NotifyRtvUnreadSession;
import com.renvozo.library.im.rtv.notify.RtvOperationRequest;
import com.renvozo.library.im.rtv.notify.RtvOperationResponse;
import com.renvozo.library.im.rtv.notify.RtvUnreadRequest;
import com.renvozo.library.im.rtv.notify.RtvUnreadResponse;
import com.renvozo.library.im.rtv.session.ChannelInfo;
import com.renvozo.library.im.rtv.session.OperationRequest;
import com.renvozo.library.im.rtv.session.OperationResponse;
import com.renvozo.library.im.rtv.session.SessionListRequest;
import com.renvozo.library.im.rtv.session.SessionListResponse;
import com.renvozo.library.im.rtv.session.SessionPush;
import com.renvozo.library.im.rtv.session.UnreadPush;
import com.renvozo.library.im.dispatch.DuplicateFilter;
import com.renvozo.library.im.dispatch.ImMessageDispatcher;
import com.renvozo.library.im.dispatch.LoginClient;
import com.renvozo.library.im.dispatch.RequestManager;
import com.renvozo.library.im.dispatch.SocketClient;
import com.renvozo.library.im.util.IMLogger;
import com.renvozo.library.im.protobuf.Event;
import com.renvozo.library.im.protobuf.Message;
import com.renvozo.library.im.protobuf.RealtimeVideo;
import com.renvozo.library.im.protobuf.User;
import com.renvozo.library.im.protobuf.base.PackageEntity;
import com.renvozo.library.im.protobuf.header.BizHeaderEntity;
import com.renvozo.library.im.protobuf.ImProto.BatchMessage;
import com.renvozo.library.im.protobuf.ImProto.ComposedMessage;
import com.renvozo.library.im.protobuf.ImProto.CounterMessage;
import com.renvozo.library.im.protobuf.ImProto.MessageMapMessage;
import com.renvozo.library.im.protobuf.ImProto.StatusMessage;
import com.renvozo.library.im.protobuf.ImProto.TripleLongMessage;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 数据包分发器
 */

public class PackageDispatcher implements Dispatcher<PackageEntity> {

    /**
     * Holds in-flight requests keyed by sequence number. remove is how a reply finds its request,
     * and the login sequence read in dispatchUser also comes from here.
     */
    private RequestManager requestManager;
    /**
     * Used by commands 83 (keyed by the call's join time) and 28 (keyed by message id) so that a
     * repeated push is neither posted nor acknowledged again.
     */
    private DuplicateFilter deduper;
    /**
     * Supplies the uid and token used to rebuild a login request when a login reply arrives with
     * no pending request, and is marked logged out when a kick-out arrives.
     */
    private LoginClient loginClient;
    /**
     * Receives every output of this class: delivered responses, session and unread pushes,
     * kick-out envelopes, rtv events and sync results.
     */
    private ImMessageDispatcher eventSink;

    /**
     * Each field is fetched from the engine only while it is still null, so the first non-null
     * instance is kept for all later packets. A null lookup is retried on the next dispatch. This
     * runs at the start of dispatch so the handlers can use the fields without checking them.
     */
    private void initDependencies() {// 依赖注入
        if (requestManager == null) {
            requestManager = IMEngine.getInstance().getRequestManager();
        }
        if (deduper == null) {
            deduper = IMEngine.getInstance().getDuplicateFilter();
        }
        if (loginClient == null) {
            loginClient = IMEngine.getInstance().getLoginClient();
        }
        if (eventSink == null) {
            eventSink = IMEngine.getInstance().getImMessageDispatcher();
        }
    }

    @Override
    public boolean dispatch(PackageEntity packet) {// 分发（handle）数据包
        initDependencies();

        boolean handled = false;
        short seqId = packet.getBizHeader().getSeqNum();
        short module = packet.getBizHeader().getModule();
        short command = packet.getBizHeader().getCommand();
        byte[] body = packet.getBody();
        // Module map: 1 user/login, 2 relation/session, 3 message, 4 event/sync, 6 realtime video.
        // Case order does not matter because every case ends in break.
        switch (module) {
            case 1:
                handled = dispatchUser(seqId, command, body);
                break;
            case 2:
                handled = dispatchRelation(seqId, command, body);
                break;
            case 3:
                handled = dispatchMessage(seqId, command, body);
                break;
            case 6:
                handled = dispatchRealtimeVideo(seqId, command, body);
                break;
            case 4:
                handled = dispatchEvent(seqId, command, body);
                break;
            // Module 0 is dropped with no log entry and returns false.
            case 0:break;
            default:
                // Unknown modules are logged with their raw module, command and sequence numbers.
                IMLogger.getLogger().info("DefaultPackageDispatcher#unhandled sId:" + module
                        + ",cId:" + command + ",seqNum=" + seqId);
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Commands 18, 12 and 17 are replies and are dropped when no request matches. Commands 13 and
     * 15 are pushes. Unknown commands leave handled true, so only a protobuf parse error makes
     * this handler return false.
     */
    private boolean dispatchRelation(short seqNum, int cmd, byte[] body) {
        IMLogger.getLogger().info("relationPkgDispatch cmd=" + BizHeaderEntity.commandName(cmd)+ " seqNum=" + seqNum);
        // The request is removed before the command is known, so it is taken out of the manager
        // for push commands as well. A reply with no matching request is skipped but still counts
        // as handled.
        ImRequest request = requestManager.remove(seqNum);
        boolean handled = true;
        try {
            switch (cmd) {
                case 18: {
                    if (request == null) {
                        break;
                    }
                    // Command 18 is a generic status reply. The pending request builds its own
                    // response type from the status code and message.
                    StatusMessage status = StatusMessage.parseBytes(body);
                    ImResponse response = request.buildResponse(status.getCode(), status.getMessage());
                    this.deliver(response);
                    break;
                }
                case 13: {
                    // Command 13 pushes one session. The flag fields map onto the push as follows:
                    // expire time to timestamp, top to pending, mute to sent, recalled to needAck,
                    // and device type to status. Command 17 uses the same mapping, so the two must
                    // be changed together.
                    ComposedMessage composed = ComposedMessage.parseBytes(body);
                    Message.MsgFlags flags = composed.getHeader();
                    ChannelInfo info = ChannelInfo.fromProto(composed.getBody());
                    UserInfo profile = UserInfo.fromProto(composed.getProfile());

                    SessionPush push = new SessionPush(flags.getMsgId(), profile, composed.getEndTime(), info);
                    push.setTimestamp(flags.getExpireTime())
                            .setPending(flags.isTop())
                            .setSent(flags.isMute())
                            .setNeedAck(flags.isRecalled())
                            .setStatus(flags.getDeviceType());
                    eventSink.postSessionPush(push);
                    break;
                }
                case 12: {
                    if (request == null) {
                        break;
                    }
                    // Command 12 carries three longs. The third becomes the request's retry time
                    // and the first becomes the operation result. The cast assumes the request
                    // under this sequence number is an OperationRequest, and only protobuf parse
                    // errors are caught below.
                    TripleLongMessage triple = TripleLongMessage.parseBytes(body);
                    request.setRetryTime(triple.getThird());
                    OperationResponse response = new OperationResponse(triple.getFirst(), (OperationRequest) request);
                    this.deliver(response);
                    break;
                }
                case 17: {
                    if (request == null) {
                        break;
                    }
                    // Command 17 returns one page of sessions. isEnabled is passed as the finish
                    // flag, and pushes keep the order of the batch items. An empty batch still
                    // delivers a response with an empty list.
                    BatchMessage batch = BatchMessage.parseBytes(body);
                    boolean finish = batch.isEnabled();
                    List<ComposedMessage> messages = batch.getItemsList();
                    List<SessionPush> list = new LinkedList<>();
                    for (ComposedMessage message : messages) {
                        Message.MsgFlags flags = message.getHeader();
                        ChannelInfo info = ChannelInfo.fromProto(message.getBody());
                        UserInfo profile = UserInfo.fromProto(message.getProfile());

                        SessionPush push = new SessionPush(flags.getMsgId(), profile, message.getEndTime(), info);
                        push.setTimestamp(flags.getExpireTime())
                                .setPending(flags.isTop())
                                .setSent(flags.isMute())
                                .setNeedAck(flags.isRecalled())
                                .setStatus(flags.getDeviceType());
                        list.add(push);
                    }
                    SessionListResponse response = new SessionListResponse(list, finish, (SessionListRequest) request);
                    this.deliver(response);
                    break;
                }
                case 15: {// 未读数
                    // Command 15 turns a map from session id to counter into UnreadPush entries. A
                    // null map still posts an empty list. postUnread receives the command number
                    // so listeners can tell which element type the list holds: 15 gives
                    // UnreadPush, 32 gives NotifyUnreadMessage and 87 gives
                    // NotifyRtvUnreadSession.
                    List<UnreadPush> list = new LinkedList<>();
                    Map<Long, CounterMessage> counts = MessageMapMessage.parseBytes(body).getEntries();
                    if (counts != null) {
                        for (Map.Entry<Long, CounterMessage> entry : counts.entrySet()) {
                            long sessionId = entry.getKey().longValue();
                            CounterMessage value = entry.getValue();
                            list.add(new UnreadPush(sessionId, value.getCount(), value.getOffset(),
                                    value.getSize()));
                        }
                    }
                    eventSink.postUnread(cmd, list);
                    break;
                }
                default:
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            // A malformed body makes the result false and is logged at info level. Any pushes
            // posted or responses delivered before the failure are not undone.
            handled = false;
            IMLogger.getLogger().info("relationPkgDispatch", e);
        }

        return handled;
    }

    /**
     * Handles heartbeat (4), login (2) and kick-out (62). Unlike the relation and message
     * handlers, an unknown command returns false here.
     */
    private boolean dispatchUser(short seqNum, int cmd, byte[] body) {
        IMLogger.getLogger().info("userPkgDispatch cmd=" + BizHeaderEntity.commandName(cmd) + " seqNum=" + seqNum);
        ImRequest request = requestManager.remove(seqNum);
        boolean handled = true;

        try {
            switch (cmd) {
                case 4: {
                    if (request == null) {
                        break;
                    }
                    // A heartbeat reply has no body to parse, so it is delivered with code 0 and
                    // an empty message.
                    HeartbeatResponse response = new HeartbeatResponse(0, "", (HeartbeatRequest) request);
                    this.deliver(response);
                    break;
                }
                case 2: {
                    if (request == null) {
                        // 无对应请求时，只处理当前登录序号的响应
                        if (seqNum != requestManager.getLoginSeq()) {
                            break;
                        }
                        // The rebuilt request uses the login client's current uid and token. The
                        // engine's login callback is attached before deliver, because deliver
                        // posts the response and discards it if it has no request.
                        request = new LoginRequest(loginClient.getLoginUid(), loginClient.getToken(), true);
                        request.setCallback(IMEngine.getInstance().getLoginCallback());// 注入回调
                    }
                    // The body is parsed only after a request is known, so an unmatched login
                    // reply with an invalid body is not counted as a parse failure.
                    User.LoginResponse proto = User.LoginResponse.parseFrom(body);
                    LoginResponse response = new LoginResponse(proto.getStatusValue(), proto.getMessage(), proto.getServerTime(), proto.getExpireTime(),
                            proto.getStatusValue(), proto.getMessage(), (LoginRequest) request);
                    this.deliver(response);
                    break;
                }
                case 62: {
                    // Kick-out is a push and needs no request. The envelope is posted first, and
                    // only then is the login client flagged as not logged in.
                    Event.KickedOut proto = Event.KickedOut.parseFrom(body);
                    Envelope envelope = new Envelope(proto.getUserId(), proto.getReason(), proto.getMessage(),
                            proto.getTimestamp(), proto.getDetail());
                    eventSink.postEnvelope(envelope);
                    this.loginClient.setLoginSuccess(false);// 标识为未登录
                    break;
                }
                default:
                    handled = false;
                    break;
            }

        } catch (InvalidProtocolBufferException e) {
            // Parse failures here are logged at debug level rather than info.
            handled = false;
            IMLogger.getLogger().debug("userPkgDispatch", e);
        }


        return handled;
    }

    /**
     * Commands 82, 84, 86 and 89 are replies, and 83, 85 and 87 are pushes. Commands 88 and 90 are
     * accepted without work, and any other command returns false.
     */
    private boolean dispatchRealtimeVideo(short seqNum, int cmd, byte[] body) {
        IMLogger.getLogger().info("rtvPkgDispatch cmd=" + BizHeaderEntity.commandName(cmd)+ " seqNum=" + seqNum);
        ImRequest request = requestManager.remove(seqNum);
        boolean handled = true;

        try {
            switch (cmd) {
                case 82: {
                    if (request == null) {
                        break;
                    }
                    // From the call record's config, leave time becomes both the request's retry
                    // time and the response's third value, while join time and token fill the rest
                    // of the response. The session's device is copied into specialChannelInfo.
                    RealtimeVideo.CallRecord record = RealtimeVideo.CallRecord.fromBytes(body);
                    request.setRetryTime(record.getConfig().getLeaveTime());
                    RtvOperationResponse response = new RtvOperationResponse(
                            record.getConfig().getJoinTime(),
                            record.getConfig().getToken(),
                            record.getConfig().getLeaveTime(),
                            (RtvOperationRequest) request);
                    response.specialChannelInfo = record.getSession().getDevice();
                    this.deliver(response);
                    break;
                }
                case 83: {
                    RealtimeVideo.CallRecord record = RealtimeVideo.CallRecord.fromBytes(body);
                    // The duplicate check runs before both posting and acknowledging, so a
                    // repeated call operation with the same join time gets neither.
                    if (deduper.isDuplicateRtv(record.getConfig().getJoinTime())) {
                        break;
                    }

                    NotifyRtvOperation rtvOperation = NotifyRtvOperation.fromProto(record);
                    eventSink.postRtvOperation(rtvOperation);// 对外分发

                    // The acknowledgement is sent as module 6, command 84. It reuses the record's
                    // start time as uid, end time as room id and join time as channel id, plus the
                    // cloud type.
                    RealtimeVideo.UserInfo ack = RealtimeVideo.UserInfo.newBuilder()
                            .setUid(record.getStartTime())
                            .setRoomId(record.getEndTime())
                            .setChannelId(record.getConfig().getJoinTime())
                            .setCloudType(record.getCloudType())
                            .build();

                    // Each acknowledgement takes a new sequence number from
                    // RequestManager.nextSeq. No request is registered for it in this method.
                    PackageEntity pkg = SocketClient.buildPackage(RequestManager.nextSeq(),
                            ack, 6, 84);

                    IMEngine.getInstance().getConnection().sendRequest(pkg);
                    break;
                }
                case 84: {
                    if (request == null) {
                        break;
                    }
                    // Command 84 replies with channel id and timestamp, while the session id is
                    // taken from the original RtvOperationRequest. The timestamp also becomes that
                    // request's retry time.
                    RealtimeVideo.UserInfo ack = RealtimeVideo.UserInfo.fromBytes(body);
                    RtvOperationRequest callReq = (RtvOperationRequest) request;
                    callReq.setRetryTime(ack.getTimestamp());
                    RtvOperationResponse response = new RtvOperationResponse(
                            ack.getChannelId(), callReq.sessionId, ack.getTimestamp(), callReq);
                    this.deliver(response);
                    break;
                }
                case 85: {
                    RealtimeVideo.CallEvent callEvent = RealtimeVideo.CallEvent.fromBytes(body);
                    // Only event types 1 through 12 produce an event. Any other type is dropped
                    // quietly, yet the command still returns true.
                    int type = callEvent.getEventType();
                    NotifyRtvEvent event = null;
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            event = new NotifyRtvEvent(callEvent.getStartTime(),
                                    callEvent.getEndTime(), callEvent.getSessionType(), type, callEvent.getCloudType());
                            break;
                        default:
                            break;
                    }

                    if (event != null) {
                        eventSink.postRtvEvent(event);// RTV事件分发
                    }
                    break;
                }
                case 86: {
                    if (request == null) {
                        break;
                    }
                    RealtimeVideo.ChannelStatus status = RealtimeVideo.ChannelStatus.fromBytes(body);
                    ImResponse response = request.buildResponse(status.getErrorCode(), status.getChannelId());
                    this.deliver(response);
                    break;
                }
                case 87: {
                    LinkedList<NotifyRtvUnreadSession> unreadSessions = new LinkedList<>();

                    RealtimeVideo.EventMap eventMap = RealtimeVideo.EventMap.fromBytes(body);
                    // An empty event map returns before anything is posted, after its size has
                    // been logged.
                    int number = eventMap.getEvents().size();
                    IMLogger.getLogger().info("rtvUnreadSession.size=" + number);
                    if (number == 0) {
                        break;
                    }
                    Map<Long, RealtimeVideo.ChannelEvent> events = eventMap.getEvents();

                    for (Long channelId : events.keySet()) {
                        // The primitive key is boxed back to a Long, so the map lookup succeeds.
                        // Each entry becomes one unread session built from the entry's call
                        // record, timestamp and event type.
                        RealtimeVideo.ChannelEvent value = events.get(channelId.longValue());
                        RealtimeVideo.CallRecord record = value.getCallRecord();

                        NotifyRtvUnreadSession session = new NotifyRtvUnreadSession(
                                record.getStartTime(),
                                record.getEndTime(),
                                record.getSessionType(),
                                record.getConfig().getToken(),
                                record.getSession().getOperationType(),
                                value.getTimestamp(),
                                value.getCallRecord().getConfig().getJoinTime(),
                                value.getEventType());
                        unreadSessions.add(session);
                    }

                    if (unreadSessions.size() > 0) {
                        eventSink.postUnread(cmd, unreadSessions);
                    }
                    IMLogger.getLogger().info("rtvUnreadOperation.size=" + unreadSessions.size());
                    break;
                }
                case 89: {
                    RealtimeVideo.CallRecordList list = RealtimeVideo.CallRecordList.fromBytes(body);
                    List<RealtimeVideo.CallRecord> records = list.getRecords();
                    LinkedList<NotifyRtvOperation> operations = new LinkedList<>();

                    // The three values start at -1 and are overwritten by every record, so after
                    // the loop they hold the last record's values. For example, with records A and
                    // B the acknowledgement carries B's start time, end time and join time. An
                    // empty list sends -1 for all three.
                    long startTime = -1L, endTime = -1L, timestamp = -1L;
                    if (records.size() > 0) {
                        for (RealtimeVideo.CallRecord record : records) {
                            NotifyRtvOperation operation = NotifyRtvOperation.fromProto(record);
                            operations.add(operation);
                            startTime = record.getStartTime();
                            endTime = record.getEndTime();
                            timestamp = record.getConfig().getJoinTime();
                        }
                    }
                    boolean hasMore = list.getHasMore();

                    // Unlike the other reply cases, this one has no null check on the request
                    // before building the response.
                    RtvUnreadResponse response = new RtvUnreadResponse(operations, hasMore, (RtvUnreadRequest) request);
                    this.deliver(response);// 分发

                    // 确认拉取会话列表
                    RealtimeVideo.Timestamps ack = RealtimeVideo.Timestamps.newBuilder()
                            .setStartTime(startTime)
                            .setJoinTime(endTime)
                            .setLeaveTime(timestamp)
                            .build();
                    // The pull acknowledgement goes out as module 6, command 90, only after the
                    // page has been delivered.
                    PackageEntity pkg = SocketClient.buildPackage(RequestManager.nextSeq(), ack,
                            6, 90);
                    IMEngine.getInstance().getConnection().sendRequest(pkg);
                    break;
                }
                case 88:
                // Commands 88 and 90 are listed so that they count as handled instead of falling
                // to the default branch, which returns false.
                case 90:
                    break;
                default:
                    handled = false;
                    break;
            }

        } catch (InvalidProtocolBufferException e) {
            handled = false;
            IMLogger.getLogger().debug("rtv", e);
        }


        return handled;
    }

    /**
     * Covers send acknowledgement (22), send error (27), incoming message (28), unread summary
     * (32) and fetched page (33). Unknown commands leave handled true.
     */
    private boolean dispatchMessage(short seqNum, int cmd, byte[] body) {
        IMLogger.getLogger().info("msgPacketDispatcher# cId:" + BizHeaderEntity.commandName(cmd) + " seqNum=" + seqNum);
        ImRequest request = requestManager.remove(seqNum);
        boolean handled = true;

        try {
            switch (cmd) {
                case 22: {
                    if (request == null) {
                        break;
                    }
                    Message.MessageAck ack = Message.MessageAck.fromBytes(body);
                    // The server's receipt time becomes the request's retry time. The returned
                    // message id goes into a success response with code 0.
                    request.setRetryTime(ack.getReceiptTime());// 更新重发阈
                    SendMessageResponse response = new SendMessageResponse(0, "", ack.getMsgId(), (SendMessageRequest) request);
                    this.deliver(response);
                    break;
                }
                case 27: {
                    if (request == null) {
                        break;
                    }
                    Message.AckMessage proto = Message.AckMessage.fromBytes(body);
                    // The request builds the response from the error code and description. The
                    // cast assumes the pending request produces a SendMessageResponse.
                    SendMessageResponse response = (SendMessageResponse) request.buildResponse(proto.getErrorCode(), proto.getErrorDesc());
                    this.deliver(response);
                    break;
                }
                case 28: {
                    Message.Conversation conversation = Message.Conversation.fromBytes(body);
                    long msgId = conversation.getSessionInfo().getMsgId();
                    // Messages are de-duplicated by the session info's message id, so a repeat is
                    // neither acknowledged nor posted.
                    if (deduper.isDuplicateMsg(msgId)) {
                        break;
                    }

                    NotifyMessage sm = NotifyMessage.fromProto(conversation);

                    // 发送ack，表明收到此消息
                    Message.MessageAck ack = Message.MessageAck.newBuilder()
                            .setMsgId(conversation.getSessionInfo().getMsgId())
                            .setRead(false)
                            .setReceiptTime(conversation.getConversationId())
                            .build();
                    // The receipt acknowledgement (module 3, command 29, read false, receipt time
                    // set from the conversation id) is sent before the message is posted to
                    // listeners.
                    PackageEntity pkg = SocketClient.buildPackage(RequestManager.nextSeq(),
                            ack, 3, 29);
                    IMEngine.getInstance().getConnection().sendRequest(pkg);

                    eventSink.postNotifyMessage(sm);
                    break;
                }
                case 33: {// 消息获取分页列表返回
                    if (request == null) {
                        break;
                    }
                    // The fetched page is delivered first. Then a read acknowledgement is sent for
                    // the last message in the server's order, with its receipt time set to that
                    // message's sender user id.
                    Message.ConversationList list = Message.ConversationList.fromBytes(body);
                    List<NotifyMessage> msgList = new LinkedList<>();
                    boolean hasMore = list.getHasMore();
                    for (Message.Conversation msg : list.getConversations()) {
                        NotifyMessage sm = NotifyMessage.fromProto(msg);
                        msgList.add(sm);
                    }
                    FetchMessagesResponse response = new FetchMessagesResponse(0, "", msgList, hasMore, (FetchMessagesRequest) request);
                    this.deliver(response);

                    // An empty page sends no read acknowledgement.
                    if (msgList.size() > 0) {
                        NotifyMessage sm = msgList.get(msgList.size() - 1);
                        // 发送ack，表明消息已被读取
                        Message.MessageAck ack = Message.MessageAck.newBuilder()
                                .setMsgId(sm.msgId)
                                .setRead(true)// 置此标识表示这是一条ack读取消息
                                .setReceiptTime(sm.sender.userId)
                                .build();
                        PackageEntity pkg = SocketClient.buildPackage(RequestManager.nextSeq(),
                                ack, 3, 29);
                        IMEngine.getInstance().getConnection().sendRequest(pkg);
                    }
                    break;
                }
                case 32: {// 未读消息
                    List<NotifyUnreadMessage> msgs = new LinkedList<>();
                    Message.UnreadSessionMap map = Message.UnreadSessionMap.fromBytes(body);
                    Map<Long, Message.UnreadSessionMeta> sessions = map.getContactUnread();
                    // A null map or entries without a conversation contribute nothing. The list is
                    // posted with command 32 even when it is empty.
                    if (sessions != null) {
                        for (Map.Entry<Long, Message.UnreadSessionMeta> entry : sessions.entrySet()) {
                            Message.UnreadSessionMeta value = entry.getValue();
                            Message.Conversation conversation = value.getConversation();
                            if (conversation == null) {
                                continue;
                            }
                            long sinceId = value.getSinceMsgId();
                            int unreadCount = value.getUnreadCount();
                            NotifyMessage sm = NotifyMessage.fromProto(conversation);
                            msgs.add(new NotifyUnreadMessage(sinceId, unreadCount, sm));
                        }
                    }
                    eventSink.postUnread(cmd, msgs);
                    break;
                }
                default:
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            // A parse failure in any message command returns false and is logged at debug level.
            handled = false;
            IMLogger.getLogger().debug("message", e);
        }


        return handled;
    }

    /**
     * Handles the pull reply (61) and sync pushes (63), and returns false for anything else.
     * Logging here reuses the rtv tag text.
     */
    private boolean dispatchEvent(short seqNum, int cmd, byte[] body) {
        IMLogger.getLogger().info("rtvPkgDispatch cmd=" + BizHeaderEntity.commandName(cmd) + " seqNum=" + seqNum);
        ImRequest request = requestManager.remove(seqNum);
        boolean handled = true;

        try {
            switch (cmd) {
                // Cases 61 and 63 have no braces, so their local variables share the switch's
                // scope, and a name declared in one case cannot be declared again in the other.
                case 61:
                    if (request == null) {
                        break;
                    }
                    Event.EventFlag flag = Event.EventFlag.parseFrom(body);
                    // The pull reply's event timestamp becomes the PullResponse value for the
                    // pending PullRequest.
                    PullResponse response = new PullResponse(flag.getTimestamp(), (PullRequest) request);
                    this.deliver(response);
                    break;
                case 63:
                    Event.EventInfo eventInfo = Event.EventInfo.parseFrom(body);
                    // The sync push carries timestamp, sequence id, session type, event type and
                    // the raw payload bytes. The payload is left undecoded for listeners to
                    // interpret.
                    SyncResult result = new SyncResult(eventInfo.getTimestamp(), eventInfo.getSequenceId(),
                            eventInfo.getSessionType(), eventInfo.getEventType(), eventInfo.getPayload().toByteArray());
                    eventSink.postSyncResult(result);
                    break;
                default:
                    handled = false;
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            handled = false;
            IMLogger.getLogger().info("account", e);
        }


        return handled;
    }

    private void deliver(@NonNull ImResponse response) {
        ImRequest request = response.request;
        if (request == null) {
            return;
        }
        // The send state is set to 3 before posting, so the request already carries the new state
        // when it reaches the event sink.
        request.setSendState(3);
        eventSink.postResult(response);
    }
}
