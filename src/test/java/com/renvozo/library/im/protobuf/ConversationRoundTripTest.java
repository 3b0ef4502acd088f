/*
 * Builds a text conversation and a two-entry unread map, serialises each with toByteArray, parses
 * the bytes with fromBytes and asserts on every field that was set. The values cross type limits
 * on purpose: longs beyond 32 bits, negative ids and counts, and non-ASCII text. A field read at
 * the wrong width or sign would then fail an assert.
 */
package com.renvozo.library.im.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * A chat message is built with the names the sender uses (MessageDispatcher) and read back with
 * the names the receiver uses (NotifyMessage, PackageDispatcher), through the bytes on the wire.
 */
public class ConversationRoundTripTest {

    private static Message.Conversation textMessage(long msgId, String text) {
        // msgId goes in as sentTime and comes back as msgId; responded, cancelled, finished,
        // retryCount and retryTime come back as top, mute, recalled, deviceType and expireTime.
        Message.MsgFlags flags = Message.MsgFlags.newBuilder().setSentTime(msgId).setResponded(true)
                .setCancelled(false).setFinished(true).setRetryCount(-4).setRetryTime(6_000_000_000L).build();
        // The text and its ext come back as the notification body's title and content.
        Message.TextContent content = Message.TextContent.newBuilder().setText(text).setExt("{\"at\":[1]}").build();
        Message.MessageContent messageContent = Message.MessageContent.newBuilder()
                .setBody(Message.MsgBody.newBuilder().setText(content).build()).setMsgType(1).build();
        User.UserInfo sender = User.UserInfo.newBuilder().setUserId(4_000_000_000L).setNickname("小明")
                .setAvatarUrl("https://a.example/a.jpg").build();
        // createdAt returns as lastActiveTime, receiverId as conversationId, flags as sessionInfo,
        // content as extraInfo, msgType as contentType and sender as userInfo; sessionType keeps
        // its name.
        return Message.Conversation.newBuilder().setCreatedAt(1_700_000_000_456L).setReceiverId(-8L)
                .setFlags(flags).setContent(messageContent).setSender(sender).setSessionType(3).build();
    }

    /**
     * Shared by both tests, so the conversation nested in each map entry is checked as fully as a
     * top-level one.
     */
    private static void assertTextMessage(Message.Conversation got, long msgId, String text) {
        assertEquals(1_700_000_000_456L, got.getLastActiveTime());
        assertEquals(-8L, got.getConversationId());
        assertEquals(3, got.getSessionType());
        Message.MsgFlags flags = got.getSessionInfo();
        assertEquals(msgId, flags.getMsgId());
        assertTrue(flags.isTop());
        assertFalse(flags.isMute());
        assertTrue(flags.isRecalled());
        assertEquals(-4, flags.getDeviceType());
        assertEquals(6_000_000_000L, flags.getExpireTime());
        assertEquals(1, got.getExtraInfo().getContentType());
        Message.NotificationBody body = got.getExtraInfo().getBody().getNotificationBody();
        assertEquals(text, body.getTitle());
        assertEquals("{\"at\":[1]}", body.getContent());
        assertEquals(4_000_000_000L, got.getUserInfo().getUserId());
        assertEquals("小明", got.getUserInfo().getNickname());
        assertEquals("https://a.example/a.jpg", got.getUserInfo().getAvatarUrl());
    }

    @Test
    public void textMessageComesBackWithEveryField() throws Exception {
        // 7_000_000_001 needs more than 32 bits, and the text mixes CJK and ASCII characters,
        // which need UTF-8.
        byte[] wire = textMessage(7_000_000_001L, "你好 hi").toByteArray();
        assertTextMessage(Message.Conversation.fromBytes(wire), 7_000_000_001L, "你好 hi");
    }

    @Test
    public void unreadSessionMapComesBackWithEveryEntry() throws Exception {
        // One key lies beyond int range and one is negative; the second entry's since id and count
        // are both -1.
        Message.UnreadSessionMap sent = Message.UnreadSessionMap.newBuilder()
                .putContactUnread(4_000_000_000L, Message.UnreadSessionMeta.newBuilder()
                        .setConversation(textMessage(11L, "one")).setSinceMsgId(3_000_000_000L)
                        .setUnreadCount(300).build())
                .putContactUnread(-2L, Message.UnreadSessionMeta.newBuilder()
                        .setConversation(textMessage(12L, "two")).setSinceMsgId(-1L)
                        .setUnreadCount(-1).build())
                .build();

        Map<Long, Message.UnreadSessionMeta> got =
                Message.UnreadSessionMap.fromBytes(sent.toByteArray()).getContactUnread();

        // Both entries come back under their own keys, neither dropped nor merged.
        assertEquals(2, got.size());
        Message.UnreadSessionMeta first = got.get(4_000_000_000L);
        assertEquals(3_000_000_000L, first.getSinceMsgId());
        assertEquals(300, first.getUnreadCount());
        assertTextMessage(first.getConversation(), 11L, "one");
        Message.UnreadSessionMeta second = got.get(-2L);
        assertEquals(-1L, second.getSinceMsgId());
        assertEquals(-1, second.getUnreadCount());
        assertTextMessage(second.getConversation(), 12L, "two");
    }
}
