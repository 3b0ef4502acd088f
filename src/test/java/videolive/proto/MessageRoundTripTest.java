/*
 * Each test builds one typed event body and hands its bytes to roundTrip. roundTrip wraps them in
 * an envelope Message, serializes and parses it, and checks the envelope fields. It returns the
 * parsed message so the test can decode the body with the matching parseFrom and assert every
 * field. The same user() entity sits inside all three bodies and assertUser checks it, so a bad
 * nested read fails every test.
 */
package videolive.proto;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

/**
 * A live-room Message goes to bytes and back the way the MQTT client reads it: Message.parseFrom,
 * then the body parsed by its event type (1 user, 4 comment, 10 gift). Values sit outside the
 * one-byte and signed ranges, so a write and a read of different wire methods do not agree.
 */
public class MessageRoundTripTest {

    /**
     * The uid 5,000,000,000 is above 2^32 (4,294,967,296), so it survives only a 64-bit read, and
     * level 300 is past one byte's 255; the negative vip and xp come back only if the read uses
     * the write's signed encoding.
     */
    private static UserEntity user() {
        return UserEntity.newBuilder().setUid(5_000_000_000L).setNick("主播 nick").setUrl("https://a.example/u.png")
                .setVip(-3).setMedal("medal").setLevel(300).setXp(-7_000_000_000L).build();
    }

    private static void assertUser(UserEntity u) {
        assertEquals(5_000_000_000L, u.getUid());
        assertEquals("主播 nick", u.getNick());
        assertEquals("https://a.example/u.png", u.getUrl());
        assertEquals(-3, u.getVip());
        assertEquals("medal", u.getMedal());
        assertEquals(300, u.getLevel());
        assertEquals(-7_000_000_000L, u.getXp());
    }

    /**
     * Version -2 is negative and localId 70,000 is above 65,535, so the envelope itself covers the
     * signed case and the over-two-byte case.
     */
    private static Message roundTrip(int eventType, ByteString body) throws InvalidProtocolBufferException {
        byte[] wire = Message.newBuilder().setVersion(-2).setLocalId(70_000).setEventType(eventType)
                .setBody(body).setLiveId(9_000_000_001L).build().toByteArray();
        Message message = Message.parseFrom(wire);
        assertEquals(-2, message.getVersion());
        assertEquals(70_000, message.getLocalId());
        assertEquals(eventType, message.getEventType());
        assertEquals(9_000_000_001L, message.getLiveId());
        // The body bytes are compared here, so a corrupted body fails in the envelope check before
        // any typed parse.
        assertEquals(body, message.getBody());
        return message;
    }

    @Test
    public void commentComesBackWithEveryField() throws Exception {
        CommentMqtt sent = CommentMqtt.newBuilder().setTime(1_700_000_000_123L).setUserEntity(user())
                .setContent("你好 room").setStyle("{\"c\":1}").build();
        // Event type 4 is the comment type the client uses to choose CommentMqtt for the body.
        CommentMqtt got = CommentMqtt.parseFrom(roundTrip(4, sent.toByteString()).getBody());
        assertEquals(1_700_000_000_123L, got.getTime());
        assertUser(got.getUserEntity());
        assertEquals("你好 room", got.getContent());
        assertEquals("{\"c\":1}", got.getStyle());
    }

    @Test
    public void giftComesBackWithEveryField() throws Exception {
        // crValue 129 is just past a signed byte's 127, giftType 16,384 is 2^14 (the first value
        // needing a third varint byte), and meiBean 2^40 is beyond 32 bits. popularity and
        // popularityOfGift sit at the signed minimums.
        GiftMqtt sent = GiftMqtt.newBuilder().setTime(-5_000_000_000L).setUserEntity(user()).setClientOrderId("order-1")
                .setGiftId("g7").setGiftName("rocket").setPrice(-100).setDoubleHit(2_000_000_000)
                .setDoubleHitId("hit-9").setCrValue(129).setWeight(-1).setGiftType(16_384)
                .setMeiBean(1L << 40).setEggId(-2).setEggName("egg").setPopularity(Long.MIN_VALUE + 5)
                .setPopularityOfGift(Integer.MIN_VALUE).build();
        GiftMqtt got = GiftMqtt.parseFrom(roundTrip(10, sent.toByteString()).getBody());
        assertEquals(-5_000_000_000L, got.getTime());
        assertUser(got.getUserEntity());
        assertEquals("order-1", got.getClientOrderId());
        assertEquals("g7", got.getGiftId());
        assertEquals("rocket", got.getGiftName());
        assertEquals(-100, got.getPrice());
        assertEquals(2_000_000_000, got.getDoubleHit());
        assertEquals("hit-9", got.getDoubleHitId());
        assertEquals(129, got.getCrValue());
        assertEquals(-1, got.getWeight());
        assertEquals(16_384, got.getGiftType());
        assertEquals(1L << 40, got.getMeiBean());
        assertEquals(-2, got.getEggId());
        assertEquals("egg", got.getEggName());
        assertEquals(Long.MIN_VALUE + 5, got.getPopularity());
        assertEquals(Integer.MIN_VALUE, got.getPopularityOfGift());
    }

    @Test
    public void userComesBackWithEveryField() throws Exception {
        // totalUserNum 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), and tourist
        // 65,536 is 2^16, one past two bytes.
        UserMqtt sent = UserMqtt.newBuilder().setTime(1_700_000_000_999L).setUserEntity(user())
                .setTotalUserNum(3_000_000_000L).setUserNum(-9).setTourist(65_536).setPopularity(-42L).build();
        UserMqtt got = UserMqtt.parseFrom(roundTrip(1, sent.toByteString()).getBody());
        assertEquals(1_700_000_000_999L, got.getTime());
        assertUser(got.getUserEntity());
        assertEquals(3_000_000_000L, got.getTotalUserNum());
        assertEquals(-9, got.getUserNum());
        assertEquals(65_536, got.getTourist());
        assertEquals(-42L, got.getPopularity());
    }
}
