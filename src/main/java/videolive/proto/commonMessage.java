/*
 * Holds a four-field protocol buffer message (two int32 ids and two strings) on the protobuf lite
 * runtime, with a frozen shared default instance, private mutators reached only through the nested
 * Builder, and static parse entry points. Serializing goes through writeTo and the memoized
 * getSerializedSize, and both skip fields that hold zero or the empty string. The runtime routes
 * parsing, merging and parser lookup through dynamicMethod, which decodes tags from a
 * CodedInputStream. The Builder wraps a message instance, calls copyOnWrite before each change,
 * and returns itself so calls can be chained.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class commonMessage extends GeneratedMessageLite<commonMessage, commonMessage.Builder> implements commonMessageOrBuilder {
    /**
     * Field numbers on the wire. Each tag read in dynamicMethod is the field number shifted left
     * three bits plus the wire type, so field 4 as a length-delimited string gives 4*8+2 = 34.
     */
    public static final int MESSAGEID_FIELD_NUMBER = 4;
    public static final int MESSAGE_FIELD_NUMBER = 3;
    public static final int OPERATEID_FIELD_NUMBER = 2;
    /**
     * Created lazily under the class lock in the GET_PARSER branch; volatile so a thread that sees
     * it non-null also sees a fully built parser.
     */
    private static volatile Parser<commonMessage> PARSER = null;
    public static final int SOURCEID_FIELD_NUMBER = 1;
    /**
     * Shared template for parsing and for new builders, so it must not change; the static block
     * below freezes it right after construction.
     */
    private static final commonMessage DEFAULT_INSTANCE = new commonMessage();
    private int operateId_;
    private int sourceId_;
    /**
     * Strings start empty rather than null, and the setters refuse null, so the isEmpty checks
     * elsewhere never meet a null.
     */
    private String message_ = "";
    private String messageId_ = "";

    static {
        // Marks the default instance immutable before any builder or parser starts from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so instances come only from the default instance, the Builder or parsing.
     */
    private commonMessage() {
    }

    @Override // videolive.proto.commonMessageOrBuilder
    public int getSourceId() {
        return this.sourceId_;
    }

    /**
     * Mutators are private: outside code changes values only through the Builder, which calls
     * copyOnWrite first.
     */
    private void setSourceId(int value) {
        this.sourceId_ = value;
    }

    private void clearSourceId() {
        this.sourceId_ = 0;
    }

    @Override // videolive.proto.commonMessageOrBuilder
    public int getOperateId() {
        return this.operateId_;
    }

    private void setOperateId(int value) {
        this.operateId_ = value;
    }

    private void clearOperateId() {
        this.operateId_ = 0;
    }

    @Override // videolive.proto.commonMessageOrBuilder
    public String getMessage() {
        return this.message_;
    }

    @Override // videolive.proto.commonMessageOrBuilder
    public ByteString getMessageBytes() {
        // Encodes the string to UTF-8 on each call instead of caching the bytes, so each call
        // builds a new ByteString.
        return ByteString.copyFromUtf8(this.message_);
    }

    private void setMessage(String value) {
        // Null is rejected with a NullPointerException. An empty string is accepted and means the
        // field is not written.
        if (value != null) {
            this.message_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearMessage() {
        // Resets to the default instance's value, which is the empty string because that instance
        // is never given a message.
        this.message_ = getDefaultInstance().getMessage();
    }

    private void setMessageBytes(ByteString value) {
        if (value != null) {
            // Rejects bytes that are not valid UTF-8 before decoding, which matches the
            // readStringRequireUtf8 check used when parsing.
            checkByteStringIsUtf8(value);
            this.message_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // videolive.proto.commonMessageOrBuilder
    public String getMessageId() {
        return this.messageId_;
    }

    @Override // videolive.proto.commonMessageOrBuilder
    public ByteString getMessageIdBytes() {
        return ByteString.copyFromUtf8(this.messageId_);
    }

    private void setMessageId(String value) {
        if (value != null) {
            this.messageId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearMessageId() {
        this.messageId_ = getDefaultInstance().getMessageId();
    }

    private void setMessageIdBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.messageId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Writes fields in ascending field-number order and skips any that equal their default (0 or
     * empty), so a message with all defaults serializes to zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        int sourceId = this.sourceId_;
        if (sourceId != 0) {
            // writeInt32 emits tag 8 and then a varint. A negative id takes ten value bytes,
            // because int32 values are sign-extended to 64 bits.
            output.writeInt32(1, sourceId);
        }
        int operateId = this.operateId_;
        if (operateId != 0) {
            output.writeInt32(2, operateId);
        }
        if (!this.message_.isEmpty()) {
            output.writeString(3, getMessage());
        }
        if (!this.messageId_.isEmpty()) {
            output.writeString(4, getMessageId());
        }
    }

    /**
     * Must match writeTo field for field, because callers size buffers from this result before
     * writing.
     */
    @Override
    public int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        // -1 marks the size as not yet computed. The cached value is returned on later calls,
        // which holds only while the message is not changed after its size is first computed.
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        int sourceId = this.sourceId_;
        if (sourceId != 0) {
            // Example: sourceId 150 needs a one-byte tag plus a two-byte varint, so size becomes
            // 3.
            size = 0 + CodedOutputStream.computeInt32Size(1, sourceId);
        }
        int operateId = this.operateId_;
        if (operateId != 0) {
            size += CodedOutputStream.computeInt32Size(2, operateId);
        }
        if (!this.message_.isEmpty()) {
            // computeStringSize counts the tag, a varint length prefix and the UTF-8 bytes, so the
            // message "hi" adds 1 + 1 + 2 = 4.
            size += CodedOutputStream.computeStringSize(3, getMessage());
        }
        if (!this.messageId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getMessageId());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload passes the default instance as the template. The runtime creates a
     * new instance from it and fills that instance through the MERGE_FROM_STREAM branch.
     */
    public static commonMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static commonMessage parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static commonMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static commonMessage parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static commonMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static commonMessage parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from a single stream.
     */
    public static commonMessage parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static commonMessage parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static commonMessage parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static commonMessage parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts a builder from the default instance, so every field begins at 0 or the empty
        // string.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(commonMessage prototype) {
        // Copies the prototype's values into a fresh builder by merging. Merging skips fields at
        // their default, and the fresh builder already holds those defaults, so the result matches
        // the prototype field for field.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Single dispatch point that the lite runtime calls for creation, merging, parsing and parser
     * lookup. The method argument selects the branch, and arg0 and arg1 carry that branch's
     * inputs.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new commonMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There are no repeated or map fields, so nothing beyond the scalar values needs
                // freezing.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                commonMessage other = (commonMessage) arg1;
                int sourceId = this.sourceId_;
                int otherSourceId = other.sourceId_;
                // Each visit passes a has-value flag for both sides (nonzero int, non-empty
                // string). When merging, a field in other that is at its default leaves this value
                // unchanged; otherwise other's value replaces it.
                this.sourceId_ = visitor.visitInt(sourceId != 0, sourceId, otherSourceId != 0, otherSourceId);
                int operateId = this.operateId_;
                int otherOperateId = other.operateId_;
                this.operateId_ = visitor.visitInt(operateId != 0, operateId, otherOperateId != 0, otherOperateId);
                this.message_ = visitor.visitString(!this.message_.isEmpty(), this.message_, !other.message_.isEmpty(), other.message_);
                this.messageId_ = visitor.visitString(!this.messageId_.isEmpty(), this.messageId_, !other.messageId_.isEmpty(), other.messageId_);
                GeneratedMessageLite.MergeFromVisitor mergeInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops over tagged fields until the input ends, signalled by tag 0, or until
                // skipField reports an end-group tag.
                while (!done) {
                    try {
                        try {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    // Tag 8 is field 1 with the varint wire type. A later
                                    // occurrence of the same field overwrites the earlier one, so
                                    // the last value read wins.
                                    this.sourceId_ = input.readInt32();
                                } else if (tag == 16) {
                                    this.operateId_ = input.readInt32();
                                } else if (tag == 26) {
                                    // Tag 26 is field 3, length-delimited. Invalid UTF-8 makes
                                    // readStringRequireUtf8 throw, and the handler below catches
                                    // it.
                                    this.message_ = input.readStringRequireUtf8();
                                } else if (tag == 34) {
                                    this.messageId_ = input.readStringRequireUtf8();
                                } else if (!input.skipField(tag)) {
                                    // unknown field that could not be skipped ends the message
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Attaches the partly filled message to the exception and wraps it
                                // in an unchecked exception, because dynamicMethod cannot declare
                                // checked ones.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            }
                        } catch (Throwable th) {
                            throw th;
                        }
                    } catch (IOException e2) {
                        // Other I/O failures become an InvalidProtocolBufferException with the
                        // same text and the partial message, then get wrapped the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. The unlocked check avoids taking the class lock once the
                // parser exists, and the second check inside the lock stops two threads from each
                // creating one.
                if (PARSER == null) {
                    synchronized (commonMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static commonMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<commonMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Delegates reads to its wrapped instance and sends each change through copyOnWrite and then
     * the message's private setter, returning itself for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<commonMessage, Builder> implements commonMessageOrBuilder {
        private Builder() {
            super(commonMessage.DEFAULT_INSTANCE);
        }

        @Override // videolive.proto.commonMessageOrBuilder
        public int getSourceId() {
            return this.instance.getSourceId();
        }

        public Builder setSourceId(int value) {
            // copyOnWrite comes before each mutation, so later builder calls do not alter a
            // message that build has already returned.
            copyOnWrite();
            ((commonMessage) this.instance).setSourceId(value);
            return this;
        }

        public Builder clearSourceId() {
            copyOnWrite();
            ((commonMessage) this.instance).clearSourceId();
            return this;
        }

        @Override // videolive.proto.commonMessageOrBuilder
        public int getOperateId() {
            return this.instance.getOperateId();
        }

        public Builder setOperateId(int value) {
            copyOnWrite();
            ((commonMessage) this.instance).setOperateId(value);
            return this;
        }

        public Builder clearOperateId() {
            copyOnWrite();
            ((commonMessage) this.instance).clearOperateId();
            return this;
        }

        @Override // videolive.proto.commonMessageOrBuilder
        public String getMessage() {
            return this.instance.getMessage();
        }

        @Override // videolive.proto.commonMessageOrBuilder
        public ByteString getMessageBytes() {
            return this.instance.getMessageBytes();
        }

        public Builder setMessage(String value) {
            copyOnWrite();
            ((commonMessage) this.instance).setMessage(value);
            return this;
        }

        public Builder clearMessage() {
            copyOnWrite();
            ((commonMessage) this.instance).clearMessage();
            return this;
        }

        public Builder setMessageBytes(ByteString value) {
            copyOnWrite();
            ((commonMessage) this.instance).setMessageBytes(value);
            return this;
        }

        @Override // videolive.proto.commonMessageOrBuilder
        public String getMessageId() {
            return this.instance.getMessageId();
        }

        @Override // videolive.proto.commonMessageOrBuilder
        public ByteString getMessageIdBytes() {
            return this.instance.getMessageIdBytes();
        }

        public Builder setMessageId(String value) {
            copyOnWrite();
            ((commonMessage) this.instance).setMessageId(value);
            return this;
        }

        public Builder clearMessageId() {
            copyOnWrite();
            ((commonMessage) this.instance).clearMessageId();
            return this;
        }

        public Builder setMessageIdBytes(ByteString value) {
            copyOnWrite();
            ((commonMessage) this.instance).setMessageIdBytes(value);
            return this;
        }
    }
}
