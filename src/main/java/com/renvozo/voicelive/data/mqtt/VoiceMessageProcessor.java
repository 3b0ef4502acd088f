/*
 * Turns MQTT payloads for the voice live room into events on the default EventBus. dispatchMessage
 * reads the numeric type, parses the body with the matching protobuf class, wraps it with that
 * event class's factory and posts it. Type 50 carries a commonMessage whose JSON text is routed by
 * operateId in dispatchCommonMessage, after a duplicate check against a static, insertion-ordered
 * map of recently seen message ids. Types 2 and 3, and any number with no case, are dropped
 * without a post.
 */
package com.renvozo.voicelive.data.mqtt;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.live.gift.data.message.MultiRoomGiftMessage;
import com.renvozo.live.gift.data.message.WorldGiftBannerMessage;
import com.renvozo.live.im.message.MessageParser;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.JsonUtils;
import com.renvozo.voicelive.module.live.room.announcement.event.NewAnnouncement;
import com.renvozo.voicelive.module.live.room.comment.list.event.CommentMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.CurrentDataMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.DayRankEvent;
import com.renvozo.voicelive.module.live.room.comment.list.event.FansListMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.FollowMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.LiveManagerMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.SystemMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.UserStatsMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AccountBlockMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorAcceptAudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorInviteAudienceLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceAgreeAnchorLinkMicInviteMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceCancelLinkMicApplyMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceRefuseLinkMicInviteMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.MuteMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicFailedMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicSuccessMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.StopLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.event.ClearGuestCharmMessage;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.event.GuestCharmMessage;
import com.renvozo.voicelive.module.live.room.live.event.LiveInfoEvent;
import com.renvozo.voicelive.module.live.room.live.event.LiveRoomTipsMessage;
import com.renvozo.voicelive.module.live.room.live.event.PushStreamClosedEvent;
import com.renvozo.voicelive.module.live.room.live.event.RoomShareMessage;
import com.renvozo.voicelive.module.live.room.live.event.SelfLinkMicSuccessEvent;
import com.renvozo.voicelive.module.live.room.roominfo.model.AnchorMicrophoneStateMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.ContributionMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.DayRankMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.DiamondUpdateMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import videolive.proto.AnchorAddDelManager;
import videolive.proto.CommentMqtt;
import videolive.proto.CurrentData;
import videolive.proto.FansList;
import videolive.proto.FollowMqtt;
import videolive.proto.GiftMqtt;
import videolive.proto.LiveClosePushStream;
import videolive.proto.LiveInfo;
import videolive.proto.LiveRankInfo;
import videolive.proto.SysMsgMqtt;
import videolive.proto.UserMqtt;
import videolive.proto.WorldGiftBanner;
import videolive.proto.commonMessage;

public class VoiceMessageProcessor extends MessageParser {

    /**
     * Shared by every instance because it is static; maps a message id to the time in milliseconds
     * it was first stored, and since ids are only ever put once, LinkedHashMap insertion order
     * keeps the oldest held id first.
     */
    private static LinkedHashMap<String, Long> alreadyReceivedMessages = new LinkedHashMap<>();
    /**
     * Compared against differences of System.currentTimeMillis, so 12000 is in milliseconds, that
     * is twelve seconds.
     */
    private final int RETAIN_MESSAGE_TIME = 12000; //保持从服务器获取下来的消息ID的事件, 用来过滤可能重复的消息

    /**
     * The tid is handed straight to MessageParser; this class keeps no copy of it.
     */
    public VoiceMessageProcessor(long tid) {
        super(tid);
    }

