/*
 * Defines three protocol buffer lite messages for instant-messaging events. The first describes an
 * event in a session and can carry a raw payload. The second reports that a user was kicked out,
 * with a reason and some text. The third carries a timestamped on/off flag. Each message class
 * keeps one immutable default instance that seeds its builders and its parser, and where a builder
 * has setters it changes a private working copy through the message's private setters after
 * calling copyOnWrite. Encoding runs through writeTo and getSerializedSize, which both skip fields
 * at their default value, and decoding runs from parseFrom into the MERGE_FROM_STREAM loop of
 * dynamicMethod.
 */
package com.renvozo.library.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Only groups the message classes and their marker interfaces as nested types; it holds no fields
 * or methods of its own.
 */
public final class Event {
    /**
     * Declares no accessors, so code holding this type, or either of the two interfaces below,
     * sees only the MessageLiteOrBuilder methods; the getters exist only on the concrete message
     * classes.
     */
    public interface EventInfoOrBuilder
        extends MessageLiteOrBuilder {
    }

    public interface EventFlagOrBuilder
        extends MessageLiteOrBuilder {
    }

    public interface KickedOutOrBuilder
        extends MessageLiteOrBuilder {
    }

    /**
     * Describes one event in a session. Values are set through EventInfoBuilder or come from
     * parsing, and a finished instance is not changed afterwards, which is what lets
     * getSerializedSize cache its result.
     */
    public static final class EventInfo
        extends GeneratedMessageLite<EventInfo, EventInfo.EventInfoBuilder>
        implements EventInfoOrBuilder {
        /**
         * Holds a working EventInfo in the inherited instance field and changes it only through
         * the message's private setters, which it can reach because both classes are nested in the
         * same outer type.
         */
        public static final class EventInfoBuilder
            extends GeneratedMessageLite.Builder<Event.EventInfo, EventInfo.EventInfoBuilder>
            implements EventInfoOrBuilder {
            /**
             * Private, so builders come only from newBuilder or the NEW_BUILDER branch of
             * dynamicMethod; the default instance passed in tells the base class which message
             * type to create.
             */
            private EventInfoBuilder() {
                super(Event.EventInfo.DEFAULT_INSTANCE);
            }

            public EventInfoBuilder setTimestamp(long value) {
                // copyOnWrite must run before each write; without it, reusing a builder after
                // build() could change the message that build() already returned.
                copyOnWrite();
                ((EventInfo)this.instance).setTimestamp(value);
                // Returning the builder lets calls chain, as in
                // newBuilder().setTimestamp(t).setSequenceId(s).build().
                return this;
            }

            public EventInfoBuilder setSequenceId(long value) {
                copyOnWrite();
                ((EventInfo)this.instance).setSequenceId(value);
                return this;
            }

            /**
             * Any int is accepted and stored as given; nothing checks it against a known session
             * type before it is written as an enum number.
             */
            public EventInfoBuilder setSessionType(int value) {
                copyOnWrite();
                ((EventInfo)this.instance).setSessionType(value);
                return this;
            }

            /**
             * Stores the raw number, so a value such as 7 that EventType does not name is kept and
             * written unchanged, while EventType.forNumber(7) would give null.
             */
            public EventInfoBuilder setEventType(int value) {
                copyOnWrite();
                ((EventInfo)this.instance).setEventType(value);
                return this;
            }

            /**
             * A null value makes the message's setter throw NullPointerException after copyOnWrite
             * has run, leaving the field as it was.
             */
            public EventInfoBuilder setPayload(ByteString value) {
                copyOnWrite();
                ((EventInfo)this.instance).setPayload(value);
                return this;
            }
        }

        /**
         * Names the event kinds by wire number. EventInfo keeps the raw int instead of this type,
         * so unknown numbers survive parsing and re-encoding.
         */
        public enum EventType
            implements Internal.EnumLite {
            /**
             * UNRECOGNIZED stands for numbers that have no constant here; forNumber never returns
             * it, not even for its own -1.
             */
            UNDEFINED(0), TYPING(1), STOP_TYPING(2), LEAVE_SESSION(3), FLUTTER(4), UNRECOGNIZED(-1);

            /**
             * Compile-time copies of the constants' numbers, usable as switch labels where
             * getNumber() calls cannot be.
             */
            public static final int LEAVE_SESSION_VALUE = 3;
            public static final int STOP_TYPING_VALUE = 2;
            public static final int UNDEFINED_VALUE = 0;
            public static final int TYPING_VALUE = 1;
            public static final int FLUTTER_VALUE = 4;
            /**
             * Adapter exposing forNumber through the library's EnumLiteMap interface; it is
             * assigned in the static block at the end of the enum.
             */
            private static final Internal.EnumLiteMap<EventType> internalValueMap;
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Alias of forNumber with the same result, including null for unknown numbers.
             */
            @Deprecated
            public static EventType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps a wire number to its constant, e.g. 3 gives LEAVE_SESSION and 4 gives FLUTTER;
             * any number outside 0 to 4 gives null, so callers converting getEventType() must
             * handle null.
             */
            public static EventType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNDEFINED;
                    case 1:
                        return TYPING;
                    case 2:
                        return STOP_TYPING;
                    case 3:
                        return LEAVE_SESSION;
                    case 4:
                        return FLUTTER;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<EventType> internalGetValueMap() {
                return internalValueMap;
            }

            private EventType(int value) {
                this.value = value;
            }

            static {
                internalValueMap = new Internal.EnumLiteMap<EventType>() {
                    @Override
                    public EventType findValueByNumber(int number) {
                        return EventType.forNumber(number);
                    }
                };
            }
        }

        /**
         * The builder starts with every field at its default: zero for the numbers and an empty
         * payload.
         */
        public static EventInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Shared empty message returned for GET_DEFAULT_INSTANCE and used to seed builders and the
         * parser; the static block at the end of the class makes it immutable, so it must not be
         * written to.
         */
        private static final EventInfo DEFAULT_INSTANCE = new EventInfo();
        /**
         * Created lazily by GET_PARSER; volatile so that the double-checked locking there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<EventInfo> PARSER;
        private long timestamp;
        private long sequenceId;
        /**
         * sessionType and eventType hold raw enum numbers as ints rather than enum constants.
         */
        private int sessionType;
        private int eventType;
        /**
         * Starts as ByteString.EMPTY, never null; writeTo and getSerializedSize call isEmpty on
         * it, and setPayload refuses null to keep it that way.
         */
        private ByteString payload = ByteString.EMPTY;

        private EventInfo() {
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        private void setTimestamp(long value) {
            this.timestamp = value;
        }

        public long getSequenceId() {
            return this.sequenceId;
        }

        private void setSequenceId(long value) {
            this.sequenceId = value;
        }

        public int getSessionType() {
            return this.sessionType;
        }

        private void setSessionType(int value) {
            this.sessionType = value;
        }

        public int getEventType() {
            return this.eventType;
        }

        private void setEventType(int value) {
            this.eventType = value;
        }

        public ByteString getPayload() {
            return this.payload;
        }

        private void setPayload(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.payload = value;
        }

        /**
         * Writes the fields in ascending field number and skips each one at its default, so an
         * EventInfo with all defaults encodes to zero bytes. These checks must match those in
         * getSerializedSize, or the size computed in advance will differ from the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.timestamp != 0L) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.sequenceId != 0L) {
                output.writeInt64(2, this.sequenceId);
            }
            // The session type counts as default when it equals the number of CONTACT in
            // Message.SessionType, so a CONTACT session type is not put on the wire.
            if (this.sessionType != Message.SessionType.CONTACT.getNumber()) {
                output.writeEnum(3, this.sessionType);
            }
            if (this.eventType != EventInfo.EventType.UNDEFINED.getNumber()) {
                output.writeEnum(4, this.eventType);
            }
            if (!this.payload.isEmpty()) {
                output.writeBytes(5, this.payload);
            }
        }

        /**
         * Returns the cached total when memoizedSerializedSize is not -1, the marker for not yet
         * computed; the cache stays right because a finished message does not change.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.timestamp != 0L) {
                // For timestamp 1 this adds 2 bytes, one for tag 8 and one for the varint 1; a
                // negative timestamp takes 10 varint bytes, 11 in all.
                size += CodedOutputStream.computeInt64Size(1, this.timestamp);
            }
            if (this.sequenceId != 0L) {
                size += CodedOutputStream.computeInt64Size(2, this.sequenceId);
            }
            if (this.sessionType != Message.SessionType.CONTACT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, this.sessionType);
            }
            if (this.eventType != EventInfo.EventType.UNDEFINED.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.eventType);
            }
            if (!this.payload.isEmpty()) {
                // A 3-byte payload adds 5 bytes: the tag 42, a one-byte length and the 3 data
                // bytes.
                size += CodedOutputStream.computeBytesSize(5, this.payload);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes a complete byte array by sending a new instance through the MERGE_FROM_STREAM
         * branch; fields absent from the data keep their defaults, and malformed data raises
         * InvalidProtocolBufferException.
         */
        public static EventInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Single hook through which GeneratedMessageLite asks for class-specific behaviour,
         * selected by the MethodToInvoke constant. For VISIT, arg0 is the visitor and arg1 the
         * other message; for MERGE_FROM_STREAM, they are the input stream and the extension
         * registry. Unknown constants throw UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Set when the parse loop below should stop: at the end of input or at a tag that
            // skipField cannot pass.
            boolean done = false;
            CodedInputStream input;
            ExtensionRegistryLite extensionRegistry;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new EventInfo();
                // A non-null answer marks the message as initialized; with no required fields,
                // every EventInfo qualifies.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Merges other into this: for each field the visitor gets whether each side holds
                // a non-default value plus both values, and its answer is stored back. With the
                // merge visitor a set field in other wins, e.g. timestamp 3 merged with 5 gives 5,
                // while a zero in other leaves 3.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    EventInfo other = (EventInfo)arg1;
                    this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                    this.sequenceId = visitor.visitLong(this.sequenceId != 0L, this.sequenceId, other.sequenceId != 0L, other.sequenceId);
                    this.sessionType = visitor.visitInt(this.sessionType != 0, this.sessionType, other.sessionType != 0, other.sessionType);
                    this.eventType = visitor.visitInt(this.eventType != 0, this.eventType, other.eventType != 0, other.eventType);
                    this.payload = visitor.visitByteString(this.payload != ByteString.EMPTY, this.payload, other.payload != ByteString.EMPTY, other.payload);
                    GeneratedMessageLite.MergeFromVisitor infoType = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Fills this instance from the stream, assigning a field each time its tag
                // appears, so when a tag occurs twice the later value wins.
                case MERGE_FROM_STREAM:
                    input = (CodedInputStream)arg0;
                    extensionRegistry = (ExtensionRegistryLite)arg1;
                    // Read tags until end of input or a field that cannot be skipped
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which the first case
                            // turns into the end of the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 8 is field 1 with wire type 0, a varint: (1 << 3) | 0.
                                case 8:
                                    this.timestamp = input.readInt64();
                                    break;
                                case 16:
                                    this.sequenceId = input.readInt64();
                                    break;
                                // 24 and 32 are fields 3 and 4 as varints; readEnum returns the
                                // raw number, even one that no constant names.
                                case 24:
                                    this.sessionType = input.readEnum();
                                    break;
                                case 32:
                                    this.eventType = input.readEnum();
                                    break;
                                // 42 is field 5 with wire type 2, length-prefixed: (5 << 3) | 2.
                                case 42:
                                    this.payload = input.readBytes();
                                    break;
                                // Tags for other fields are skipped so data carrying extra fields
                                // still parses; skipField returns false for an end-group tag,
                                // which also ends the loop.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the failure is
                            // wrapped in a RuntimeException with the partly filled message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException so every parse error has the same
                            // form.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check keeps later calls
                    // lock-free, and the second check inside the lock stops two threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (EventInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case MAKE_IMMUTABLE:
                    // There are no repeated or map fields to freeze, so nothing needs doing.
                    return null;
                case NEW_BUILDER:
                    return new EventInfoBuilder();
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after MERGE_FROM_STREAM; the parsed values live in this instance, not
            // in the returned object.
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the default instance when the class is initialized, before any builder or
            // parser can use it.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Reports that a user's session was ended, with a reason number, a timestamp and two text
     * fields. It has getters but no setters, and its builder has none either, so its values come
     * only from parsing or merging.
     */
    public static final class KickedOut
        extends GeneratedMessageLite<KickedOut, KickedOut.KickedOutBuilder>
        implements KickedOutOrBuilder {
        /**
         * Adds no setters; it is created only by the NEW_BUILDER branch of dynamicMethod.
         */
        public static final class KickedOutBuilder
            extends GeneratedMessageLite.Builder<KickedOut, KickedOutBuilder>
            implements KickedOutOrBuilder {
            private KickedOutBuilder() {
                super(KickedOut.DEFAULT_INSTANCE);
            }
        }

        /**
         * LOGIN is 0, the proto3 default, so a LOGIN reason is never written and an absent reason
         * reads back as LOGIN's number.
         */
        public enum Reason
            implements Internal.EnumLite {
            LOGIN(0), BLOCKED(1), ADMIN(2), UNRECOGNIZED(-1);

            public static final int BLOCKED_VALUE = 1;
            public static final int LOGIN_VALUE = 0;
            public static final int ADMIN_VALUE = 2;
            private static final Internal.EnumLiteMap<Reason> internalValueMap;
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static Reason valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Any number other than 0, 1 or 2, e.g. 5, gives null rather than UNRECOGNIZED.
             */
            public static Reason forNumber(int value) {
                switch (value) {
                    case 0:
                        return LOGIN;
                    case 1:
                        return BLOCKED;
                    case 2:
                        return ADMIN;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Reason> internalGetValueMap() {
                return internalValueMap;
            }

            private Reason(int value) {
                this.value = value;
            }

            static {
                internalValueMap = new Internal.EnumLiteMap<Reason>() {
                    @Override
                    public Reason findValueByNumber(int number) {
                        return Reason.forNumber(number);
                    }
                };
            }
        }

        private static final KickedOut DEFAULT_INSTANCE = new KickedOut();
        private static volatile Parser<KickedOut> PARSER;
        private long userId;
        private int reason;
        /**
         * Text fields start as empty strings, never null, which the isEmpty checks in writeTo and
         * getSerializedSize rely on.
         */
        private String message = "";
        private long timestamp;
        private String detail = "";

        private KickedOut() {
        }

        public long getUserId() {
            return this.userId;
        }

        /**
         * Returns the raw number, which may be one Reason does not name; convert it with
         * Reason.forNumber and handle null.
         */
        public int getReason() {
            return this.reason;
        }

        public String getMessage() {
            return this.message;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public String getDetail() {
            return this.detail;
        }

        /**
         * String fields go out as UTF-8 with a length prefix; as in EventInfo, fields at their
         * default are left out.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.userId != 0L) {
                output.writeInt64(1, this.userId);
            }
            if (this.reason != Reason.LOGIN.getNumber()) {
                output.writeEnum(2, this.reason);
            }
            if (!this.message.isEmpty()) {
                output.writeString(3, getMessage());
            }
            if (this.timestamp != 0L) {
                output.writeInt64(4, this.timestamp);
            }
            if (!this.detail.isEmpty()) {
                output.writeString(5, getDetail());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.userId != 0L) {
                size += CodedOutputStream.computeInt64Size(1, this.userId);
            }
            if (this.reason != Reason.LOGIN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, this.reason);
            }
            if (!this.message.isEmpty()) {
                // An ASCII message such as "hi" adds 4 bytes: the tag 26, the length 2 and the two
                // characters.
                size += CodedOutputStream.computeStringSize(3, getMessage());
            }
            if (this.timestamp != 0L) {
                size += CodedOutputStream.computeInt64Size(4, this.timestamp);
            }
            if (!this.detail.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getDetail());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static KickedOut parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            CodedInputStream input;
            ExtensionRegistryLite extensionRegistry;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new KickedOut();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    KickedOut other = (KickedOut)arg1;
                    this.userId = visitor.visitLong(this.userId != 0L, this.userId, other.userId != 0L, other.userId);
                    this.reason = visitor.visitInt(this.reason != 0, this.reason, other.reason != 0, other.reason);
                    // Strings count as set when non-empty, so merging an empty message or detail
                    // from other keeps this one's text.
                    this.message = visitor.visitString(!this.message.isEmpty(), this.message, !other.message.isEmpty(), other.message);
                    this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                    this.detail = visitor.visitString(!this.detail.isEmpty(), this.detail, !other.detail.isEmpty(), other.detail);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    input = (CodedInputStream)arg0;
                    extensionRegistry = (ExtensionRegistryLite)arg1;
                    // Read tags until end of input or a field that cannot be skipped
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.userId = input.readInt64();
                                    break;
                                case 16:
                                    this.reason = input.readEnum();
                                    break;
                                // 26 is field 3 with wire type 2: (3 << 3) | 2.
                                // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                // with InvalidProtocolBufferException, which the catch below
                                // wraps.
                                case 26:
                                    this.message = input.readStringRequireUtf8();
                                    break;
                                case 32:
                                    this.timestamp = input.readInt64();
                                    break;
                                case 42:
                                    // Field 5, tag 42, gets the same UTF-8 check.
                                    this.detail = input.readStringRequireUtf8();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (KickedOut.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new KickedOutBuilder();
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Timestamped on/off flag. Only its builder sets it, and a false flag, being the default, is
     * not written.
     */
    public static final class EventFlag
        extends GeneratedMessageLite<EventFlag, EventFlag.EventFlagBuilder>
        implements EventFlagOrBuilder {
        public static final class EventFlagBuilder
            extends GeneratedMessageLite.Builder<EventFlag, EventFlagBuilder>
            implements EventFlagOrBuilder {
            private EventFlagBuilder() {
                super(EventFlag.DEFAULT_INSTANCE);
            }

            public EventFlagBuilder setTimestamp(long value) {
                copyOnWrite();
                ((EventFlag)this.instance).setTimestamp(value);
                return this;
            }

            public EventFlagBuilder setActive(boolean value) {
                copyOnWrite();
                ((EventFlag)this.instance).setActive(value);
                return this;
            }
        }

        /**
         * The builder starts at timestamp 0 and active false.
         */
        public static EventFlagBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        private static final EventFlag DEFAULT_INSTANCE = new EventFlag();
        private static volatile Parser<EventFlag> PARSER;
        private long timestamp;
        private boolean active;

        private EventFlag() {
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        private void setTimestamp(long value) {
            this.timestamp = value;
        }

        private void setActive(boolean value) {
            this.active = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.timestamp != 0L) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.active) {
                output.writeBool(2, this.active);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.timestamp != 0L) {
                size += CodedOutputStream.computeInt64Size(1, this.timestamp);
            }
            if (this.active) {
                // true adds 2 bytes, the tag 16 and the value 1, so an EventFlag with timestamp 0
                // and active true is 2 bytes long, and with active false it is empty.
                size += CodedOutputStream.computeBoolSize(2, this.active);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static EventFlag parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            CodedInputStream input;
            ExtensionRegistryLite extensionRegistry;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new EventFlag();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    EventFlag other = (EventFlag)arg1;
                    this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                    // active serves as its own presence flag, so merging a false from other never
                    // clears a true already here.
                    this.active = visitor.visitBoolean(this.active, this.active, other.active, other.active);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    input = (CodedInputStream)arg0;
                    extensionRegistry = (ExtensionRegistryLite)arg1;
                    // Read tags until end of input or a field that cannot be skipped
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.timestamp = input.readInt64();
                                    break;
                                case 16:
                                    // 16 is field 2 as a varint; readBool gives true for any
                                    // non-zero value.
                                    this.active = input.readBool();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (EventFlag.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new EventFlagBuilder();
                default:
                    throw new UnsupportedOperationException();
            }
            // As in the other messages, reached only after parsing, with the values already in
            // this instance.
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default before use, as in the other message classes.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}
