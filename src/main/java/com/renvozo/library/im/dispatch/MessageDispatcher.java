/*
 * Turns outgoing IM requests into protobuf messages and hands them to the engine's connection.
 * handleRequest routes each request by command number to a chat send, a message fetch or an event
 * sync. For chat sends, sendMsgBody picks a body builder by message type, wraps the body with
 * flags, sender and receiver into a Conversation, and sends it. Image, video, audio and file
 * bodies that still need uploading go through uploadThenSend first, which uploads the local file
 * and dispatches the request again with the returned url and secret. Failures end the request
 * through handleResult, which calls the request's own callback.
 */
package com.renvozo.library.im.dispatch;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.message.FetchMessagesRequest;
import com.renvozo.library.im.message.NotifyListener;
import com.renvozo.library.im.message.SendMessageRequest;
import com.renvozo.library.im.message.SendMessageResponse;
import com.renvozo.library.im.pull.SyncRequest;
import com.renvozo.library.im.message2.AudioMsgBody;
import com.renvozo.library.im.message2.CommonFileBody;
import com.renvozo.library.im.message2.DoodleMsgBody;
import com.renvozo.library.im.message2.EmoticonMsgBody;
import com.renvozo.library.im.message2.FileMsgBody;
import com.renvozo.library.im.message2.ImageMsgBody;
import com.renvozo.library.im.message2.InstructionBody;
import com.renvozo.library.im.message2.LbsMsgBody;
import com.renvozo.library.im.message2.MessageBody;
import com.renvozo.library.im.message2.SystemMessageBody;
import com.renvozo.library.im.message2.TextMsgBody;
import com.renvozo.library.im.message2.TipMsgBody;
import com.renvozo.library.im.message2.VideoMsgBody;
import com.renvozo.library.im.protobuf.Event;
import com.renvozo.library.im.protobuf.Message;
import com.renvozo.library.im.protobuf.User;
import com.renvozo.library.im.util.KeyValue;
import com.renvozo.mtuploader.UploadCallback;
import com.renvozo.mtuploader.Uploader;
import com.renvozo.mtuploader.bean.MtUploadBean;

import java.util.List;

public class MessageDispatcher extends BaseClient {
    private SocketClient socketClient;

    private RequestManager requestManager;

    private NotifyListener callback;

    /**
     * Fetches the engine's socket client and request manager on first use. It runs at the start of
     * every handleRequest and leaves a field alone once it is non-null.
     */
    private void ensureServices() {
        if (socketClient == null) {
            socketClient = IMEngine.getInstance().getSocketClient();
        }
        if (requestManager == null) {
            requestManager = IMEngine.getInstance().getRequestManager();
        }
    }

