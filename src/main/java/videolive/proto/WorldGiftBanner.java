/*
 * Holds one immutable protocol buffer lite message with seven fields, five UTF-8 strings and two
 * 64-bit integers, and converts it to and from the protobuf wire format. Callers read fields
 * through the public getters. To change fields they take a Builder from newBuilder, whose setters
 * copy the wrapped instance and then delegate to the private setters here. Serialization goes
 * through writeTo and getSerializedSize, which must agree on which fields they include. Parsing
 * goes through the static parseFrom overloads into the protobuf runtime, which calls dynamicMethod
 * to make a fresh instance and fill it in the MERGE_FROM_STREAM loop. All of this rests on the
 * static DEFAULT_INSTANCE, which the static initializer creates and freezes when the class loads.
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
 * 超级礼物全平台公告
 */
public  final class WorldGiftBanner extends
        GeneratedMessageLite<WorldGiftBanner, WorldGiftBanner.Builder> implements
        WorldGiftBannerOrBuilder {
    /**
     * Private, so instances come only from the static initializer, dynamicMethod's
     * NEW_MUTABLE_INSTANCE case and the runtime's copies. Strings start as "" rather than null
     * because writeTo, getSerializedSize and VISIT call isEmpty on them without a null check, and
     * the setters refuse null to keep that true.
     */
    private WorldGiftBanner() {
        anchorNick_ = "";
        audienceNick_ = "";
        schema_ = "";
        giftName_ = "";
        sdkSchema_ = "";
    }
    /**
     * Field numbers 1 to 7 must agree with the tags in MERGE_FROM_STREAM and with the numbers
     * passed in writeTo and getSerializedSize; changing one without the others breaks round trips.
     */
    public static final int ANCHORNICK_FIELD_NUMBER = 1;
    private String anchorNick_;
    /**
     * <pre>
     *主播昵称
     * </pre>
     *
     * <code>string anchorNick = 1;</code>
     */
    public  String getAnchorNick() {
        // Never null, since the constructor sets "" and both setters refuse null.
        return anchorNick_;
    }
    /**
     * <pre>
     *主播昵称
     * </pre>
     *
     * <code>string anchorNick = 1;</code>
     */
    public  ByteString
    getAnchorNickBytes() {
        // Encodes a new ByteString on every call, so a caller that needs the bytes repeatedly
        // should keep the result rather than call again.
        return ByteString.copyFromUtf8(anchorNick_);
    }
    /**
     * <pre>
     *主播昵称
     * </pre>
     *
     * <code>string anchorNick = 1;</code>
     */
    private void setAnchorNick(
            String value) {
        // The null check keeps anchorNick_ non-null. The Builder reaches this only after
        // copyOnWrite, so a null argument throws NullPointerException after the copy is made and
        // leaves the field unchanged.
        if (value == null) {
            throw new NullPointerException();
        }

        anchorNick_ = value;
    }
    /**
     * <pre>
     *主播昵称
     * </pre>
     *
     * <code>string anchorNick = 1;</code>
     */
    private void clearAnchorNick() {

        // The default instance's value is "", so clearing makes the field look unset: writeTo then
        // skips it and getSerializedSize counts nothing for it.
        anchorNick_ = getDefaultInstance().getAnchorNick();
    }
    /**
     * <pre>
     *主播昵称
     * </pre>
     *
     * <code>string anchorNick = 1;</code>
     */
    private void setAnchorNickBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before any assignment, so a failed call leaves
        // the old value in place; valid bytes are decoded and kept as a String.
        checkByteStringIsUtf8(value);

        anchorNick_ = value.toStringUtf8();
    }

    public static final int AUDIENCENICK_FIELD_NUMBER = 2;
    private String audienceNick_;
    /**
     * <pre>
     *送礼人昵称
     * </pre>
     *
     * <code>string audienceNick = 2;</code>
     */
    public  String getAudienceNick() {
        return audienceNick_;
    }
    /**
     * <pre>
     *送礼人昵称
     * </pre>
     *
     * <code>string audienceNick = 2;</code>
     */
    public  ByteString
    getAudienceNickBytes() {
        return ByteString.copyFromUtf8(audienceNick_);
    }
    /**
     * <pre>
     *送礼人昵称
     * </pre>
     *
     * <code>string audienceNick = 2;</code>
     */
    private void setAudienceNick(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        audienceNick_ = value;
    }
    /**
     * <pre>
     *送礼人昵称
     * </pre>
     *
     * <code>string audienceNick = 2;</code>
     */
    private void clearAudienceNick() {

        audienceNick_ = getDefaultInstance().getAudienceNick();
    }
    /**
     * <pre>
     *送礼人昵称
     * </pre>
     *
     * <code>string audienceNick = 2;</code>
     */
    private void setAudienceNickBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        audienceNick_ = value.toStringUtf8();
    }

    public static final int SCHEMA_FIELD_NUMBER = 3;
    private String schema_;
    /**
     * <pre>
     *播放连接跳转的schema
     * </pre>
     *
     * <code>string schema = 3;</code>
     */
    public  String getSchema() {
        return schema_;
    }
    /**
     * <pre>
     *播放连接跳转的schema
     * </pre>
     *
     * <code>string schema = 3;</code>
     */
    public  ByteString
    getSchemaBytes() {
        return ByteString.copyFromUtf8(schema_);
    }
    /**
     * <pre>
     *播放连接跳转的schema
     * </pre>
     *
     * <code>string schema = 3;</code>
     */
    private void setSchema(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        schema_ = value;
    }
    /**
     * <pre>
     *播放连接跳转的schema
     * </pre>
     *
     * <code>string schema = 3;</code>
     */
    private void clearSchema() {

        schema_ = getDefaultInstance().getSchema();
    }
    /**
     * <pre>
     *播放连接跳转的schema
     * </pre>
     *
     * <code>string schema = 3;</code>
     */
    private void setSchemaBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        schema_ = value.toStringUtf8();
    }

    public static final int GIFTNAME_FIELD_NUMBER = 4;
    private String giftName_;
    /**
     * <pre>
     *礼物名称
     * </pre>
     *
     * <code>string giftName = 4;</code>
     */
    public  String getGiftName() {
        return giftName_;
    }
    /**
     * <pre>
     *礼物名称
     * </pre>
     *
     * <code>string giftName = 4;</code>
     */
    public  ByteString
    getGiftNameBytes() {
        return ByteString.copyFromUtf8(giftName_);
    }
    /**
     * <pre>
     *礼物名称
     * </pre>
     *
     * <code>string giftName = 4;</code>
     */
    private void setGiftName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        giftName_ = value;
    }
    /**
     * <pre>
     *礼物名称
     * </pre>
     *
     * <code>string giftName = 4;</code>
     */
    private void clearGiftName() {

        giftName_ = getDefaultInstance().getGiftName();
    }
    /**
     * <pre>
     *礼物名称
     * </pre>
     *
     * <code>string giftName = 4;</code>
     */
    private void setGiftNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        giftName_ = value.toStringUtf8();
    }

    public static final int LIVEID_FIELD_NUMBER = 5;
    private long liveId_;
    /**
     * <pre>
     *直播间号
     * </pre>
     *
     * <code>int64 liveId = 5;</code>
     */
    public  long getLiveId() {
        return liveId_;
    }
    /**
     * <pre>
     *直播间号
     * </pre>
     *
     * <code>int64 liveId = 5;</code>
     */
    private void setLiveId(long value) {

        liveId_ = value;
    }
    /**
     * <pre>
     *直播间号
     * </pre>
     *
     * <code>int64 liveId = 5;</code>
     */
    private void clearLiveId() {

        // Zero is the unset value for these int64 fields, so after clearing, liveId is left out of
        // the output. A liveId explicitly set to 0 cannot be told apart from one never set.
        liveId_ = 0L;
    }

    public static final int AUDIENCEUID_FIELD_NUMBER = 6;
    private long audienceUid_;
    /**
     * <pre>
     *花钱的uid
     * </pre>
     *
     * <code>int64 audienceUid = 6;</code>
     */
    public  long getAudienceUid() {
        return audienceUid_;
    }
    /**
     * <pre>
     *花钱的uid
     * </pre>
     *
     * <code>int64 audienceUid = 6;</code>
     */
    private void setAudienceUid(long value) {

        audienceUid_ = value;
    }
    /**
     * <pre>
     *花钱的uid
     * </pre>
     *
     * <code>int64 audienceUid = 6;</code>
     */
    private void clearAudienceUid() {

        audienceUid_ = 0L;
    }

    public static final int SDKSCHEMA_FIELD_NUMBER = 7;
    private String sdkSchema_;
    /**
     * <pre>
     *点击跳转的schema（sdk打开页面用）
     * </pre>
     *
     * <code>string sdkSchema = 7;</code>
     */
    public  String getSdkSchema() {
        return sdkSchema_;
    }
    /**
     * <pre>
     *点击跳转的schema（sdk打开页面用）
     * </pre>
     *
     * <code>string sdkSchema = 7;</code>
     */
    public  ByteString
    getSdkSchemaBytes() {
        return ByteString.copyFromUtf8(sdkSchema_);
    }
    /**
     * <pre>
     *点击跳转的schema（sdk打开页面用）
     * </pre>
     *
     * <code>string sdkSchema = 7;</code>
     */
    private void setSdkSchema(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sdkSchema_ = value;
    }
    /**
     * <pre>
     *点击跳转的schema（sdk打开页面用）
     * </pre>
     *
     * <code>string sdkSchema = 7;</code>
     */
    private void clearSdkSchema() {

        sdkSchema_ = getDefaultInstance().getSdkSchema();
    }
    /**
     * <pre>
     *点击跳转的schema（sdk打开页面用）
     * </pre>
     *
     * <code>string sdkSchema = 7;</code>
     */
    private void setSdkSchemaBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        sdkSchema_ = value.toStringUtf8();
    }

    /**
     * Writes fields in ascending field-number order, and only those holding a non-default value,
     * so a message whose fields are all "" or 0 writes zero bytes. It must skip exactly the fields
     * getSerializedSize skips, because callers size buffers from that method before writing.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!anchorNick_.isEmpty()) {
            output.writeString(1, getAnchorNick());
        }
        if (!audienceNick_.isEmpty()) {
            output.writeString(2, getAudienceNick());
        }
        if (!schema_.isEmpty()) {
            output.writeString(3, getSchema());
        }
        if (!giftName_.isEmpty()) {
            output.writeString(4, getGiftName());
        }
        // int64 values go out as varints. A liveId of 300 takes one tag byte plus two value bytes,
        // while any negative value takes ten value bytes.
        if (liveId_ != 0L) {
            output.writeInt64(5, liveId_);
        }
        if (audienceUid_ != 0L) {
            output.writeInt64(6, audienceUid_);
        }
        if (!sdkSchema_.isEmpty()) {
            output.writeString(7, getSdkSchema());
        }
    }

    /**
     * Computes the byte length writeTo will produce and caches it in the base class's
     * memoizedSerializedSize, where -1 means not yet computed. The cache stays valid because field
     * setters are private and every Builder setter calls copyOnWrite before changing anything.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: anchorNick "abc" adds 5 bytes, one tag byte, one length byte and three UTF-8
        // bytes. A three-character Chinese nickname adds 11, because each character takes three
        // bytes in UTF-8.
        if (!anchorNick_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getAnchorNick());
        }
        if (!audienceNick_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getAudienceNick());
        }
        if (!schema_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getSchema());
        }
        if (!giftName_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getGiftName());
        }
        if (liveId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(5, liveId_);
        }
        if (audienceUid_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(6, audienceUid_);
        }
        if (!sdkSchema_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(7, getSdkSchema());
        }
        // Cache only after all seven fields are summed; a cached partial sum would make later
        // calls report a short length.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime, which uses it to create a new
     * mutable instance through dynamicMethod and fill it via MERGE_FROM_STREAM. Malformed input is
     * reported as InvalidProtocolBufferException.
     */
    public static WorldGiftBanner parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static WorldGiftBanner parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WorldGiftBanner parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static WorldGiftBanner parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WorldGiftBanner parseFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static WorldGiftBanner parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then that many bytes, so messages written one after
     * another with writeDelimitedTo can be read back in sequence from the same stream.
     */
    public static WorldGiftBanner parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WorldGiftBanner parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WorldGiftBanner parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static WorldGiftBanner parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The returned Builder wraps the immutable default instance and the first setter call copies
     * it. Building without setting anything therefore yields an all-default message.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging copies each field the prototype holds with a non-default value. Fields that are ""
     * or 0 in the prototype stay at their defaults, which on a fresh builder gives the same result
     * as a full copy.
     */
    public static Builder newBuilder(WorldGiftBanner prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *超级礼物全平台公告
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    WorldGiftBanner, Builder> implements
                    WorldGiftBannerOrBuilder {
        /**
         * The builder starts out wrapping DEFAULT_INSTANCE itself. copyOnWrite in each setter
         * replaces it with a private mutable copy before the first change, so the shared default
         * is never modified.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *主播昵称
         * </pre>
         *
         * <code>string anchorNick = 1;</code>
         */
        public  String getAnchorNick() {
            // Getters read the builder's current instance, so they see every change made so far,
            // even before build is called.
            return instance.getAnchorNick();
        }
        /**
         * <pre>
         *主播昵称
         * </pre>
         *
         * <code>string anchorNick = 1;</code>
         */
        public  ByteString
        getAnchorNickBytes() {
            return instance.getAnchorNickBytes();
        }
        /**
         * <pre>
         *主播昵称
         * </pre>
         *
         * <code>string anchorNick = 1;</code>
         */
        public Builder setAnchorNick(
                String value) {
            // Copy first, then write. After build hands out the instance, the next setter call
            // must copy it again so the built message stays unchanged.
            copyOnWrite();
            instance.setAnchorNick(value);
            return this;
        }
        /**
         * <pre>
         *主播昵称
         * </pre>
         *
         * <code>string anchorNick = 1;</code>
         */
        public Builder clearAnchorNick() {
            // Clearing also goes through copyOnWrite, because it assigns to the instance just as a
            // setter does.
            copyOnWrite();
            instance.clearAnchorNick();
            return this;
        }
        /**
         * <pre>
         *主播昵称
         * </pre>
         *
         * <code>string anchorNick = 1;</code>
         */
        public Builder setAnchorNickBytes(
                ByteString value) {
            // A non-UTF-8 argument throws from the instance setter after the copy is made, leaving
            // the builder's field value as it was.
            copyOnWrite();
            instance.setAnchorNickBytes(value);
            return this;
        }

        /**
         * <pre>
         *送礼人昵称
         * </pre>
         *
         * <code>string audienceNick = 2;</code>
         */
        public  String getAudienceNick() {
            return instance.getAudienceNick();
        }
        /**
         * <pre>
         *送礼人昵称
         * </pre>
         *
         * <code>string audienceNick = 2;</code>
         */
        public  ByteString
        getAudienceNickBytes() {
            return instance.getAudienceNickBytes();
        }
        /**
         * <pre>
         *送礼人昵称
         * </pre>
         *
         * <code>string audienceNick = 2;</code>
         */
        public Builder setAudienceNick(
                String value) {
            copyOnWrite();
            instance.setAudienceNick(value);
            return this;
        }
        /**
         * <pre>
         *送礼人昵称
         * </pre>
         *
         * <code>string audienceNick = 2;</code>
         */
        public Builder clearAudienceNick() {
            copyOnWrite();
            instance.clearAudienceNick();
            return this;
        }
        /**
         * <pre>
         *送礼人昵称
         * </pre>
         *
         * <code>string audienceNick = 2;</code>
         */
        public Builder setAudienceNickBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAudienceNickBytes(value);
            return this;
        }

        /**
         * <pre>
         *播放连接跳转的schema
         * </pre>
         *
         * <code>string schema = 3;</code>
         */
        public  String getSchema() {
            return instance.getSchema();
        }
        /**
         * <pre>
         *播放连接跳转的schema
         * </pre>
         *
         * <code>string schema = 3;</code>
         */
        public  ByteString
        getSchemaBytes() {
            return instance.getSchemaBytes();
        }
        /**
         * <pre>
         *播放连接跳转的schema
         * </pre>
         *
         * <code>string schema = 3;</code>
         */
        public Builder setSchema(
                String value) {
            copyOnWrite();
            instance.setSchema(value);
            return this;
        }
        /**
         * <pre>
         *播放连接跳转的schema
         * </pre>
         *
         * <code>string schema = 3;</code>
         */
        public Builder clearSchema() {
            copyOnWrite();
            instance.clearSchema();
            return this;
        }
        /**
         * <pre>
         *播放连接跳转的schema
         * </pre>
         *
         * <code>string schema = 3;</code>
         */
        public Builder setSchemaBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSchemaBytes(value);
            return this;
        }

        /**
         * <pre>
         *礼物名称
         * </pre>
         *
         * <code>string giftName = 4;</code>
         */
        public  String getGiftName() {
            return instance.getGiftName();
        }
        /**
         * <pre>
         *礼物名称
         * </pre>
         *
         * <code>string giftName = 4;</code>
         */
        public  ByteString
        getGiftNameBytes() {
            return instance.getGiftNameBytes();
        }
        /**
         * <pre>
         *礼物名称
         * </pre>
         *
         * <code>string giftName = 4;</code>
         */
        public Builder setGiftName(
                String value) {
            copyOnWrite();
            instance.setGiftName(value);
            return this;
        }
        /**
         * <pre>
         *礼物名称
         * </pre>
         *
         * <code>string giftName = 4;</code>
         */
        public Builder clearGiftName() {
            copyOnWrite();
            instance.clearGiftName();
            return this;
        }
        /**
         * <pre>
         *礼物名称
         * </pre>
         *
         * <code>string giftName = 4;</code>
         */
        public Builder setGiftNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGiftNameBytes(value);
            return this;
        }

        /**
         * <pre>
         *直播间号
         * </pre>
         *
         * <code>int64 liveId = 5;</code>
         */
        public  long getLiveId() {
            return instance.getLiveId();
        }
        /**
         * <pre>
         *直播间号
         * </pre>
         *
         * <code>int64 liveId = 5;</code>
         */
        public Builder setLiveId(long value) {
            // liveId has no null or range check; any long is stored, and 0 means the field is
            // omitted on write.
            copyOnWrite();
            instance.setLiveId(value);
            return this;
        }
        /**
         * <pre>
         *直播间号
         * </pre>
         *
         * <code>int64 liveId = 5;</code>
         */
        public Builder clearLiveId() {
            copyOnWrite();
            instance.clearLiveId();
            return this;
        }

        /**
         * <pre>
         *花钱的uid
         * </pre>
         *
         * <code>int64 audienceUid = 6;</code>
         */
        public  long getAudienceUid() {
            return instance.getAudienceUid();
        }
        /**
         * <pre>
         *花钱的uid
         * </pre>
         *
         * <code>int64 audienceUid = 6;</code>
         */
        public Builder setAudienceUid(long value) {
            // Same pattern as liveId: any long is accepted. Returning this lets calls chain, e.g.
            // newBuilder().setLiveId(7).setAudienceUid(9).build().
            copyOnWrite();
            instance.setAudienceUid(value);
            return this;
        }
        /**
         * <pre>
         *花钱的uid
         * </pre>
         *
         * <code>int64 audienceUid = 6;</code>
         */
        public Builder clearAudienceUid() {
            copyOnWrite();
            instance.clearAudienceUid();
            return this;
        }

        /**
         * <pre>
         *点击跳转的schema（sdk打开页面用）
         * </pre>
         *
         * <code>string sdkSchema = 7;</code>
         */
        public  String getSdkSchema() {
            return instance.getSdkSchema();
        }
        /**
         * <pre>
         *点击跳转的schema（sdk打开页面用）
         * </pre>
         *
         * <code>string sdkSchema = 7;</code>
         */
        public  ByteString
        getSdkSchemaBytes() {
            return instance.getSdkSchemaBytes();
        }
        /**
         * <pre>
         *点击跳转的schema（sdk打开页面用）
         * </pre>
         *
         * <code>string sdkSchema = 7;</code>
         */
        public Builder setSdkSchema(
                String value) {
            copyOnWrite();
            instance.setSdkSchema(value);
            return this;
        }
        /**
         * <pre>
         *点击跳转的schema（sdk打开页面用）
         * </pre>
         *
         * <code>string sdkSchema = 7;</code>
         */
        public Builder clearSdkSchema() {
            copyOnWrite();
            instance.clearSdkSchema();
            return this;
        }
        /**
         * <pre>
         *点击跳转的schema（sdk打开页面用）
         * </pre>
         *
         * <code>string sdkSchema = 7;</code>
         */
        public Builder setSdkSchemaBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSdkSchemaBytes(value);
            return this;
        }
    }
    /**
     * The protobuf lite runtime drives creation, merging, parsing and parser lookup through this
     * one switch on MethodToInvoke, not through separate overridden methods. Any operation not
     * listed reaches the UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            // Used for parsing and for copyOnWrite to get a blank instance with every string ""
            // and both longs 0.
            case NEW_MUTABLE_INSTANCE: {
                return new WorldGiftBanner();
            }
            // A non-null answer tells the runtime the message is initialized. There are no
            // required fields, so nothing is checked.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Nothing to freeze: there are no repeated, map or nested message fields, only
            // immutable Strings and primitive longs.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Merges other into this instance field by field. For each field the visitor is told
            // whether this side and the other side hold a non-default value. With the runtime's
            // merge visitor, a non-default value in other replaces this one and a default one
            // leaves it alone; for example, this.giftName "a" with other.giftName "" keeps "a".
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                WorldGiftBanner other = (WorldGiftBanner) arg1;
                anchorNick_ = visitor.visitString(
                        !anchorNick_.isEmpty(), anchorNick_,
                        !other.anchorNick_.isEmpty(), other.anchorNick_);
                audienceNick_ = visitor.visitString(
                        !audienceNick_.isEmpty(), audienceNick_,
                        !other.audienceNick_.isEmpty(), other.audienceNick_);
                schema_ = visitor.visitString(
                        !schema_.isEmpty(), schema_,
                        !other.schema_.isEmpty(), other.schema_);
                giftName_ = visitor.visitString(
                        !giftName_.isEmpty(), giftName_,
                        !other.giftName_.isEmpty(), other.giftName_);
                liveId_ = visitor.visitLong(liveId_ != 0L, liveId_,
                        other.liveId_ != 0L, other.liveId_);
                audienceUid_ = visitor.visitLong(audienceUid_ != 0L, audienceUid_,
                        other.audienceUid_ != 0L, other.audienceUid_);
                sdkSchema_ = visitor.visitString(
                        !sdkSchema_.isEmpty(), sdkSchema_,
                        !other.sdkSchema_.isEmpty(), other.sdkSchema_);
                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            // Reads tags until the input ends and assigns each known field; a field that appears
            // twice keeps the last value read. Unknown fields are skipped and not retained, so
            // re-serializing the result drops them.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop through case
                        // 0.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // skipField returns false on an end-group tag, which also stops
                            // reading; any other unknown tag is consumed and discarded.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Each tag is the field number shifted left by three, combined with
                            // the wire type. 10 is field 1 with wire type 2, length-delimited; 18,
                            // 26, 34 and 58 are fields 2, 3, 4 and 7 in the same way.
                            case 10: {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8, which the catch below wraps.
                                String s = input.readStringRequireUtf8();

                                anchorNick_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                audienceNick_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                schema_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                giftName_ = s;
                                break;
                            }
                            // 40 is field 5 with wire type 0, varint, and 48 is field 6 likewise.
                            // A liveId sent with another wire type does not match here and is
                            // skipped by the default branch.
                            case 40: {

                                liveId_ = input.readInt64();
                                break;
                            }
                            case 48: {

                                audienceUid_ = input.readInt64();
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                sdkSchema_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse failures leave
                        // wrapped in a RuntimeException with the partly filled message attached.
                        // The runtime's parseFrom unwraps it back into
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException
                        // carrying the same message, so callers see one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own. When its loop ends, control falls
            // through into this case and returns DEFAULT_INSTANCE, while the runtime keeps the
            // instance it parsed into as the result.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Lazy creation with double-checked locking. The volatile PARSER lets threads skip the
            // lock once it is set, and the second null check inside the lock stops two racing
            // threads from each creating a parser.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (WorldGiftBanner.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke value not handled by a case above.
        throw new UnsupportedOperationException();
    }

    /**
     * Shared immutable template: the source of clear values, new builders, new mutable instances
     * and the parser.
     */
    private static final WorldGiftBanner DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new WorldGiftBanner();
        // Frozen right after creation, before any caller of getDefaultInstance can see it;
        // builders that wrap it copy before writing.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static WorldGiftBanner getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile, so a parser published by one thread under the lock is seen fully built by threads
     * that read it without the lock.
     */
    private static volatile Parser<WorldGiftBanner> PARSER;

    /**
     * Goes through GET_PARSER, so the parser is created at most once per class load.
     */
    public static Parser<WorldGiftBanner> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
