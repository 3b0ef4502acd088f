/*
 * Defines an immutable protocol-buffers lite message with sixteen fields, together with a Builder
 * that mutates a private working copy through copyOnWrite. Callers build a message with
 * newBuilder, chain setters and call build, or decode one with parseFrom or parser. writeTo and
 * getSerializedSize both skip every field that holds zero, an empty string or a null sub-message,
 * so such fields cost no bytes on the wire. Decoding runs through dynamicMethod's
 * MERGE_FROM_STREAM case, which matches each wire tag to a field. The shared DEFAULT_INSTANCE
 * supplies empty defaults and is the template for both builders and the parser.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Instances are meant to be read-only once built: every setter and clear method is private and is
 * reached only through Builder, which copies the message before changing it.
 */
public final class GiftMqtt extends
        GeneratedMessageLite<GiftMqtt, GiftMqtt.Builder> implements
        GiftMqttOrBuilder {
    /**
     * Every string field starts as the empty string rather than null, so the isEmpty checks in
     * writeTo, getSerializedSize and VISIT can never hit a null field; DEFAULT_INSTANCE is created
     * through this constructor.
     */
    private GiftMqtt() {
        clientOrderId_ = "";
        giftId_ = "";
        giftName_ = "";
        doubleHitId_ = "";
        eggName_ = "";
    }

    /**
     * Each FIELD_NUMBER constant is the wire number of its field and must match the number used in
     * writeTo, getSerializedSize and the tag cases of MERGE_FROM_STREAM, where the tag equals the
     * number shifted left by three plus the wire type.
     */
    public static final int TIME_FIELD_NUMBER = 1;
    /**
     * Zero counts as not set: writeTo omits it, so an explicit zero and a missing value decode to
     * the same message.
     */
    private long time_;

    /**
     * <code>int64 time = 1;</code>
     */
    public long getTime() {
        return time_;
    }

    /**
     * <code>int64 time = 1;</code>
     */
    private void setTime(long value) {

        time_ = value;
    }

    /**
     * <code>int64 time = 1;</code>
     */
    private void clearTime() {

        time_ = 0L;
    }

    public static final int USERENTITY_FIELD_NUMBER = 2;
    /**
     * Unlike the scalar fields, presence here is tracked by null, so hasUserEntity can tell an
     * absent sub-message from one that is present but empty.
     */
    private UserEntity userEntity_;

    /**
     * <code>UserEntity userEntity = 2;</code>
     */
    public boolean hasUserEntity() {
        // Only a null reference counts as absent; a sub-message that was set but has no fields of
        // its own still reports true and is still written to the wire.
        return userEntity_ != null;
    }

    /**
     * <code>UserEntity userEntity = 2;</code>
     */
    public UserEntity getUserEntity() {
        // Never returns null: when nothing is set, the default UserEntity instance is returned
        // instead, so use hasUserEntity to test for presence.
        return userEntity_ == null ? UserEntity.getDefaultInstance() : userEntity_;
    }

    /**
     * <code>UserEntity userEntity = 2;</code>
     */
    private void setUserEntity(UserEntity value) {
        // A null value is rejected here; to remove the sub-message, call clearUserEntity instead.
        if (value == null) {
            throw new NullPointerException();
        }
        userEntity_ = value;

    }

    /**
     * <code>UserEntity userEntity = 2;</code>
     */
    private void setUserEntity(
            UserEntity.Builder builderForValue) {
        // The builder is built at this moment, so later changes to that builder do not reach this
        // message; a null builder fails on the build call with a NullPointerException.
        userEntity_ = builderForValue.build();

    }

    /**
     * <code>UserEntity userEntity = 2;</code>
     */
    private void mergeUserEntity(UserEntity value) {
        // Merging only happens when a real, non-default sub-message is already stored; otherwise
        // the incoming value simply replaces the field, which also covers the case where nothing
        // was set yet.
        if (userEntity_ != null &&
                userEntity_ != UserEntity.getDefaultInstance()) {
            // For example, if the stored entity has fields A and B set and value has only B set,
            // the result keeps A and takes B from value; buildPartial is used so that no
            // initialization check is made.
            userEntity_ =
                    UserEntity.newBuilder(userEntity_).mergeFrom(value).buildPartial();
        } else {
            userEntity_ = value;
        }

    }

    /**
     * <code>UserEntity userEntity = 2;</code>
     */
    private void clearUserEntity() {
        // Resetting to null makes hasUserEntity return false and drops field 2 from the output,
        // whereas setting the default instance would still write an empty sub-message.
        userEntity_ = null;

    }

    public static final int CLIENTORDERID_FIELD_NUMBER = 3;
    /**
     * Never null, as the constructor and every setter guarantee; an empty string means not set and
     * is not serialized.
     */
    private String clientOrderId_;

    /**
     * <code>string clientOrderId = 3;</code>
     */
    public String getClientOrderId() {
        return clientOrderId_;
    }

    /**
     * <code>string clientOrderId = 3;</code>
     */
    public ByteString
    getClientOrderIdBytes() {
        // A new UTF-8 ByteString is encoded on every call, so callers that need the bytes
        // repeatedly should keep the result.
        return ByteString.copyFromUtf8(clientOrderId_);
    }

    /**
     * <code>string clientOrderId = 3;</code>
     */
    private void setClientOrderId(
            String value) {
        // Null is rejected so the never-null invariant on the field holds; clearClientOrderId is
        // the way to reset it.
        if (value == null) {
            throw new NullPointerException();
        }

        clientOrderId_ = value;
    }

    /**
     * <code>string clientOrderId = 3;</code>
     */
    private void clearClientOrderId() {

        // The default instance holds the empty string from the constructor, so this resets the
        // field to unset.
        clientOrderId_ = getDefaultInstance().getClientOrderId();
    }

    /**
     * <code>string clientOrderId = 3;</code>
     */
    private void setClientOrderIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before decoding, so the stored String always
        // round-trips back to the same bytes.
        checkByteStringIsUtf8(value);

        clientOrderId_ = value.toStringUtf8();
    }

    public static final int GIFTID_FIELD_NUMBER = 4;
    /**
     * Same never-null, empty-means-unset rules as clientOrderId_.
     */
    private String giftId_;

    /**
     * <code>string giftId = 4;</code>
     */
    public String getGiftId() {
        return giftId_;
    }

    /**
     * <code>string giftId = 4;</code>
     */
    public ByteString
    getGiftIdBytes() {
        // Encodes afresh on each call, like getClientOrderIdBytes.
        return ByteString.copyFromUtf8(giftId_);
    }

    /**
     * <code>string giftId = 4;</code>
     */
    private void setGiftId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        giftId_ = value;
    }

    /**
     * <code>string giftId = 4;</code>
     */
    private void clearGiftId() {

        // Resets to the empty string held by the default instance, so field 4 drops out of the
        // output.
        giftId_ = getDefaultInstance().getGiftId();
    }

    /**
     * <code>string giftId = 4;</code>
     */
    private void setGiftIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects invalid UTF-8 before conversion, so only well-formed text is ever stored.
        checkByteStringIsUtf8(value);

        giftId_ = value.toStringUtf8();
    }

    public static final int GIFTNAME_FIELD_NUMBER = 5;
    /**
     * Same never-null, empty-means-unset rules as the other string fields.
     */
    private String giftName_;

    /**
     * <code>string giftName = 5;</code>
     */
    public String getGiftName() {
        return giftName_;
    }

    /**
     * <code>string giftName = 5;</code>
     */
    public ByteString
    getGiftNameBytes() {
        return ByteString.copyFromUtf8(giftName_);
    }

    /**
     * <code>string giftName = 5;</code>
     */
    private void setGiftName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        giftName_ = value;
    }

    /**
     * <code>string giftName = 5;</code>
     */
    private void clearGiftName() {

        // Resets to the empty string of the default instance.
        giftName_ = getDefaultInstance().getGiftName();
    }

    /**
     * <code>string giftName = 5;</code>
     */
    private void setGiftNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        giftName_ = value.toStringUtf8();
    }

    public static final int PRICE_FIELD_NUMBER = 6;
    /**
     * An int32 on the wire: a negative price is sign-extended to ten varint bytes, so price -1
     * costs eleven bytes including its tag.
     */
    private int price_;

    /**
     * <code>int32 price = 6;</code>
     */
    public int getPrice() {
        return price_;
    }

    /**
     * <code>int32 price = 6;</code>
     */
    private void setPrice(int value) {

        price_ = value;
    }

    /**
     * <code>int32 price = 6;</code>
     */
    private void clearPrice() {

        price_ = 0;
    }

    public static final int DOUBLEHIT_FIELD_NUMBER = 7;
    /**
     * Zero means unset and is omitted; negative values take ten varint bytes, as with price_.
     */
    private int doubleHit_;

    /**
     * <code>int32 doubleHit = 7;</code>
     */
    public int getDoubleHit() {
        return doubleHit_;
    }

    /**
     * <code>int32 doubleHit = 7;</code>
     */
    private void setDoubleHit(int value) {

        doubleHit_ = value;
    }

    /**
     * <code>int32 doubleHit = 7;</code>
     */
    private void clearDoubleHit() {

        doubleHit_ = 0;
    }

    public static final int DOUBLEHITID_FIELD_NUMBER = 8;
    /**
     * Never null; empty means unset, and setters and parsing guarantee valid UTF-8.
     */
    private String doubleHitId_;

    /**
     * <code>string doubleHitId = 8;</code>
     */
    public String getDoubleHitId() {
        return doubleHitId_;
    }

    /**
     * <code>string doubleHitId = 8;</code>
     */
    public ByteString
    getDoubleHitIdBytes() {
        return ByteString.copyFromUtf8(doubleHitId_);
    }

    /**
     * <code>string doubleHitId = 8;</code>
     */
    private void setDoubleHitId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        doubleHitId_ = value;
    }

    /**
     * <code>string doubleHitId = 8;</code>
     */
    private void clearDoubleHitId() {

        doubleHitId_ = getDefaultInstance().getDoubleHitId();
    }

    /**
     * <code>string doubleHitId = 8;</code>
     */
    private void setDoubleHitIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        doubleHitId_ = value.toStringUtf8();
    }

    public static final int CRVALUE_FIELD_NUMBER = 9;
    /**
     * Plain int32 with the same zero-means-unset and negative-cost rules as price_.
     */
    private int crValue_;

    /**
     * <code>int32 crValue = 9;</code>
     */
    public int getCrValue() {
        return crValue_;
    }

    /**
     * <code>int32 crValue = 9;</code>
     */
    private void setCrValue(int value) {

        crValue_ = value;
    }

    /**
     * <code>int32 crValue = 9;</code>
     */
    private void clearCrValue() {

        crValue_ = 0;
    }

    public static final int WEIGHT_FIELD_NUMBER = 10;
    /**
     * Plain int32 with the same zero-means-unset rule as the other int32 fields.
     */
    private int weight_;

    /**
     * <code>int32 weight = 10;</code>
     */
    public int getWeight() {
        return weight_;
    }

    /**
     * <code>int32 weight = 10;</code>
     */
    private void setWeight(int value) {

        weight_ = value;
    }

    /**
     * <code>int32 weight = 10;</code>
     */
    private void clearWeight() {

        weight_ = 0;
    }

    public static final int GIFTTYPE_FIELD_NUMBER = 11;
    /**
     * Stored as a plain int32, so any value, including negative ones, is accepted and written.
     */
    private int giftType_;

    /**
     * <code>int32 giftType = 11;</code>
     */
    public int getGiftType() {
        return giftType_;
    }

    /**
     * <code>int32 giftType = 11;</code>
     */
    private void setGiftType(int value) {

        giftType_ = value;
    }

    /**
     * <code>int32 giftType = 11;</code>
     */
    private void clearGiftType() {

        giftType_ = 0;
    }

    public static final int MEIBEAN_FIELD_NUMBER = 12;
    /**
     * A signed int64; zero is omitted, and a negative value takes ten varint bytes.
     */
    private long meiBean_;

    /**
     * <code>int64 meiBean = 12;</code>
     */
    public long getMeiBean() {
        return meiBean_;
    }

    /**
     * <code>int64 meiBean = 12;</code>
     */
    private void setMeiBean(long value) {

        meiBean_ = value;
    }

    /**
     * <code>int64 meiBean = 12;</code>
     */
    private void clearMeiBean() {

        meiBean_ = 0L;
    }

    public static final int EGGID_FIELD_NUMBER = 13;
    /**
     * Declared uint32 but held in a Java int, so values above 2147483647 appear here as negative
     * numbers; writeUInt32 writes the bit pattern unsigned, using at most five bytes.
     */
    private int eggId_;

    /**
     * <code>uint32 eggId = 13;</code>
     */
    public int getEggId() {
        return eggId_;
    }

    /**
     * <code>uint32 eggId = 13;</code>
     */
    private void setEggId(int value) {

        eggId_ = value;
    }

    /**
     * <code>uint32 eggId = 13;</code>
     */
    private void clearEggId() {

        eggId_ = 0;
    }

    public static final int EGGNAME_FIELD_NUMBER = 14;
    /**
     * Never null; the empty string means unset.
     */
    private String eggName_;

    /**
     * <code>string eggName = 14;</code>
     */
    public String getEggName() {
        return eggName_;
    }

    /**
     * <code>string eggName = 14;</code>
     */
    public ByteString
    getEggNameBytes() {
        return ByteString.copyFromUtf8(eggName_);
    }

    /**
     * <code>string eggName = 14;</code>
     */
    private void setEggName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        eggName_ = value;
    }

    /**
     * <code>string eggName = 14;</code>
     */
    private void clearEggName() {

        eggName_ = getDefaultInstance().getEggName();
    }

    /**
     * <code>string eggName = 14;</code>
     */
    private void setEggNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        eggName_ = value.toStringUtf8();
    }

    public static final int POPULARITY_FIELD_NUMBER = 15;
    /**
     * Declared uint64 but held in a long, so values of 2^63 and above read as negative; the bits
     * pass through writeUInt64 and readUInt64 unchanged.
     */
    private long popularity_;

    /**
     * <code>uint64 popularity = 15;</code>
     */
    public long getPopularity() {
        return popularity_;
    }

    /**
     * <code>uint64 popularity = 15;</code>
     */
    private void setPopularity(long value) {

        popularity_ = value;
    }

    /**
     * <code>uint64 popularity = 15;</code>
     */
    private void clearPopularity() {

        popularity_ = 0L;
    }

    public static final int POPULARITYOFGIFT_FIELD_NUMBER = 16;
    /**
     * Declared uint32 but held in an int, with the same negative-looking range as eggId_.
     */
    private int popularityOfGift_;

    /**
     * <code>uint32 popularityOfGift = 16;</code>
     */
    public int getPopularityOfGift() {
        return popularityOfGift_;
    }

    /**
     * <code>uint32 popularityOfGift = 16;</code>
     */
    private void setPopularityOfGift(int value) {

        popularityOfGift_ = value;
    }

    /**
     * <code>uint32 popularityOfGift = 16;</code>
     */
    private void clearPopularityOfGift() {

        popularityOfGift_ = 0;
    }

    /**
     * Fields are written in ascending field-number order, and this order must match
     * getSerializedSize, since the library sizes the buffer before calling writeTo.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {

        // Each field is guarded by its default test, so a message with every field at its default
        // writes zero bytes.
        if (time_ != 0L) {
            output.writeInt64(1, time_);
        }
        // The sub-message is written length-delimited even when it is empty, so presence survives
        // a round trip.
        if (userEntity_ != null) {
            output.writeMessage(2, getUserEntity());
        }
        // String fields are written through their getters, which return the same field value; the
        // guard reads the field directly.
        if (!clientOrderId_.isEmpty()) {
            output.writeString(3, getClientOrderId());
        }
        if (!giftId_.isEmpty()) {
            output.writeString(4, getGiftId());
        }
        if (!giftName_.isEmpty()) {
            output.writeString(5, getGiftName());
        }
        // writeInt32 sign-extends negative values, matching computeInt32Size below.
        if (price_ != 0) {
            output.writeInt32(6, price_);
        }
        if (doubleHit_ != 0) {
            output.writeInt32(7, doubleHit_);
        }
        if (!doubleHitId_.isEmpty()) {
            output.writeString(8, getDoubleHitId());
        }
        if (crValue_ != 0) {
            output.writeInt32(9, crValue_);
        }
        if (weight_ != 0) {
            output.writeInt32(10, weight_);
        }
        if (giftType_ != 0) {
            output.writeInt32(11, giftType_);
        }
        if (meiBean_ != 0L) {
            output.writeInt64(12, meiBean_);
        }
        // The unsigned writer is used here, so a negative int costs five bytes rather than ten.
        if (eggId_ != 0) {
            output.writeUInt32(13, eggId_);
        }
        if (!eggName_.isEmpty()) {
            output.writeString(14, getEggName());
        }
        // writeUInt64 treats the long as unsigned, so the full 64-bit range round-trips.
        if (popularity_ != 0L) {
            output.writeUInt64(15, popularity_);
        }
        if (popularityOfGift_ != 0) {
            output.writeUInt32(16, popularityOfGift_);
        }
    }

    /**
     * The result is cached in memoizedSerializedSize, which holds -1 until the first call; the
     * cache stays correct only because a built message is never changed afterwards.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached size at once on later calls, so the sum below runs only once per
        // instance.
        if (size != -1) return size;

        size = 0;
        if (time_ != 0L) {
            // Example: time_ = 300 costs one tag byte (1 << 3 | 0 = 8) plus two varint bytes,
            // because 300 needs 9 bits at 7 bits per byte, so three bytes in all.
            size += CodedOutputStream.computeInt64Size(1, time_);
        }
        if (userEntity_ != null) {
            // Counts the tag, the length prefix and the nested size; an empty but present
            // UserEntity still adds two bytes (tag 18 and length 0).
            size += CodedOutputStream.computeMessageSize(2, getUserEntity());
        }
        if (!clientOrderId_.isEmpty()) {
            // Example: clientOrderId "abc" adds one tag byte, one length byte and three data
            // bytes, five in all.
            size += CodedOutputStream.computeStringSize(3, getClientOrderId());
        }
        if (!giftId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getGiftId());
        }
        if (!giftName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getGiftName());
        }
        if (price_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, price_);
        }
        if (doubleHit_ != 0) {
            size += CodedOutputStream.computeInt32Size(7, doubleHit_);
        }
        if (!doubleHitId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getDoubleHitId());
        }
        if (crValue_ != 0) {
            size += CodedOutputStream.computeInt32Size(9, crValue_);
        }
        if (weight_ != 0) {
            size += CodedOutputStream.computeInt32Size(10, weight_);
        }
        if (giftType_ != 0) {
            size += CodedOutputStream.computeInt32Size(11, giftType_);
        }
        if (meiBean_ != 0L) {
            size += CodedOutputStream.computeInt64Size(12, meiBean_);
        }
        if (eggId_ != 0) {
            size += CodedOutputStream.computeUInt32Size(13, eggId_);
        }
        if (!eggName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(14, getEggName());
        }
        if (popularity_ != 0L) {
            size += CodedOutputStream.computeUInt64Size(15, popularity_);
        }
        if (popularityOfGift_ != 0) {
            size += CodedOutputStream.computeUInt32Size(16, popularityOfGift_);
        }
        // Stored only after the full sum, so an exception part-way leaves the cache at -1 and the
        // next call retries.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the template, which then
     * runs MERGE_FROM_STREAM on a new mutable instance; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static GiftMqtt parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * The extension registry is passed through to sub-message parsing.
     */
    public static GiftMqtt parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * A zero-length array decodes to a message whose fields all hold their defaults, because the
     * loop reads tag 0 at once.
     */
    public static GiftMqtt parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GiftMqtt parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads until the stream ends, so the stream must hold exactly one message; use
     * parseDelimitedFrom for several messages in a row.
     */
    public static GiftMqtt parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GiftMqtt parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so messages written with
     * writeDelimitedTo can be read back one after another; at end of stream it returns null.
     */
    public static GiftMqtt parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GiftMqtt parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads from an existing CodedInputStream, whose limits and position the caller controls.
     */
    public static GiftMqtt parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GiftMqtt parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default instance; the Builder's copyOnWrite makes its own copy before
     * the first change.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GiftMqtt prototype) {
        // Copies prototype through the Builder's mergeFrom, so every non-default field of
        // prototype is carried over and can then be changed.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code videolive.proto.GiftMqtt}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GiftMqtt, Builder> implements
            GiftMqttOrBuilder {
        // Construct using videolive.proto.GiftMqtt.newBuilder()
        private Builder() {
            // Private, so builders come only from newBuilder or toBuilder; the base class starts
            // with DEFAULT_INSTANCE and copies it before the first write.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int64 time = 1;</code>
         */
        public long getTime() {
            // Getters read straight from the working copy without copying, so they reflect every
            // setter called so far.
            return instance.getTime();
        }

        /**
         * <code>int64 time = 1;</code>
         */
        public Builder setTime(long value) {
            // copyOnWrite must come before the private setter; without it, the first change would
            // alter a message that build has already handed out, or the shared default instance.
            copyOnWrite();
            instance.setTime(value);
            return this;
        }

        /**
         * <code>int64 time = 1;</code>
         */
        public Builder clearTime() {
            copyOnWrite();
            instance.clearTime();
            return this;
        }

        /**
         * <code>UserEntity userEntity = 2;</code>
         */
        public boolean hasUserEntity() {
            return instance.hasUserEntity();
        }

        /**
         * <code>UserEntity userEntity = 2;</code>
         */
        public UserEntity getUserEntity() {
            return instance.getUserEntity();
        }

        /**
         * <code>UserEntity userEntity = 2;</code>
         */
        public Builder setUserEntity(UserEntity value) {
            // A null value reaches the message's setter and throws NullPointerException after the
            // copy has been made.
            copyOnWrite();
            instance.setUserEntity(value);
            return this;
        }

        /**
         * <code>UserEntity userEntity = 2;</code>
         */
        public Builder setUserEntity(
                UserEntity.Builder builderForValue) {
            // The passed builder is built inside the message's setter, so it is captured as it
            // stands now.
            copyOnWrite();
            instance.setUserEntity(builderForValue);
            return this;
        }

        /**
         * <code>UserEntity userEntity = 2;</code>
         */
        public Builder mergeUserEntity(UserEntity value) {
            // Merges into any sub-message already set, as described in GiftMqtt.mergeUserEntity.
            copyOnWrite();
            instance.mergeUserEntity(value);
            return this;
        }

        /**
         * <code>UserEntity userEntity = 2;</code>
         */
        public Builder clearUserEntity() {
            // Resets the field to null so hasUserEntity returns false afterwards.
            copyOnWrite();
            instance.clearUserEntity();
            return this;
        }

        /**
         * <code>string clientOrderId = 3;</code>
         */
        public String getClientOrderId() {
            return instance.getClientOrderId();
        }

        /**
         * <code>string clientOrderId = 3;</code>
         */
        public ByteString
        getClientOrderIdBytes() {
            return instance.getClientOrderIdBytes();
        }

        /**
         * <code>string clientOrderId = 3;</code>
         */
        public Builder setClientOrderId(
                String value) {
            // Null throws NullPointerException from the message's setter.
            copyOnWrite();
            instance.setClientOrderId(value);
            return this;
        }

        /**
         * <code>string clientOrderId = 3;</code>
         */
        public Builder clearClientOrderId() {
            copyOnWrite();
            instance.clearClientOrderId();
            return this;
        }

        /**
         * <code>string clientOrderId = 3;</code>
         */
        public Builder setClientOrderIdBytes(
                ByteString value) {
            // Invalid UTF-8 is rejected by checkByteStringIsUtf8 in the message's setter.
            copyOnWrite();
            instance.setClientOrderIdBytes(value);
            return this;
        }

        /**
         * <code>string giftId = 4;</code>
         */
        public String getGiftId() {
            return instance.getGiftId();
        }

        /**
         * <code>string giftId = 4;</code>
         */
        public ByteString
        getGiftIdBytes() {
            return instance.getGiftIdBytes();
        }

        /**
         * <code>string giftId = 4;</code>
         */
        public Builder setGiftId(
                String value) {
            // Null throws from the message's setter, as with the other string fields.
            copyOnWrite();
            instance.setGiftId(value);
            return this;
        }

        /**
         * <code>string giftId = 4;</code>
         */
        public Builder clearGiftId() {
            copyOnWrite();
            instance.clearGiftId();
            return this;
        }

        /**
         * <code>string giftId = 4;</code>
         */
        public Builder setGiftIdBytes(
                ByteString value) {
            // Same UTF-8 check as setClientOrderIdBytes.
            copyOnWrite();
            instance.setGiftIdBytes(value);
            return this;
        }

        /**
         * <code>string giftName = 5;</code>
         */
        public String getGiftName() {
            return instance.getGiftName();
        }

        /**
         * <code>string giftName = 5;</code>
         */
        public ByteString
        getGiftNameBytes() {
            return instance.getGiftNameBytes();
        }

        /**
         * <code>string giftName = 5;</code>
         */
        public Builder setGiftName(
                String value) {
            copyOnWrite();
            instance.setGiftName(value);
            return this;
        }

        /**
         * <code>string giftName = 5;</code>
         */
        public Builder clearGiftName() {
            copyOnWrite();
            instance.clearGiftName();
            return this;
        }

        /**
         * <code>string giftName = 5;</code>
         */
        public Builder setGiftNameBytes(
                ByteString value) {
            // Same UTF-8 check as the other bytes setters.
            copyOnWrite();
            instance.setGiftNameBytes(value);
            return this;
        }

        /**
         * <code>int32 price = 6;</code>
         */
        public int getPrice() {
            return instance.getPrice();
        }

        /**
         * <code>int32 price = 6;</code>
         */
        public Builder setPrice(int value) {
            // Any int is accepted, negatives included; zero makes the field unset.
            copyOnWrite();
            instance.setPrice(value);
            return this;
        }

        /**
         * <code>int32 price = 6;</code>
         */
        public Builder clearPrice() {
            copyOnWrite();
            instance.clearPrice();
            return this;
        }

        /**
         * <code>int32 doubleHit = 7;</code>
         */
        public int getDoubleHit() {
            return instance.getDoubleHit();
        }

        /**
         * <code>int32 doubleHit = 7;</code>
         */
        public Builder setDoubleHit(int value) {
            copyOnWrite();
            instance.setDoubleHit(value);
            return this;
        }

        /**
         * <code>int32 doubleHit = 7;</code>
         */
        public Builder clearDoubleHit() {
            copyOnWrite();
            instance.clearDoubleHit();
            return this;
        }

        /**
         * <code>string doubleHitId = 8;</code>
         */
        public String getDoubleHitId() {
            return instance.getDoubleHitId();
        }

        /**
         * <code>string doubleHitId = 8;</code>
         */
        public ByteString
        getDoubleHitIdBytes() {
            return instance.getDoubleHitIdBytes();
        }

        /**
         * <code>string doubleHitId = 8;</code>
         */
        public Builder setDoubleHitId(
                String value) {
            copyOnWrite();
            instance.setDoubleHitId(value);
            return this;
        }

        /**
         * <code>string doubleHitId = 8;</code>
         */
        public Builder clearDoubleHitId() {
            copyOnWrite();
            instance.clearDoubleHitId();
            return this;
        }

        /**
         * <code>string doubleHitId = 8;</code>
         */
        public Builder setDoubleHitIdBytes(
                ByteString value) {
            // Same UTF-8 check as the other bytes setters.
            copyOnWrite();
            instance.setDoubleHitIdBytes(value);
            return this;
        }

        /**
         * <code>int32 crValue = 9;</code>
         */
        public int getCrValue() {
            return instance.getCrValue();
        }

        /**
         * <code>int32 crValue = 9;</code>
         */
        public Builder setCrValue(int value) {
            copyOnWrite();
            instance.setCrValue(value);
            return this;
        }

        /**
         * <code>int32 crValue = 9;</code>
         */
        public Builder clearCrValue() {
            copyOnWrite();
            instance.clearCrValue();
            return this;
        }

        /**
         * <code>int32 weight = 10;</code>
         */
        public int getWeight() {
            return instance.getWeight();
        }

        /**
         * <code>int32 weight = 10;</code>
         */
        public Builder setWeight(int value) {
            copyOnWrite();
            instance.setWeight(value);
            return this;
        }

        /**
         * <code>int32 weight = 10;</code>
         */
        public Builder clearWeight() {
            copyOnWrite();
            instance.clearWeight();
            return this;
        }

        /**
         * <code>int32 giftType = 11;</code>
         */
        public int getGiftType() {
            return instance.getGiftType();
        }

        /**
         * <code>int32 giftType = 11;</code>
         */
        public Builder setGiftType(int value) {
            copyOnWrite();
            instance.setGiftType(value);
            return this;
        }

        /**
         * <code>int32 giftType = 11;</code>
         */
        public Builder clearGiftType() {
            copyOnWrite();
            instance.clearGiftType();
            return this;
        }

        /**
         * <code>int64 meiBean = 12;</code>
         */
        public long getMeiBean() {
            return instance.getMeiBean();
        }

        /**
         * <code>int64 meiBean = 12;</code>
         */
        public Builder setMeiBean(long value) {
            copyOnWrite();
            instance.setMeiBean(value);
            return this;
        }

        /**
         * <code>int64 meiBean = 12;</code>
         */
        public Builder clearMeiBean() {
            copyOnWrite();
            instance.clearMeiBean();
            return this;
        }

        /**
         * <code>uint32 eggId = 13;</code>
         */
        public int getEggId() {
            return instance.getEggId();
        }

        /**
         * <code>uint32 eggId = 13;</code>
         */
        public Builder setEggId(int value) {
            // Any int is stored as is; a negative value stands for an unsigned number above
            // 2147483647 on the wire.
            copyOnWrite();
            instance.setEggId(value);
            return this;
        }

        /**
         * <code>uint32 eggId = 13;</code>
         */
        public Builder clearEggId() {
            copyOnWrite();
            instance.clearEggId();
            return this;
        }

        /**
         * <code>string eggName = 14;</code>
         */
        public String getEggName() {
            return instance.getEggName();
        }

        /**
         * <code>string eggName = 14;</code>
         */
        public ByteString
        getEggNameBytes() {
            return instance.getEggNameBytes();
        }

        /**
         * <code>string eggName = 14;</code>
         */
        public Builder setEggName(
                String value) {
            copyOnWrite();
            instance.setEggName(value);
            return this;
        }

        /**
         * <code>string eggName = 14;</code>
         */
        public Builder clearEggName() {
            copyOnWrite();
            instance.clearEggName();
            return this;
        }

        /**
         * <code>string eggName = 14;</code>
         */
        public Builder setEggNameBytes(
                ByteString value) {
            // Same UTF-8 check as the other bytes setters.
            copyOnWrite();
            instance.setEggNameBytes(value);
            return this;
        }

        /**
         * <code>uint64 popularity = 15;</code>
         */
        public long getPopularity() {
            return instance.getPopularity();
        }

        /**
         * <code>uint64 popularity = 15;</code>
         */
        public Builder setPopularity(long value) {
            // The long is kept bit for bit and written as unsigned 64-bit.
            copyOnWrite();
            instance.setPopularity(value);
            return this;
        }

        /**
         * <code>uint64 popularity = 15;</code>
         */
        public Builder clearPopularity() {
            copyOnWrite();
            instance.clearPopularity();
            return this;
        }

        /**
         * <code>uint32 popularityOfGift = 16;</code>
         */
        public int getPopularityOfGift() {
            return instance.getPopularityOfGift();
        }

        /**
         * <code>uint32 popularityOfGift = 16;</code>
         */
        public Builder setPopularityOfGift(int value) {
            // A negative int stands for an unsigned value, as with setEggId.
            copyOnWrite();
            instance.setPopularityOfGift(value);
            return this;
        }

        /**
         * <code>uint32 popularityOfGift = 16;</code>
         */
        public Builder clearPopularityOfGift() {
            copyOnWrite();
            instance.clearPopularityOfGift();
            return this;
        }
    }

    /**
     * The single dispatch point the lite runtime calls for creation, merging, parsing and parser
     * lookup; every case either returns or falls through to another case, and an unknown method
     * ends in UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh mutable message with empty strings, used as the working copy for
                // builders and parsing.
                return new GiftMqtt();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                // Creates a builder over DEFAULT_INSTANCE; the public path to this is newBuilder.
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor and arg1 the other message; each field is passed with a has
                // flag so the visitor can tell a set field from one at its default.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GiftMqtt other = (GiftMqtt) arg1;
                // With the merge visitor, a non-zero time in other replaces this one, while a zero
                // in other leaves this value unchanged.
                time_ = visitor.visitLong(time_ != 0L, time_,
                        other.time_ != 0L, other.time_);
                // Sub-messages get their own visitor call, which can combine the two entities
                // rather than only pick one.
                userEntity_ = visitor.visitMessage(userEntity_, other.userEntity_);
                // Strings use emptiness as their has flag, so an empty string in other never
                // overwrites a set value here.
                clientOrderId_ = visitor.visitString(
                        !clientOrderId_.isEmpty(), clientOrderId_,
                        !other.clientOrderId_.isEmpty(), other.clientOrderId_);
                giftId_ = visitor.visitString(
                        !giftId_.isEmpty(), giftId_,
                        !other.giftId_.isEmpty(), other.giftId_);
                giftName_ = visitor.visitString(
                        !giftName_.isEmpty(), giftName_,
                        !other.giftName_.isEmpty(), other.giftName_);
                price_ = visitor.visitInt(price_ != 0, price_,
                        other.price_ != 0, other.price_);
                doubleHit_ = visitor.visitInt(doubleHit_ != 0, doubleHit_,
                        other.doubleHit_ != 0, other.doubleHit_);
                doubleHitId_ = visitor.visitString(
                        !doubleHitId_.isEmpty(), doubleHitId_,
                        !other.doubleHitId_.isEmpty(), other.doubleHitId_);
                crValue_ = visitor.visitInt(crValue_ != 0, crValue_,
                        other.crValue_ != 0, other.crValue_);
                weight_ = visitor.visitInt(weight_ != 0, weight_,
                        other.weight_ != 0, other.weight_);
                giftType_ = visitor.visitInt(giftType_ != 0, giftType_,
                        other.giftType_ != 0, other.giftType_);
                meiBean_ = visitor.visitLong(meiBean_ != 0L, meiBean_,
                        other.meiBean_ != 0L, other.meiBean_);
                eggId_ = visitor.visitInt(eggId_ != 0, eggId_,
                        other.eggId_ != 0, other.eggId_);
                eggName_ = visitor.visitString(
                        !eggName_.isEmpty(), eggName_,
                        !other.eggName_.isEmpty(), other.eggName_);
                popularity_ = visitor.visitLong(popularity_ != 0L, popularity_,
                        other.popularity_ != 0L, other.popularity_);
                popularityOfGift_ = visitor.visitInt(popularityOfGift_ != 0, popularityOfGift_,
                        other.popularityOfGift_ != 0, other.popularityOfGift_);
                GeneratedMessageLite.MergeFromVisitor unknownFields = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag after tag into this mutable instance until end of input or an
                // end-group tag; when a field repeats, the last value wins, except userEntity,
                // whose copies are merged.
                while (!done) {
                    try {
                        // Each tag packs the field number and the wire type: tag = number << 3 |
                        // type, so 8 is field 1 as a varint and 18 is field 2 length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 is what readTag returns at end of input, so the loop stops
                            // normally here.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not kept, so re-serializing drops
                                // them; skipField returns false only on an end-group tag, which
                                // also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with wire type 0 (varint).
                            case 8: {
                                time_ = input.readInt64();

                                break;
                            }
                            // Tag 18 is 2 << 3 | 2: a length-delimited sub-message.
                            case 18: {
                                UserEntity.Builder subBuilder = null;
                                if (userEntity_ != null) {
                                    subBuilder = userEntity_.toBuilder();
                                }
                                // A second occurrence of field 2 does not replace the first: the
                                // earlier value was captured in subBuilder above and is merged
                                // with the newly read one.
                                userEntity_ = input.readMessage(UserEntity.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(userEntity_);
                                    userEntity_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 26: {
                                // Tag 26 is field 3 as a length-delimited string; invalid UTF-8
                                // throws InvalidProtocolBufferException instead of being stored.
                                String s = input.readStringRequireUtf8();

                                clientOrderId_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                giftId_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                giftName_ = s;
                                break;
                            }
                            // Tag 48 is 6 << 3 | 0, the varint for price.
                            case 48: {

                                price_ = input.readInt32();
                                break;
                            }
                            case 56: {

                                doubleHit_ = input.readInt32();
                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                doubleHitId_ = s;
                                break;
                            }
                            case 72: {

                                crValue_ = input.readInt32();
                                break;
                            }
                            case 80: {

                                weight_ = input.readInt32();
                                break;
                            }
                            case 88: {

                                giftType_ = input.readInt32();
                                break;
                            }
                            case 96: {

                                meiBean_ = input.readInt64();
                                break;
                            }
                            // Tag 104 is field 13 as a varint, read unsigned into an int.
                            case 104: {

                                eggId_ = input.readUInt32();
                                break;
                            }
                            case 114: {
                                String s = input.readStringRequireUtf8();

                                eggName_ = s;
                                break;
                            }
                            // Tag 120 is field 15 as a varint, read as unsigned 64-bit into a
                            // long.
                            case 120: {

                                popularity_ = input.readUInt64();
                                break;
                            }
                            // Tag 128 is 16 << 3 | 0; it needs two varint bytes on the wire, but
                            // readTag returns the decoded number.
                            case 128: {

                                popularityOfGift_ = input.readUInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the parse error is
                        // wrapped in a RuntimeException, with the partly filled message attached
                        // for the caller.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException so
                        // callers see one exception type, again carrying the partial message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Also reached by falling through once MERGE_FROM_STREAM finishes its loop.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on a volatile field: the parser is created only once, and
                // later calls skip the lock.
                if (PARSER == null) {
                    synchronized (GiftMqtt.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached only by a method kind that no case above handles.
        throw new UnsupportedOperationException();
    }


    /**
     * Shared, immutable empty message that serves as the default for getters, the template for
     * builders and the basis of the parser.
     */
    private static final GiftMqtt DEFAULT_INSTANCE;

    static {
        // The static block runs before any static method can use DEFAULT_INSTANCE, so newBuilder
        // and parseFrom always find it set.
        DEFAULT_INSTANCE = new GiftMqtt();
        // Marks the shared instance as immutable, so it can be handed out freely without being
        // changed.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GiftMqtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily by the GET_PARSER case; volatile so that a parser published by one thread is
     * seen fully built by the others.
     */
    private static volatile Parser<GiftMqtt> PARSER;

    public static Parser<GiftMqtt> parser() {
        // Goes through dynamicMethod's GET_PARSER case, so the parser is created on first use and
        // shared after that.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