    /**
     * Builds and sends one Conversation from the request. It returns early, sending nothing now,
     * when an upload is started or when a doodle has no strokes.
     */
    public void sendMsgBody(SendMessageRequest sendMessageRequest) {
        int msgType = sendMessageRequest.msgType;
        MessageBody msgBody = sendMessageRequest.msgBody;
        // These retry and delivery flags go with every message that reaches the send, whatever
        // body type follows.
        Message.MsgFlags msgFlags = Message.MsgFlags.newBuilder()
                .setSentTime(sendMessageRequest.getSentTime())
                .setResponded(sendMessageRequest.isResponded())
                .setCancelled(sendMessageRequest.isCancelled())
                .setFinished(sendMessageRequest.isFinished())
                .setRetryCount(sendMessageRequest.getRetryCount())
                .setRetryTime(sendMessageRequest.getRetryTime()).build();

        // Exactly one body case is filled per type. A type of 0, a negative type, or a type from
        // 11 to 1023 matches no branch and goes out with an empty body.
        Message.MsgBody.Builder msgBodyBuilder = Message.MsgBody.newBuilder();
        if (msgType == 1) {
            // Each branch casts the body to the class for its type, so a body of another class
            // throws ClassCastException here.
            TextMsgBody textMsgBody = (TextMsgBody) msgBody;
            // TextUtils.isEmpty is true for null as well as for an empty string, and protobuf-lite
            // setters throw on null, so missing optional strings are sent as empty strings. The
            // same pattern recurs in the branches below.
            String ext = TextUtils.isEmpty(textMsgBody.getExt()) ? "" : textMsgBody.getExt();
            Message.TextContent textContent = Message.TextContent.newBuilder()
                    .setText(textMsgBody.getText())
                    .setExt(ext).build();

            msgBodyBuilder.setText(textContent);
        }

        else if (msgType == 2) {
            ImageMsgBody imageMsgBody = (ImageMsgBody) msgBody;
            // A body not yet uploaded is sent only after its upload finishes, so this call returns
            // without building anything.
            if (imageMsgBody.isIncomplete()) {
                uploadThenSend(sendMessageRequest);
                return;
            }

            Message.NameValue imageUrls = Message.NameValue.newBuilder().setUrl(imageMsgBody.getUrl())
                    .setSecret(imageMsgBody.getSecret()).build();

            // Width and height are strings here and default to empty when absent.
            String width = TextUtils.isEmpty(imageMsgBody.getWidth()) ? "" : imageMsgBody.getWidth();
            String height = TextUtils.isEmpty(imageMsgBody.getHeight()) ? "" : imageMsgBody.getHeight();
            Message.ImageContent imageContent = Message.ImageContent.newBuilder().setWidth(width).setHeight(height)
                    .setFileInfo(imageUrls).build();

            msgBodyBuilder.setImage(imageContent);
        }

        else if (msgType == 3) {
            VideoMsgBody videoMsgBody = (VideoMsgBody) msgBody;
            if (videoMsgBody.isIncomplete()) {
                uploadThenSend(sendMessageRequest);
                return;
            }

            Message.NameValue videoUrls = Message.NameValue.newBuilder().setUrl(videoMsgBody.getUrl())
                    .setSecret(videoMsgBody.getSecret()).build();

            String width = TextUtils.isEmpty(videoMsgBody.getWidth()) ? "" : videoMsgBody.getWidth();
            String height = TextUtils.isEmpty(videoMsgBody.getHeight()) ? "" : videoMsgBody.getHeight();
            Message.VideoContent videoContent = Message.VideoContent.newBuilder().setWidth(width).setHeight(height)
                    .setFileInfo(videoUrls).build();

            msgBodyBuilder.setVideo(videoContent);
        }

        else if (msgType == 4) {
            AudioMsgBody audioMsgBody = (AudioMsgBody) msgBody;
            if (audioMsgBody.isIncomplete()) {
                uploadThenSend(sendMessageRequest);
                return;
            }

            // File info goes out only when both url and secret are present, so an audio message
            // with only text content carries just that content.
            Message.NameValue audioUrls = null;
            if (audioMsgBody.getUrl() != null && audioMsgBody.getSecret() != null) {
                audioUrls = Message.NameValue.newBuilder().setUrl(audioMsgBody.getUrl())
                        .setSecret(audioMsgBody.getSecret()).build();
            }

            String content = audioMsgBody.getContent();
            Message.AudioMsgBody.Builder audioBuilder = Message.AudioMsgBody.newBuilder();

            if (audioUrls != null) {
                audioBuilder.setFileInfo(audioUrls);
            }
            // Content is left unset when it is null or empty, so the builder keeps its protobuf
            // default.
            if (!TextUtils.isEmpty(content)) {
                audioBuilder.setContent(content);
            }

            msgBodyBuilder.setAudio(audioBuilder.build());
        }

        else if (msgType == 5) {
            DoodleMsgBody doodleMsgBody = (DoodleMsgBody) msgBody;
            String ext = TextUtils.isEmpty(doodleMsgBody.getExt()) ? "" : doodleMsgBody.getExt();
            final Message.LbsMsgList.Builder msgListBuilder = Message.LbsMsgList.newBuilder().setExt(ext);

            List<DoodleMsgBody.Stroke> lbsMsgLists = doodleMsgBody.getStrokes();
            // A doodle with no strokes returns without sending anything and ends the request with
            // error code 10.
            if (lbsMsgLists == null || lbsMsgLists.size() == 0) {
                handleResult(sendMessageRequest.newResponse(10, "doodle strokes is empty"));
                return;
            }

            // Each stroke becomes one LocationList of GeoPoints in order. For example, strokes of
            // 3 and 5 points give two lists holding 3 and 5 points.
            int lbsMsgListSize = lbsMsgLists.size();
            for (int i = 0; i < lbsMsgListSize; i++) {
                DoodleMsgBody.Stroke stroke = lbsMsgLists.get(i);
                List<DoodleMsgBody.Point> locationList = stroke.getPoints();
                int locationListSize = locationList.size();

                Message.LocationList.Builder strokeBuilder = Message.LocationList.newBuilder();
                for (int j = 0; j < locationListSize; j++) {
                    DoodleMsgBody.Point point2 = locationList.get(j);
                    Message.GeoPoint point = Message.GeoPoint.newBuilder().setX(point2.getX()).setY(point2.getY()).build();
                    strokeBuilder.addPoint(point);
                }
                // Lists are added in stroke order, so the sender's drawing order is kept.
                Message.LocationList list = strokeBuilder.build();
                msgListBuilder.addLocationList(list);
            }

            msgBodyBuilder.setDoodle(msgListBuilder);
        }

        else if (msgType == 6) {
            EmoticonMsgBody emoticonMsgBody = (EmoticonMsgBody) msgBody;
            String ext = TextUtils.isEmpty(emoticonMsgBody.getExt()) ? "" : emoticonMsgBody.getExt();
            // The emoticon fields go into a UserProfile message: group id, item id and text as
            // given, and ext defaulted to empty.
            Message.UserProfile userProfile = Message.UserProfile.newBuilder()
                    .setGroupId(emoticonMsgBody.getGroupId())
                    .setItemId(emoticonMsgBody.getItemId())
                    .setText(emoticonMsgBody.getText())
                    .setExt(ext).build();

            msgBodyBuilder.setEmoticon(userProfile);
        }

        else if (msgType == 7) {
            LbsMsgBody lbsMsgBody = (LbsMsgBody) msgBody;
            // Longitude and latitude are copied unchanged into the location fields of this
            // protobuf type.
            Message.VoiceInfo redPackInfo = Message.VoiceInfo.newBuilder().setLon(lbsMsgBody.getLon())
                    .setLat(lbsMsgBody.getLat()).build();

            msgBodyBuilder.setLbs(redPackInfo);
        }

        else if (msgType == 8) {
            CommonFileBody commonFileMsgBody = (CommonFileBody) msgBody;
            if (commonFileMsgBody.isIncomplete()) {
                uploadThenSend(sendMessageRequest);
                return;
            }

            Message.NameValue fileUrls = Message.NameValue.newBuilder().setUrl(commonFileMsgBody.getUrl())
                    .setSecret(commonFileMsgBody.getSecret()).build();
            String fileName = TextUtils.isEmpty(commonFileMsgBody.getFileName()) ? "" : commonFileMsgBody.getFileName();
            String fileExt = TextUtils.isEmpty(commonFileMsgBody.getExt()) ? "" : commonFileMsgBody.getExt();

            // File name and extension default to empty. The url and secret are whatever the body
            // holds, which after an upload are the values stored by uploadThenSend.
            Message.InstructionMsgBody fileContent = Message.InstructionMsgBody.newBuilder()
                    .setFileInfo(fileUrls)
                    .setFileName(fileName)
                    .setExt(fileExt).build();

            msgBodyBuilder.setFile(fileContent);
        }

        else if (msgType == 10) {
            SystemMessageBody systemMessageBody = (SystemMessageBody) msgBody;
            String head = TextUtils.isEmpty(systemMessageBody.getTitle()) ? "" : systemMessageBody.getTitle();
            String content = TextUtils.isEmpty(systemMessageBody.getContent()) ? "" : systemMessageBody.getContent();
            // The system message's type is passed through, and its title and content default to
            // empty.
            Message.TextMsg textMsg = Message.TextMsg.newBuilder().setType(systemMessageBody.getType())
                    .setTitle(head).setContent(content).build();

            msgBodyBuilder.setSystem(textMsg);
        }

        else if (msgType == 9) {
            InstructionBody instructionBody = (InstructionBody) msgBody;
            String text = TextUtils.isEmpty(instructionBody.getText()) ? "" : instructionBody.getText();
            String ext = TextUtils.isEmpty(instructionBody.getExt()) ? "" : instructionBody.getExt();
            // The instruction type is passed through, and its text and ext default to empty.
            Message.ImageMeta imageMeta = Message.ImageMeta.newBuilder().setType(instructionBody.getType())
                    .setText(text).setExt(ext).build();

            msgBodyBuilder.setInstruction(imageMeta);
        }

        else if (msgType >= 1024) {
            TipMsgBody tipMsgBody = (TipMsgBody) msgBody;
            msgBodyBuilder.setCustom(tipMsgBody.getTip());
        }

        Message.MsgBody uMsgBody = msgBodyBuilder.build();
        Message.MessageContent messageContent = Message.MessageContent.newBuilder().setBody(uMsgBody)
                .setMsgType(msgType).build();
        // The sender is converted to its protobuf form, while session type, receiver and creation
        // time come straight from the request.
        User.UserInfo sender = UserInfo.toProto(sendMessageRequest.sender);
        Message.Conversation conversationMsg = Message.Conversation.newBuilder().
                setCreatedAt(sendMessageRequest.createdAt).
                setReceiverId(sendMessageRequest.receiverId).
                setFlags(msgFlags).
                setContent(messageContent).
                setSender(sender).setSessionType(sendMessageRequest.sessionType).build();

        IMEngine.getInstance().getConnection().sendMessage(sendMessageRequest, conversationMsg);
    }

