/*
 * Holds one fan entry: a nested user message in field 1 and an integer rank in field 2. It
 * converts the entry to and from the protocol buffer wire format. Reads go straight to the fields,
 * but every change goes through the nested Builder, which copies its wrapped instance before each
 * write and then calls the private setters on it. writeTo and getSerializedSize encode only fields
 * that differ from their defaults. Parsing enters through dynamicMethod, whose stream case fills a
 * fresh mutable instance tag by tag, while one frozen DEFAULT_INSTANCE seeds builders, parse calls
 * and the lazily created parser.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Fans extends
        GeneratedMessageLite<Fans, Fans.Builder> implements
        FansOrBuilder {
    /**
     * Kept private so instances come only from dynamicMethod's NEW_MUTABLE_INSTANCE case and the
     * static block; callers use newBuilder, the parse methods or getDefaultInstance.
     */
    private Fans() {
    }
    public static final int USERENTITY_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is unset: hasUserEntity tests exactly this, and writeTo and
     * getSerializedSize skip the field while it is null.
     */
    private UserEntity userEntity_;
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
     */
    public boolean hasUserEntity() {
        return userEntity_ != null;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
     */
    public UserEntity getUserEntity() {
        // When unset, returns the shared default UserEntity instead of null, so callers can chain
        // getters without a null check; only hasUserEntity tells an unset field from an empty
        // message.
        return userEntity_ == null ? UserEntity.getDefaultInstance() : userEntity_;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
     */
    private void setUserEntity(UserEntity value) {
        // Rejects null so that null keeps its single meaning of unset; the only way back to unset
        // is clearUserEntity.
        if (value == null) {
            throw new NullPointerException();
        }
        userEntity_ = value;

    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
     */
    private void setUserEntity(
            UserEntity.Builder builderForValue) {
        // There is no explicit null check here, so a null builder fails with NullPointerException
        // when build is invoked.
        userEntity_ = builderForValue.build();

    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
     */
    private void mergeUserEntity(UserEntity value) {
        // If a non-default value is already stored, the incoming fields are merged over a copy of
        // it, so fields set in value win and the rest keep their old values; otherwise value
        // replaces the field outright. buildPartial builds the merged copy without an
        // initialization check.
        if (userEntity_ != null &&
                userEntity_ != UserEntity.getDefaultInstance()) {
            userEntity_ =
                    UserEntity.newBuilder(userEntity_).mergeFrom(value).buildPartial();
        } else {
            userEntity_ = value;
        }

    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
     */
    private void clearUserEntity() {
        userEntity_ = null;

    }

    public static final int RANK_FIELD_NUMBER = 2;
    /**
     * Zero doubles as unset: writeTo and getSerializedSize omit it, so a rank of 0 reads back as
     * the default and cannot be told apart from no rank at all.
     */
    private int rank_;
    /**
     * <pre>
     *排名
     * </pre>
     *
     * <code>optional int32 rank = 2;</code>
     */
    public int getRank() {
        return rank_;
    }
    /**
     * <pre>
     *排名
     * </pre>
     *
     * <code>optional int32 rank = 2;</code>
     */
    private void setRank(int value) {

        rank_ = value;
    }
    /**
     * <pre>
     *排名
     * </pre>
     *
     * <code>optional int32 rank = 2;</code>
     */
    private void clearRank() {

        // Resets to 0, the same value getRank reports for a rank that was never set.
        rank_ = 0;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order, and fields at their default produce no bytes,
        // so a default Fans encodes to zero bytes.
        if (userEntity_ != null) {
            output.writeMessage(1, getUserEntity());
        }
        if (rank_ != 0) {
            // For rank 5 this emits the tag byte 16, which is (2 << 3) | 0 for field 2 as a
            // varint, followed by the byte 5; a negative rank is sign-extended and takes ten
            // varint bytes.
            output.writeInt32(2, rank_);
        }
    }

    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, where -1 means not yet computed. The cache
        // holds only because a message is not changed after it is built: the private setters are
        // reached only through a Builder that copies first.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (userEntity_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getUserEntity());
        }
        if (rank_ != 0) {
            // Example: rank 5 adds 2 bytes, one tag byte and one value byte. A UserEntity whose
            // own encoding is 3 bytes adds 1 tag byte, 1 length byte and the 3 bytes, 5 in all.
            size += CodedOutputStream
                    .computeInt32Size(2, rank_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype; the library
     * then asks dynamicMethod for a mutable instance and runs MERGE_FROM_STREAM on it, and
     * malformed input surfaces as InvalidProtocolBufferException.
     */
    public static Fans parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Fans parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Fans parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Fans parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Fans parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Fans parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes as one Fans, so several
     * messages can be read back to back from one stream.
     */
    public static Fans parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Fans parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Fans parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Fans parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the frozen default, so nothing is copied until the first setter
     * runs.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the default and merges prototype in, so the builder begins with prototype's
     * non-default fields.
     */
    public static Builder newBuilder(Fans prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     *<pre>
     *粉丝
     *</pre>
     *
     * Protobuf type {@code videolive.proto.Fans}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Fans, Builder> implements
            FansOrBuilder {
        private Builder() {
            // Seeds the wrapped instance with DEFAULT_INSTANCE. Every setter below calls
            // copyOnWrite before touching it, so neither the shared default nor a message already
            // built from this builder is altered.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
         */
        public boolean hasUserEntity() {
            return instance.hasUserEntity();
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
         */
        public UserEntity getUserEntity() {
            return instance.getUserEntity();
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
         */
        public Builder setUserEntity(UserEntity value) {
            copyOnWrite();
            // Delegates to the private message setter, so the null check and unset rule live in
            // one place.
            instance.setUserEntity(value);
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
         */
        public Builder setUserEntity(
                UserEntity.Builder builderForValue) {
            copyOnWrite();
            instance.setUserEntity(builderForValue);
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
         */
        public Builder mergeUserEntity(UserEntity value) {
            copyOnWrite();
            // Follows mergeUserEntity on the message: the value is merged into an existing
            // non-default entity, or otherwise replaces it.
            instance.mergeUserEntity(value);
            return this;
        }
        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
         */
        public Builder clearUserEntity() {
            copyOnWrite();
            instance.clearUserEntity();
            return this;
        }

        /**
         * <pre>
         *排名
         * </pre>
         *
         * <code>optional int32 rank = 2;</code>
         */
        public int getRank() {
            return instance.getRank();
        }
        /**
         * <pre>
         *排名
         * </pre>
         *
         * <code>optional int32 rank = 2;</code>
         */
        public Builder setRank(int value) {
            copyOnWrite();
            instance.setRank(value);
            return this;
        }
        /**
         * <pre>
         *排名
         * </pre>
         *
         * <code>optional int32 rank = 2;</code>
         */
        public Builder clearRank() {
            copyOnWrite();
            instance.clearRank();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:videolive.proto.Fans)
    }
    /**
     * Single entry point through which the library asks for instances, builders, visiting, stream
     * parsing, the default instance and the parser; any operation not handled falls through to
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Fans();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing here, because neither field holds a mutable collection.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Fans other = (Fans) arg1;
                // Both values go to the visitor, which decides the result for each field; for rank
                // the boolean arguments tell it whether each side is set, using 0 as unset.
                userEntity_ = visitor.visitMessage(userEntity_, other.userEntity_);
                rank_ = visitor.visitInt(rank_ != 0, rank_,
                        other.rank_ != 0, other.rank_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 0 marks the end of input. Tag 10 is field 1 with wire type 2, (1 <<
                        // 3) | 2, length-delimited. Tag 16 is field 2 with wire type 0, (2 << 3) |
                        // 0, varint. Any other tag is skipped, and skipField returning false also
                        // stops the loop.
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
                            case 10: {
                                UserEntity.Builder subBuilder = null;
                                // If field 1 already appeared earlier in the input, the new
                                // occurrence is merged into the old value instead of replacing it,
                                // matching how the wire format joins repeated occurrences of a
                                // message field.
                                if (userEntity_ != null) {
                                    subBuilder = userEntity_.toBuilder();
                                }
                                userEntity_ = input.readMessage(UserEntity.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(userEntity_);
                                    userEntity_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 16: {

                                // A repeated rank just overwrites, so the last occurrence in the
                                // input wins.
                                rank_ = input.readInt32();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped
                    // in RuntimeException carrying the partly filled message. A plain IOException
                    // is first converted, so callers always see InvalidProtocolBufferException
                    // inside.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
                // falls through: parsing ends by returning the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER field makes the parser created
                // inside the lock visible to threads that skip the lock, so only one parser is
                // ever stored.
                if (PARSER == null) {
                    synchronized (Fans.class) {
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


    // @@protoc_insertion_point(class_scope:videolive.proto.Fans)
    private static final Fans DEFAULT_INSTANCE;
    static {
        // Built once when the class loads and then frozen; it backs the unset-field defaults,
        // newBuilder and every parse call.
        DEFAULT_INSTANCE = new Fans();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Fans getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Fans> PARSER;

    public static Parser<Fans> parser() {
        // Goes through the default instance so the call reaches GET_PARSER and returns the single
        // lazily created parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
