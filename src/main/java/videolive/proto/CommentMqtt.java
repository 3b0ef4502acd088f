/*
 * Holds one comment message made of a timestamp, an optional nested UserEntity, a content string
 * and a style string, encoded in the protobuf lite wire format as fields 1 to 4. Callers build
 * instances through the nested Builder, which copies its instance before the first write and then
 * calls the private setters on that copy. Decoding goes through the static parse methods: they
 * hand DEFAULT_INSTANCE to the protobuf runtime, which calls dynamicMethod to create a mutable
 * instance and fill it from the stream. writeTo and getSerializedSize both skip fields that hold
 * default values, so their conditions must stay the same.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class CommentMqtt extends GeneratedMessageLite<CommentMqtt, CommentMqtt.Builder> implements CommentMqttOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 3;
    /**
     * Shared empty message that every parse and every new Builder starts from; the static block
     * makes it immutable, and getters return it in place of an absent UserEntity.
     */
    private static final CommentMqtt DEFAULT_INSTANCE = new CommentMqtt();
    /**
     * Volatile so the double-checked lazy creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<CommentMqtt> PARSER = null;
    public static final int STYLE_FIELD_NUMBER = 4;
    public static final int TIME_FIELD_NUMBER = 1;
    public static final int USERENTITY_FIELD_NUMBER = 2;
    /**
     * An empty string is the unset value, so writeTo leaves out a string field while it is empty.
     */
    private String content_ = "";
    private String style_ = "";
    /**
     * Zero counts as unset and is never written, so a decoded time of 0 cannot be told apart from
     * a missing one.
     */
    private long time_;
    /**
     * Null means the field is absent; hasUserEntity reports exactly this, while getUserEntity
     * hides it behind the default instance.
     */
    private UserEntity userEntity_;

    /**
     * Every mutator calls copyOnWrite before it touches the instance, so the shared default or an
     * already built message is never changed in place; readers go straight to the current
     * instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<CommentMqtt, Builder> implements CommentMqttOrBuilder {
        private Builder() {
            super(CommentMqtt.DEFAULT_INSTANCE);
        }

        public long getTime() {
            return ((CommentMqtt) this.instance).getTime();
        }

        public Builder setTime(long value) {
            copyOnWrite();
            ((CommentMqtt) this.instance).setTime(value);
            return this;
        }

        public Builder clearTime() {
            copyOnWrite();
            ((CommentMqtt) this.instance).clearTime();
            return this;
        }

        public boolean hasUserEntity() {
            return ((CommentMqtt) this.instance).hasUserEntity();
        }

        public UserEntity getUserEntity() {
            return ((CommentMqtt) this.instance).getUserEntity();
        }

        public Builder setUserEntity(UserEntity value) {
            copyOnWrite();
            ((CommentMqtt) this.instance).setUserEntity(value);
            return this;
        }

        public Builder setUserEntity(UserEntity.Builder builderForValue) {
            copyOnWrite();
            ((CommentMqtt) this.instance).setUserEntity(builderForValue);
            return this;
        }

        public Builder mergeUserEntity(UserEntity value) {
            copyOnWrite();
            ((CommentMqtt) this.instance).mergeUserEntity(value);
            return this;
        }

        public Builder clearUserEntity() {
            copyOnWrite();
            ((CommentMqtt) this.instance).clearUserEntity();
            return this;
        }

        public String getContent() {
            return ((CommentMqtt) this.instance).getContent();
        }

        public ByteString getContentBytes() {
            return ((CommentMqtt) this.instance).getContentBytes();
        }

        public Builder setContent(String value) {
            copyOnWrite();
            ((CommentMqtt) this.instance).setContent(value);
            return this;
        }

        public Builder clearContent() {
            copyOnWrite();
            ((CommentMqtt) this.instance).clearContent();
            return this;
        }

        public Builder setContentBytes(ByteString value) {
            copyOnWrite();
            ((CommentMqtt) this.instance).setContentBytes(value);
            return this;
        }

        public String getStyle() {
            return ((CommentMqtt) this.instance).getStyle();
        }

        public ByteString getStyleBytes() {
            return ((CommentMqtt) this.instance).getStyleBytes();
        }

        public Builder setStyle(String value) {
            copyOnWrite();
            ((CommentMqtt) this.instance).setStyle(value);
            return this;
        }

        public Builder clearStyle() {
            copyOnWrite();
            ((CommentMqtt) this.instance).clearStyle();
            return this;
        }

        public Builder setStyleBytes(ByteString value) {
            copyOnWrite();
            ((CommentMqtt) this.instance).setStyleBytes(value);
            return this;
        }
    }

    public long getTime() {
        return this.time_;
    }

    private void setTime(long value) {
        this.time_ = value;
    }

    private void clearTime() {
        this.time_ = 0;
    }

    public boolean hasUserEntity() {
        return this.userEntity_ != null;
    }

    public UserEntity getUserEntity() {
        // Never returns null: when nothing is set it returns the empty default, so callers must
        // use hasUserEntity to tell absent from empty.
        return this.userEntity_ == null ? UserEntity.getDefaultInstance() : this.userEntity_;
    }

    private void setUserEntity(UserEntity value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.userEntity_ = value;
    }

    private void setUserEntity(UserEntity.Builder builderForValue) {
        this.userEntity_ = (UserEntity) builderForValue.build();
    }

    private void mergeUserEntity(UserEntity value) {
        // If nothing real is stored yet, the incoming value is taken as it is; otherwise its set
        // fields are merged over a copy of the current entity. buildPartial skips the
        // initialization check.
        if (this.userEntity_ == null || this.userEntity_ == UserEntity.getDefaultInstance()) {
            this.userEntity_ = value;
        } else {
            this.userEntity_ = (UserEntity) ((UserEntity.Builder) UserEntity.newBuilder(this.userEntity_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearUserEntity() {
        this.userEntity_ = null;
    }

    public String getContent() {
        return this.content_;
    }

    public ByteString getContentBytes() {
        // Encodes the string to UTF-8 on each call, so every call allocates a new ByteString.
        return ByteString.copyFromUtf8(this.content_);
    }

    private void setContent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.content_ = value;
    }

    private void clearContent() {
        // Resets to the default instance's value, which is the empty string, so writeTo stops
        // writing the field.
        this.content_ = getDefaultInstance().getContent();
    }

    private void setContentBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before they are turned into a String.
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.content_ = value.toStringUtf8();
    }

    public String getStyle() {
        return this.style_;
    }

    public ByteString getStyleBytes() {
        return ByteString.copyFromUtf8(this.style_);
    }

    private void setStyle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.style_ = value;
    }

    private void clearStyle() {
        this.style_ = getDefaultInstance().getStyle();
    }

    private void setStyleBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.style_ = value.toStringUtf8();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, and each one is written only when it differs
        // from its default, matching the checks in getSerializedSize.
        if (this.time_ != 0) {
            output.writeInt64(1, this.time_);
        }
        if (this.userEntity_ != null) {
            output.writeMessage(2, getUserEntity());
        }
        if (!this.content_.isEmpty()) {
            output.writeString(3, getContent());
        }
        if (!this.style_.isEmpty()) {
            output.writeString(4, getStyle());
        }
    }

    public int getSerializedSize() {
        // -1 means the size has not been computed yet; the cached value stays valid only because a
        // built message is not mutated again.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if (this.time_ != 0) {
            // With only time_ = 5 set, the size is 2: one tag byte for field 1 plus one varint
            // byte for the value 5.
            i = 0 + CodedOutputStream.computeInt64Size(1, this.time_);
        }
        if (this.userEntity_ != null) {
            // Counts the tag, the length prefix and the nested message's own size.
            i += CodedOutputStream.computeMessageSize(2, getUserEntity());
        }
        if (!this.content_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(3, getContent());
        }
        if (!this.style_.isEmpty()) {
            i += CodedOutputStream.computeStringSize(4, getStyle());
        }
        // Caches the total so later calls, such as those made while writing, return it directly.
        this.memoizedSerializedSize = i;
        return i;
    }

    public static CommentMqtt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Each parseFrom overload passes DEFAULT_INSTANCE so the runtime can create a fresh
        // instance through dynamicMethod; malformed input raises InvalidProtocolBufferException.
        return (CommentMqtt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommentMqtt parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CommentMqtt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommentMqtt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CommentMqtt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommentMqtt parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CommentMqtt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommentMqtt parseFrom(InputStream input) throws IOException {
        return (CommentMqtt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CommentMqtt parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CommentMqtt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommentMqtt parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, which lets several
        // messages share one stream.
        return (CommentMqtt) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CommentMqtt parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CommentMqtt) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommentMqtt parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return (CommentMqtt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CommentMqtt parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CommentMqtt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the empty default; the Builder copies it before its first write.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CommentMqtt prototype) {
        // Copies every set field of prototype into a new builder that starts out empty.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Entry point the protobuf lite runtime uses to create instances and builders, merge and
     * parse; each case handles one requested operation.
     */
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommentMqtt();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CommentMqtt other = (CommentMqtt) arg1;
                // Each visit call is given whether this and other hold a non-default value, so the
                // visitor can decide which side to keep.
                this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                this.userEntity_ = (UserEntity) visitor.visitMessage(this.userEntity_, other.userEntity_);
                this.content_ = visitor.visitString(!this.content_.isEmpty(), this.content_, !other.content_.isEmpty(), other.content_);
                this.style_ = visitor.visitString(!this.style_.isEmpty(), this.style_, !other.style_.isEmpty(), other.style_);
                GeneratedMessageLite.MergeFromVisitor mergeState = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                UserEntity.Builder builder;
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.time_ = input.readInt64();
                        } else if (tag == 18) {
                            if (this.userEntity_ != null) {
                                builder = this.userEntity_.toBuilder();
                            } else {
                                builder = null;
                            }
                            this.userEntity_ = (UserEntity) input.readMessage(UserEntity.parser(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.userEntity_);
                                this.userEntity_ = (UserEntity) builder.buildPartial();
                            }
                        } else if (tag == 26) {
                            this.content_ = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.style_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped so it can leave dynamicMethod, carrying
                        // the partially filled message with it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Any other I/O failure is turned into an InvalidProtocolBufferException
                        // so callers see a single error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                // Falls through to the final return, which yields DEFAULT_INSTANCE.
                break;
            case GET_PARSER:
                // Double-checked locking: the first check avoids locking once the parser exists,
                // and the second stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (CommentMqtt.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Rejects any operation this class does not handle.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, freezing the shared default before any caller
        // can use it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static CommentMqtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CommentMqtt> parser() {
        // Goes through getParserForType, which reaches the GET_PARSER case and its lazily created
        // parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