    /**
     * Uploads the body's local file using the engine token and forwards every uploader event to
     * the body's own callback when it has one. A successful upload stores the result on the body
     * and dispatches the request again. A token error, a failed upload, or a result missing its
     * url or secret ends the request with code 10.
     */
    private void uploadThenSend(final SendMessageRequest request) {
        final FileMsgBody fileMsgBody = (FileMsgBody) request.msgBody;
        final String uploadToken = IMEngine.getInstance().getToken();
        final String localPath = fileMsgBody.getFileLocalPath();
        final UploadCallback externalCallback = fileMsgBody.getUploader();

        MtUploadBean uploadBean = new MtUploadBean(uploadToken, localPath, new UploadCallback() {

            @Override
            public void onGetTokenError(String taskId, int errorCode, String errorMsg) {
                // The body's callback hears each event first, before the request is failed or
                // resent.
                if (externalCallback != null) {
                    externalCallback.onGetTokenError(taskId, errorCode, errorMsg);
                }
                SendMessageResponse response =
                        request.newResponse(10, "mtUploader onGetTokenError[" + errorCode + ", " + errorMsg + "]");
                MessageDispatcher.this.handleResult(response);
            }

            @Override
            public void onStart(String taskId) {
                if (externalCallback != null) {
                    externalCallback.onStart(taskId);
                }
            }

            @Override
            public void onProgress(String taskId, int progress) {
                if (externalCallback != null) {
                    externalCallback.onProgress(taskId, progress);
                }
            }

            @Override
            public void onSuccess(String taskId, String result) {
                if (externalCallback != null) {
                    externalCallback.onSuccess(taskId, result);
                }
                // The upload result is parsed as JSON for a KeyValue whose key holds the url and
                // whose value holds the secret.
                Gson gson = new Gson();
                KeyValue keyValue = gson.fromJson(result, KeyValue.class);

                String secret = keyValue.getValue();
                String url = keyValue.getKey();
                // The error text names each empty part. For example, an empty secret alone yields
                // a message ending in " secret is empty".
                if (TextUtils.isEmpty(secret) || TextUtils.isEmpty(url)) {
                    SendMessageResponse response = request.newResponse(10,
                            "mtuploader onSuccess but params is invaild."
                                    + (TextUtils.isEmpty(secret) ? " secret is empty" : "")
                                    + (TextUtils.isEmpty(url) ? " url is empty" : ""));
                    MessageDispatcher.this.handleResult(response);
                } else {
                    // With url and secret set, handling the same request again routes it by its
                    // command. For a request that came in as command 21, that means sendMsgBody
                    // runs again.
                    fileMsgBody.setSecret(keyValue.getValue());
                    fileMsgBody.setUrl(keyValue.getKey());
                    //传服务器
                    MessageDispatcher.this.handleRequest(request);
                }
            }

            @Override
            public void onRetry(String taskId, int progress) {
                if (externalCallback != null) {
                    externalCallback.onRetry(taskId, progress);
                }
            }

            @Override
            public void onFail(String taskId, int retryCount, String response) {
                if (externalCallback != null) {
                    externalCallback.onFail(taskId, retryCount, response);
                }
                SendMessageResponse resp =
                        request.newResponse(10, "mtUploader onFail[" + retryCount + ", " + response + "]");
                MessageDispatcher.this.handleResult(resp);
            }
        });
        // Uploader.upload starts the upload, and the request's outcome comes only through the
        // callbacks above.
        Uploader.upload(uploadBean);
    }