    /**
     * Called with the raw body and its type number; a malformed body makes parseFrom throw
     * InvalidProtocolBufferException, which leaves this method before anything is posted.
     */
    @Override
    public void dispatchMessage(ByteString body, int type) throws InvalidProtocolBufferException {
        // Logs every payload twice, once as the ByteString's own description and once decoded as
        // UTF-8 text, before any type check, so even ignored types appear in the log.
        LogHelper.error("mqtt eventType:" + type + ",   body.toString():" + body.toString() + " \n body.toStringUtf8():" + body.toStringUtf8());
        switch (type) {
            // Each case follows one pattern: parse the protobuf, return on null, wrap it with the
            // event class's static factory, then post; the factory names differ per event
            // (valueOf, from, fromStream) and must match what each event class provides.
            case 100:
                CurrentData currentData = CurrentData.parseFrom(body);
                if (currentData == null) {
                    return;
                }
                CurrentDataMessage currentDataMessage = CurrentDataMessage.valueOf(currentData);
                EventBus.getDefault().post(currentDataMessage);
                break;
            case 4:
                CommentMqtt commentMqtt = CommentMqtt.parseFrom(body);
                if (commentMqtt == null) {
                    return;
                }
                CommentMessage commentMessage = CommentMessage.valueOf(commentMqtt);
                EventBus.getDefault().post(commentMessage);
                break;
            case 7:
                FollowMqtt followMqtt = FollowMqtt.parseFrom(body);
                if (followMqtt == null) {
                    return;
                }
                FollowMessage followMessage = FollowMessage.from(followMqtt);
                EventBus.getDefault().post(followMessage);
                break;
            // Types 2 and 3 are listed yet post nothing, which has the same effect as an unknown
            // type reaching the end of the switch.
            case 2:
            case 3:
                break;
            case 8:
                SysMsgMqtt sysMsgMqtt = SysMsgMqtt.parseFrom(body);
                if (sysMsgMqtt == null) {
                    return;
                }
                SystemMessage systemMessage = SystemMessage.from(sysMsgMqtt);
                EventBus.getDefault().post(systemMessage);
                break;
            case 140:
                LiveInfo liveInfo = LiveInfo.parseFrom(body);
                if (liveInfo == null) {
                    return;
                }
                LiveInfoEvent liveInfoEvent = LiveInfoEvent.valueOf(liveInfo);
                EventBus.getDefault().post(liveInfoEvent);
                break;
            case 14:
                LiveClosePushStream liveClosePushStream = LiveClosePushStream.parseFrom(body);
                if (liveClosePushStream == null) {
                    return;
                }
                PushStreamClosedEvent pushStreamClosedEvent = PushStreamClosedEvent.fromStream(liveClosePushStream);
                EventBus.getDefault().post(pushStreamClosedEvent);
                break;
            case 12:
                LiveRankInfo liveRankInfo = LiveRankInfo.parseFrom(body);
                if (liveRankInfo == null) {
                    return;
                }
                DayRankEvent dayRankEvent = DayRankEvent.from(liveRankInfo);
                EventBus.getDefault().post(dayRankEvent);
                break;
            case 1:
                UserMqtt userMqtt = UserMqtt.parseFrom(body);
                if (userMqtt == null) {
                    return;
                }
                UserStatsMessage userStatsMessage = UserStatsMessage.from(userMqtt);
                EventBus.getDefault().post(userStatsMessage);
                break;
            case 10:
                GiftMqtt giftMqtt = GiftMqtt.parseFrom(body);
                if (giftMqtt == null) {
                    return;
                }
                GiftMessage giftMessage = GiftMessage.valueOf(giftMqtt);
                EventBus.getDefault().post(giftMessage);
                break;
            // Type 20 here is unrelated to operateId 20 inside common messages, since the two
            // switches read different fields.
            case 20:
                WorldGiftBanner worldGiftBanner = WorldGiftBanner.parseFrom(body);
                if (worldGiftBanner == null) {
                    return;
                }
                WorldGiftBannerMessage worldGiftBannerMessage = WorldGiftBannerMessage.valueOf(worldGiftBanner);
                EventBus.getDefault().post(worldGiftBannerMessage);
                break;
            case 150:
                FansList fansList = FansList.parseFrom(body);
                if (fansList == null) {
                    return;
                }
                FansListMessage fansListMessage = FansListMessage.from(fansList);
                EventBus.getDefault().post(fansListMessage);
                break;
            case 13:
                AnchorAddDelManager anchorAddDelManager = AnchorAddDelManager.parseFrom(body);
                if (anchorAddDelManager == null) {
                    return;
                }
                LiveManagerMessage message = LiveManagerMessage.valueOf(anchorAddDelManager);
                EventBus.getDefault().post(message);
                break;
            //通用消息, 按operateId分发到具体的业务逻辑
            case 50:
                // The common envelope is never posted itself; only the event decoded from its
                // message text reaches the bus.
                commonMessage commonMsg = commonMessage.parseFrom(body);
                if (commonMsg == null) {
                    return;
                }

                // Unlike every other type, this path runs the duplicate-id filter, so a common
                // message delivered again while its id is still held is posted only once.
                dispatchCommonMessage(commonMsg);
                break;

        }
    }

