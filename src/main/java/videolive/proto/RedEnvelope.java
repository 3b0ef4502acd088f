/*
 * Carries seven fields as a protobuf lite message: int type, long createAt, a nested UserEntity,
 * long giftId, int weight, String bannerContent and int giftType. Callers read state through the
 * RedEnvelopeOrBuilder getters and change it only through Builder, which calls copyOnWrite and
 * then a private setter. writeTo and getSerializedSize walk the same fields in field-number order,
 * omitting zero, empty or absent ones, so both must change together. Parsing enters through the
 * static parseFrom overloads and reaches MERGE_FROM_STREAM in dynamicMethod, which maps wire tags
 * back to fields. The frozen DEFAULT_INSTANCE is the shared prototype for builders and parsers.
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
 * <pre>
 * 红包
 * </pre>
 */
public  final class RedEnvelope extends
        GeneratedMessageLite<RedEnvelope, RedEnvelope.Builder> implements
        RedEnvelopeOrBuilder {
    /**
     * bannerContent_ starts as "" instead of null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT never meet null; every numeric field starts at zero.
     */
    private RedEnvelope() {
        bannerContent_ = "";
    }

    /**
     * Tags in MERGE_FROM_STREAM are the field number shifted left three bits plus the wire type:
     * field 1 as a varint gives 8, field 3 as length-delimited (type 2) gives 26, and field 6
     * gives 50.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;

    @Override
    public int getType() {
        return type_;
    }

    /**
     * Private like every setter here, reached only through the matching Builder method after
     * copyOnWrite.
     */
    private void setType(int value) {

        type_ = value;
    }

    private void clearType() {

        type_ = 0;
    }

    public static final int CREATEAT_FIELD_NUMBER = 2;
    private long createAt_;

    @Override
    public long getCreateAt() {
        return createAt_;
    }

    private void setCreateAt(long value) {

        createAt_ = value;
    }

    private void clearCreateAt() {

        createAt_ = 0L;
    }

    public static final int USERENTITY_FIELD_NUMBER = 3;
    /**
     * Null means absent; hasUserEntity reports this, and writeTo emits field 3 only when the field
     * is non-null.
     */
    private UserEntity userEntity_;

    @Override
    public boolean hasUserEntity() {
        return userEntity_ != null;
    }

    @Override
    public UserEntity getUserEntity() {
        // An absent entity reads as UserEntity's default instance, so callers never get null; only
        // hasUserEntity tells absent apart from empty.
        return userEntity_ == null ? UserEntity.getDefaultInstance() : userEntity_;
    }

    /**
     * Null is rejected; clearUserEntity is the way to make the field absent.
     */
    private void setUserEntity(UserEntity value) {
        if (value == null) {
            throw new NullPointerException();
        }
        userEntity_ = value;

    }

    private void setUserEntity(
            UserEntity.Builder builderForValue) {
        // Built at the moment of the call, so later changes to builderForValue do not reach this
        // message.
        userEntity_ = builderForValue.build();

    }

    private void mergeUserEntity(UserEntity value) {
        // If nothing is stored, or only the shared default, value is taken as it is. Otherwise
        // value is merged over the stored entity and buildPartial skips the required-field check.
        // Example: if the stored entity sets one field and value sets another, the result carries
        // both.
        if (userEntity_ != null &&
                userEntity_ != UserEntity.getDefaultInstance()) {
            userEntity_ =
                    UserEntity.newBuilder(userEntity_).mergeFrom(value).buildPartial();
        } else {
            userEntity_ = value;
        }

    }

    /**
     * Back to absent; getUserEntity then returns the default instance again.
     */
    private void clearUserEntity() {
        userEntity_ = null;

    }

    public static final int GIFTID_FIELD_NUMBER = 4;
    private long giftId_;

    @Override
    public long getGiftId() {
        return giftId_;
    }

    private void setGiftId(long value) {

        giftId_ = value;
    }

    private void clearGiftId() {

        giftId_ = 0L;
    }

    public static final int WEIGHT_FIELD_NUMBER = 5;
    private int weight_;

    @Override
    public int getWeight() {
        return weight_;
    }

    private void setWeight(int value) {

        weight_ = value;
    }

    private void clearWeight() {

        weight_ = 0;
    }

    public static final int BANNERCONTENT_FIELD_NUMBER = 6;
    /**
     * Never null, because the constructor sets "" and both setters reject null.
     */
    private String bannerContent_;

    @Override
    public String getBannerContent() {
        return bannerContent_;
    }

    @Override
    public ByteString
    getBannerContentBytes() {
        // Encodes a new UTF-8 ByteString on every call instead of caching one.
        return ByteString.copyFromUtf8(bannerContent_);
    }

    private void setBannerContent(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        bannerContent_ = value;
    }

    private void clearBannerContent() {

        // The default instance's value is "", set by its constructor and frozen by makeImmutable.
        bannerContent_ = getDefaultInstance().getBannerContent();
    }

    private void setBannerContentBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before being stored as a String, matching
        // readStringRequireUtf8 during parsing.
        checkByteStringIsUtf8(value);

        bannerContent_ = value.toStringUtf8();
    }

    public static final int GIFTTYPE_FIELD_NUMBER = 7;
    private int giftType_;

    @Override
    public int getGiftType() {
        return giftType_;
    }

    private void setGiftType(int value) {

        giftType_ = value;
    }

    private void clearGiftType() {

        giftType_ = 0;
    }

    /**
     * An explicitly set but empty user entity is still written, as two bytes: tag 26 followed by
     * length 0.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (type_ != 0) {
            output.writeInt32(1, type_);
        }
        if (createAt_ != 0L) {
            output.writeInt64(2, createAt_);
        }
        if (userEntity_ != null) {
            output.writeMessage(3, getUserEntity());
        }
        if (giftId_ != 0L) {
            output.writeInt64(4, giftId_);
        }
        if (weight_ != 0) {
            // weight_ is encoded unsigned, so -1 becomes 4294967295 in 5 varint bytes, while type_
            // = -1 as int32 takes 10.
            output.writeUInt32(5, weight_);
        }
        if (!bannerContent_.isEmpty()) {
            output.writeString(6, getBannerContent());
        }
        if (giftType_ != 0) {
            output.writeInt32(7, giftType_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; later calls return the cached total.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: type_ = 1 costs 2 bytes (tag and value), and bannerContent_ = "hi" costs 4
        // (tag, length 2, two bytes of text); with every other field at its default the total is
        // 6.
        if (type_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, type_);
        }
        if (createAt_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, createAt_);
        }
        // Counts the nested entity's own size plus its tag and length prefix, mirroring the null
        // check in writeTo.
        if (userEntity_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getUserEntity());
        }
        if (giftId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, giftId_);
        }
        if (weight_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(5, weight_);
        }
        if (!bannerContent_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getBannerContent());
        }
        if (giftType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, giftType_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which parses into a new
     * message through dynamicMethod.
     */
    public static RedEnvelope parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static RedEnvelope parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RedEnvelope parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static RedEnvelope parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RedEnvelope parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static RedEnvelope parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream.
     */
    public static RedEnvelope parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RedEnvelope parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RedEnvelope parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static RedEnvelope parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default instance: zero numbers, empty banner, absent user entity.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RedEnvelope prototype) {
        // Copies the prototype's set fields in, including a merge of its user entity.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 红包
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    RedEnvelope, Builder> implements
            RedEnvelopeOrBuilder {

        private Builder() {
            // The default instance is passed to the base builder as the prototype of this message
            // type.
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getType() {
            return instance.getType();
        }

        /**
         * <pre>
         * 红包类型
         * </pre>
         */
        public Builder setType(int value) {
            copyOnWrite();
            ((RedEnvelope) instance).setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((RedEnvelope) instance).clearType();
            return this;
        }

        @Override
        public long getCreateAt() {
            return instance.getCreateAt();
        }

        public Builder setCreateAt(long value) {
            copyOnWrite();
            ((RedEnvelope) instance).setCreateAt(value);
            return this;
        }

        public Builder clearCreateAt() {
            copyOnWrite();
            ((RedEnvelope) instance).clearCreateAt();
            return this;
        }

        @Override
        public boolean hasUserEntity() {
            return instance.hasUserEntity();
        }

        @Override
        public UserEntity getUserEntity() {
            return instance.getUserEntity();
        }

        public Builder setUserEntity(UserEntity value) {
            copyOnWrite();
            ((RedEnvelope) instance).setUserEntity(value);
            return this;
        }

        public Builder setUserEntity(
                UserEntity.Builder builderForValue) {
            copyOnWrite();
            ((RedEnvelope) instance).setUserEntity(builderForValue);
            return this;
        }

        /**
         * Merges value into the current entity as the private mergeUserEntity does; when nothing
         * is stored yet it simply stores value.
         */
        public Builder mergeUserEntity(UserEntity value) {
            copyOnWrite();
            ((RedEnvelope) instance).mergeUserEntity(value);
            return this;
        }

        public Builder clearUserEntity() {
            copyOnWrite();
            ((RedEnvelope) instance).clearUserEntity();
            return this;
        }

        @Override
        public long getGiftId() {
            return instance.getGiftId();
        }

        /**
         * <pre>
         * 礼物id
         * </pre>
         */
        public Builder setGiftId(long value) {
            copyOnWrite();
            ((RedEnvelope) instance).setGiftId(value);
            return this;
        }

        public Builder clearGiftId() {
            copyOnWrite();
            ((RedEnvelope) instance).clearGiftId();
            return this;
        }

        @Override
        public int getWeight() {
            return instance.getWeight();
        }

        public Builder setWeight(int value) {
            copyOnWrite();
            ((RedEnvelope) instance).setWeight(value);
            return this;
        }

        public Builder clearWeight() {
            copyOnWrite();
            ((RedEnvelope) instance).clearWeight();
            return this;
        }

        @Override
        public String getBannerContent() {
            return instance.getBannerContent();
        }

        @Override
        public ByteString
        getBannerContentBytes() {
            return instance.getBannerContentBytes();
        }

        /**
         * A null value throws NullPointerException from the private setter, after copyOnWrite has
         * already run.
         */
        public Builder setBannerContent(
                String value) {
            copyOnWrite();
            ((RedEnvelope) instance).setBannerContent(value);
            return this;
        }

        public Builder clearBannerContent() {
            copyOnWrite();
            ((RedEnvelope) instance).clearBannerContent();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 before anything is stored.
         */
        public Builder setBannerContentBytes(
                ByteString value) {
            copyOnWrite();
            ((RedEnvelope) instance).setBannerContentBytes(value);
            return this;
        }

        @Override
        public int getGiftType() {
            return instance.getGiftType();
        }

        public Builder setGiftType(int value) {
            copyOnWrite();
            ((RedEnvelope) instance).setGiftType(value);
            return this;
        }

        public Builder clearGiftType() {
            copyOnWrite();
            ((RedEnvelope) instance).clearGiftType();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Entry point the protobuf lite base class calls for creation, merging, parsing and parser
        // lookup; any other request ends in UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RedEnvelope();
            }
            // No field is required, so the initialization check always answers with a non-null
            // value.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There are no repeated or map fields here, so nothing needs freezing.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Under the merge visitor, each scalar and the banner from other replace this
            // message's value only when other's is non-default; visitMessage combines the two user
            // entities.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                RedEnvelope other = (RedEnvelope) arg1;
                type_ = visitor.visitInt(
                        type_ != 0, type_,
                        other.type_ != 0, other.type_);
                createAt_ = visitor.visitLong(
                        createAt_ != 0L, createAt_,
                        other.createAt_ != 0L, other.createAt_);
                userEntity_ = (UserEntity) visitor.visitMessage(
                        userEntity_, other.userEntity_);
                giftId_ = visitor.visitLong(
                        giftId_ != 0L, giftId_,
                        other.giftId_ != 0L, other.giftId_);
                weight_ = visitor.visitInt(
                        weight_ != 0, weight_,
                        other.weight_ != 0, other.weight_);
                bannerContent_ = visitor.visitString(
                        !bannerContent_.isEmpty(), bannerContent_,
                        !other.bannerContent_.isEmpty(), other.bannerContent_);
                giftType_ = visitor.visitInt(
                        giftType_ != 0, giftType_,
                        other.giftType_ != 0, other.giftType_);
                GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 marks end of input; unknown tags go to skipField, which returns
                        // false only on an end-group tag.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                type_ = input.readInt32();
                                break;
                            }
                            case 16: {

                                createAt_ = input.readInt64();
                                break;
                            }
                            case 26: {
                                // If field 3 is already set or repeats in the input, the newly
                                // read entity is merged over the earlier one rather than replacing
                                // it, so its fields combine across repeats.
                                UserEntity.Builder subBuilder = null;
                                if (userEntity_ != null) {
                                    subBuilder = userEntity_.toBuilder();
                                }
                                userEntity_ = input.readMessage(
                                        UserEntity.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(userEntity_);
                                    userEntity_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 32: {

                                giftId_ = input.readInt64();
                                break;
                            }
                            case 40: {

                                // Read as uint32 into an int, so values above 2147483647 appear
                                // negative.
                                weight_ = input.readUInt32();
                                break;
                            }
                            case 50: {
                                // Rejects invalid UTF-8 instead of storing replacement characters.
                                String s = input.readStringRequireUtf8();

                                bannerContent_ = s;
                                break;
                            }
                            case 56: {

                                giftType_ = input.readInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // After the parse loop, MERGE_FROM_STREAM falls through to this case and returns the
            // default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates one parser lazily even
                // under concurrent calls.
                if (PARSER == null) {
                    synchronized (RedEnvelope.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final RedEnvelope DEFAULT_INSTANCE;

    static {
        // Built once at class load and frozen; it backs getDefaultInstance, newBuilder and every
        // parse.
        DEFAULT_INSTANCE = new RedEnvelope();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static RedEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RedEnvelope> PARSER;

    /**
     * Resolved through GET_PARSER in dynamicMethod, so it returns the same lazily created parser.
     */
    public static Parser<RedEnvelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
