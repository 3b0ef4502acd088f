/*
 * Holds one protobuf-lite message with ten fields and converts it to and from the wire format. The
 * fields are three ints, three longs, three UTF-8 strings and a repeated list of longs. Values
 * live in private fields of the message itself; the nested Builder changes a private copy through
 * the private setters and hands that copy out on build. Parsing runs from the static parseFrom
 * overloads into dynamicMethod's MERGE_FROM_STREAM branch. writeTo and getSerializedSize emit only
 * fields that differ from zero or empty. A shared immutable default instance seeds the builders
 * and the parser.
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

public final class Counter extends
        GeneratedMessageLite<Counter, Counter.Builder> implements
        CounterOrBuilder {
    /**
     * Only written in the VISIT branch, which ORs in the other message's bits during a merge; no
     * field accessor here reads it.
     */
    private int bitField0_;

    /**
     * Field numbers are passed to the write and size calls and fixed into the tag values matched
     * in MERGE_FROM_STREAM, so changing one changes the wire format.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;

    public int getType() {
        return type_;
    }

    /**
     * Private, so a message changes only through the Builder after copyOnWrite; zero is the
     * default and is left off the wire.
     */
    private void setType(int value) {

        type_ = value;
    }

    private void clearType() {

        type_ = 0;
    }

    public static final int PARENTID_FIELD_NUMBER = 2;
    private int parentId_;

    public int getParentId() {
        return parentId_;
    }

    private void setParentId(int value) {

        parentId_ = value;
    }

    private void clearParentId() {

        parentId_ = 0;
    }

    public static final int CHILDID_FIELD_NUMBER = 3;
    private int childId_;

    public int getChildId() {
        return childId_;
    }

    private void setChildId(int value) {

        childId_ = value;
    }

    private void clearChildId() {

        childId_ = 0;
    }

    public static final int ACTIVITYICON_FIELD_NUMBER = 4;
    /**
     * Starts empty and never holds null, because the setters reject null; writeTo and
     * getSerializedSize use isEmpty() to decide whether to emit it.
     */
    private String activityIcon_ = "";

    public String getActivityIcon() {
        return activityIcon_;
    }

    public ByteString
    getActivityIconBytes() {
        // Encodes a fresh ByteString on every call rather than caching one, so repeated calls
        // repeat the UTF-8 encoding work.
        return ByteString.copyFromUtf8(activityIcon_);
    }

    private void setActivityIcon(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        activityIcon_ = value;
    }

    /**
     * Resets to the default instance's value, the empty string, so the field is again omitted when
     * written.
     */
    private void clearActivityIcon() {

        activityIcon_ = getDefaultInstance().getActivityIcon();
    }

    private void setActivityIconBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before decoding, matching the check the parser
        // makes with readStringRequireUtf8.
        checkByteStringIsUtf8(value);

        activityIcon_ = value.toStringUtf8();
    }

    public static final int ACTIVITYSCHEMA_FIELD_NUMBER = 5;
    private String activitySchema_ = "";

    public String getActivitySchema() {
        return activitySchema_;
    }

    public ByteString
    getActivitySchemaBytes() {
        return ByteString.copyFromUtf8(activitySchema_);
    }

    private void setActivitySchema(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        activitySchema_ = value;
    }

    private void clearActivitySchema() {

        activitySchema_ = getDefaultInstance().getActivitySchema();
    }

    private void setActivitySchemaBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        activitySchema_ = value.toStringUtf8();
    }

    public static final int CURNUM_FIELD_NUMBER = 6;
    /**
     * Written as an int64 varint, so a small positive count costs one or two bytes but any
     * negative value costs ten.
     */
    private long curNum_;

    public long getCurNum() {
        return curNum_;
    }

    private void setCurNum(long value) {

        curNum_ = value;
    }

    private void clearCurNum() {

        curNum_ = 0L;
    }

    public static final int TRIGGERNUM_FIELD_NUMBER = 7;
    private long triggerNum_;

    public long getTriggerNum() {
        return triggerNum_;
    }

    private void setTriggerNum(long value) {

        triggerNum_ = value;
    }

    private void clearTriggerNum() {

        triggerNum_ = 0L;
    }

    public static final int TIME_FIELD_NUMBER = 8;
    private long time_;

    public long getTime() {
        return time_;
    }

    private void setTime(long value) {

        time_ = value;
    }

    private void clearTime() {

        time_ = 0L;
    }

    public static final int NEXTACTIVITYICON_FIELD_NUMBER = 9;
    private String nextActivityIcon_ = "";

    public String getNextActivityIcon() {
        return nextActivityIcon_;
    }

    public ByteString
    getNextActivityIconBytes() {
        return ByteString.copyFromUtf8(nextActivityIcon_);
    }

    private void setNextActivityIcon(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        nextActivityIcon_ = value;
    }

    private void clearNextActivityIcon() {

        nextActivityIcon_ = getDefaultInstance().getNextActivityIcon();
    }

    private void setNextActivityIconBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        nextActivityIcon_ = value.toStringUtf8();
    }

    public static final int SPECIALANCHORUIDS_FIELD_NUMBER = 10;
    /**
     * Starts as the shared empty immutable list; the first set or add replaces it with a mutable
     * copy through ensureSpecialAnchorUidsIsMutable.
     */
    private Internal.LongList specialAnchorUids_ =
            emptyLongList();

    public List<Long>
    getSpecialAnchorUidsList() {
        // Returns the backing list itself; after MAKE_IMMUTABLE has frozen it, writes through this
        // reference fail.
        return specialAnchorUids_;
    }

    public int getSpecialAnchorUidsCount() {
        return specialAnchorUids_.size();
    }

    public long getSpecialAnchorUids(int index) {
        // The backing list checks bounds, so an index outside 0 to count minus 1 throws.
        return specialAnchorUids_.getLong(index);
    }
    private void ensureSpecialAnchorUidsIsMutable() {
        // The list is unmodifiable either because it is the shared empty list or because
        // MAKE_IMMUTABLE froze it after build; both cases need a copy before any write.
        if (!specialAnchorUids_.isModifiable()) {
            specialAnchorUids_ = GeneratedMessageLite.mutableCopy(specialAnchorUids_);
        }
    }

    private void setSpecialAnchorUids(
            int index, long value) {
        ensureSpecialAnchorUidsIsMutable();
        // Replaces an existing element and does not grow the list, so index must be below the
        // current count.
        specialAnchorUids_.setLong(index, value);
    }

    private void addSpecialAnchorUids(long value) {
        ensureSpecialAnchorUidsIsMutable();
        specialAnchorUids_.addLong(value);
    }

    private void addAllSpecialAnchorUids(
            Iterable<? extends Long> values) {
        ensureSpecialAnchorUidsIsMutable();
        // Appends the values in iteration order after the current elements.
        com.google.protobuf.AbstractMessageLite.addAll(values, specialAnchorUids_);
    }

    private void clearSpecialAnchorUids() {
        // Swaps in the shared empty list instead of clearing in place, so a list still held by an
        // earlier built message is not emptied.
        specialAnchorUids_ = emptyLongList();
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSerializedSize before writing, so a later size query returns the cached
        // value without recounting.
        getSerializedSize();
        // Fields go out in ascending field-number order, each only when it is non-zero or
        // non-empty, under the same conditions getSerializedSize uses. For example type_ = 5
        // writes tag byte 8 followed by varint 5.
        if (type_ != 0) {
            output.writeInt32(1, type_);
        }
        if (parentId_ != 0) {
            output.writeInt32(2, parentId_);
        }
        if (childId_ != 0) {
            output.writeInt32(3, childId_);
        }
        if (!activityIcon_.isEmpty()) {
            output.writeString(4, getActivityIcon());
        }
        if (!activitySchema_.isEmpty()) {
            output.writeString(5, getActivitySchema());
        }
        if (curNum_ != 0L) {
            output.writeInt64(6, curNum_);
        }
        if (triggerNum_ != 0L) {
            output.writeInt64(7, triggerNum_);
        }
        if (time_ != 0L) {
            output.writeInt64(8, time_);
        }
        if (!nextActivityIcon_.isEmpty()) {
            output.writeString(9, getNextActivityIcon());
        }
        // Each element gets its own tag with field number 10 (unpacked), zero elements included;
        // an empty list writes nothing.
        for (int i = 0; i < specialAnchorUids_.size(); i++) {
            output.writeInt64(10, specialAnchorUids_.getLong(i));
        }
    }

    public int getSerializedSize() {
        // memoizedSerializedSize starts at -1, meaning not yet computed; any other value is
        // returned at once.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (type_ != 0) {
            // Each scalar adds its tag plus its varint: type_ = 5 adds 2 bytes, and type_ = 300
            // adds 3 because 300 needs two varint bytes.
            size += CodedOutputStream
                    .computeInt32Size(1, type_);
        }
        if (parentId_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, parentId_);
        }
        if (childId_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, childId_);
        }
        if (!activityIcon_.isEmpty()) {
            // A string adds its tag, a varint length and its UTF-8 bytes: "abc" adds 1 + 1 + 3 =
            // 5.
            size += CodedOutputStream
                    .computeStringSize(4, getActivityIcon());
        }
        if (!activitySchema_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getActivitySchema());
        }
        if (curNum_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(6, curNum_);
        }
        if (triggerNum_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(7, triggerNum_);
        }
        if (time_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(8, time_);
        }
        if (!nextActivityIcon_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(9, getNextActivityIcon());
        }
        {
            // Sums the varint lengths of the elements without tags; the tag for field 10 fits in
            // one byte. For the list [1, 300], dataSize is 1 + 2 = 3, and one tag byte for each of
            // the two elements brings the total to 5.
            int dataSize = 0;
            for (int i = 0; i < specialAnchorUids_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt64SizeNoTag(specialAnchorUids_.getLong(i));
            }
            size += dataSize;
            // one tag byte per unpacked element
            size += 1 * getSpecialAnchorUidsList().size();
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each overload parses into a copy of the default instance, so absent fields keep their zero
     * or empty defaults; malformed input raises InvalidProtocolBufferException.
     */
    public static Counter parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Counter parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Counter parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Counter parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Counter parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Counter parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow one another in a stream.
     */
    public static Counter parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Counter parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Counter parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Counter parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builders start from the default instance; the prototype form then merges in the given
     * message's non-default fields and list elements.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Counter prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a private Counter; every mutator calls copyOnWrite first, so a message already
     * returned by build keeps its values while the builder goes on changing its own copy. Getters
     * read straight from the wrapped instance.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Counter, Builder>
            implements
            CounterOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public int getType() {
            return instance.getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        public int getParentId() {
            return instance.getParentId();
        }

        public Builder setParentId(int value) {
            copyOnWrite();
            instance.setParentId(value);
            return this;
        }

        public Builder clearParentId() {
            copyOnWrite();
            instance.clearParentId();
            return this;
        }

        public int getChildId() {
            return instance.getChildId();
        }

        public Builder setChildId(int value) {
            copyOnWrite();
            instance.setChildId(value);
            return this;
        }

        public Builder clearChildId() {
            copyOnWrite();
            instance.clearChildId();
            return this;
        }

        public String getActivityIcon() {
            return instance.getActivityIcon();
        }

        public ByteString
        getActivityIconBytes() {
            return instance.getActivityIconBytes();
        }

        public Builder setActivityIcon(
                String value) {
            copyOnWrite();
            instance.setActivityIcon(value);
            return this;
        }

        public Builder clearActivityIcon() {
            copyOnWrite();
            instance.clearActivityIcon();
            return this;
        }

        public Builder setActivityIconBytes(
                ByteString value) {
            copyOnWrite();
            instance.setActivityIconBytes(value);
            return this;
        }

        public String getActivitySchema() {
            return instance.getActivitySchema();
        }

        public ByteString
        getActivitySchemaBytes() {
            return instance.getActivitySchemaBytes();
        }

        public Builder setActivitySchema(
                String value) {
            copyOnWrite();
            instance.setActivitySchema(value);
            return this;
        }

        public Builder clearActivitySchema() {
            copyOnWrite();
            instance.clearActivitySchema();
            return this;
        }

        public Builder setActivitySchemaBytes(
                ByteString value) {
            copyOnWrite();
            instance.setActivitySchemaBytes(value);
            return this;
        }

        public long getCurNum() {
            return instance.getCurNum();
        }

        public Builder setCurNum(long value) {
            copyOnWrite();
            instance.setCurNum(value);
            return this;
        }

        public Builder clearCurNum() {
            copyOnWrite();
            instance.clearCurNum();
            return this;
        }

        public long getTriggerNum() {
            return instance.getTriggerNum();
        }

        public Builder setTriggerNum(long value) {
            copyOnWrite();
            instance.setTriggerNum(value);
            return this;
        }

        public Builder clearTriggerNum() {
            copyOnWrite();
            instance.clearTriggerNum();
            return this;
        }

        public long getTime() {
            return instance.getTime();
        }

        public Builder setTime(long value) {
            copyOnWrite();
            instance.setTime(value);
            return this;
        }

        public Builder clearTime() {
            copyOnWrite();
            instance.clearTime();
            return this;
        }

        public String getNextActivityIcon() {
            return instance.getNextActivityIcon();
        }

        public ByteString
        getNextActivityIconBytes() {
            return instance.getNextActivityIconBytes();
        }

        public Builder setNextActivityIcon(
                String value) {
            copyOnWrite();
            instance.setNextActivityIcon(value);
            return this;
        }

        public Builder clearNextActivityIcon() {
            copyOnWrite();
            instance.clearNextActivityIcon();
            return this;
        }

        public Builder setNextActivityIconBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNextActivityIconBytes(value);
            return this;
        }

        public List<Long>
        getSpecialAnchorUidsList() {
            // Wrapped unmodifiable so callers cannot change the instance's list without going
            // through copyOnWrite.
            return Collections.unmodifiableList(
                    instance.getSpecialAnchorUidsList());
        }

        public int getSpecialAnchorUidsCount() {
            return instance.getSpecialAnchorUidsCount();
        }

        public long getSpecialAnchorUids(int index) {
            return instance.getSpecialAnchorUids(index);
        }

        public Builder setSpecialAnchorUids(
                int index, long value) {
            // The index must already exist in the list, since this replaces an element rather than
            // appending one.
            copyOnWrite();
            instance.setSpecialAnchorUids(index, value);
            return this;
        }

        public Builder addSpecialAnchorUids(long value) {
            copyOnWrite();
            instance.addSpecialAnchorUids(value);
            return this;
        }

        public Builder addAllSpecialAnchorUids(
                Iterable<? extends Long> values) {
            copyOnWrite();
            instance.addAllSpecialAnchorUids(values);
            return this;
        }

        public Builder clearSpecialAnchorUids() {
            copyOnWrite();
            instance.clearSpecialAnchorUids();
            return this;
        }
    }
    /**
     * The base class calls this single dispatch point with a MethodToInvoke to create instances,
     * freeze them, merge, parse and fetch the parser.
     */
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Counter();
            }
            case IS_INITIALIZED: {
                // A non-null result marks the message as initialized; with no required fields,
                // every Counter qualifies.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the repeated list needs freezing, because the other fields are primitives
                // or Strings.
                specialAnchorUids_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // For each field the visitor gets both presence flags and both values. With the
                // merge visitor, the other message's value replaces this one when it is non-zero
                // or non-empty, and the two lists are joined.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Counter other = (Counter) arg1;
                type_ = visitor.visitInt(type_ != 0, type_,
                        other.type_ != 0, other.type_);
                parentId_ = visitor.visitInt(parentId_ != 0, parentId_,
                        other.parentId_ != 0, other.parentId_);
                childId_ = visitor.visitInt(childId_ != 0, childId_,
                        other.childId_ != 0, other.childId_);
                activityIcon_ = visitor.visitString(
                        !activityIcon_.isEmpty(), activityIcon_,
                        !other.activityIcon_.isEmpty(), other.activityIcon_);
                activitySchema_ = visitor.visitString(
                        !activitySchema_.isEmpty(), activitySchema_,
                        !other.activitySchema_.isEmpty(), other.activitySchema_);
                curNum_ = visitor.visitLong(curNum_ != 0L, curNum_,
                        other.curNum_ != 0L, other.curNum_);
                triggerNum_ = visitor.visitLong(triggerNum_ != 0L, triggerNum_,
                        other.triggerNum_ != 0L, other.triggerNum_);
                time_ = visitor.visitLong(time_ != 0L, time_,
                        other.time_ != 0L, other.time_);
                nextActivityIcon_ = visitor.visitString(
                        !nextActivityIcon_.isEmpty(), nextActivityIcon_,
                        !other.nextActivityIcon_.isEmpty(), other.nextActivityIcon_);
                specialAnchorUids_= visitor.visitLongList(
                        specialAnchorUids_, other.specialAnchorUids_);
                // Presence bits are combined only when the visitor is the merge visitor.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag after tag until readTag returns 0 at the end of the input. A tag is
                // the field number times 8 plus the wire type, so 8 is field 1 as a varint and 34
                // is field 4 length-delimited (4 * 8 + 2).
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {

                                type_ = input.readInt32();
                                break;
                            }
                            case 16: {

                                parentId_ = input.readInt32();
                                break;
                            }
                            case 24: {

                                childId_ = input.readInt32();
                                break;
                            }
                            case 34: {
                                // readStringRequireUtf8 fails on invalid UTF-8, which the catch
                                // blocks below wrap.
                                String s = input.readStringRequireUtf8();

                                activityIcon_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                activitySchema_ = s;
                                break;
                            }
                            case 48: {

                                curNum_ = input.readInt64();
                                break;
                            }
                            case 56: {

                                triggerNum_ = input.readInt64();
                                break;
                            }
                            case 64: {

                                time_ = input.readInt64();
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                nextActivityIcon_ = s;
                                break;
                            }
                            // Field 10 sent unpacked (10 * 8 + 0 = 80), one element per tag; each
                            // read appends, so repeated occurrences build up the list.
                            case 80: {
                                if (!specialAnchorUids_.isModifiable()) {
                                    specialAnchorUids_ = GeneratedMessageLite.mutableCopy(specialAnchorUids_);
                                }
                                specialAnchorUids_.addLong(input.readInt64());
                                break;
                            }
                            // Field 10 with wire type 2 (10 * 8 + 2 = 82); both this and the
                            // unpacked form are accepted and append to the same list.
                            case 82: {
                                // packed encoding: read values until the length limit is reached
                                int length = input.pushLimit(input.readRawVarint32());
                                // The copy is skipped for a zero-length block, so an unmodifiable
                                // list stays untouched when nothing will be added.
                                if (!specialAnchorUids_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    specialAnchorUids_ = GeneratedMessageLite.mutableCopy(specialAnchorUids_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    specialAnchorUids_.addLong(input.readInt64());
                                }
                                // Restores the outer limit so parsing resumes with the bytes after
                                // the block.
                                input.popLimit(length);
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the error and wraps it unchecked,
                        // since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Also reached when MERGE_FROM_STREAM's loop ends, as that case has no return of its
            // own; both paths return the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation: the volatile PARSER is read outside the lock and
                // again inside it, so threads racing here all end up returning the same stored
                // parser.
                com.google.protobuf.Parser<Counter> parser = PARSER;
                if (parser == null) {
                    synchronized (Counter.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<Counter>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any MethodToInvoke value not handled by a case above.
        throw new UnsupportedOperationException();
    }


    /**
     * Made immutable in the static initializer; getDefaultInstance, newBuilder, the parseFrom
     * overloads and the parser all start from it.
     */
    private static final Counter DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Counter();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Counter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null until the first GET_PARSER request creates it.
     */
    private static volatile com.google.protobuf.Parser<Counter> PARSER;

    public static com.google.protobuf.Parser<Counter> parser() {
        // Goes through getParserForType, which reaches the GET_PARSER branch of dynamicMethod.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
