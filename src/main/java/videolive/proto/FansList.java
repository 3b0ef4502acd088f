/*
 * Holds an ordered list of Fans messages under field 1 and converts it to and from the protocol
 * buffer wire format. The list starts as a shared empty immutable list, and every mutation first
 * runs ensureFansIsMutable, which swaps in a private copy when the current list cannot be changed.
 * Changes reach the message only through the nested Builder, which copies its wrapped instance
 * before each write. MAKE_IMMUTABLE freezes the list so a built message stays fixed. Serialization
 * writes one field-1 entry per element in list order, and stream parsing appends each entry, so
 * concatenated inputs yield concatenated lists.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class FansList extends
        GeneratedMessageLite<FansList, FansList.Builder> implements
        FansListOrBuilder {
    /**
     * Kept private so instances come only from dynamicMethod's NEW_MUTABLE_INSTANCE case and the
     * static block.
     */
    private FansList() {
    }
    public static final int FANS_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty list, so an unpopulated FansList allocates nothing; it must be
     * copied before any add, set or remove.
     */
    private Internal.ProtobufList<Fans> fans_ = emptyProtobufList();
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    public List<Fans> getFansList() {
        // Returns the backing list without wrapping it, unlike the Builder's getter, which wraps
        // it as unmodifiable.
        return fans_;
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    public List<? extends FansOrBuilder>
    getFansOrBuilderList() {
        // The same list object as getFansList, typed for read-only access through the
        // FansOrBuilder view.
        return fans_;
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    public int getFansCount() {
        return fans_.size();
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    public Fans getFans(int index) {
        // An out-of-range index throws IndexOutOfBoundsException from the list; on an empty list
        // every index is out of range.
        return fans_.get(index);
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    public FansOrBuilder getFansOrBuilder(
            int index) {
        return fans_.get(index);
    }
    private void ensureFansIsMutable() {
        // The shared empty list and any list frozen by MAKE_IMMUTABLE report themselves as not
        // modifiable. The first mutation therefore replaces the field with a private copy, and
        // later mutations reuse that copy.
        if (!fans_.isModifiable()) {
            fans_ = GeneratedMessageLite.mutableCopy(fans_);
        }
    }

    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    private void setFans(
            int index, Fans value) {
        // Rejecting null keeps every element serializable, which writeTo and getSerializedSize
        // rely on as they process each element in turn.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFansIsMutable();
        // Replaces an existing slot in place; the index must already exist, so set never grows the
        // list.
        fans_.set(index, value);
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    private void setFans(
            int index, Fans.Builder builderForValue) {
        ensureFansIsMutable();
        // There is no explicit null check here, so a null builder fails with NullPointerException
        // when build is invoked.
        fans_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    private void addFans(Fans value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFansIsMutable();
        fans_.add(value);
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    private void addFans(
            int index, Fans value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFansIsMutable();
        // Inserts at index and shifts later entries up by one; an index equal to the current size
        // appends.
        fans_.add(index, value);
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    private void addFans(
            Fans.Builder builderForValue) {
        ensureFansIsMutable();
        fans_.add(builderForValue.build());
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    private void addFans(
            int index, Fans.Builder builderForValue) {
        ensureFansIsMutable();
        fans_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    private void addAllFans(
            Iterable<? extends Fans> values) {
        ensureFansIsMutable();
        // Appends the values in iteration order straight into fans_, which is why the list is made
        // mutable first.
        com.google.protobuf.AbstractMessageLite.addAll(
                values, fans_);
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    private void clearFans() {
        // Swaps in the shared empty list instead of clearing in place, so nothing is copied and a
        // list still shared with a built message is left intact.
        fans_ = emptyProtobufList();
    }
    /**
     * <pre>
     *粉丝列表
     * </pre>
     *
     * <code>repeated .videolive.proto.Fans fans = 1;</code>
     */
    private void removeFans(int index) {
        ensureFansIsMutable();
        // Later entries shift down by one, so indexes held by callers past this point move.
        fans_.remove(index);
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Each element becomes its own field-1 entry: tag byte 10, then the length, then the
        // element's bytes, kept in list order. An empty list writes nothing.
        for (int i = 0; i < fans_.size(); i++) {
            output.writeMessage(1, fans_.get(i));
        }
    }

    public int getSerializedSize() {
        // Cached in memoizedSerializedSize, where -1 means not yet computed; the cache relies on a
        // built message never being changed afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < fans_.size(); i++) {
            // Example: two Fans that each encode to 2 bytes (rank 5 only) each cost 1 tag byte, 1
            // length byte and 2 bytes, 4 apiece, so 8 in total.
            size += CodedOutputStream
                    .computeMessageSize(1, fans_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype; the library then runs
     * MERGE_FROM_STREAM on a fresh mutable instance, and malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static FansList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static FansList parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FansList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static FansList parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FansList parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static FansList parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FansList parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several lists can be
        // read back to back from one stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FansList parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FansList parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static FansList parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the frozen default, so the empty list is copied only when the first element
        // is added.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FansList prototype) {
        // Merges prototype into a fresh builder, so its list starts as a copy of prototype's
        // entries.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     *<pre>
     *粉丝列表
     *</pre>
     *
     * Protobuf type {@code videolive.proto.FansList}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FansList, Builder> implements
            FansListOrBuilder {
        private Builder() {
            // Seeds the wrapped instance with DEFAULT_INSTANCE; each setter below calls
            // copyOnWrite before changing it, so the shared default and any already built message
            // stay unchanged.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public List<Fans> getFansList() {
            // Wrapped as unmodifiable so callers cannot change the list without going through
            // copyOnWrite; all edits must use the builder's own methods.
            return Collections.unmodifiableList(instance.getFansList());
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public int getFansCount() {
            return instance.getFansCount();
        }/**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Fans getFans(int index) {
            return instance.getFans(index);
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Builder setFans(
                int index, Fans value) {
            copyOnWrite();
            // Delegates to the private message setter, which holds the null check and the
            // copy-on-demand of the list.
            instance.setFans(index, value);
            return this;
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Builder setFans(
                int index, Fans.Builder builderForValue) {
            copyOnWrite();
            instance.setFans(index, builderForValue);
            return this;
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Builder addFans(Fans value) {
            copyOnWrite();
            instance.addFans(value);
            return this;
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Builder addFans(
                int index, Fans value) {
            copyOnWrite();
            instance.addFans(index, value);
            return this;
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Builder addFans(
                Fans.Builder builderForValue) {
            copyOnWrite();
            instance.addFans(builderForValue);
            return this;
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Builder addFans(
                int index, Fans.Builder builderForValue) {
            copyOnWrite();
            instance.addFans(index, builderForValue);
            return this;
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Builder addAllFans(
                Iterable<? extends Fans> values) {
            copyOnWrite();
            // After copyOnWrite the wrapped instance copies its list on demand before appending
            // all values.
            instance.addAllFans(values);
            return this;
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Builder clearFans() {
            copyOnWrite();
            instance.clearFans();
            return this;
        }
        /**
         * <pre>
         *粉丝列表
         * </pre>
         *
         * <code>repeated .videolive.proto.Fans fans = 1;</code>
         */
        public Builder removeFans(int index) {
            copyOnWrite();
            // The index must be within the current list, or the remove fails.
            instance.removeFans(index);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:videolive.proto.FansList)
    }
    /**
     * Single entry point through which the library asks for instances, builders, freezing,
     * visiting, stream parsing, the default instance and the parser; any operation not handled
     * throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FansList();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list so a message returned by build cannot be changed through
                // getFansList; a later builder edit or ensureFansIsMutable works on a copy
                // instead.
                fans_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                FansList other = (FansList) arg1;
                // The visitor produces the resulting list from this list and the other message's
                // list.
                fans_= visitor.visitList(fans_, other.fans_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 0 marks the end of input. Tag 10 is field 1 with wire type 2, (1 <<
                        // 3) | 2, length-delimited. Any other tag is skipped, and skipField
                        // returning false also ends the loop.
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
                                // The list may still be the shared empty one or a frozen one, so
                                // it is copied before the first append; later entries reuse the
                                // copy.
                                if (!fans_.isModifiable()) {
                                    fans_ = GeneratedMessageLite.mutableCopy(fans_);
                                }
                                // Each occurrence appends, so entries keep their wire order and
                                // field 1 spread across the input accumulates instead of
                                // replacing.
                                fans_.add(
                                        input.readMessage(Fans.parser(), extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so errors are wrapped in
                    // RuntimeException carrying the partly filled list. A plain IOException is
                    // first converted to InvalidProtocolBufferException.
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
                // Double-checked locking on the volatile PARSER field ensures only one parser is
                // created and that threads skipping the lock see it fully built.
                if (PARSER == null) {
                    synchronized (FansList.class) {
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


    // @@protoc_insertion_point(class_scope:videolive.proto.FansList)
    private static final FansList DEFAULT_INSTANCE;
    static {
        // Built once when the class loads and frozen together with its empty list; it seeds
        // builders and every parse call.
        DEFAULT_INSTANCE = new FansList();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static FansList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FansList> PARSER;

    public static Parser<FansList> parser() {
        // Goes through the default instance so the call reaches GET_PARSER and returns the single
        // shared parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
