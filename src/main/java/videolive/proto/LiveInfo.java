/*
 * Holds a live-stream record of three fields (an int status, a long duration and a text data
 * value) and converts it to and from the protobuf binary format. Reads go through the public
 * getters, and changes go through Builder, which calls the private setters. Serialization writes
 * only the fields that differ from their zero or empty defaults, and getSerializedSize computes
 * the same sum and caches it. Every parse method passes the immutable DEFAULT_INSTANCE to the
 * protobuf lite runtime, which calls back into dynamicMethod to create, fill and merge instances.
 * GET_PARSER builds a shared parser once, on first request.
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
 * Protobuf type {@code LiveInfo}
 */
public final class LiveInfo extends
        GeneratedMessageLite<LiveInfo, LiveInfo.Builder> implements
        LiveInfoOrBuilder {
    /**
     * Starting data_ as an empty string keeps it non-null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT never need a null test; the two numeric fields start at Java's
     * zero defaults.
     */
    private LiveInfo() {
        data_ = "";
    }

    /**
     * Each field number is the first argument to the matching write and compute calls below, so
     * changing one changes the wire format.
     */
    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /**
     * @return The status.
     */
    @Override
    public int getStatus() {
        return status_;
    }
    /**
     * @param value The status to set.
     */
    private void setStatus(int value) {

        // The setters are private, so outside code changes a field only through Builder, which
        // calls copyOnWrite first.
        status_ = value;
    }

    private void clearStatus() {

        // Zero is the default, so once status is cleared it is left out of writeTo and
        // getSerializedSize.
        status_ = 0;
    }

    public static final int DURATION_FIELD_NUMBER = 2;
    private long duration_;
    /**
     * @return The duration.
     */
    @Override
    public long getDuration() {
        return duration_;
    }
    /**
     * @param value The duration to set.
     */
    private void setDuration(long value) {

        duration_ = value;
    }

    private void clearDuration() {

        duration_ = 0L;
    }

    public static final int DATA_FIELD_NUMBER = 3;
    private String data_;
    /**
     * @return The data.
     */
    @Override
    public String getData() {
        return data_;

    }
    /**
     * @return The UTF-8 bytes for data.
     */
    @Override

    public ByteString getDataBytes() {
        // Encodes data_ again on every call instead of caching the bytes; "héllo" gives six bytes
        // because é takes two bytes in UTF-8.
        return ByteString.copyFromUtf8(data_);
    }
    /**
     * @param value The data to set.
     */
    private void setData(
            String value) {
        // Rejecting null keeps data_ non-null, which the isEmpty calls depend on.
        if (value == null) {
            throw new NullPointerException();
        }

        data_ = value;
    }

    private void clearData() {

        // The default instance holds the "" set by the private constructor, so clearing restores
        // the empty string.
        data_ = getDefaultInstance().getData();
    }
    /**
     * @param value The UTF-8 bytes for data to set.
     */
    private void setDataBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Malformed UTF-8 is refused with an exception instead of being decoded into replacement
        // characters.
        checkByteStringIsUtf8(value);
        data_ = value.toStringUtf8();

    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Default values are skipped, so status 0, duration 0 and empty data serialize to zero
        // bytes, and a reader then sees those same defaults; fields are written in order 1, 2, 3.
        if (status_ != 0) {
            output.writeInt32(1, status_);
        }
        if (duration_ != 0L) {
            output.writeInt64(2, duration_);
        }
        if (!data_.isEmpty()) {
            output.writeString(3, getData());
        }
    }

    @Override
    public int getSerializedSize() {
        // A cached value of -1 means the size has not been computed yet. Example: status 5 takes 2
        // bytes (tag plus one varint byte), duration 300 takes 3 bytes (tag plus two varint bytes)
        // and data "abc" takes 5 bytes (tag, length, three bytes), so the total is 10.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (status_ != 0) {
            // A negative int32 is encoded as a ten-byte varint, so status -1 costs 11 bytes.
            size += CodedOutputStream
                    .computeInt32Size(1, status_);
        }
        if (duration_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, duration_);
        }
        if (!data_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getData());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static LiveInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload gives DEFAULT_INSTANCE to the runtime as the prototype, and the
        // runtime builds the result through dynamicMethod.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LiveInfo parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LiveInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LiveInfo parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LiveInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LiveInfo parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited form reads a varint length prefix first, so several messages can be read back
     * from one stream in sequence.
     */
    public static LiveInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LiveInfo parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LiveInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LiveInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The new builder wraps the shared default, which is copied before the first write.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(LiveInfo prototype) {
        // Merging copies only the prototype's non-default fields, so on a fresh builder the result
        // equals the prototype.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Used by the runtime to get an empty mutable instance to parse or merge into.
                return new LiveInfo();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There is nothing to freeze, because all three fields are scalars or a String.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                LiveInfo other =  (LiveInfo) arg1;
                // For each field, the visitor gets whether each side differs from its default,
                // plus both values, and returns the value to keep; in a merge, a non-default value
                // in other replaces this one.
                status_ = visitor.visitInt(status_ != 0, status_,
                        other.status_ != 0, other.status_);
                duration_ = visitor.visitLong(duration_ != 0L, duration_,
                        other.duration_ != 0L, other.duration_);
                data_ = visitor.visitString(!data_.isEmpty(), data_,
                        !other.data_.isEmpty(), other.data_);
                GeneratedMessageLite.MergeFromVisitor unusedPresence = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which ends the loop.
                        int tag = input.readTag();
                        // A tag is the field number shifted left three bits plus the wire type:
                        // (1<<3)|0 gives 8, (2<<3)|0 gives 16, and (3<<3)|2 gives 26 for the
                        // length-delimited string.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {

                                // If a tag appears more than once, the last value wins; status 3
                                // followed by status 7 leaves 7.
                                status_ = input.readInt32();
                                break;
                            }
                            case 16: {

                                duration_ = input.readInt64();
                                break;
                            }
                            case 26: {
                                // Invalid UTF-8 in the data field makes this read throw
                                // InvalidProtocolBufferException.
                                String s = input.readStringRequireUtf8();

                                data_ = s;
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so errors are wrapped in
                        // RuntimeException, and setUnfinishedMessage attaches the partly filled
                        // instance.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // After merging, fall through and return the default instance
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: a volatile read, then the lock and a second read, so
                // racing threads end up sharing one parser.
                Parser<LiveInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (LiveInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<LiveInfo>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any method request that no case above handles.
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LiveInfo, Builder> implements
            LiveInfoOrBuilder {
        private Builder() {
            // The builder starts from the immutable default; copyOnWrite replaces it with a
            // mutable copy when needed.
            super(DEFAULT_INSTANCE);
        }
        /**
         * @return The status.
         */
        @Override
        public int getStatus() {
            return instance.getStatus();
        }
        /**
         * @param value The status to set.
         * @return This builder for chaining.
         */
        public Builder setStatus(int value) {
            // Calling copyOnWrite before every mutation keeps writes off the shared default and
            // off any message the builder has already handed out.
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }

        /**
         * @return The duration.
         */
        @Override
        public long getDuration() {
            return instance.getDuration();
        }
        /**
         * @param value The duration to set.
         * @return This builder for chaining.
         */
        public Builder setDuration(long value) {
            copyOnWrite();
            instance.setDuration(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearDuration() {
            copyOnWrite();
            instance.clearDuration();
            return this;
        }

        /**
         * @return The data.
         */
        @Override
        public String getData() {
            return instance.getData();
        }
        /**
         * @return The UTF-8 bytes for data.
         */
        @Override

        public ByteString getDataBytes() {
            return instance.getDataBytes();
        }
        /**
         * @param value The data to set.
         * @return This builder for chaining.
         */
        public Builder setData(
                String value) {
            copyOnWrite();
            // A null value still throws NullPointerException, after copyOnWrite has already run.
            instance.setData(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearData() {
            copyOnWrite();
            instance.clearData();
            return this;
        }
        /**
         * @param value The UTF-8 bytes for data to set.
         * @return This builder for chaining.
         */
        public Builder setDataBytes(
                ByteString value) {
            copyOnWrite();
            // Invalid UTF-8 throws from setDataBytes and leaves data unchanged.
            instance.setDataBytes(value);
            return this;
        }
    }

    /**
     * Static initializers run in textual order, so this instance exists before the block below
     * makes it immutable; all parsing and every new builder start from it.
     */
    private static final LiveInfo DEFAULT_INSTANCE = new LiveInfo();
    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static LiveInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request; volatile makes the finished parser visible to
     * other threads.
     */
    private static volatile Parser<LiveInfo> PARSER;

    public static Parser<LiveInfo> parser() {
        // Goes through dynamicMethod's GET_PARSER case, which creates the parser lazily.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
