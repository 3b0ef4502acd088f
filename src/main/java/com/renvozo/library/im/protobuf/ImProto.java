/*
 * Nine protobuf-lite message classes share one pattern: private fields hold the values, writeTo
 * and getSerializedSize encode them, and dynamicMethod answers the library's requests to create
 * instances and builders, merge two messages, read a stream and supply a parser. Data enters in
 * one of two ways. The first is a builder, whose public setters call copyOnWrite and then a
 * private setter on the wrapped instance. The second is parseBytes or parser, which run
 * MERGE_FROM_STREAM on a fresh instance. Messages nest: BatchMessage lists ComposedMessage,
 * ComposedMessage embeds a SizeMessage along with types from Message and User, and
 * MessageMapMessage maps long keys to CounterMessage. Each class keeps a frozen DEFAULT_INSTANCE
 * and a PARSER that is built on first use.
 */
package com.renvozo.library.im.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds only nested types: each message class, its builder and its OrBuilder interface. It has no
 * fields or methods of its own, so all state lives in the message instances.
 */
public final class ImProto {

    /**
     * Shared by LongPairMessage and its builder. It adds nothing to MessageLiteOrBuilder, so
     * neither side offers typed getters through it.
     */
    public interface LongPairMessageOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Message with two int64 values: start as field 1 and end as field 2. It has no public
     * getters, so the values are reached only through serialization, merging and the builder.
     */
    public static final class LongPairMessage extends GeneratedMessageLite<LongPairMessage, LongPairMessage.LongPairMessageBuilder> implements LongPairMessageOrBuilder {


        /**
         * Wraps one mutable LongPairMessage. Each setter returns the builder, so calls chain, as
         * in newBuilder().setStart(1).setEnd(2).
         */
        public static final class LongPairMessageBuilder extends GeneratedMessageLite.Builder<LongPairMessage, LongPairMessage.LongPairMessageBuilder> implements LongPairMessageOrBuilder {
            /**
             * Private, so builders come only from newBuilder or from the NEW_BUILDER request. The
             * library constructor receives DEFAULT_INSTANCE and asks it for a fresh working
             * instance through NEW_MUTABLE_INSTANCE.
             */
            private LongPairMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public LongPairMessage.LongPairMessageBuilder setStart(long value) {
                // Must run before the write. If build() has already handed out the current
                // instance, copyOnWrite swaps in a copy first, so a message that was already
                // returned is never changed afterwards.
                copyOnWrite();
                ((LongPairMessage) this.instance).setStart(value);
                return this;
            }


            public LongPairMessage.LongPairMessageBuilder setEnd(long value) {
                // Same copy-before-write rule as setStart. Without it, setting end after build()
                // would change the message the caller already holds.
                copyOnWrite();
                ((LongPairMessage) this.instance).setEnd(value);
                return this;
            }
        }


        /**
         * Shared prototype with both values at 0. Builders, parsers and GET_DEFAULT_INSTANCE all
         * start from it, so it must stay unchanged once the static block has frozen it.
         */
        private static final LongPairMessage DEFAULT_INSTANCE = new LongPairMessage();

        /**
         * Null until the first GET_PARSER request. It is volatile so the double-checked locking in
         * dynamicMethod publishes a fully built parser to other threads.
         */
        private static volatile Parser<LongPairMessage> PARSER;

        /**
         * toBuilder on the default instance gets a builder through NEW_BUILDER and merges in the
         * default's values, which are all zero, so the new builder starts empty.
         */
        public static LongPairMessage.LongPairMessageBuilder newBuilder() {
            return LongPairMessage.DEFAULT_INSTANCE.toBuilder();
        }


