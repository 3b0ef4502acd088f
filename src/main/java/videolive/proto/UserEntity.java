/*
 * Holds one user's profile record as an immutable protobuf lite message with seven scalar or
 * string fields, plus a Builder for constructing and editing it. The Builder's public setters call
 * copyOnWrite and then the private setters on its wrapped instance, so values only change through
 * the Builder. writeTo and getSerializedSize encode each field only when it differs from zero or
 * the empty string. Parsing goes through the library's static parseFrom helpers into
 * dynamicMethod's MERGE_FROM_STREAM case, which decodes tags into the same private fields. One
 * immutable DEFAULT_INSTANCE serves as the prototype for builders and parsers, and the shared
 * parser is created lazily.
 */
package videolive.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * <pre>
 *用户信息
 * </pre>
 */
public  final class UserEntity extends
        GeneratedMessageLite<UserEntity, UserEntity.Builder> implements
        UserEntityOrBuilder {
    /**
     * The three strings start as "" and never as null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT can run on a fresh instance without a null check.
     */
    private UserEntity() {
        nick_ = "";
        url_ = "";
        medal_ = "";
    }
    /**
     * These wire field numbers are also written as literals in writeTo, getSerializedSize and the
     * tag cases of MERGE_FROM_STREAM, so changing one means changing all of those places together.
     */
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * Zero doubles as "not set": writeTo skips a zero uid, so a parsed message with no uid on the
     * wire reads back as 0L.
     */
    private long uid_;
    /**
     * <pre>
     *用户id
     * </pre>
     */
    public long getUid() {
        return uid_;
    }
    /**
     * <pre>
     *用户id
     * </pre>
     */
    private void setUid(long value) {

        uid_ = value;
    }
    /**
     * <pre>
     *用户id
     * </pre>
     */
    private void clearUid() {

        // Resetting to 0L makes the field indistinguishable from one that was never set, because
        // zero is never serialized.
        uid_ = 0L;
    }

    public static final int NICK_FIELD_NUMBER = 2;
    private String nick_;
    /**
     * <pre>
     *昵称
     * </pre>
     */
    public String getNick() {
        return nick_;
    }
    /**
     * <pre>
     *昵称
     * </pre>
     */
    public com.google.protobuf.ByteString
    getNickBytes() {
        // Each call encodes the current string into a new ByteString; an empty nick gives an empty
        // ByteString.
        return com.google.protobuf.ByteString.copyFromUtf8(nick_);
    }
    /**
     * <pre>
     *昵称
     * </pre>
     */
    private void setNick(
            String value) {
        // Rejecting null keeps the invariant set up by the constructor that nick_ is never null,
        // which the serialization methods depend on.
        if (value == null) {
            throw new NullPointerException();
        }

        nick_ = value;
    }
    /**
     * <pre>
     *昵称
     * </pre>
     */
    private void clearNick() {

        // The default instance's nick is the "" set in its constructor, so clearing gives the
        // empty string, which writeTo then omits.
        nick_ = getDefaultInstance().getNick();
    }
    /**
     * <pre>
     *昵称
     * </pre>
     */
    private void setNickBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The bytes must be valid UTF-8 before they are decoded and stored, matching the
        // readStringRequireUtf8 check used when parsing field 2.
        checkByteStringIsUtf8(value);

        nick_ = value.toStringUtf8();
    }

    public static final int URL_FIELD_NUMBER = 3;
    private String url_;
    /**
     * <pre>
     *用户url
     * </pre>
     */
    public String getUrl() {
        return url_;
    }
    /**
     * <pre>
     *用户url
     * </pre>
     */
    public com.google.protobuf.ByteString
    getUrlBytes() {
        // Like getNickBytes, this re-encodes url_ on every call rather than caching bytes.
        return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * <pre>
     *用户url
     * </pre>
     */
    private void setUrl(
            String value) {
        // Same non-null rule as setNick; url_ must stay non-null for the isEmpty checks.
        if (value == null) {
            throw new NullPointerException();
        }

        url_ = value;
    }
    /**
     * <pre>
     *用户url
     * </pre>
     */
    private void clearUrl() {

        url_ = getDefaultInstance().getUrl();
    }
    /**
     * <pre>
     *用户url
     * </pre>
     */
    private void setUrlBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Invalid UTF-8 is rejected here, just as the stream parser rejects it for tag 26.
        checkByteStringIsUtf8(value);

        url_ = value.toStringUtf8();
    }

    public static final int VIP_FIELD_NUMBER = 4;
    /**
     * Stored as int32; a negative value still encodes, but as a 10-byte sign-extended varint
     * instead of a short one.
     */
    private int vip_;
    /**
     * <pre>
     *VIP
     * </pre>
     */
    public int getVip() {
        return vip_;
    }
    /**
     * <pre>
     *VIP
     * </pre>
     */
    private void setVip(int value) {

        vip_ = value;
    }
    /**
     * <pre>
     *VIP
     * </pre>
     */
    private void clearVip() {

        vip_ = 0;
    }

    public static final int MEDAL_FIELD_NUMBER = 5;
    private String medal_;
    /**
     * <pre>
     *勋章
     * </pre>
     */
    public String getMedal() {
        return medal_;
    }
    /**
     * <pre>
     *勋章
     * </pre>
     */
    public com.google.protobuf.ByteString
    getMedalBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(medal_);
    }
    /**
     * <pre>
     *勋章
     * </pre>
     */
    private void setMedal(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        medal_ = value;
    }
    /**
     * <pre>
     *勋章
     * </pre>
     */
    private void clearMedal() {

        // Restores medal_ to the default instance's "", so the field disappears from the
        // serialized form.
        medal_ = getDefaultInstance().getMedal();
    }
    /**
     * <pre>
     *勋章
     * </pre>
     */
    private void setMedalBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Validation happens before toStringUtf8, so a rejected value leaves the previous medal_
        // unchanged.
        checkByteStringIsUtf8(value);

        medal_ = value.toStringUtf8();
    }

    public static final int LEVEL_FIELD_NUMBER = 6;
    /**
     * As with vip_, a zero level is both the default and the "absent" value on the wire.
     */
    private int level_;
    /**
     * <pre>
     *等级
     * </pre>
     */
    public int getLevel() {
        return level_;
    }
    /**
     * <pre>
     *等级
     * </pre>
     */
    private void setLevel(int value) {

        level_ = value;
    }
    /**
     * <pre>
     *等级
     * </pre>
     */
    private void clearLevel() {

        level_ = 0;
    }

    public static final int XP_FIELD_NUMBER = 7;
    /**
     * Encoded as a plain int64 varint, so a negative xp costs 10 bytes on the wire.
     */
    private long xp_;
    /**
     * <pre>
     *经验值
     * </pre>
     */
    public long getXp() {
        return xp_;
    }
    /**
     * <pre>
     *经验值
     * </pre>
     */
    private void setXp(long value) {

        xp_ = value;
    }
    /**
     * <pre>
     *经验值
     * </pre>
     */
    private void clearXp() {

        xp_ = 0L;
    }

    /**
     * Fields are written in ascending field-number order, and each is skipped when it holds its
     * default. A message whose fields all hold defaults writes zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Example: uid_ = 150 writes tag byte 0x08 (field 1, varint) followed by the two varint
        // bytes of 150.
        if (uid_ != 0L) {
            output.writeInt64(1, uid_);
        }
        if (!nick_.isEmpty()) {
            // getNick simply returns nick_, so this writes the stored string, prefixed by its
            // UTF-8 length.
            output.writeString(2, getNick());
        }
        if (!url_.isEmpty()) {
            output.writeString(3, getUrl());
        }
        if (vip_ != 0) {
            output.writeInt32(4, vip_);
        }
        if (!medal_.isEmpty()) {
            output.writeString(5, getMedal());
        }
        if (level_ != 0) {
            output.writeInt32(6, level_);
        }
        if (xp_ != 0L) {
            output.writeInt64(7, xp_);
        }
    }

    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation; after that the cached value is
        // returned. This assumes fields do not change afterwards, which holds because setters are
        // reached only through Builder after copyOnWrite.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked size: uid_ = 150 costs 1 tag byte + 2 varint bytes = 3, and nick_ = "ab" costs 1
        // tag + 1 length + 2 data = 4, so that message totals 7 bytes.
        if (uid_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, uid_);
        }
        if (!nick_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getNick());
        }
        if (!url_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getUrl());
        }
        if (vip_ != 0) {
            // computeInt32Size charges 10 bytes for a negative vip_, mirroring how writeInt32
            // encodes it.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, vip_);
        }
        if (!medal_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getMedal());
        }
        if (level_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(6, level_);
        }
        if (xp_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(7, xp_);
        }
        // The size is cached only after every field has been summed, so a partial total is never
        // stored.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload delegates to the library with DEFAULT_INSTANCE as the prototype.
     * The library fills a new mutable instance through dynamicMethod's MERGE_FROM_STREAM case.
     */
    public static UserEntity parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static UserEntity parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserEntity parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static UserEntity parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserEntity parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static UserEntity parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can be read from one stream one after another.
     */
    public static UserEntity parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UserEntity parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserEntity parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static UserEntity parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance reaches dynamicMethod's NEW_BUILDER case, and the cast
        // is needed because the library returns its generic builder type.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UserEntity prototype) {
        // The merge uses the VISIT logic, so only the prototype's non-default fields are copied
        // into the fresh builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *用户信息
     * </pre>
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    UserEntity, Builder> implements
            UserEntityOrBuilder {
        private Builder() {
            // The base class takes DEFAULT_INSTANCE as the prototype for the instance this builder
            // edits.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *用户id
         * </pre>
         */
        public long getUid() {
            // Reads go straight to the wrapped instance and need no copyOnWrite, since they do not
            // mutate anything.
            return instance.getUid();
        }
        /**
         * <pre>
         *用户id
         * </pre>
         */
        public Builder setUid(long value) {
            // copyOnWrite must run before the mutation so that a message already obtained from
            // this builder is not changed by later setter calls.
            copyOnWrite();
            instance.setUid(value);
            return this;
        }
        /**
         * <pre>
         *用户id
         * </pre>
         */
        public Builder clearUid() {
            // Clearing mutates the wrapped instance too, so it also copies first.
            copyOnWrite();
            instance.clearUid();
            return this;
        }

        /**
         * <pre>
         *昵称
         * </pre>
         */
        public String getNick() {
            return instance.getNick();
        }
        /**
         * <pre>
         *昵称
         * </pre>
         */
        public com.google.protobuf.ByteString
        getNickBytes() {
            return instance.getNickBytes();
        }
        /**
         * <pre>
         *昵称
         * </pre>
         */
        public Builder setNick(
                String value) {
            copyOnWrite();
            // Passing null makes the private setter throw after copyOnWrite has run, so the
            // builder still holds its previous nick.
            instance.setNick(value);
            return this;
        }
        /**
         * <pre>
         *昵称
         * </pre>
         */
        public Builder clearNick() {
            copyOnWrite();
            instance.clearNick();
            return this;
        }
        /**
         * <pre>
         *昵称
         * </pre>
         */
        public Builder setNickBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // UTF-8 validation happens inside the instance's setNickBytes; invalid bytes throw and
            // leave the old value in place.
            instance.setNickBytes(value);
            return this;
        }

        /**
         * <pre>
         *用户url
         * </pre>
         */
        public String getUrl() {
            return instance.getUrl();
        }
        /**
         * <pre>
         *用户url
         * </pre>
         */
        public com.google.protobuf.ByteString
        getUrlBytes() {
            return instance.getUrlBytes();
        }
        /**
         * <pre>
         *用户url
         * </pre>
         */
        public Builder setUrl(
                String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }
        /**
         * <pre>
         *用户url
         * </pre>
         */
        public Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }
        /**
         * <pre>
         *用户url
         * </pre>
         */
        public Builder setUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUrlBytes(value);
            return this;
        }

        /**
         * <pre>
         *VIP
         * </pre>
         */
        public int getVip() {
            return instance.getVip();
        }
        /**
         * <pre>
         *VIP
         * </pre>
         */
        public Builder setVip(int value) {
            copyOnWrite();
            instance.setVip(value);
            return this;
        }
        /**
         * <pre>
         *VIP
         * </pre>
         */
        public Builder clearVip() {
            copyOnWrite();
            instance.clearVip();
            return this;
        }

        /**
         * <pre>
         *勋章
         * </pre>
         */
        public String getMedal() {
            return instance.getMedal();
        }
        /**
         * <pre>
         *勋章
         * </pre>
         */
        public com.google.protobuf.ByteString
        getMedalBytes() {
            return instance.getMedalBytes();
        }
        /**
         * <pre>
         *勋章
         * </pre>
         */
        public Builder setMedal(
                String value) {
            copyOnWrite();
            instance.setMedal(value);
            return this;
        }
        /**
         * <pre>
         *勋章
         * </pre>
         */
        public Builder clearMedal() {
            copyOnWrite();
            instance.clearMedal();
            return this;
        }
        /**
         * <pre>
         *勋章
         * </pre>
         */
        public Builder setMedalBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setMedalBytes(value);
            return this;
        }

        /**
         * <pre>
         *等级
         * </pre>
         */
        public int getLevel() {
            return instance.getLevel();
        }
        /**
         * <pre>
         *等级
         * </pre>
         */
        public Builder setLevel(int value) {
            copyOnWrite();
            instance.setLevel(value);
            return this;
        }
        /**
         * <pre>
         *等级
         * </pre>
         */
        public Builder clearLevel() {
            copyOnWrite();
            instance.clearLevel();
            return this;
        }

        /**
         * <pre>
         *经验值
         * </pre>
         */
        public long getXp() {
            return instance.getXp();
        }
        /**
         * <pre>
         *经验值
         * </pre>
         */
        public Builder setXp(long value) {
            copyOnWrite();
            instance.setXp(value);
            return this;
        }
        /**
         * <pre>
         *经验值
         * </pre>
         */
        public Builder clearXp() {
            copyOnWrite();
            instance.clearXp();
            return this;
        }
    }
    /**
     * This is the single dispatch point the protobuf lite runtime calls for creating instances and
     * builders, merging, parsing and obtaining the parser; arg0 and arg1 mean different things per
     * case.
     */
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Returns a blank mutable instance with empty strings and zero numbers; parsing
                // and builders fill this rather than the shared default.
                return new UserEntity();
            }
            case IS_INITIALIZED: {
                // Returns a non-null value unconditionally, since none of the seven fields is
                // required to be set.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {

                // There is nothing to freeze: every field is a primitive or an immutable String,
                // with no lists or nested messages.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                UserEntity other = (UserEntity) arg1;
                // For each field, the visitor receives whether this side and the other side hold a
                // non-default value. During a merge, a non-default value in other replaces this
                // one, so other.uid_ = 0 keeps this uid_, while other.uid_ = 7 overwrites it.
                uid_ = visitor.visitLong(uid_ != 0L, uid_,
                        other.uid_ != 0L, other.uid_);
                nick_ = visitor.visitString(
                        !nick_.isEmpty(), nick_,
                        !other.nick_.isEmpty(), other.nick_);
                url_ = visitor.visitString(
                        !url_.isEmpty(), url_,
                        !other.url_.isEmpty(), other.url_);
                vip_ = visitor.visitInt(vip_ != 0, vip_,
                        other.vip_ != 0, other.vip_);
                medal_ = visitor.visitString(
                        !medal_.isEmpty(), medal_,
                        !other.medal_.isEmpty(), other.medal_);
                level_ = visitor.visitInt(level_ != 0, level_,
                        other.level_ != 0, other.level_);
                xp_ = visitor.visitLong(xp_ != 0L, xp_,
                        other.xp_ != 0L, other.xp_);
                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                        com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // The loop reads tag by tag; a field that appears twice is simply overwritten, so
                // the last occurrence on the wire wins.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs the field number and wire type as number * 8 + type; for
                        // example, 18 = 2 * 8 + 2 means field 2, length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 is returned at end of input and ends the loop normally.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not kept. skipField returns false
                                // on an end-group tag, which also stops parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 8 = 1 * 8 + 0: field 1 as a varint. Tags 32, 48 and 56 follow the
                            // same rule for fields 4, 6 and 7.
                            case 8: {

                                uid_ = input.readInt64();
                                break;
                            }
                            case 18: {
                                // Strings must be valid UTF-8 or parsing fails. Tags 26 and 42 are
                                // fields 3 and 5 with the same length-delimited type.
                                String s = input.readStringRequireUtf8();

                                nick_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                url_ = s;
                                break;
                            }
                            case 32: {

                                vip_ = input.readInt32();
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                medal_ = s;
                                break;
                            }
                            case 48: {

                                level_ = input.readInt32();
                                break;
                            }
                            case 56: {

                                xp_ = input.readInt64();
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the protocol error is
                        // wrapped in a RuntimeException, carrying the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are first turned into an
                        // InvalidProtocolBufferException with the same message and partial
                        // message, then wrapped the same way.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // MERGE_FROM_STREAM falls through to this case on purpose, so both cases return
                // DEFAULT_INSTANCE once the loop finishes; the parsed data lives in this instance.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the first check avoids locking once PARSER exists, and
                // the second check inside the lock stops two threads from each creating a parser.
                if (PARSER == null) {    synchronized (UserEntity.class) {
                    if (PARSER == null) {
                        // The parser builds each result from DEFAULT_INSTANCE, which ends in the
                        // MERGE_FROM_STREAM case above.
                        PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
            default: {
                // Any operation not handled above is reported as unsupported instead of returning
                // null.
                throw new UnsupportedOperationException();
            }
        }
    }


    private static final UserEntity DEFAULT_INSTANCE;
    static {
        // The default instance gets empty strings and zeros from the private constructor. It is
        // shared by all builders and parsers and by the clear methods, so it is made immutable
        // immediately.
        DEFAULT_INSTANCE = new UserEntity();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static UserEntity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile is required by the double-checked locking in GET_PARSER, so that other threads see
     * a fully constructed parser.
     */
    private static volatile Parser<UserEntity> PARSER;

    public static Parser<UserEntity> parser() {
        // getParserForType reaches the GET_PARSER case, so the first call creates the shared
        // parser and later calls reuse it.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
