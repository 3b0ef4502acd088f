/*
 * Builds the realtime-video protobuf messages for call operations, call events and unread queries,
 * and sends each one through the engine's connection together with its request. handleRequest
 * routes commands 81 and 83 to sendRealtimeVideo, 85 to sendRtvEvent, and 88 to sendRtvUnread.
 * Most fields are copied straight off the request into the message, and generic request fields
 * such as the send flags and retry count are reused as call settings.
 */
package com.renvozo.library.im.dispatch;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.rtv.notify.NotifyListener;
import com.renvozo.library.im.rtv.notify.RtvEventRequest;
import com.renvozo.library.im.rtv.notify.RtvOperationRequest;
import com.renvozo.library.im.rtv.notify.RtvUnreadRequest;
import com.renvozo.library.im.protobuf.RealtimeVideo;
import com.renvozo.library.im.protobuf.User;

public class RealtimeVideoDispatcher extends BaseClient {

    private SocketClient socketClient;

    private RequestManager requestManager;

    private NotifyListener callback;

    @Override
    public void init() {
        socketClient = IMEngine.getInstance().getSocketClient();
        requestManager = IMEngine.getInstance().getRequestManager();
    }

    /**
     * operation == 1 sends CallOptions with a CREATE_CHANNEL operation. Every other value sends a
     * CallRecord built from a Session and a Config.
     */
    public void sendRealtimeVideo(RtvOperationRequest request) {
        GeneratedMessageLite realtimeVideoMsgBody;
        // The user goes out in protobuf form on both paths.
        User.UserInfo user = UserInfo.toProto(request.user);
        // On the create path, isResponded turns audio on, isCancelled turns video on, the sent
        // time fills the duration, and option fills the cloud type. createdAt and receiverId fill
        // the start and end time fields.
        if (request.operation == 1) {
            realtimeVideoMsgBody = RealtimeVideo.CallOptions.newBuilder().setStartTime(request.createdAt)
                    .setEndTime(request.receiverId)
                    .setSessionType(request.sessionType)
                    .setOperationType(RealtimeVideo.RTVOperationType.CREATE_CHANNEL)
                    .setEnableAudio(request.isResponded())
                    .setUser(user)
                    .setEnableVideo(request.isCancelled())
                    .setDuration(request.getSentTime())
                    .setCloudType(request.option).build();
        } else {
            // Other operations pass the operation code through, and a special channel info, when
            // present, is attached as the device.
            RealtimeVideo.Session.SessionBuilder callRecordBuilder =
                    RealtimeVideo.Session.newBuilder().setOperationType(request.operation).setUser(user);
            if (request.specialChannelInfo != null) {
                callRecordBuilder.setDevice(request.specialChannelInfo);
            }
            // The request id is sent as the session id, while the request's sessionId becomes the
            // config token below.
            RealtimeVideo.Session session = callRecordBuilder.setSessionId(request.getRequestId()).build();

            // The config maps the sent time to ping time, the three flags to audio, video and
            // screen share, and the retry count to handle type. It stamps leave time with the wall
            // clock at send time.
            RealtimeVideo.Config config =
                    RealtimeVideo.Config.newBuilder().setToken(request.sessionId)
                            .setPingTime(request.getSentTime())
                            .setAudioEnabled(request.isResponded())
                            .setVideoEnabled(request.isCancelled())
                            .setScreenShare(request.isFinished())
                            .setHandleType(request.getRetryCount())
                            .setLeaveTime(System.currentTimeMillis()).build();

            realtimeVideoMsgBody =
                    RealtimeVideo.CallRecord.newBuilder().setStartTime(request.createdAt).setEndTime(request.receiverId)
                            .setSessionType(request.sessionType)
                            .setConfig(config)
                            .setSession(session).build();
        }
        if (realtimeVideoMsgBody != null) {
            IMEngine.getInstance().getConnection().sendMessage(request, realtimeVideoMsgBody);
        }
    }

    /**
     * Sends a CallEvent for push events 1 to 12, each passed through as the same event type. Any
     * other value maps to -1, nothing is sent, and the request gets no result from here.
     */
    public void sendRtvEvent(RtvEventRequest request) {
        int eventType;
        switch (request.pushEvent) {
            case 1:
                eventType = 1;
                break;
            case 2:
                eventType = 2;
                break;
            case 3:
                eventType = 3;
                break;
            case 4:
                eventType = 4;
                break;
            case 5:
                eventType = 5;
                break;
            case 6:
                eventType = 6;
                break;
            case 7:
                eventType = 7;
                break;
            case 8:
                eventType = 8;
                break;
            case 9:
                eventType = 9;
                break;
            case 10:
                eventType = 10;
                break;
            case 11:
                eventType = 11;
                break;
            case 12:
                eventType = 12;
                break;
            default:
                eventType = -1;
                break;
        }
        if (eventType != -1) {
            RealtimeVideo.CallEvent callEvent = RealtimeVideo.CallEvent.newBuilder().setStartTime(request.createdAt)
                    .setEndTime(request.receiverId)
                    .setSessionType(request.sessionType)
                    .setEventType(eventType)
                    .setCloudType(request.option)
                    .build();
            IMEngine.getInstance().getConnection().sendMessage(request, callEvent);
        }
    }

    /**
     * Sends a MediaStats message whose byte fields carry the message id range: sinceMsgId as bytes
     * sent and maxMsgId as bytes received, with packet loss fixed at 20.
     */
    public void sendRtvUnread(RtvUnreadRequest request) {
        RealtimeVideo.MediaStats unread =
                RealtimeVideo.MediaStats.newBuilder().setStartTime(request.createdAt).setEndTime(request.receiverId)
                        .setSessionType(request.sessionType)
                        .setBytesSent(request.sinceMsgId)
                        .setBytesReceived(request.maxMsgId)
                        .setPacketLoss(20)
                        .build();
        IMEngine.getInstance().getConnection().sendMessage(request, unread);
    }

    /**
     * Commands 81 and 83 both go to sendRealtimeVideo, which tells them apart only by
     * request.operation. Unlisted commands are ignored.
     */
    @Override
    public void handleRequest(@NonNull ImRequest request) {
        switch (request.command) {
            case 81:
            case 83:
                sendRealtimeVideo((RtvOperationRequest) request);
                break;
            case 85:
                sendRtvEvent((RtvEventRequest) request);
                break;
            case 88:
                sendRtvUnread((RtvUnreadRequest) request);
                break;
        }
    }

    public NotifyListener getCallback() {
        return callback;
    }

    public void setCallback(NotifyListener callback) {
        this.callback = callback;
    }
}