        static {
            // Runs the MAKE_IMMUTABLE request on the prototype. This block must follow the
            // DEFAULT_INSTANCE field, so that the field is already assigned when static
            // initialization reaches it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private constructor. New instances come only from the static field, from
         * NEW_MUTABLE_INSTANCE and from builder copies.
         */
        private LongPairMessage() {
        }


        private long start;

        /**
         * Called only from the builder, after copyOnWrite has made sure the instance is not shared
         * with a built message.
         */
        private void setStart(long value) {

            start = value;
        }


        private long end;

        private void setEnd(long value) {

            end = value;
        }


        /**
         * Writes start as field 1 and end as field 2, each as a varint, and leaves out a field
         * whose value is 0. An all-zero message therefore writes no bytes. The number of bytes
         * written must equal getSerializedSize, since callers size their buffers from it.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (start != 0L) {
                output.writeInt64(1, start);
            }
            if (end != 0L) {
                output.writeInt64(2, end);
            }
        }

        @Override
        public int getSerializedSize() {
            // A cached value other than -1 is returned at once. The first call computes the size
            // and stores it below. The cache stays correct because an instance's fields change
            // only through the builder, before the message is handed out.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Worked example: start=300 adds 1 tag byte plus a 2-byte varint, giving 3. A negative
            // value such as -1 needs a 10-byte varint, giving 11. A value of 0 adds nothing.
            if (start != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, start);
            }
            if (end != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, end);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Single entry point through which the lite runtime asks for instances, builders, merging,
         * parsing and the parser. Any request that no case below handles ends in
         * UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LongPairMessage();
                }
                // The runtime treats a non-null answer as initialized. No field is checked here,
                // so every instance passes.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // There is no list or map to freeze, and long fields need no work, so nothing
                // happens beyond the runtime's own bookkeeping.
                case MAKE_IMMUTABLE: {

                    return null;
                }
                case NEW_BUILDER: {
                    return new LongPairMessage.LongPairMessageBuilder();
                }
                // Used for merging and for equality. Each field goes in with a presence flag, set
                // when the value is non-zero. A merge keeps this value unless the other value is
                // present. Example: this start=5 and other start=0 stays 5, while other start=7
                // gives 7.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    LongPairMessage other = (LongPairMessage) arg1;

                    start = visitor.visitLong(start != 0L, start,
                            other.start != 0L, other.start);
                    end = visitor.visitLong(end != 0L, end,
                            other.end != 0L, other.end);
                    return this;
                }
                // Reads tags until the input ends or skipField refuses a tag. Each tag is the
                // field number shifted left three bits plus the wire type, so 8 is field 1 as a
                // varint and 16 is field 2 as a varint. If a field appears twice, the last value
                // wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 when the input is used up, which case 0 turns into
                            // the end of the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 8: {

                                    start = input.readInt64();
                                    break;
                                }
                                case 16: {

                                    end = input.readInt64();
                                    break;
                                }
                                // Unknown tags are skipped, so bytes carrying extra fields still
                                // parse. skipField returns false for an end-group tag, which stops
                                // the loop.
                                default: {
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so a parse error is
                            // wrapped in a RuntimeException. The partly filled message is attached
                            // to the error for callers that want what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are first turned into
                            // InvalidProtocolBufferException, so the wrapper always carries the
                            // same exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return after its loop and falls through to here. A
                // merge request therefore answers with the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // First check without the lock, so later calls skip the lock. The second check
                    // inside the lock stops two threads from each building a parser.
                    if (PARSER == null) {
                        synchronized (LongPairMessage.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a request that none of the cases above handles.
            throw new UnsupportedOperationException();
        }


    }

    /**
     * Shared by TripleLongMessage and its builder. It declares no getters; the message class adds
     * getFirst and getThird directly.
     */
    public interface TripleLongMessageOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Message with three int64 values: first, second and third as fields 1 to 3. Only first and
     * third have public getters. parseBytes decodes one from a byte array.
     */
    public static final class TripleLongMessage extends GeneratedMessageLite<TripleLongMessage, TripleLongMessage.TripleLongMessageBuilder> implements TripleLongMessageOrBuilder {


        /**
         * Builder whose three setters each copy before writing and return the builder for
         * chaining.
         */
        public static final class TripleLongMessageBuilder extends GeneratedMessageLite.Builder<TripleLongMessage, TripleLongMessage.TripleLongMessageBuilder> implements TripleLongMessageOrBuilder {
            private TripleLongMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public TripleLongMessage.TripleLongMessageBuilder setFirst(long value) {
                // copyOnWrite protects any message already returned by build() from this change.
                copyOnWrite();
                ((TripleLongMessage) this.instance).setFirst(value);
                return this;
            }


            public TripleLongMessage.TripleLongMessageBuilder setSecond(long value) {
                copyOnWrite();
                ((TripleLongMessage) this.instance).setSecond(value);
                return this;
            }


            public TripleLongMessage.TripleLongMessageBuilder setThird(long value) {
                copyOnWrite();
                ((TripleLongMessage) this.instance).setThird(value);
                return this;
            }
        }


        /**
         * Prototype with all three values at 0. It is frozen in the static block and shared by all
         * builders and parsers.
         */
        private static final TripleLongMessage DEFAULT_INSTANCE = new TripleLongMessage();

        private static volatile Parser<TripleLongMessage> PARSER;

        /**
         * Starts a builder from the zero prototype through toBuilder, so unset fields stay 0.
         */
        public static TripleLongMessage.TripleLongMessageBuilder newBuilder() {
            return TripleLongMessage.DEFAULT_INSTANCE.toBuilder();
        }


        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private TripleLongMessage() {
        }


        private long first;

        /**
         * Returns 0 when field 1 was never set or was written as 0. The two cases cannot be told
         * apart, because zero is never written.
         */
        public long getFirst() {
            return first;
        }

        private void setFirst(long value) {

            first = value;
        }


        private long second;

        private void setSecond(long value) {

            second = value;
        }


        private long third;

        /**
         * Same zero-for-absent rule as getFirst, applied to field 3.
         */
        public long getThird() {
            return third;
        }

        private void setThird(long value) {

            third = value;
        }


        /**
         * Writes the non-zero values in field order: 1, then 2, then 3. Example: first=1 and
         * third=2 give four bytes, 08 01 18 02, with field 2 left out.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (first != 0L) {
                output.writeInt64(1, first);
            }
            if (second != 0L) {
                output.writeInt64(2, second);
            }
            if (third != 0L) {
                output.writeInt64(3, third);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the size cached by an earlier call. The value -1 means it has not been
            // computed yet.
            if (size != -1) return size;

            size = 0;
            if (first != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, first);
            }
            if (second != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, second);
            }
            // Worked example: third=2 adds 1 tag byte and 1 value byte. With first=1 as well, the
            // total is 4.
            if (third != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(3, third);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole byte array through the library's parseFrom, which drives this class's
         * MERGE_FROM_STREAM. Malformed input throws InvalidProtocolBufferException. An empty array
         * gives a message with all three values at 0.
         */
        public static TripleLongMessage parseBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bytes);
        }


        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TripleLongMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {

                    return null;
                }
                case NEW_BUILDER: {
                    return new TripleLongMessage.TripleLongMessageBuilder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    TripleLongMessage other = (TripleLongMessage) arg1;

                    // During a merge, a non-zero value from the other message replaces the current
                    // one, and a zero value leaves the current one in place.
                    first = visitor.visitLong(first != 0L, first,
                            other.first != 0L, other.first);
                    second = visitor.visitLong(second != 0L, second,
                            other.second != 0L, other.second);
                    third = visitor.visitLong(third != 0L, third,
                            other.third != 0L, other.third);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0, the varint
                            // type. A field sent with a different wire type falls to the default
                            // case and is skipped.
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 8: {

                                    first = input.readInt64();
                                    break;
                                }
                                case 16: {

                                    second = input.readInt64();
                                    break;
                                }
                                // 24 is field 3 shifted left three bits with wire type 0.
                                case 24: {

                                    third = input.readInt64();
                                    break;
                                }
                                default: {
                                    // Unknown fields are dropped, not kept, so re-encoding this
                                    // message loses them.
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The wrapped InvalidProtocolBufferException carries this partly
                            // merged instance.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // The merge request falls through to here after its loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy, thread-safe creation of the parser, with the volatile field read
                    // twice.
                    if (PARSER == null) {
                        synchronized (TripleLongMessage.class) {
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


    }

    /**
     * Shared by BatchMessage and its builder. It adds no methods.
     */
    public interface BatchMessageOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Holds a repeated list of ComposedMessage as field 1 and a boolean enabled as field 2. Its
     * builder has no setters, so instances come from parseBytes or from merging.
     */
    public static final class BatchMessage extends GeneratedMessageLite<BatchMessage, BatchMessage.BatchMessageBuilder> implements BatchMessageOrBuilder {


        /**
         * Has only the constructor, so it can copy or merge a message but cannot set fields one by
         * one.
         */
        public static final class BatchMessageBuilder extends GeneratedMessageLite.Builder<BatchMessage, BatchMessage.BatchMessageBuilder> implements BatchMessageOrBuilder {
            private BatchMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }


        /**
         * Prototype with an empty item list and enabled false. It is frozen in the static block,
         * which also freezes its list.
         */
        private static final BatchMessage DEFAULT_INSTANCE = new BatchMessage();

        private static volatile Parser<BatchMessage> PARSER;


        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private BatchMessage() {
        }


        /**
         * Changed only during a merge, where the other message's bits are ORed in.
         */
        private int bitField;

        /**
         * Starts as the shared empty list, which cannot be changed. MERGE_FROM_STREAM replaces it
         * with a mutable copy before the first add.
         */
        private Internal.ProtobufList<ComposedMessage> items =
                emptyProtobufList();

        /**
         * Returns the stored list itself, not a copy. Once the message has been made immutable,
         * the list rejects changes.
         */
        public List<ComposedMessage> getItemsList() {
            return items;
        }


        private boolean enabled;

        /**
         * False both when field 2 was absent and when it was sent as false.
         */
        public boolean isEnabled() {
            return enabled;
        }


        /**
         * Each item goes out as its own length-delimited record under field 1, in list order, so
         * repeated records rebuild the list in the same order. A false flag is left out.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < items.size(); i++) {
                output.writeMessage(1, items.get(i));
            }
            if (enabled) {
                output.writeBool(2, enabled);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Worked example: one item whose own serialized size is 20 adds 1 tag byte, 1 length
            // byte and 20 bytes, giving 22. enabled=true adds 2 more, for 24.
            for (int i = 0; i < items.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, items.get(i));
            }
            if (enabled) {
                size += CodedOutputStream
                        .computeBoolSize(2, enabled);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static BatchMessage parseBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bytes);
        }


        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BatchMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so the message can be shared. Any later parse into this
                    // instance must copy the list first, as case 10 does.
                    items.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new BatchMessage.BatchMessageBuilder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    BatchMessage other = (BatchMessage) arg1;
                    // A merge puts the other message's items after this message's items, in order.
                    items = visitor.visitList(items, other.items);
                    // A boolean counts as present only when it is true. Merging false into true
                    // keeps true, and merging true into false sets true.
                    enabled = visitor.visitBoolean(enabled, enabled,
                            other.enabled, other.enabled);
                    // The identity check limits the bitField update to real merges, so equality
                    // visits leave it unchanged.
                    if (visitor ==
                            GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField |= other.bitField;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 10: {
                                    // Tag 10 is field 1 with wire type 2, the length-delimited
                                    // type (1<<3|2). The list may be the shared empty list or a
                                    // frozen one, so it is copied before adding. Each occurrence
                                    // of the tag appends one parsed ComposedMessage.
                                    if (!items.isModifiable()) {
                                        items =
                                                GeneratedMessageLite.mutableCopy(items);
                                    }
                                    items.add(
                                            input.readMessage(ComposedMessage.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 16 is field 2 as a varint, read as a boolean where any
                                // non-zero value is true.
                                case 16: {

                                    enabled = input.readBool();
                                    break;
                                }
                                default: {
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Items added before the error stay in the unfinished message that is
                            // attached to the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Reached from the parse loop by fall-through and also by direct request.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (BatchMessage.class) {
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


    }

    /**
     * Shared by SizeMessage and its builder. It declares no accessors; getters sit on the message
     * class.
     */
    public interface SizeMessageOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Holds two int32 values and two strings as fields 1 to 4, with zero numbers and empty strings
     * left off the wire. ComposedMessage embeds it as its body.
     */
    public static final class SizeMessage extends GeneratedMessageLite<SizeMessage, SizeMessage.SizeMessageBuilder> implements SizeMessageOrBuilder {


        /**
         * Builder with one setter per field. The string setters pass null on to the message, which
         * throws NullPointerException.
         */
        public static final class SizeMessageBuilder extends GeneratedMessageLite.Builder<SizeMessage, SizeMessage.SizeMessageBuilder> implements SizeMessageOrBuilder {
            private SizeMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public SizeMessage.SizeMessageBuilder setWidth(int value) {
                copyOnWrite();
                ((SizeMessage) this.instance).setWidth(value);
                return this;
            }


            public SizeMessage.SizeMessageBuilder setHeight(int value) {
                copyOnWrite();
                ((SizeMessage) this.instance).setHeight(value);
                return this;
            }


            public SizeMessage.SizeMessageBuilder setLabel(String value) {
                // copyOnWrite runs before the null check in setLabel, so a null value can still
                // cost a copy of the instance.
                copyOnWrite();
                ((SizeMessage) this.instance).setLabel(value);
                return this;
            }


            public SizeMessage.SizeMessageBuilder setDescription(String value) {
                copyOnWrite();
                ((SizeMessage) this.instance).setDescription(value);
                return this;
            }
        }


        /**
         * Prototype with zero sizes and empty strings. ComposedMessage.getBody returns it when no
         * body is set.
         */
        private static final SizeMessage DEFAULT_INSTANCE = new SizeMessage();


        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private SizeMessage() {
        }


        private int width;

        public int getWidth() {
            return width;
        }

        private void setWidth(int value) {

            width = value;
        }


        private int height;

        public int getHeight() {
            return height;
        }

        private void setHeight(int value) {

            height = value;
        }


        /**
         * Defaults to the empty string, not null, so the isEmpty checks in writeTo,
         * getSerializedSize and VISIT never meet null. setLabel keeps this true by rejecting null.
         */
        private String label = "";

        public String getLabel() {
            return label;
        }

        private void setLabel(
                String value) {
            // Rejects null at once. A null label would fail later, inside serialization or
            // merging, far from the caller.
            if (value == null) {
                throw new NullPointerException();
            }

            label = value;
        }


        /**
         * Empty by default and never null, for the same reason as label.
         */
        private String description = "";

        public String getDescription() {
            return description;
        }

        private void setDescription(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            description = value;
        }


        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // width and height are written as int32 varints. A negative value is sign-extended and
            // takes 10 bytes on the wire.
            if (width != 0) {
                output.writeInt32(1, width);
            }
            if (height != 0) {
                output.writeInt32(2, height);
            }
            // Strings are written with a length prefix that counts UTF-8 bytes, not Java chars, so
            // non-ASCII text takes more bytes than its length.
            if (!label.isEmpty()) {
                output.writeString(3, getLabel());
            }
            if (!description.isEmpty()) {
                output.writeString(4, getDescription());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (width != 0) {
                // Worked example: width=5 adds 1 tag byte and 1 value byte, giving 2. width=-5
                // needs a 10-byte varint, giving 11.
                size += CodedOutputStream
                        .computeInt32Size(1, width);
            }
            if (height != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, height);
            }
            if (!label.isEmpty()) {
                // Worked example: label "abc" adds 1 tag byte, 1 length byte and 3 data bytes,
                // giving 5.
                size += CodedOutputStream
                        .computeStringSize(3, getLabel());
            }
            if (!description.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getDescription());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder for assembling a body before passing it to
         * ComposedMessage.ComposedMessageBuilder.setBody.
         */
        public static SizeMessage.SizeMessageBuilder newBuilder() {
            return SizeMessage.DEFAULT_INSTANCE.toBuilder();
        }


        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SizeMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {

                    return null;
                }
                case NEW_BUILDER: {
                    return new SizeMessage.SizeMessageBuilder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    SizeMessage other = (SizeMessage) arg1;

                    // Numbers count as present when non-zero and strings when non-empty. A merge
                    // therefore never replaces a value with zero or with an empty string.
                    width = visitor.visitInt(width != 0, width,
                            other.width != 0, other.width);
                    height = visitor.visitInt(height != 0, height,
                            other.height != 0, other.height);
                    label = visitor.visitString(!label.isEmpty(), label,
                            !other.label.isEmpty(), other.label);
                    description = visitor.visitString(!description.isEmpty(), description,
                            !other.description.isEmpty(), other.description);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 8: {

                                    width = input.readInt32();
                                    break;
                                }
                                case 16: {

                                    height = input.readInt32();
                                    break;
                                }
                                // Tag 26 is field 3 with wire type 2. readStringRequireUtf8 throws
                                // on invalid UTF-8, so label never holds malformed text.
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    label = s;
                                    break;
                                }
                                // Tag 34 is field 4 with wire type 2. It gets the same UTF-8 check
                                // as label.
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    description = s;
                                    break;
                                }
                                default: {
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    // Written with the class name, but it returns the same prototype as the other
                    // messages do for this request.
                    return SizeMessage.DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (SizeMessage.class) {
                            if (PARSER == null) {
                                // The parser is built around the prototype, so each parse starts
                                // from a fresh instance obtained through NEW_MUTABLE_INSTANCE.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        SizeMessage.DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Declared after dynamicMethod, which reads it. That is fine, because the field is set
         * only on first use, not by a static initializer.
         */
        private static volatile Parser<SizeMessage> PARSER;

        /**
         * Public access to the prototype. ComposedMessage.getBody uses it to stand in for an unset
         * body.
         */
        public static SizeMessage defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Gets the parser through getParserForType, which ends in the GET_PARSER request.
         * ComposedMessage uses it to read its body field.
         */
        public static Parser<SizeMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Shared by ComposedMessage and its builder. It adds no methods.
     */
    public interface ComposedMessageOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Combines two int64 times with three nested messages: header, body and profile, as fields 1
     * to 5. The nested fields are null until set. Getters hide this by returning default
     * instances, while serialization uses the null check to decide whether to write a field.
     */
    public static final class ComposedMessage extends GeneratedMessageLite<ComposedMessage, ComposedMessage.ComposedMessageBuilder> implements ComposedMessageOrBuilder {


        /**
         * Builder with a setter for each of the five fields. Nested setters reject null through
         * the message's private setters.
         */
        public static final class ComposedMessageBuilder extends GeneratedMessageLite.Builder<ComposedMessage, ComposedMessage.ComposedMessageBuilder> implements ComposedMessageOrBuilder {
            private ComposedMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public ComposedMessage.ComposedMessageBuilder setStartTime(long value) {
                copyOnWrite();
                ((ComposedMessage) this.instance).setStartTime(value);
                return this;
            }


            public ComposedMessage.ComposedMessageBuilder setEndTime(long value) {
                copyOnWrite();
                ((ComposedMessage) this.instance).setEndTime(value);
                return this;
            }


            /**
             * Stores the given MsgFlags as is. Calling it again replaces the earlier header; it
             * does not merge.
             */
            public ComposedMessage.ComposedMessageBuilder setHeader(Message.MsgFlags value) {
                copyOnWrite();
                ((ComposedMessage) this.instance).setHeader(value);
                return this;
            }


            public ComposedMessage.ComposedMessageBuilder setBody(SizeMessage value) {
                copyOnWrite();
                ((ComposedMessage) this.instance).setBody(value);
                return this;
            }


            public ComposedMessage.ComposedMessageBuilder setProfile(User.UserInfo value) {
                copyOnWrite();
                ((ComposedMessage) this.instance).setProfile(value);
                return this;
            }
        }


        /**
         * Prototype with zero times and all three nested fields null.
         */
        private static final ComposedMessage DEFAULT_INSTANCE = new ComposedMessage();

        public static ComposedMessage.ComposedMessageBuilder newBuilder() {
            return ComposedMessage.DEFAULT_INSTANCE.toBuilder();
        }


        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ComposedMessage() {
        }


        /**
         * No getter; the value is reached only through serialization and merging.
         */
        private long startTime;

        private void setStartTime(long value) {

            startTime = value;
        }


        private long endTime;

        /**
         * Returns 0 for an absent field 2.
         */
        public long getEndTime() {
            return endTime;
        }

        private void setEndTime(long value) {

            endTime = value;
        }


        private Message.MsgFlags header;

        /**
         * Never returns null. An unset header reads as the MsgFlags default, so this getter cannot
         * tell an unset header from one set to its default.
         */
        public Message.MsgFlags getHeader() {
            return header == null ? Message.MsgFlags.getDefaultInstance()
                    : header;
        }

        /**
         * Rejects null, so header becomes null again only in a fresh instance, never through a
         * setter.
         */
        private void setHeader(Message.MsgFlags value) {
            if (value == null) {
                throw new NullPointerException();
            }

            header = value;
        }



        private SizeMessage body;

        public SizeMessage getBody() {
            // Uses SizeMessage.defaultInstance in place of null, as getHeader does with MsgFlags.
            return body == null ? SizeMessage.defaultInstance() : body;
        }

        private void setBody(SizeMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }

            body = value;
        }


        private User.UserInfo profile;

        public User.UserInfo getProfile() {
            return profile == null ? User.UserInfo.getDefaultInstance()
                    : profile;
        }

        /**
         * Same null rule as the other nested setters. Only a freshly created instance has a null
         * profile.
         */
        private void setProfile(User.UserInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }

            profile = value;
        }


        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (startTime != 0L) {
                output.writeInt64(1, startTime);
            }
            if (endTime != 0L) {
                output.writeInt64(2, endTime);
            }
            // Tests the field, not getHeader, so an unset header is left out. A header set to an
            // empty message is still written, as a 2-byte record holding the tag and a zero
            // length.
            if (header != null) {
                output.writeMessage(3, getHeader());
            }
            if (body != null) {
                // A body is written whenever one is set, even when all its fields are default.
                output.writeMessage(4, getBody());
            }
            if (profile != null) {
                output.writeMessage(5, getProfile());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (startTime != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, startTime);
            }
            if (endTime != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, endTime);
            }
            if (header != null) {
                // Worked example: a header whose own size is 6 adds 1 tag byte, 1 length byte and
                // 6 bytes, giving 8.
                size += CodedOutputStream
                        .computeMessageSize(3, getHeader());
            }
            if (body != null) {
                size += CodedOutputStream
                        .computeMessageSize(4, getBody());
            }
            if (profile != null) {
                size += CodedOutputStream
                        .computeMessageSize(5, getProfile());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes a full byte array. Nested records are read through the MsgFlags, SizeMessage and
         * UserInfo parsers.
         */
        public static ComposedMessage parseBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bytes);
        }


        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ComposedMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {

                    return null;
                }
                case NEW_BUILDER: {
                    return new ComposedMessage.ComposedMessageBuilder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    ComposedMessage other = (ComposedMessage) arg1;

                    startTime = visitor.visitLong(startTime != 0L, startTime,
                            other.startTime != 0L, other.startTime);
                    endTime = visitor.visitLong(endTime != 0L, endTime,
                            other.endTime != 0L, other.endTime);
                    // For nested messages, a merge combines the two when both are set and
                    // otherwise takes whichever one is set.
                    header = visitor.visitMessage(header, other.header);
                    body = visitor.visitMessage(body, other.body);
                    profile = visitor.visitMessage(profile, other.profile);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 8: {

                                    startTime = input.readInt64();
                                    break;
                                }
                                case 16: {

                                    endTime = input.readInt64();
                                    break;
                                }
                                // Tag 26 is field 3 with wire type 2. If a header is already
                                // present, the newly read one is merged onto it instead of
                                // replacing it, so two header records combine their fields.
                                // buildPartial skips the initialization check.
                                case 26: {
                                    Message.MsgFlags.MsgFlagsBuilder subBuilder = null;
                                    if (header != null) {
                                        subBuilder = header.toBuilder();
                                    }
                                    header = input.readMessage(Message.MsgFlags.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(header);
                                        header = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 34 is field 4, the body. It follows the same
                                // merge-onto-existing rule as the header.
                                case 34: {
                                    SizeMessage.SizeMessageBuilder subBuilder = null;
                                    if (body != null) {
                                        subBuilder = body.toBuilder();
                                    }
                                    body = input.readMessage(SizeMessage.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(body);
                                        body = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 42 is field 5 with wire type 2 (5<<3|2). A second profile
                                // record merges into the first.
                                case 42: {
                                    User.UserInfo.UserInfoBuilder subBuilder = null;
                                    if (profile != null) {
                                        subBuilder = profile.toBuilder();
                                    }
                                    profile = input.readMessage(User.UserInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(profile);
                                        profile = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                default: {
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception carries this instance with the nested fields read so
                            // far.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ComposedMessage.class) {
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


        private static volatile Parser<ComposedMessage> PARSER;

        /**
         * Returns the shared parser through the GET_PARSER request. It is created on first call.
         */
        public static Parser<ComposedMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Shared by ExtendedMessage and its builder. It adds no methods.
     */
    public interface ExtendedMessageOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Three int64 values and an int32 kind, as fields 1 to 4. Values are set through the builder,
     * but the class has no getters; they are read back only by decoding or merging.
     */
    public static final class ExtendedMessage extends GeneratedMessageLite<ExtendedMessage, ExtendedMessage.ExtendedMessageBuilder> implements ExtendedMessageOrBuilder {


        /**
         * Builder with four chaining setters. Each setter copies the instance before writing, if
         * it was already built.
         */
        public static final class ExtendedMessageBuilder extends GeneratedMessageLite.Builder<ExtendedMessage, ExtendedMessage.ExtendedMessageBuilder> implements ExtendedMessageOrBuilder {
            private ExtendedMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public ExtendedMessage.ExtendedMessageBuilder setId(long value) {
                copyOnWrite();
                ((ExtendedMessage) this.instance).setId(value);
                return this;
            }


            public ExtendedMessage.ExtendedMessageBuilder setCreatedAt(long value) {
                copyOnWrite();
                ((ExtendedMessage) this.instance).setCreatedAt(value);
                return this;
            }


            public ExtendedMessage.ExtendedMessageBuilder setUpdatedAt(long value) {
                copyOnWrite();
                ((ExtendedMessage) this.instance).setUpdatedAt(value);
                return this;
            }


            public ExtendedMessage.ExtendedMessageBuilder setKind(int value) {
                copyOnWrite();
                ((ExtendedMessage) this.instance).setKind(value);
                return this;
            }
        }


        /**
         * Prototype with all four values at 0.
         */
        private static final ExtendedMessage DEFAULT_INSTANCE = new ExtendedMessage();

        private static volatile Parser<ExtendedMessage> PARSER;


        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ExtendedMessage() {
        }


        private long id;

        /**
         * Reached only from the builder, after copyOnWrite.
         */
        private void setId(long value) {

            id = value;
        }


        private long createdAt;

        private void setCreatedAt(long value) {

            createdAt = value;
        }


        private long updatedAt;

        private void setUpdatedAt(long value) {

            updatedAt = value;
        }


        /**
         * int32, unlike the other three fields, which are int64. A negative kind still encodes to
         * a 10-byte varint.
         */
        private int kind;

        private void setKind(int value) {

            kind = value;
        }


        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes each non-zero field in number order. Example: id=1 and kind=2 give 08 01 20
            // 02, four bytes.
            if (id != 0L) {
                output.writeInt64(1, id);
            }
            if (createdAt != 0L) {
                output.writeInt64(2, createdAt);
            }
            if (updatedAt != 0L) {
                output.writeInt64(3, updatedAt);
            }
            if (kind != 0) {
                output.writeInt32(4, kind);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (id != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, id);
            }
            if (createdAt != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, createdAt);
            }
            if (updatedAt != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(3, updatedAt);
            }
            if (kind != 0) {
                // Worked example: kind=2 adds 1 tag byte and 1 value byte, giving 2. With id=1,
                // the total is 4.
                size += CodedOutputStream
                        .computeInt32Size(4, kind);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder starting from the zero prototype.
         */
        public static ExtendedMessage.ExtendedMessageBuilder newBuilder() {
            return ExtendedMessage.DEFAULT_INSTANCE.toBuilder();
        }


        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ExtendedMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {

                    return null;
                }
                case NEW_BUILDER: {
                    return new ExtendedMessage.ExtendedMessageBuilder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    ExtendedMessage other = (ExtendedMessage) arg1;

                    id = visitor.visitLong(id != 0L, id,
                            other.id != 0L, other.id);
                    createdAt = visitor.visitLong(createdAt != 0L, createdAt,
                            other.createdAt != 0L, other.createdAt);
                    updatedAt = visitor.visitLong(updatedAt != 0L, updatedAt,
                            other.updatedAt != 0L, other.updatedAt);
                    // kind is merged like the long fields: a non-zero value from the other message
                    // wins.
                    kind = visitor.visitInt(kind != 0, kind,
                            other.kind != 0, other.kind);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 8: {

                                    id = input.readInt64();
                                    break;
                                }
                                case 16: {

                                    createdAt = input.readInt64();
                                    break;
                                }
                                case 24: {

                                    updatedAt = input.readInt64();
                                    break;
                                }
                                // Tag 32 is field 4 as a varint (4<<3|0).
                                case 32: {

                                    kind = input.readInt32();
                                    break;
                                }
                                default: {
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ExtendedMessage.class) {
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


    }

    /**
     * Shared by StatusMessage and its builder. It adds no methods.
     */
    public interface StatusMessageOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Carries timestamp, requestId, code and text, as fields 1 to 4. Only code and message have
     * getters, and there are no setters, so values arrive through parseBytes or merging.
     */
    public static final class StatusMessage extends GeneratedMessageLite<StatusMessage, StatusMessage.StatusMessageBuilder> implements StatusMessageOrBuilder {


        public static final class StatusMessageBuilder extends GeneratedMessageLite.Builder<StatusMessage, StatusMessage.StatusMessageBuilder> implements StatusMessageOrBuilder {
            private StatusMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }


        private static final StatusMessage DEFAULT_INSTANCE = new StatusMessage();

        private static volatile Parser<StatusMessage> PARSER;


        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private StatusMessage() {
        }


        /**
         * No getter; it is kept only for serialization and merging.
         */
        private long timestamp;


        private long requestId;


        /**
         * Stored as a raw enum number, so numbers that Commons.ErrorCode does not define survive a
         * decode and re-encode.
         */
        private int code;

        public int getCode() {
            return code;
        }


        /**
         * Empty by default and never null, because the parser assigns only strings it has read.
         */
        private String message = "";

        public String getMessage() {
            return message;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (timestamp != 0L) {
                output.writeInt64(1, timestamp);
            }
            if (requestId != 0L) {
                output.writeInt64(2, requestId);
            }
            // The code is written as an enum varint unless it equals the number of
            // Commons.ErrorCode.RESERVED.
            if (code != Commons.ErrorCode.RESERVED.getNumber()) {
                output.writeEnum(3, code);
            }
            // Leaves out an empty message text. Otherwise it writes a length-prefixed UTF-8 string
            // as field 4.
            if (!message.isEmpty()) {
                output.writeString(4, getMessage());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (timestamp != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, timestamp);
            }
            if (requestId != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, requestId);
            }
            // Uses the same RESERVED test as writeTo, so the computed size matches the bytes
            // written.
            if (code != Commons.ErrorCode.RESERVED.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(3, code);
            }
            if (!message.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getMessage());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes a whole byte array. An empty array gives zero timestamp and requestId, a code of
         * 0 and empty text.
         */
        public static StatusMessage parseBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bytes);
        }


        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StatusMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {

                    return null;
                }
                case NEW_BUILDER: {
                    return new StatusMessage.StatusMessageBuilder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    StatusMessage other = (StatusMessage) arg1;

                    timestamp = visitor.visitLong(timestamp != 0L, timestamp,
                            other.timestamp != 0L, other.timestamp);
                    requestId = visitor.visitLong(requestId != 0L, requestId,
                            other.requestId != 0L, other.requestId);
                    // In a merge, code counts as present when non-zero, so a zero code from the
                    // other message keeps the current one.
                    code = visitor.visitInt(code != 0, code,
                            other.code != 0, other.code);
                    message = visitor.visitString(!message.isEmpty(), message,
                            !other.message.isEmpty(), other.message);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 8: {

                                    timestamp = input.readInt64();
                                    break;
                                }
                                case 16: {

                                    requestId = input.readInt64();
                                    break;
                                }
                                // Tag 24 is field 3 as a varint. readEnum returns the number as it
                                // is, without checking it against Commons.ErrorCode.
                                case 24: {

                                    code = input.readEnum();
                                    break;
                                }
                                // Tag 34 is field 4 with wire type 2. Invalid UTF-8 throws.
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    message = s;
                                    break;
                                }
                                default: {
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (StatusMessage.class) {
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


    }

    /**
     * Shared by CounterMessage and its builder. It adds no methods.
     */
    public interface CounterMessageOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Holds count as int32, with offset and size as int64, in fields 1 to 3. It is read-only and
     * serves as the value type of MessageMapMessage's map.
     */
    public static final class CounterMessage extends GeneratedMessageLite<CounterMessage, CounterMessage.CounterMessageBuilder> implements CounterMessageOrBuilder {


        public static final class CounterMessageBuilder extends GeneratedMessageLite.Builder<CounterMessage, CounterMessage.CounterMessageBuilder> implements CounterMessageOrBuilder {
            private CounterMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }


        /**
         * Prototype with all zeros. The map entry metadata in MessageMapMessage uses it as the
         * default value.
         */
        private static final CounterMessage DEFAULT_INSTANCE = new CounterMessage();


        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private CounterMessage() {
        }


        private int count;

        public int getCount() {
            return count;
        }


        private long offset;

        public long getOffset() {
            return offset;
        }


        /**
         * The field shares its name with the local variable in getSerializedSize.
         */
        private long size;

        public long getSize() {
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Leaves zero values out. Example: count=3 with offset=0 and size=0 writes just 08 03.
            if (count != 0) {
                output.writeInt32(1, count);
            }
            if (offset != 0L) {
                output.writeInt64(2, offset);
            }
            if (size != 0L) {
                output.writeInt64(3, size);
            }
        }

        @Override
        public int getSerializedSize() {
            // The local variable size hides the size field in this method, so the field is reached
            // as this.size below. writeTo and VISIT have no such local and use the field directly.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (count != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, count);
            }
            if (offset != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, offset);
            }
            // Worked example: size=128 adds 1 tag byte and a 2-byte varint, giving 3.
            if (this.size != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(3, this.size);
            }
            memoizedSerializedSize = size;
            return size;
        }


        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CounterMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {

                    return null;
                }
                case NEW_BUILDER: {
                    return new CounterMessage.CounterMessageBuilder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    CounterMessage other = (CounterMessage) arg1;

                    // A zero from the other message keeps the current value; any non-zero value
                    // replaces it.
                    count = visitor.visitInt(count != 0, count,
                            other.count != 0, other.count);
                    offset = visitor.visitLong(offset != 0L, offset,
                            other.offset != 0L, other.offset);
                    size = visitor.visitLong(size != 0L, size,
                            other.size != 0L, other.size);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 8: {

                                    count = input.readInt32();
                                    break;
                                }
                                case 16: {

                                    offset = input.readInt64();
                                    break;
                                }
                                case 24: {

                                    // Here size is the field, since this method declares no local
                                    // with that name.
                                    size = input.readInt64();
                                    break;
                                }
                                default: {
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (CounterMessage.class) {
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


        /**
         * Declared after dynamicMethod. It is filled on the first GET_PARSER request.
         */
        private static volatile Parser<CounterMessage> PARSER;

        /**
         * Used as the value default when MessageMapMessage builds its entry metadata.
         */
        public static CounterMessage defaultInstance() {
            return DEFAULT_INSTANCE;
        }


    }

    /**
     * Shared by MessageMapMessage and its builder. It adds no methods.
     */
    public interface MessageMapMessageOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Maps int64 keys to CounterMessage values under field 1. Each entry is written as a nested
     * key/value record, described by MessageMapDefaults.METADATA.
     */
    public static final class MessageMapMessage extends GeneratedMessageLite<MessageMapMessage, MessageMapMessage.MessageMapMessageBuilder> implements MessageMapMessageOrBuilder {


        public static final class MessageMapMessageBuilder extends GeneratedMessageLite.Builder<MessageMapMessage, MessageMapMessage.MessageMapMessageBuilder> implements MessageMapMessageOrBuilder {
            private MessageMapMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }


        /**
         * Prototype with an empty map. The static block freezes the map.
         */
        private static final MessageMapMessage DEFAULT_INSTANCE = new MessageMapMessage();

        private static volatile Parser<MessageMapMessage> PARSER;


        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MessageMapMessage() {
        }


        // Entry descriptor used to read and write the map's key/value pairs.
        private static final class MessageMapDefaults {
            /**
             * Key type int64 with default 0, and value type message with CounterMessage's default.
             * Because it sits in a nested class, it is built the first time that class is used,
             * not when MessageMapMessage loads.
             */
            static final MapEntryLite<Long, CounterMessage> METADATA =
                    MapEntryLite.newDefaultInstance(
                            WireFormat.FieldType.INT64,
                            0L,
                            WireFormat.FieldType.MESSAGE,
                            CounterMessage.defaultInstance());
        }

        /**
         * Starts as the shared empty map field. It is copied before the first parsed entry is
         * added.
         */
        private MapFieldLite<Long, CounterMessage> entries =
                MapFieldLite.emptyMapField();

        /**
         * Returns the stored map itself, with no copy and no mutability check. After
         * MAKE_IMMUTABLE it is frozen.
         */
        private MapFieldLite<Long, CounterMessage>
        getMutableEntries() {
            return entries;
        }

        /**
         * Read-only view over the live map. It reflects the contents without copying them.
         */
        public Map<Long, CounterMessage> getEntries() {
            return Collections.unmodifiableMap(
                    getMutableEntries());
        }


        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Entries are written in the map's iteration order, each as its own length-delimited
            // record under field 1.
            for (Map.Entry<Long, CounterMessage> entry
                    : getMutableEntries().entrySet()) {
                MessageMapDefaults.METADATA.serializeTo(
                        output, 1, entry.getKey(), entry.getValue());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (Map.Entry<Long, CounterMessage> entry
                    : getMutableEntries().entrySet()) {
                // Sums, for each entry, the tag, the length prefix and the encoded key and value.
                // An empty map gives 0.
                size += MessageMapDefaults.METADATA.computeMessageSize(
                        1, entry.getKey(), entry.getValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes a whole byte array. Each field-1 record becomes one map entry.
         */
        public static MessageMapMessage parseBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, bytes);
        }


        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageMapMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the map so the message can be shared. Later parsing into this
                    // instance must copy it first.
                    entries.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new MessageMapMessage.MessageMapMessageBuilder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    MessageMapMessage other = (MessageMapMessage) arg1;
                    // A merge puts the other message's entries into this map. For a key present in
                    // both, the other message's value replaces this one.
                    entries = visitor.visitMap(
                            entries, other.getMutableEntries());
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2. Each record holds one key
                                // and its value. The map is copied first when it is frozen or the
                                // shared empty map. A key seen twice keeps the later value.
                                case 10: {
                                    if (!entries.isMutable()) {
                                        entries =
                                                entries.mutableCopy();
                                    }
                                    MessageMapDefaults.METADATA.parseInto(
                                            entries, input, extensionRegistry);
                                    break;
                                }
                                default: {
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Entries added before the error remain in the attached unfinished
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazy, thread-safe parser creation, the same as in the other message classes.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (MessageMapMessage.class) {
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


    }

}
