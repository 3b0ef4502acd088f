/*
 * Holds a live-stream message with five scalar fields (version, local id, event type, an opaque
 * byte body and a 64-bit live id) and converts it to and from the protobuf wire format with the
 * lite runtime. Callers change values only through the nested Builder, whose setters call the
 * private mutators after copyOnWrite, and read them through the MessageOrBuilder getters. writeTo
 * and getSerializedSize both leave out any field that is 0 or an empty body, so the two must keep
 * testing the same conditions. Every parse entry point hands DEFAULT_INSTANCE to the runtime,
 * which calls back into dynamicMethod to create, fill and merge instances.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Message extends GeneratedMessageLite<Message, Message.Builder> implements MessageOrBuilder {
    /**
     * writeTo and the parse loop use the literal numbers 1 to 5, not these constants, so changing
     * a constant here does not change the encoding.
     */
    public static final int BODY_FIELD_NUMBER = 4;
    public static final int EVENTTYPE_FIELD_NUMBER = 3;
    public static final int LIVEID_FIELD_NUMBER = 5;
    public static final int LOCALID_FIELD_NUMBER = 2;
    /**
     * Created lazily under a lock in the GET_PARSER branch of dynamicMethod; volatile, so a thread
     * that reads it without the lock sees either null or a fully built parser.
     */
    private static volatile Parser<Message> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Shared template that every parseFrom and newBuilder starts from; the static block below
     * makes it immutable before any use.
     */
    private static final Message DEFAULT_INSTANCE = new Message();
    private int eventType_;
    private long liveId_;
    private int localId_;
    private int version_;
    /**
     * Starts as ByteString.EMPTY rather than null, so writeTo and getSerializedSize can call
     * isEmpty without a null check; setBody keeps this true by rejecting null.
     */
    private ByteString body_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Message() {
    }

    @Override // videolive.proto.MessageOrBuilder
    public int getVersion() {
        return this.version_;
    }

    /**
     * Private mutators like this one are reached only from the Builder below, after copyOnWrite
     * has given it an instance of its own.
     */
    private void setVersion(int value) {
        this.version_ = value;
    }

    private void clearVersion() {
        this.version_ = 0;
    }

    @Override // videolive.proto.MessageOrBuilder
    public int getLocalId() {
        return this.localId_;
    }

    private void setLocalId(int value) {
        this.localId_ = value;
    }

    private void clearLocalId() {
        this.localId_ = 0;
    }

    @Override // videolive.proto.MessageOrBuilder
    public int getEventType() {
        return this.eventType_;
    }

    private void setEventType(int value) {
        this.eventType_ = value;
    }

    private void clearEventType() {
        this.eventType_ = 0;
    }

    @Override // videolive.proto.MessageOrBuilder
    public ByteString getBody() {
        return this.body_;
    }

    /**
     * Throws NullPointerException on null, so body_ is never null; an empty ByteString is accepted
     * and means the field is left off the wire.
     */
    private void setBody(ByteString value) {
        if (value != null) {
            this.body_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearBody() {
        // Resets to the default instance's body, the ByteString.EMPTY it was constructed with.
        this.body_ = getDefaultInstance().getBody();
    }

    @Override // videolive.proto.MessageOrBuilder
    public long getLiveId() {
        return this.liveId_;
    }

    private void setLiveId(long value) {
        this.liveId_ = value;
    }

    private void clearLiveId() {
        this.liveId_ = 0;
    }

    /**
     * Writes fields in ascending field-number order and leaves out the default values, so a
     * message whose numbers are all 0 and whose body is empty writes no bytes. Example: with only
     * version 1 set, the output is tag byte 8 followed by varint 1, two bytes in all.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.version_ != 0) {
            output.writeInt32(1, this.version_);
        }
        if (this.localId_ != 0) {
            output.writeInt32(2, this.localId_);
        }
        if (this.eventType_ != 0) {
            output.writeInt32(3, this.eventType_);
        }
        if (!this.body_.isEmpty()) {
            output.writeBytes(4, this.body_);
        }
        // liveId is written as a 64-bit varint, so a negative value takes ten bytes; a negative
        // int32 above also takes ten, because int32 is sign-extended before encoding.
        if (this.liveId_ != 0) {
            output.writeInt64(5, this.liveId_);
        }
    }

    /**
     * Adds up the same per-field sizes that writeTo produces and caches the total in
     * memoizedSerializedSize, where -1 means not yet computed. Example: version 150 costs 1 tag
     * byte plus 2 varint bytes, and a 3-byte body costs 1 tag byte, 1 length byte and 3 data
     * bytes, which gives 8.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.version_ != 0) {
            size2 = 0 + CodedOutputStream.computeInt32Size(1, this.version_);
        }
        if (this.localId_ != 0) {
            size2 += CodedOutputStream.computeInt32Size(2, this.localId_);
        }
        if (this.eventType_ != 0) {
            size2 += CodedOutputStream.computeInt32Size(3, this.eventType_);
        }
        if (!this.body_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(4, this.body_);
        }
        if (this.liveId_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(5, this.liveId_);
        }
        // Later calls return this value without recomputing it, so it is only correct while the
        // fields stay as they were when it was computed.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Each parseFrom overload gives the runtime DEFAULT_INSTANCE, from which it makes a new
     * instance and fills it through the MERGE_FROM_STREAM branch of dynamicMethod; malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static Message parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Message parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Message parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Message parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Message parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Message parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; returns null if the stream is already at its end.
     */
    public static Message parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Message parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Message parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Message parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the default instance, so every field begins at 0 or empty.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * mergeFrom copies only the prototype fields that are non-zero or non-empty; because the
     * builder starts at those same defaults, the result equals the prototype.
     */
    public static Builder newBuilder(Message prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * The lite runtime calls this single entry point for every per-type operation; method selects
     * the branch, and arg0 and arg1 carry that operation's inputs.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            // Gives the runtime a blank, mutable instance, for example before parsing or when a
            // builder copies on write.
            case NEW_MUTABLE_INSTANCE:
                return new Message();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this instance field by field. Each visitor call receives both
            // values, each with a flag saying whether it differs from the default; with the merge
            // visitor, a set field in other replaces the value here and an unset one leaves it
            // unchanged.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Message other = (Message) arg1;
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                this.localId_ = visitor.visitInt(this.localId_ != 0, this.localId_, other.localId_ != 0, other.localId_);
                this.eventType_ = visitor.visitInt(this.eventType_ != 0, this.eventType_, other.eventType_ != 0, other.eventType_);
                this.body_ = visitor.visitByteString(this.body_ != ByteString.EMPTY, this.body_, other.body_ != ByteString.EMPTY, other.body_);
                this.liveId_ = visitor.visitLong(this.liveId_ != 0, this.liveId_, other.liveId_ != 0, other.liveId_);
                GeneratedMessageLite.MergeFromVisitor mergeState = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads one tag at a time. A tag is the field number shifted left three bits plus the
            // wire type, so 8, 16, 24 and 40 are fields 1, 2, 3 and 5 as varints, and 34 is field
            // 4 as length-delimited bytes. If a field appears twice, the later value wins.
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // tag 0 marks the end of the input; unknown fields are skipped
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.version_ = input.readInt32();
                        } else if (tag == 16) {
                            this.localId_ = input.readInt32();
                        } else if (tag == 24) {
                            this.eventType_ = input.readInt32();
                        } else if (tag == 34) {
                            this.body_ = input.readBytes();
                        } else if (tag == 40) {
                            this.liveId_ = input.readInt64();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the error in a RuntimeException with this partly filled message
                        // attached, so the fields read before the failure stay reachable.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // A plain IO error is first turned into InvalidProtocolBufferException, so
                        // both failure paths carry the same exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the outer check avoids the lock once PARSER exists, and
                // the inner check keeps two racing threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (Message.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static Message getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Message> parser() {
        // Returns the single parser that GET_PARSER creates, shared by all callers.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Mutable front for building a Message. Getters read the wrapped instance, and each setter or
     * clear calls copyOnWrite first, so the instance it started from (initially DEFAULT_INSTANCE)
     * is copied before any change. Every mutator returns this so calls can be chained.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Message, Builder> implements MessageOrBuilder {
        private Builder() {
            // Starts by wrapping the shared default, so no copy is made until the first setter or
            // clear.
            super(Message.DEFAULT_INSTANCE);
        }

        @Override // videolive.proto.MessageOrBuilder
        public int getVersion() {
            return this.instance.getVersion();
        }

        public Builder setVersion(int value) {
            copyOnWrite();
            ((Message) this.instance).setVersion(value);
            return this;
        }

        public Builder clearVersion() {
            copyOnWrite();
            ((Message) this.instance).clearVersion();
            return this;
        }

        @Override // videolive.proto.MessageOrBuilder
        public int getLocalId() {
            return this.instance.getLocalId();
        }

        public Builder setLocalId(int value) {
            copyOnWrite();
            ((Message) this.instance).setLocalId(value);
            return this;
        }

        public Builder clearLocalId() {
            copyOnWrite();
            ((Message) this.instance).clearLocalId();
            return this;
        }

        @Override // videolive.proto.MessageOrBuilder
        public int getEventType() {
            return this.instance.getEventType();
        }

        public Builder setEventType(int value) {
            copyOnWrite();
            ((Message) this.instance).setEventType(value);
            return this;
        }

        public Builder clearEventType() {
            copyOnWrite();
            ((Message) this.instance).clearEventType();
            return this;
        }

        @Override // videolive.proto.MessageOrBuilder
        public ByteString getBody() {
            return this.instance.getBody();
        }

        /**
         * A null value is rejected with NullPointerException by Message.setBody, which runs after
         * copyOnWrite has already made the copy.
         */
        public Builder setBody(ByteString value) {
            copyOnWrite();
            ((Message) this.instance).setBody(value);
            return this;
        }

        public Builder clearBody() {
            copyOnWrite();
            ((Message) this.instance).clearBody();
            return this;
        }

        @Override // videolive.proto.MessageOrBuilder
        public long getLiveId() {
            return this.instance.getLiveId();
        }

        public Builder setLiveId(long value) {
            copyOnWrite();
            ((Message) this.instance).setLiveId(value);
            return this;
        }

        public Builder clearLiveId() {
            copyOnWrite();
            ((Message) this.instance).clearLiveId();
            return this;
        }
    }
}
