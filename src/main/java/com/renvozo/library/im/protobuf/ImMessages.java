/*
 * Defines a protocol buffer lite message holding one session type number, set through its builder
 * and encoded as field 1. Unlike the event messages, the number travels as an unsigned 32-bit
 * varint rather than an enum. As there, a zero value is left off the wire and the encoded size is
 * cached after the first computation.
 */
package com.renvozo.library.im.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Only groups the message and its marker interface as nested types.
 */
public final class ImMessages {

    public interface SessionMessageOrBuilder
        extends MessageLiteOrBuilder {
    }

    /**
     * A built instance is not changed afterwards; changes go through SessionMessageBuilder, which
     * copies before writing.
     */
    public static final class SessionMessage
        extends GeneratedMessageLite<SessionMessage, SessionMessage.SessionMessageBuilder>
        implements SessionMessageOrBuilder {
        public static final class SessionMessageBuilder
            extends GeneratedMessageLite.Builder<SessionMessage, SessionMessageBuilder>
            implements SessionMessageOrBuilder {
            private SessionMessageBuilder() {
                super(SessionMessage.DEFAULT_INSTANCE);
            }

            /**
             * Any int is accepted, including negatives, which the unsigned encoding sends as large
             * values.
             */
            public SessionMessageBuilder setSessionType(int value) {
                copyOnWrite();
                ((SessionMessage)this.instance).setSessionType(value);
                return this;
            }
        }

        public static SessionMessageBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        private static final SessionMessage DEFAULT_INSTANCE = new SessionMessage();
        private static volatile Parser<SessionMessage> PARSER;
        private int sessionType;

        private SessionMessage() {
        }

        private void setSessionType(int value) {
            this.sessionType = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // writeUInt32 treats the int as unsigned, so -1 goes out as 4294967295 in 5 varint
            // bytes, while 1 needs one byte after the tag.
            if (this.sessionType != 0) {
                output.writeUInt32(1, this.sessionType);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.sessionType != 0) {
                // For sessionType 1 this adds 2 bytes; for -1 it adds 6.
                size += CodedOutputStream.computeUInt32Size(1, this.sessionType);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            CodedInputStream input;
            ExtensionRegistryLite extensionRegistry;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SessionMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    SessionMessage other = (SessionMessage)arg1;
                    // With the merge visitor a non-zero sessionType in other replaces this one's,
                    // and a zero leaves it.
                    this.sessionType = visitor.visitInt(this.sessionType != 0, this.sessionType, other.sessionType != 0, other.sessionType);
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
                                    // Tag 8 is field 1 as a varint; readUInt32 returns the low 32
                                    // bits as a Java int, so 4294967295 comes back as -1 and
                                    // round-trips.
                                    this.sessionType = input.readUInt32();
                                    break;
                                default:
                                    // Other fields are skipped; an end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Failures leave with the partly filled message attached, wrapped
                            // because dynamicMethod cannot throw checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The parser is created once under the class lock, and the volatile PARSER
                    // makes it visible to other threads.
                    if (PARSER == null) {
                        synchronized (SessionMessage.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new SessionMessageBuilder();
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after parsing; the values were written into this instance.
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}
