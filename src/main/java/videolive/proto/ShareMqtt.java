/*
 * Holds a message with two fields, an int64 time and a nested UserEntity, and converts it to and
 * from protobuf wire bytes through the lite runtime. Outside code reads values through public
 * getters and changes them only through Builder, whose setters copy the held instance before
 * calling the private mutators here. dynamicMethod is the single hook the runtime calls to create
 * instances, merge, parse and fetch the parser. DEFAULT_INSTANCE is the frozen starting point for
 * every builder and every parse. writeTo and getSerializedSize must agree field for field, because
 * the size is cached after its first computation.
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
 * Protobuf type {@code videolive.proto.ShareMqtt}
 */
public  final class ShareMqtt extends
        GeneratedMessageLite<ShareMqtt, ShareMqtt.Builder> implements
        ShareMqttOrBuilder {
    /**
     * Only NEW_MUTABLE_INSTANCE and the static block create instances; time_ starts at 0 and
     * userEntity_ at null, and both count as unset when writing.
     */
    private ShareMqtt() {
        time_ = 0L;
    }
    public static final int TIME_FIELD_NUMBER = 1;
    /**
     * Zero is the unset value: writeTo omits it, so a time of 0 and an absent time read back the
     * same.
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
     * Presence is tracked by null rather than by content, so an empty UserEntity that was set
     * explicitly still counts as present and is serialized.
     */
    private UserEntity userEntity_;
    /**
     * <code>.videolive.proto.UserEntity userEntity = 2;</code>
     */
    public boolean hasUserEntity() {
        return userEntity_ != null;
    }
    /**
     * <code>.videolive.proto.UserEntity userEntity = 2;</code>
     */
    public UserEntity getUserEntity() {
        // Never returns null; when unset, callers get the shared empty default, so hasUserEntity
        // is the only way to tell unset from empty.
        return userEntity_ == null ? UserEntity.getDefaultInstance() : userEntity_;
    }
    /**
     * <code>.videolive.proto.UserEntity userEntity = 2;</code>
     */
    private void setUserEntity(UserEntity value) {
        // Null is rejected here; clearUserEntity is the way to unset the field.
        if (value == null) {
            throw new NullPointerException();
        }
        userEntity_ = value;

    }
    /**
     * <code>.videolive.proto.UserEntity userEntity = 2;</code>
     */
    private void setUserEntity(
            UserEntity.Builder builderForValue) {
        // The builder is built at once, so later changes to it do not reach this message; a null
        // builder fails with NullPointerException on the call.
        userEntity_ = builderForValue.build();

    }
    /**
     * <code>.videolive.proto.UserEntity userEntity = 2;</code>
     */
    private void mergeUserEntity(UserEntity value) {
        // The default instance is compared by identity; when the field is unset or holds that
        // default, there is nothing to merge into and value replaces it.
        if (userEntity_ != null &&
                userEntity_ != UserEntity.getDefaultInstance()) {
            // Combines the current UserEntity with value through a builder instead of replacing
            // it; buildPartial skips the initialization check.
            userEntity_ =
                    UserEntity.newBuilder(userEntity_).mergeFrom(value).buildPartial();
        } else {
            userEntity_ = value;
        }

    }
    /**
     * <code>.videolive.proto.UserEntity userEntity = 2;</code>
     */
    private void clearUserEntity() {
        // Returning to null makes hasUserEntity false and makes writeTo omit field 2.
        userEntity_ = null;

    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only non-default values go on the wire; these tests mirror getSerializedSize so the
        // bytes written match the cached size.
        if (time_ != 0L) {
            output.writeInt64(1, time_);
        }
        if (userEntity_ != null) {
            output.writeMessage(2, getUserEntity());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation; afterwards the stored total
        // is returned without recomputing, which relies on the message not changing once sized.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (time_ != 0L) {
            // Tag byte plus varint: time 300 takes 1 + 2 = 3 bytes, while any negative time takes
            // 1 + 10 = 11 bytes, since int64 is sign-extended to ten varint bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, time_);
        }
        if (userEntity_ != null) {
            // Tag, length prefix and body: an explicitly set empty UserEntity still adds 1 + 1 + 0
            // = 2 bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, getUserEntity());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ShareMqtt parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parse overload starts from DEFAULT_INSTANCE, from which the runtime gets a fresh
        // mutable instance and fills it through MERGE_FROM_STREAM.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ShareMqtt parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ShareMqtt parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ShareMqtt parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ShareMqtt parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ShareMqtt parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ShareMqtt parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can be read one after another from one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ShareMqtt parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ShareMqtt parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ShareMqtt parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from the frozen default and copies it only on its first change.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ShareMqtt prototype) {
        // The prototype is merged over an empty start through the VISIT case, so its zero time or
        // unset UserEntity leave the defaults in place.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code videolive.proto.ShareMqtt}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ShareMqtt, Builder> implements
            ShareMqttOrBuilder {
        /**
         * Private so builders come only from newBuilder or NEW_BUILDER; the wrapped instance
         * begins as DEFAULT_INSTANCE.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int64 time = 1;</code>
         */
        public long getTime() {
            return instance.getTime();
        }
        /**
         * <code>int64 time = 1;</code>
         */
        public Builder setTime(long value) {
            // copyOnWrite must run before each mutation so the shared default or an already built
            // message is never altered; every setter and clear below follows these same two steps.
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
         * <code>.videolive.proto.UserEntity userEntity = 2;</code>
         */
        public boolean hasUserEntity() {
            return instance.hasUserEntity();
        }
        /**
         * <code>.videolive.proto.UserEntity userEntity = 2;</code>
         */
        public UserEntity getUserEntity() {
            return instance.getUserEntity();
        }
        /**
         * <code>.videolive.proto.UserEntity userEntity = 2;</code>
         */
        public Builder setUserEntity(UserEntity value) {
            copyOnWrite();
            instance.setUserEntity(value);
            return this;
        }
        /**
         * <code>.videolive.proto.UserEntity userEntity = 2;</code>
         */
        public Builder setUserEntity(
                UserEntity.Builder builderForValue) {
            copyOnWrite();
            instance.setUserEntity(builderForValue);
            return this;
        }
        /**
         * <code>.videolive.proto.UserEntity userEntity = 2;</code>
         */
        public Builder mergeUserEntity(UserEntity value) {
            copyOnWrite();
            instance.mergeUserEntity(value);
            return this;
        }
        /**
         * <code>.videolive.proto.UserEntity userEntity = 2;</code>
         */
        public Builder clearUserEntity() {
            copyOnWrite();
            instance.clearUserEntity();
            return this;
        }

    }
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Dispatch point the runtime uses for each generic operation; any case not listed throws
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ShareMqtt();
            }
            // No field is required, so this case returns a non-null value without checking
            // anything, which the runtime reads as initialized.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // No field holds a list or map, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ShareMqtt other = (ShareMqtt) arg1;
                // visitLong gets a has-flag for each side, computed as non-zero, so with the merge
                // visitor a time of 0 in other keeps the current time while 42 replaces it.
                time_ = visitor.visitLong(time_ != 0L,
                        time_, other.time_ != 0L, other.time_);
                // For the sub-message, presence means non-null; with the merge visitor, two
                // present values are combined and otherwise the present one is kept.
                userEntity_ = visitor.visitMessage(userEntity_, other.userEntity_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number shifted left three bits joined with the
                        // wire type; readTag returns 0 at the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0); a later occurrence
                            // overwrites an earlier one.
                            case 8: {

                                time_ = input.readInt64();
                                break;
                            }
                            // Tag 18 is field 2 with length-delimited wire type 2 (2 << 3 | 2 =
                            // 18).
                            case 18: {
                                UserEntity.Builder subBuilder = null;
                                // If field 2 appears more than once, the earlier value is held in
                                // a builder so the new occurrence is merged into it instead of
                                // replacing it.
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
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException that carries this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first turned into InvalidProtocolBufferException so
                        // the wrapper always holds the same exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own and falls through to here once its loop
            // ends, so the parsed values stay in this object; a case placed between the two would
            // break that.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second check inside the lock keeps two threads from each creating a parser.
                if (PARSER == null) {    synchronized (ShareMqtt.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ShareMqtt DEFAULT_INSTANCE;
    static {
        // Built once at class load and frozen by makeImmutable, so all builders and parsers can
        // share it.
        DEFAULT_INSTANCE = new ShareMqtt();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ShareMqtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile so a parser published by one thread is seen fully built by others.
     */
    private static volatile Parser<ShareMqtt> PARSER;

    public static Parser<ShareMqtt> parser() {
        // Goes through GET_PARSER, which creates the parser on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
