/*
 * Holds a protobuf-lite message with a 64-bit time (field 1) and an optional nested UserEntity
 * (field 2), and converts it to and from the wire format. The nested Builder changes a private
 * copy of the message through the private setters. Parsing goes through the static parseFrom
 * methods into the MERGE_FROM_STREAM case of dynamicMethod. One immutable DEFAULT_INSTANCE seeds
 * every builder and parser and also stands in for an unset user entity. Serialization skips any
 * field that holds its default, so a zero time and a null entity are never written.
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
 * Protobuf type {@code FollowMqtt}
 */
public  final class FollowMqtt extends
        GeneratedMessageLite<FollowMqtt, FollowMqtt.Builder> implements
        // @@protoc_insertion_point(message_implements:FollowMqtt)
        FollowMqttOrBuilder {
    /**
     * Private, so new instances come only from the static initializer and the NEW_MUTABLE_INSTANCE
     * case. userEntity_ stays null here, which marks field 2 as unset.
     */
    private FollowMqtt() {
        time_ = 0L;
    }
    /**
     * The field numbers match the wire tags handled in MERGE_FROM_STREAM. Tag 8 is (1 << 3) | 0
     * for the varint time, and tag 18 is (2 << 3) | 2 for the length-delimited user entity.
     */
    public static final int TIME_FIELD_NUMBER = 1;
    /**
     * Zero counts as unset in writeTo, getSerializedSize and VISIT, so after a round trip a stored
     * 0 cannot be told apart from a missing time.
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

        // Reached only through Builder.setTime, which calls copyOnWrite first, so a message
        // already handed out by build() does not change.
        time_ = value;
    }
    /**
     * <code>int64 time = 1;</code>
     */
    private void clearTime() {

        // Going back to 0L drops field 1 from the output, because writeTo skips zero.
        time_ = 0L;
    }

    public static final int USERENTITY_FIELD_NUMBER = 2;
    /**
     * Null means field 2 is unset. hasUserEntity reports that state, while getUserEntity hides it
     * behind the default instance.
     */
    private UserEntity userEntity_;
    /**
     * <code>.UserEntity userEntity = 2;</code>
     */
    public boolean hasUserEntity() {
        // Separates an unset field from one that was set. getUserEntity cannot do this, because
        // both cases can read back as an empty entity.
        return userEntity_ != null;
    }
    /**
     * <code>.UserEntity userEntity = 2;</code>
     */
    public UserEntity getUserEntity() {
        // Never returns null. An unset field reads as UserEntity.getDefaultInstance(), so callers
        // can chain getters without a check.
        return userEntity_ == null ? UserEntity.getDefaultInstance() : userEntity_;
    }
    /**
     * <code>.UserEntity userEntity = 2;</code>
     */
    private void setUserEntity(UserEntity value) {
        // Null is rejected so that a null field keeps meaning only "unset"; clearUserEntity is the
        // way to remove the value.
        if (value == null) {
            throw new NullPointerException();
        }
        userEntity_ = value;

    }
    /**
     * <code>.UserEntity userEntity = 2;</code>
     */
    private void setUserEntity(
            UserEntity.Builder builderForValue) {
        // The builder is built at the moment of the call, so later changes to that builder do not
        // reach this message.
        userEntity_ = builderForValue.build();

    }
    /**
     * <code>.UserEntity userEntity = 2;</code>
     */
    private void mergeUserEntity(UserEntity value) {
        // A merge happens only when a real, non-default entity is already stored; then the fields
        // set in value are combined into it through UserEntity's builder. In any other case value
        // simply replaces the field. For example, merging into an unset field stores value as
        // given.
        if (userEntity_ != null &&
                userEntity_ != UserEntity.getDefaultInstance()) {
            userEntity_ =
                    UserEntity.newBuilder(userEntity_).mergeFrom(value).buildPartial();
        } else {
            userEntity_ = value;
        }

    }
    /**
     * <code>.UserEntity userEntity = 2;</code>
     */
    private void clearUserEntity() {
        // Back to null, so hasUserEntity turns false and writeTo leaves out field 2.
        userEntity_ = null;

    }

    /**
     * Writes the fields in number order and omits defaults. A message with time 0 and no user
     * entity writes zero bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (time_ != 0L) {
            output.writeInt64(1, time_);
        }
        if (userEntity_ != null) {
            // Written as a length-delimited field: the tag, then the entity's size, then its
            // bytes.
            output.writeMessage(2, getUserEntity());
        }
    }

    public int getSerializedSize() {
        // memoizedSerializedSize starts at -1. Any other value is a size computed earlier, and it
        // stays valid because a built message does not change.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (time_ != 0L) {
            // The cost is the tag byte plus the varint of the value. A time of 5 costs 1 + 1 = 2
            // bytes. A negative time costs 1 + 10 = 11 bytes, because negative int64 values always
            // take ten varint bytes.
            size += CodedOutputStream
                    .computeInt64Size(1, time_);
        }
        if (userEntity_ != null) {
            // Counts the tag, the length prefix and the nested entity's own serialized size.
            size += CodedOutputStream
                    .computeMessageSize(2, getUserEntity());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static FollowMqtt parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload passes DEFAULT_INSTANCE to the library. The library makes a
        // fresh instance through NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FollowMqtt parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FollowMqtt parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FollowMqtt parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FollowMqtt parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FollowMqtt parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FollowMqtt parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can sit one after another on the same stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FollowMqtt parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FollowMqtt parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FollowMqtt parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Each builder starts out sharing DEFAULT_INSTANCE. The first mutation copies it, so the
        // shared default is never altered.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FollowMqtt prototype) {
        // Starts empty and merges prototype in, so the builder begins with prototype's non-default
        // fields.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code FollowMqtt}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FollowMqtt, Builder>
            implements
            // @@protoc_insertion_point(builder_implements:FollowMqtt)
            FollowMqttOrBuilder {
        // Construct using FollowMqtt.newBuilder()
        private Builder() {
            // The builder's instance points at DEFAULT_INSTANCE until copyOnWrite replaces it with
            // a mutable copy.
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
            // copyOnWrite must come before every mutation. Without it, the setter would change
            // DEFAULT_INSTANCE or a message already returned by build().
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
         * <code>.UserEntity userEntity = 2;</code>
         */
        public boolean hasUserEntity() {
            return instance.hasUserEntity();
        }
        /**
         * <code>.UserEntity userEntity = 2;</code>
         */
        public UserEntity getUserEntity() {
            return instance.getUserEntity();
        }
        /**
         * <code>.UserEntity userEntity = 2;</code>
         */
        public Builder setUserEntity(UserEntity value) {
            copyOnWrite();
            instance.setUserEntity(value);
            return this;
        }
        /**
         * <code>.UserEntity userEntity = 2;</code>
         */
        public Builder setUserEntity(
                UserEntity.Builder builderForValue) {
            copyOnWrite();
            instance.setUserEntity(builderForValue);
            return this;
        }
        /**
         * <code>.UserEntity userEntity = 2;</code>
         */
        public Builder mergeUserEntity(UserEntity value) {
            copyOnWrite();
            // An existing non-default entity is combined with value; otherwise value replaces it.
            instance.mergeUserEntity(value);
            return this;
        }
        /**
         * <code>.UserEntity userEntity = 2;</code>
         */
        public Builder clearUserEntity() {
            copyOnWrite();
            instance.clearUserEntity();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:FollowMqtt)
    }
    /**
     * The single entry point the library calls for lifecycle steps; each case answers one
     * MethodToInvoke.
     */
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FollowMqtt();
            }
            case IS_INITIALIZED: {
                // No field is checked here, so every message gets the same non-null answer.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing, because the message holds only a long and a reference to
                // an immutable UserEntity.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                FollowMqtt other = (FollowMqtt) arg1;
                // During a merge, other's time wins when it is nonzero. Merging time 7 into time 3
                // gives 7, while merging 0 into 3 keeps 3.
                time_ = visitor.visitLong(
                        time_ != 0L, time_,
                        other.time_ != 0L, other.time_);
                // When both sides hold an entity, the two are merged rather than one replacing the
                // other.
                userEntity_ = visitor.visitMessage(userEntity_, other.userEntity_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped so that input with extra fields still
                                // parses. skipField returns false on an end-group tag, which also
                                // stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                // If tag 8 appears more than once, the last value wins.
                                time_ = input.readInt64();
                                break;
                            }
                            case 18: {
                                UserEntity.Builder subBuilder = null;
                                // If field 2 appears more than once, the earlier entity is kept in
                                // subBuilder and the new one is merged into it, so repeated
                                // occurrences combine.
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
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached to the exception before wrapping, so
                    // the fields read before the failure stay reachable.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O errors are first turned into InvalidProtocolBufferException, so
                    // every parse failure carries the same type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // MERGE_FROM_STREAM has no return and falls through to this case. After parsing into
            // this object, the call therefore returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class, with a volatile PARSER, creates at most one
                // parser even under concurrent first calls.
                if (PARSER == null) {    synchronized (FollowMqtt.class) {
                    if (PARSER == null) {
                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:FollowMqtt)
    private static final FollowMqtt DEFAULT_INSTANCE;
    static {
        // Built once when the class loads and made immutable. Builders, parsers and unset user
        // entities all share it.
        DEFAULT_INSTANCE = new FollowMqtt();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static FollowMqtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FollowMqtt> PARSER;

    public static Parser<FollowMqtt> parser() {
        // Goes through GET_PARSER, which creates the shared parser on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