    /**
     * Wraps a sync request's payload into an EventInfo. ByteString.copyFrom copies the bytes, so
     * later changes to the payload array don't alter what is sent. The fields map across as
     * createdAt to timestamp, cursor to sequence id, limit to session type, and direction to event
     * type.
     */
    public void sendEventInfo(SyncRequest syncRequest) {
        ByteString msgBody = ByteString.copyFrom(syncRequest.payload);
        Event.EventInfo eventInfo = Event.EventInfo.newBuilder().setTimestamp(syncRequest.createdAt)
                .setSequenceId(syncRequest.cursor)
                .setSessionType(syncRequest.limit)
                .setEventType(syncRequest.direction)
                .setPayload(msgBody)
                .build();

        IMEngine.getInstance().getConnection().sendMessage(syncRequest, eventInfo);
    }

    public void sendFetchMessages(FetchMessagesRequest fetchMessagesRequest) {
        // The fetch request's cursor, limit, time range and direction are copied one to one into a
        // SyncState.
        final Message.SyncState syncState = Message.SyncState.newBuilder()
                .setCursor(fetchMessagesRequest.cursor)
                .setLimit(fetchMessagesRequest.limit)
                .setFromTime(fetchMessagesRequest.fromTime)
                .setToTime(fetchMessagesRequest.toTime)
                .setDirection(fetchMessagesRequest.direction).build();

        IMEngine.getInstance().getConnection().sendMessage(fetchMessagesRequest, syncState);
    }

    /**
     * Commands 21, 35 and 63 select chat send, message fetch and event sync. Any other command is
     * ignored, and its callback never hears from this class.
     */
    @Override
    public void handleRequest(@NonNull ImRequest request) {
        ensureServices();
        switch (request.command) {
            case 21:
                sendMsgBody((SendMessageRequest) request);
                break;
            case 35:
                sendFetchMessages((FetchMessagesRequest) request);
                break;
            case 63:
                sendEventInfo((SyncRequest) request);
                break;
        }
    }

    /**
     * The listener is only stored here for others to read through getCallback.
     */
    public void setCallback(NotifyListener callback) {
        this.callback = callback;
    }

    public NotifyListener getCallback() {
        return callback;
    }

    /**
     * Reports a finished request to its own callback, where success means error code 0. A request
     * without a callback is dropped silently.
     */
    public void handleResult(@NonNull ImResponse response) {
        ImCallback callback = response.request.getCallback();
        if (callback != null) {
            callback.onResult(response.errorCode == 0, response.request, response);
        }
    }
}