    /**
     * 检查消息是否重复了
     *
     * @param commonMessage
     * @return true 重复，false 没有
     */
    private boolean checkRetainMessageRepeat(commonMessage commonMessage) {
        // A known id returns true at once, without refreshing its stored time or evicting
        // anything.
        String messageId = commonMessage.getMessageId();
        if (alreadyReceivedMessages.containsKey(messageId)) {
            return true;
        }
        // Evicts at most the single oldest entry per new id, and only if it is older than
        // RETAIN_MESSAGE_TIME. Example: ids A at 0 ms and B at 5000 ms; a new id C at 13000 ms
        // finds A 13000 ms old, over 12000, so A is removed and C stored, while B stays. Further
        // stale entries wait for later calls, so the map can hold ids older than the window.
        if (!alreadyReceivedMessages.isEmpty()) {
            Map.Entry<String, Long> entry = alreadyReceivedMessages.entrySet().iterator().next();
            if (System.currentTimeMillis() - entry.getValue() > RETAIN_MESSAGE_TIME) {
                alreadyReceivedMessages.remove(entry.getKey());
            }
        }
        // The new id is stored with the current time and counts as a repeat until it becomes the
        // oldest entry and ages past the window.
        alreadyReceivedMessages.put(messageId, System.currentTimeMillis());
        return false;
    }

