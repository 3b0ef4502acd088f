/*
 * Turns a protobuf Conversation into a NotifyMessage, an ImBase that adds session type, sender, a
 * typed body and the raw content type. fromProto switches on the content type to choose a
 * MessageBody subclass and fills it from one field of the proto body. It then parses the sender
 * through UserInfo.fromProto and copies five session flags onto the base setters. A content type
 * with no matching branch leaves the body null, yet the message is still returned.
 */
package com.renvozo.library.im.message;

import android.text.TextUtils;

import com.renvozo.library.im.base.ImBase;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.message2.AudioMsgBody;
import com.renvozo.library.im.message2.CommonFileBody;
import com.renvozo.library.im.message2.DoodleMsgBody;
import com.renvozo.library.im.message2.EmoticonMsgBody;
import com.renvozo.library.im.message2.ImageMsgBody;
import com.renvozo.library.im.message2.InstructionBody;
import com.renvozo.library.im.message2.LbsMsgBody;
import com.renvozo.library.im.message2.MessageBody;
import com.renvozo.library.im.message2.SystemMessageBody;
import com.renvozo.library.im.message2.TextMsgBody;
import com.renvozo.library.im.message2.TipMsgBody;
import com.renvozo.library.im.message2.VideoMsgBody;
import com.renvozo.library.im.protobuf.Message;

import java.util.ArrayList;
import java.util.List;

public class NotifyMessage extends ImBase {
    public final int sessionType;
    public final UserInfo sender;
    public final MessageBody msgBody;
    /**
     * In fromProto this holds the raw proto content type, including types whose body stays null.
     */
    public final int msgType;

    public NotifyMessage(long msgId, UserInfo sender, long createdAt, int sessionType, MessageBody msgBody, int msgType) {
        // Module 3 and command 28 are fixed for every notify message.
        super(msgId, 3, 28, createdAt);
        this.sender = sender;
        this.sessionType = sessionType;
        this.msgBody = msgBody;
        this.msgType = msgType;
    }

