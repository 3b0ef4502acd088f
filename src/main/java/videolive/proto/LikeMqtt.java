/*
 * Holds a protobuf-lite message of three numbers: a 64-bit time (field 1), a 32-bit num (field 2)
 * and a 64-bit likeNum (field 3). It converts the message to and from the wire format. The nested
 * Builder changes a private copy through the private setters after copyOnWrite. Parsing runs
 * through the static parseFrom methods into the MERGE_FROM_STREAM case of dynamicMethod. A shared
 * immutable DEFAULT_INSTANCE seeds every builder and parser, and each field counts as absent while
 * it is zero.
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
 * Protobuf type {@code LikeMqtt}
 */
public  final class LikeMqtt extends
        GeneratedMessageLite<LikeMqtt, LikeMqtt.Builder> implements
        // @@protoc_insertion_point(message_implements:LikeMqtt)
        LikeMqttOrBuilder {
    /**
     * Private, so instances come only from the static initializer and NEW_MUTABLE_INSTANCE. num_
     * and likeNum_ keep Java's default of zero.
     */
    private LikeMqtt() {
        time_ = 0L;
    }
    /**
     * Each wire tag is the field number shifted left by three, plus varint wire type 0. That gives
     * 8, 16 and 24 for fields 1, 2 and 3, the values matched in MERGE_FROM_STREAM.
     */
    public static final int TIME_FIELD_NUMBER = 1;
    private long time_;
    /**
     * <code>int64 time = 1;</code>
     */
    public long getTime() {
        return time_;
    }
    /**
     * <code>int64 time = 1;</code>
     */
    private void setTime(long value) {

        // Called only from Builder.setTime after copyOnWrite, so the change lands on the builder's
        // private copy.
        time_ = value;
    }
    /**
     * <code>int64 time = 1;</code>
     */
    private void clearTime() {

        time_ = 0L;
    }

    public static final int NUM_FIELD_NUMBER = 2;
    /**
     * A zero num is treated as unset by writeTo, getSerializedSize and VISIT, so a stored 0 and a
     * missing field look the same after a round trip.
     */
    private int num_;
    /**
     * <code>int32 num = 2;</code>
     */
    public int getNum() {
        return num_;
    }
    /**
     * <code>int32 num = 2;</code>
     */
    private void setNum(int value) {

        // Any int is accepted, negatives included; see getSerializedSize for what a negative
        // costs.
        num_ = value;
    }
    /**
     * <code>int32 num = 2;</code>
     */
    private void clearNum() {

        // Zero is the unset value, so num drops out of the output.
        num_ = 0;
    }

    public static final int LIKENUM_FIELD_NUMBER = 3;
    /**
     * Follows the same zero-means-absent rule as time_ and num_.
     */
    private long likeNum_;
    /**
     * <code>int64 likeNum = 3;</code>
     */
    public long getLikeNum() {
        return likeNum_;
    }
    /**
     * <code>int64 likeNum = 3;</code>
     */
    private void setLikeNum(long value) {

        likeNum_ = value;
    }
    /**
     * <code>int64 likeNum = 3;</code>
     */
    private void clearLikeNum() {

        likeNum_ = 0L;
    }

    /**
     * Writes the fields in number order, each only when nonzero. For example, time 0, num 2 and
     * likeNum 0 writes just tag 16 and the varint 2, two bytes in all.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (time_ != 0L) {
            output.writeInt64(1, time_);
        }
        if (num_ != 0) {
            output.writeInt32(2, num_);
        }
        if (likeNum_ != 0L) {
            output.writeInt64(3, likeNum_);
        }
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means the size has not been computed yet. Any other value is reused, which is valid
        // because a built message never changes.
        if (size != -1) return size;

        size = 0;
        if (time_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(1, time_);
        }
        if (num_ != 0) {
            // num is a sign-extended varint. A num of 2 costs 1 + 1 = 2 bytes, while any negative
            // num costs 1 + 10 = 11.
            size += CodedOutputStream
                    .computeInt32Size(2, num_);
        }
        if (likeNum_ != 0L) {
            // likeNum 300 needs a two-byte varint, so field 3 costs 1 + 2 = 3 bytes.
            size += CodedOutputStream
                    .computeInt64Size(3, likeNum_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static LikeMqtt parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parse overload passes DEFAULT_INSTANCE to the library, which makes a new instance
        // and fills it through MERGE_FROM_STREAM.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LikeMqtt parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LikeMqtt parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LikeMqtt parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LikeMqtt parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LikeMqtt parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LikeMqtt parseDelimitedFrom(InputStream input)
            throws IOException {
        // Expects a varint length before the message bytes, so messages can be read one after
        // another from the same stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LikeMqtt parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LikeMqtt parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LikeMqtt parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // A fresh builder shares DEFAULT_INSTANCE until its first setter copies it.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LikeMqtt prototype) {
        // Begins from the empty message with prototype's nonzero fields merged on top.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code LikeMqtt}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LikeMqtt, Builder>
            implements
            // @@protoc_insertion_point(builder_implements:LikeMqtt)
            LikeMqttOrBuilder {
        // Construct using LikeMqtt.newBuilder()
        private Builder() {
            // instance refers to the shared default until copyOnWrite gives the builder its own
            // copy.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int64 time = 1;</code>
         */
        public long getTime() {
            return instance.getTime();
        }
        /**
         * <code>int64 time = 1;</code>
         */
        public Builder setTime(long value) {
            // Copying before the write keeps DEFAULT_INSTANCE and any message returned earlier by
            // build() unchanged.
            copyOnWrite();
            instance.setTime(value);
            return this;
        }
        /**
         * <code>int64 time = 1;</code>
         */
        public Builder clearTime() {
            copyOnWrite();
            instance.clearTime();
            return this;
        }

        /**
         * <code>int32 num = 2;</code>
         */
        public int getNum() {
            return instance.getNum();
        }
        /**
         * <code>int32 num = 2;</code>
         */
        public Builder setNum(int value) {
            copyOnWrite();
            instance.setNum(value);
            return this;
        }
        /**
         * <code>int32 num = 2;</code>
         */
        public Builder clearNum() {
            copyOnWrite();
            instance.clearNum();
            return this;
        }

        /**
         * <code>int64 likeNum = 3;</code>
         */
        public long getLikeNum() {
            return instance.getLikeNum();
        }
        /**
         * <code>int64 likeNum = 3;</code>
         */
        public Builder setLikeNum(long value) {
            copyOnWrite();
            instance.setLikeNum(value);
            return this;
        }
        /**
         * <code>int64 likeNum = 3;</code>
         */
        public Builder clearLikeNum() {
            copyOnWrite();
            instance.clearLikeNum();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:LikeMqtt)
    }
    /**
     * The library calls this for creation, merging, parsing and parser lookup. Each case returns
     * the object that step needs.
     */
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LikeMqtt();
            }
            case IS_INITIALIZED: {
                // No field is checked, so every message gets the same non-null answer.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing, because all three fields are primitives.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LikeMqtt other = (LikeMqtt) arg1;
                time_ = visitor.visitLong(
                        time_ != 0L, time_,
                        other.time_ != 0L, other.time_);
                // In a merge, other's value wins only when it is nonzero. Merging num 9 into num 4
                // gives 9, while merging 0 into 4 keeps 4.
                num_ = visitor.visitInt(
                        num_ != 0, num_,
                        other.num_ != 0, other.num_);
                likeNum_ = visitor.visitLong(
                        likeNum_ != 0L, likeNum_,
                        other.likeNum_ != 0L, other.likeNum_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag of 0 signals the end of input and stops the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped and parsing continues; skipField
                                // returns false only on an end-group tag, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                time_ = input.readInt64();
                                break;
                            }
                            case 16: {

                                // If tag 16 appears more than once, the last num read wins; time
                                // and likeNum behave the same way.
                                num_ = input.readInt32();
                                break;
                            }
                            case 24: {

                                likeNum_ = input.readInt64();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partial message goes into the exception, so the fields read before the
                    // error stay available.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are rewrapped as InvalidProtocolBufferException to give
                    // callers a single failure type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // MERGE_FROM_STREAM falls through to here, so a finished parse returns
            // DEFAULT_INSTANCE while the data stays in this object.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER checked both outside and inside the class lock ensures that
                // only one parser is ever created.
                if (PARSER == null) {    synchronized (LikeMqtt.class) {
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


    // @@protoc_insertion_point(class_scope:LikeMqtt)
    private static final LikeMqtt DEFAULT_INSTANCE;
    static {
        // Created and frozen when the class loads. Every builder and parser starts from this one
        // object.
        DEFAULT_INSTANCE = new LikeMqtt();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static LikeMqtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LikeMqtt> PARSER;

    public static Parser<LikeMqtt> parser() {
        // The library answers through GET_PARSER, so this returns the same cached parser on every
        // call.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