    /**
     * Declared synchronized, so on one instance the duplicate check and the posting run one
     * message at a time.
     */
    private synchronized void dispatchCommonMessage(commonMessage commonMessage) {
        int operateId = commonMessage.getOperateId();
        String result = commonMessage.getMessage();
        LogHelper.error("mqtt common messageId:" + commonMessage.getMessageId() + "   operateId:" + operateId + "  message:" + result);
        // The repeat check comes before the empty-text check, so an id is recorded even when its
        // text is empty and nothing gets posted.
        if (checkRetainMessageRepeat(commonMessage)) {
            return;
        }
        // TextUtils.isEmpty covers both null and zero-length text; with nothing to decode, no
        // event is posted.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each operateId decodes the JSON text with JsonUtils.fromJson into its own event class
        // and posts the result; an operateId with no case reaches the end and posts nothing.
        switch (operateId) {
            case 1:
                AnchorMicrophoneStateMessage microphoneStateMessage = JsonUtils.fromJson(result, AnchorMicrophoneStateMessage.class);
                EventBus.getDefault().post(microphoneStateMessage);
                break;
            case 4:
                ContributionMessage contributionMessage = JsonUtils.fromJson(result, ContributionMessage.class);
                EventBus.getDefault().post(contributionMessage);
                break;
            case 5:
                LiveRoomTipsMessage message = JsonUtils.fromJson(result, LiveRoomTipsMessage.class);
                EventBus.getDefault().post(message);
                break;
            case 6:
                RoomShareMessage roomShareMessage = JsonUtils.fromJson(result, RoomShareMessage.class);
                EventBus.getDefault().post(roomShareMessage);
                break;
            case 2:
                DayRankMessage dayRankMessage = JsonUtils.fromJson(result, DayRankMessage.class);
                EventBus.getDefault().post(dayRankMessage);
                break;
            case 3:
                DiamondUpdateMessage diamondUpdateMessage = JsonUtils.fromJson(result, DiamondUpdateMessage.class);
                EventBus.getDefault().post(diamondUpdateMessage);
                break;

            // Operate ids 20, 21, 22 and 26 to 28 each decode into their own message class; 23 to
            // 25 have no case and are dropped.
            case 20:
                AnchorAcceptAudienceApplyLinkMicMessage anchorAcceptAudienceApplyLinkMicMessage = JsonUtils.fromJson(result, AnchorAcceptAudienceApplyLinkMicMessage.class);
                EventBus.getDefault().post(anchorAcceptAudienceApplyLinkMicMessage);
                break;
            case 21:
                AnchorInviteAudienceLinkMicMessage anchorInviteAudienceLinkMicMessage = JsonUtils.fromJson(result, AnchorInviteAudienceLinkMicMessage.class);
                EventBus.getDefault().post(anchorInviteAudienceLinkMicMessage);
                break;
            case 22:
                AudienceAgreeAnchorLinkMicInviteMessage audienceAgreeAnchorLinkMicInvite = JsonUtils.fromJson(result, AudienceAgreeAnchorLinkMicInviteMessage.class);
                EventBus.getDefault().post(audienceAgreeAnchorLinkMicInvite);
                break;
            case 26:
                AudienceApplyLinkMicMessage audienceApplyLinkMicMessage = JsonUtils.fromJson(result, AudienceApplyLinkMicMessage.class);
                EventBus.getDefault().post(audienceApplyLinkMicMessage);
                break;
            case 27:
                AudienceRefuseLinkMicInviteMessage refuseInviteMessage = JsonUtils.fromJson(result, AudienceRefuseLinkMicInviteMessage.class);
                EventBus.getDefault().post(refuseInviteMessage);
                break;
            case 28:
                AudienceCancelLinkMicApplyMessage audienceCancelLinkMicApplyMessage = JsonUtils.fromJson(result, AudienceCancelLinkMicApplyMessage.class);
                EventBus.getDefault().post(audienceCancelLinkMicApplyMessage);
                break;

            // Before posting, the user entity parsed from the JSON is copied into the message-user
            // field via setMessageUser; the guard skips that copy when decoding yields null.
            case 29:
                MultiRoomGiftMessage multiRoomGiftMessage = JsonUtils.fromJson(result, MultiRoomGiftMessage.class);
                if (multiRoomGiftMessage != null) {
                    multiRoomGiftMessage.setMessageUser(multiRoomGiftMessage.getUserEntity());
                }
                EventBus.getDefault().post(multiRoomGiftMessage);
                break;
            case 30:
                EventBus.getDefault().post(JsonUtils.fromJson(result, ClearGuestCharmMessage.class));
                break;
            case 31:
                EventBus.getDefault().post(JsonUtils.fromJson(result, MuteMessage.class));
                break;
            // Operate ids 32, 33 and 34 share one event class, so subscribers cannot tell from the
            // type which of the three codes arrived unless the JSON itself carries it.
            case 32:
            case 33:
            case 34:
                StopLinkMicMessage stopLinkMicMessage = JsonUtils.fromJson(result, StopLinkMicMessage.class);
                EventBus.getDefault().post(stopLinkMicMessage);
                break;
            case 35:
                EventBus.getDefault().post(JsonUtils.fromJson(result, AccountBlockMessage.class));
                break;
            case 36:
                // The general success event is posted first for every user; the user id in the
                // link-mic info is then compared with AccountManager.getUserId, and on a mismatch
                // the method returns, which ends processing just as break would.
                LinkMicSuccessMessage linkMicSuccessMessage = JsonUtils.fromJson(result, LinkMicSuccessMessage.class);
                EventBus.getDefault().post(linkMicSuccessMessage);
                // 上麦成功的是当前用户时额外通知
                if (linkMicSuccessMessage.getLinkMicUserInfo().getUserId() !=
                        AccountManager.getUserId())
                    return;
                // Built with no data, so subscribers learn only that the match occurred and must
                // take details from the LinkMicSuccessMessage posted just before.
                EventBus.getDefault().post(new SelfLinkMicSuccessEvent());
                break;
            case 37:
                EventBus.getDefault().post(JsonUtils.fromJson(result, LinkMicFailedMessage.class));
                break;
            case 38:
                EventBus.getDefault().post(JsonUtils.fromJson(result, GuestCharmMessage.class));
                break;
            case 39:
                // Last mapped operate id; supporting a new one needs a new case here plus a
                // subscriber for its event class.
                EventBus.getDefault().post(JsonUtils.fromJson(result, NewAnnouncement.class));
                break;
        }
    }
}