    /**
     * 解析 {@link Message.Conversation}
     * @param conversationPb protobuf message
     * @return notifyMessage
     */
    public static NotifyMessage fromProto(Message.Conversation conversationPb) {
        Message.MsgFlags flags = conversationPb.getSessionInfo();
        Message.MessageContent content = conversationPb.getExtraInfo();
        int contentType = conversationPb.getExtraInfo().getContentType();
        // Stays null for any content type below 1024 that has no case, such as 0 or 11, or a
        // negative value.
        MessageBody msgBody = null;

        switch (contentType) {
            case 1:
                // The notification title becomes the text and its content becomes ext.
                final TextMsgBody textBody = new TextMsgBody();
                Message.NotificationBody notificationBody = content.getBody().getNotificationBody();
                textBody.setText(notificationBody.getTitle());
                textBody.setExt(notificationBody.getContent());
                msgBody = textBody;
                break;
            case 2:
                // An ImageMsgBody is filled from the emoticon body: url, canvas height and width,
                // and thumb url.
                final ImageMsgBody imageMsgBody = new ImageMsgBody();
                Message.EmoticonMsgBody emoticonMsgBody = content.getBody().getEmoticonMsgBody();
                imageMsgBody.setUrl(emoticonMsgBody.getEmoticonUrl());
                imageMsgBody.setHeight(emoticonMsgBody.getCanvas().getHeight());
                imageMsgBody.setWidth(emoticonMsgBody.getCanvas().getWidth());
                imageMsgBody.setThumbUrl(emoticonMsgBody.getThumbUrl());
                msgBody = imageMsgBody;
                break;
            case 3:
                // A VideoMsgBody is filled from the doodle body in the same shape as case 2.
                final VideoMsgBody videoMsgBody = new VideoMsgBody();
                Message.DoodleMsgBody doodleMsgBody = content.getBody().getDoodleMsgBody();
                videoMsgBody.setUrl(doodleMsgBody.getDoodleUrl());
                videoMsgBody.setHeight(doodleMsgBody.getCanvas().getHeight());
                videoMsgBody.setWidth(doodleMsgBody.getCanvas().getWidth());
                videoMsgBody.setThumbUrl(doodleMsgBody.getThumbUrl());
                msgBody = videoMsgBody;
                break;
            case 4:
                final AudioMsgBody audioMsgBody = new AudioMsgBody();
                Message.AudioMsgBody audioMsgBody1 = content.getBody().getAudioMsgBody();
                // url and secret are set only when the attribute is non-null; otherwise the body
                // keeps its defaults for both.
                if (null != audioMsgBody1.getAttribute()) {
                    audioMsgBody.setUrl(audioMsgBody1.getAttribute().getName());
                    audioMsgBody.setSecret(audioMsgBody1.getAttribute().getValue());
                }
                String text = audioMsgBody1.getText();
                // TextUtils.isEmpty is true for null and for "", so in those cases content keeps
                // its default.
                if (!TextUtils.isEmpty(text)) {
                    audioMsgBody.setContent(text);
                }
                // ext is copied whether or not the attribute or text were present.
                audioMsgBody.setExt(audioMsgBody1.getExt());
                msgBody = audioMsgBody;
                break;
            case 5:
                final DoodleMsgBody doodleMsgBody1 = new DoodleMsgBody();
                // Each list item becomes one stroke, and each of its points becomes one Point,
                // with latitude taken as x and longitude as y. An empty item list still sets an
                // empty stroke list, never null.
                Message.LbsMsgList lbsBodyList = content.getBody().getLbsMsgList();
                List<DoodleMsgBody.Stroke> strokeList = new ArrayList<>();
                for (Message.LocationList ll : lbsBodyList.getItemsList()) {
                    DoodleMsgBody.Stroke stroke = new DoodleMsgBody.Stroke();
                    stroke.setColor(ll.getAddress());
                    List<DoodleMsgBody.Point> p2List = new ArrayList<>();
                    for (Message.GeoPoint geoPoint : ll.getPointsList()) {
                        DoodleMsgBody.Point point2 = new DoodleMsgBody.Point();
                        point2.setX(geoPoint.getLatitude());
                        point2.setY(geoPoint.getLongitude());
                        p2List.add(point2);
                    }
                    stroke.setPoints(p2List);
                    strokeList.add(stroke);
                }
                doodleMsgBody1.setStrokes(strokeList);
                doodleMsgBody1.setExt(lbsBodyList.getCursor());
                msgBody = doodleMsgBody1;
                break;
            case 6:
                // The profile's nickname becomes the text, userId becomes the group id, and the
                // avatar url becomes ext.
                final EmoticonMsgBody emoticonMsgBody1 = new EmoticonMsgBody();
                Message.UserProfile userProfile = content.getBody().getUserProfile();
                emoticonMsgBody1.setText(userProfile.getNickname());
                emoticonMsgBody1.setGroupId(userProfile.getUserId());
                emoticonMsgBody1.setExt(userProfile.getAvatarUrl());
                msgBody = emoticonMsgBody1;
                break;
            case 7:
                // lat comes from volume, lon from duration, and ext from the voice url.
                final LbsMsgBody lbsMsgBody = new LbsMsgBody();
                Message.VoiceInfo voiceInfo = content.getBody().getVoiceInfo();
                lbsMsgBody.setLat(voiceInfo.getVolume());
                lbsMsgBody.setLon(voiceInfo.getDuration());
                lbsMsgBody.setExt(voiceInfo.getUrl());
                msgBody = lbsMsgBody;
                break;
            case 8:
                // fileName comes from the instruction, and width and height come from the payload.
                final CommonFileBody commonFileBody = new CommonFileBody();
                Message.InstructionMsgBody instructionMsgBody = content.getBody().getInstructionMsgBody();
                commonFileBody.setFileName(instructionMsgBody.getInstruction());
                commonFileBody.setWidth(instructionMsgBody.getPayload().getWidth());
                commonFileBody.setHeight(instructionMsgBody.getPayload().getHeight());
                msgBody = commonFileBody;
                break;
            case 9:
                // text comes from the thumb url, ext from the origin url, and type from the image
                // width.
                final InstructionBody instructionBody = new InstructionBody();
                Message.ImageMeta imageMeta = content.getBody().getImageMeta();
                instructionBody.setText(imageMeta.getThumbUrl());
                instructionBody.setExt(imageMeta.getOriginUrl());
                instructionBody.setType(imageMeta.getWidth());
                msgBody = instructionBody;
                break;
            case 10:
                // The body is read through getExtraInfo, the same accessor that gave content, and
                // the body is built in one constructor call.
                Message.TextMsg systemBody = conversationPb.getExtraInfo().getBody().getTextMsg();
                msgBody = new SystemMessageBody(systemBody.getTextType(), systemBody.getText(), systemBody.getExtra());
                break;
            default:
                // content types from 1024 on are custom bodies
                if (contentType >= 1024) {
                    // For example, content type 1024 or 2000 gives a TipMsgBody that wraps the
                    // proto tip body.
                    msgBody = new TipMsgBody(content.getBody().getTipMsgBody());
                }
                break;
        }

        // parse userinfo
        UserInfo userInfo = UserInfo.fromProto(conversationPb.getUserInfo());
        long msgId = flags.getMsgId();
        // createdAt comes from the conversation's last active time, and msgType is the content
        // type from the switch.
        NotifyMessage message = new NotifyMessage(msgId,
            userInfo,
            conversationPb.getLastActiveTime(),
            conversationPb.getSessionType(),
            msgBody,
            contentType);
        // The mapping is: expire time to timestamp, top to pending, mute to sent, device type to
        // status, and recalled to needAck. The chain's ImBase result is ignored, so message keeps
        // its type.
        message.setTimestamp(flags.getExpireTime())
            .setPending(flags.isTop())
            .setSent(flags.isMute())
            .setStatus(flags.getDeviceType())
            .setNeedAck(flags.isRecalled());
        return message;
    }

    @Override
    public String toString() {
        // Reads sender.userId, so a null sender makes this throw NullPointerException.
        return "NotifyMessage{"
            + "sessionType=" + sessionType
            + ", senderId=" + sender.userId
            + ", msgBody=" + msgBody
            + '}';
    }
}
