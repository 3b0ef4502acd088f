/*
 * Defines a protobuf-lite message that holds one repeated field, number 1, of AdInfoMqtt entries.
 * The private mutators edit the list only through the nested Builder, which calls copyOnWrite
 * before each change. The list is copied into a modifiable one on its first change and frozen
 * again by MAKE_IMMUTABLE. writeTo and getSerializedSize walk the entries in list order, and the
 * size is cached after the first computation. dynamicMethod is the library's dispatch for creating
 * instances, freezing, merging and parsing, and every static parse method starts from
 * DEFAULT_INSTANCE.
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

public final class AdListMqtt extends GeneratedMessageLite<AdListMqtt, AdListMqtt.Builder> implements AdListMqttOrBuilder {
    public static final int ADINFOMQTT_FIELD_NUMBER = 1;
    private static final AdListMqtt DEFAULT_INSTANCE = new AdListMqtt();
    /**
     * Created lazily in the GET_PARSER case. It is volatile so that the double-checked lock there
     * hands other threads a fully built parser.
     */
    private static volatile Parser<AdListMqtt> PARSER;
    /**
     * Starts as the library's shared empty list, which rejects edits. ensureAdInfoMqttIsMutable
     * swaps in a modifiable copy before the first change, and MAKE_IMMUTABLE freezes the list
     * again.
     */
    private Internal.ProtobufList<AdInfoMqtt> adInfoMqtt_ = GeneratedMessageLite.emptyProtobufList();

    private AdListMqtt() {
    }

    /**
     * Returns the internal list itself, not a copy. On a built message the list has been frozen,
     * so callers cannot change it; the Builder wraps it as unmodifiable instead.
     */
    public List<AdInfoMqtt> getAdInfoMqttList() {
        return this.adInfoMqtt_;
    }

    public List<? extends AdInfoMqttOrBuilder> getAdInfoMqttOrBuilderList() {
        return this.adInfoMqtt_;
    }

    public int getAdInfoMqttCount() {
        return this.adInfoMqtt_.size();
    }

    /**
     * An index outside 0..size-1 throws from the list's get; for example, index 2 on a two-entry
     * list.
     */
    public AdInfoMqtt getAdInfoMqtt(int index) {
        return this.adInfoMqtt_.get(index);
    }

    public AdInfoMqttOrBuilder getAdInfoMqttOrBuilder(int index) {
        return this.adInfoMqtt_.get(index);
    }

    /**
     * Must run before any in-place change. Both the default empty list and a list frozen by
     * makeImmutable reject edits, so the first change copies the elements into a fresh modifiable
     * list.
     */
    private void ensureAdInfoMqttIsMutable() {
        if (!this.adInfoMqtt_.isModifiable()) {
            this.adInfoMqtt_ = GeneratedMessageLite.mutableCopy(this.adInfoMqtt_);
        }
    }

    /**
     * A null value is rejected before the list is touched, so a failed call leaves the list
     * unchanged.
     */
    private void setAdInfoMqtt(int index, AdInfoMqtt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAdInfoMqttIsMutable();
        this.adInfoMqtt_.set(index, value);
    }

    /**
     * Builds the given builder at once, so the list stores a finished message rather than the
     * builder.
     */
    private void setAdInfoMqtt(int index, AdInfoMqtt.Builder builderForValue) {
        ensureAdInfoMqttIsMutable();
        this.adInfoMqtt_.set(index, builderForValue.build());
    }

    private void addAdInfoMqtt(AdInfoMqtt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAdInfoMqttIsMutable();
        this.adInfoMqtt_.add(value);
    }

    private void addAdInfoMqtt(int index, AdInfoMqtt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAdInfoMqttIsMutable();
        this.adInfoMqtt_.add(index, value);
    }

    private void addAdInfoMqtt(AdInfoMqtt.Builder builderForValue) {
        ensureAdInfoMqttIsMutable();
        this.adInfoMqtt_.add(builderForValue.build());
    }

    private void addAdInfoMqtt(int index, AdInfoMqtt.Builder builderForValue) {
        ensureAdInfoMqttIsMutable();
        this.adInfoMqtt_.add(index, builderForValue.build());
    }

    /**
     * Adds every element of values in iteration order through the library helper, after making
     * sure the list can be edited.
     */
    private void addAllAdInfoMqtt(Iterable<? extends AdInfoMqtt> values) {
        ensureAdInfoMqttIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.adInfoMqtt_);
    }

    /**
     * Swaps in the shared empty list instead of clearing the list in place, so no copy is made;
     * the next edit copies again through ensureAdInfoMqttIsMutable.
     */
    private void clearAdInfoMqtt() {
        this.adInfoMqtt_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Later entries shift down by one; an index outside 0..size-1 throws.
     */
    private void removeAdInfoMqtt(int index) {
        ensureAdInfoMqttIsMutable();
        this.adInfoMqtt_.remove(index);
    }

    /**
     * Writes each entry as a length-delimited field 1, in list order. An empty list writes
     * nothing, so the message then encodes to zero bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.adInfoMqtt_.size(); i++) {
            output.writeMessage(1, this.adInfoMqtt_.get(i));
        }
    }

    /**
     * memoizedSerializedSize holds -1 until the size is computed. Later calls return the cached
     * value.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.adInfoMqtt_.size(); i++) {
            // Each entry costs a one-byte tag, a varint length and the entry's own bytes; for
            // example, a 20-byte entry adds 1 + 1 + 20 = 22.
            size2 += CodedOutputStream.computeMessageSize(1, this.adInfoMqtt_.get(i));
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Every parse overload hands DEFAULT_INSTANCE to the library as the prototype; malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static AdListMqtt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdListMqtt parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdListMqtt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdListMqtt parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdListMqtt parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdListMqtt parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message, so several
     * messages can be read back to back from one stream.
     */
    public static AdListMqtt parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdListMqtt parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdListMqtt parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdListMqtt parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the frozen default instance; its first mutating call makes a private
     * copy through copyOnWrite.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype into it, so the builder holds the
     * prototype's entries.
     */
    public static Builder newBuilder(AdListMqtt prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdListMqtt();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so that any later add or set on this instance must copy it
                // first.
                this.adInfoMqtt_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                // Combines this list with the other message's list through the visitor the library
                // supplies.
                this.adInfoMqtt_ = visitor.visitList(this.adInfoMqtt_, ((AdListMqtt) arg1).adInfoMqtt_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Read tags until end of input or a field that cannot be skipped
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2
                            // = 10. Each occurrence appends one entry, so repeated occurrences
                            // build up in stream order.
                            if (tag == 10) {
                                if (!this.adInfoMqtt_.isModifiable()) {
                                    this.adInfoMqtt_ = GeneratedMessageLite.mutableCopy(this.adInfoMqtt_);
                                }
                                this.adInfoMqtt_.add(input.readMessage(AdInfoMqtt.parser(), extensionRegistry));
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking means only the first caller creates the parser, and later
                // callers read the volatile field without taking the lock.
                if (PARSER == null) {
                    synchronized (AdListMqtt.class) {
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

    static {
        // Freezes the shared default, so builders and parsers that start from it cannot alter it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AdListMqtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AdListMqtt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Holds a message instance and edits it only through the outer class's private mutators. Each
     * mutating call runs copyOnWrite first, so messages already built from this builder stay
     * unchanged.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AdListMqtt, Builder> implements AdListMqttOrBuilder {
        private Builder() {
            super(AdListMqtt.DEFAULT_INSTANCE);
        }

        public List<AdInfoMqtt> getAdInfoMqttList() {
            // Wraps the list so callers cannot edit it directly and skip copyOnWrite.
            return Collections.unmodifiableList(((AdListMqtt) this.instance).getAdInfoMqttList());
        }

        public int getAdInfoMqttCount() {
            return ((AdListMqtt) this.instance).getAdInfoMqttCount();
        }

        public AdInfoMqtt getAdInfoMqtt(int index) {
            return ((AdListMqtt) this.instance).getAdInfoMqtt(index);
        }

        public Builder setAdInfoMqtt(int index, AdInfoMqtt value) {
            copyOnWrite();
            ((AdListMqtt) this.instance).setAdInfoMqtt(index, value);
            return this;
        }

        public Builder setAdInfoMqtt(int index, AdInfoMqtt.Builder builderForValue) {
            copyOnWrite();
            ((AdListMqtt) this.instance).setAdInfoMqtt(index, builderForValue);
            return this;
        }

        public Builder addAdInfoMqtt(AdInfoMqtt value) {
            copyOnWrite();
            ((AdListMqtt) this.instance).addAdInfoMqtt(value);
            return this;
        }

        public Builder addAdInfoMqtt(int index, AdInfoMqtt value) {
            copyOnWrite();
            ((AdListMqtt) this.instance).addAdInfoMqtt(index, value);
            return this;
        }

        public Builder addAdInfoMqtt(AdInfoMqtt.Builder builderForValue) {
            copyOnWrite();
            ((AdListMqtt) this.instance).addAdInfoMqtt(builderForValue);
            return this;
        }

        public Builder addAdInfoMqtt(int index, AdInfoMqtt.Builder builderForValue) {
            copyOnWrite();
            ((AdListMqtt) this.instance).addAdInfoMqtt(index, builderForValue);
            return this;
        }

        public Builder addAllAdInfoMqtt(Iterable<? extends AdInfoMqtt> values) {
            copyOnWrite();
            ((AdListMqtt) this.instance).addAllAdInfoMqtt(values);
            return this;
        }

        public Builder clearAdInfoMqtt() {
            copyOnWrite();
            ((AdListMqtt) this.instance).clearAdInfoMqtt();
            return this;
        }

        public Builder removeAdInfoMqtt(int index) {
            copyOnWrite();
            ((AdListMqtt) this.instance).removeAdInfoMqtt(index);
            return this;
        }
    }
}
