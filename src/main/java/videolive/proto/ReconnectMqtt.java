/*
 * Holds a long time value and an int event type as a protobuf lite message, with time as field 1
 * and event type as field 2. Callers read values through the ReconnectMqttOrBuilder getters and
 * change them only through Builder, which forwards to private setters. writeTo and
 * getSerializedSize both skip zero fields, so they must stay in step with each other. The static
 * parseFrom overloads pass DEFAULT_INSTANCE to the library, which fills a new message through
 * MERGE_FROM_STREAM in dynamicMethod.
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
 * app重连mqtt
 */
public  final class ReconnectMqtt extends
        GeneratedMessageLite<ReconnectMqtt, ReconnectMqtt.Builder> implements
        ReconnectMqttOrBuilder {
    /**
     * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE and the builder
     * machinery; both fields start at zero, which the wire format treats as absent.
     */
    private ReconnectMqtt() {
    }

    /**
     * Field number keyed in writeTo and getSerializedSize; shifted left three bits with varint
     * wire type 0 it gives tag 8 in MERGE_FROM_STREAM, and field 2 likewise gives tag 16.
     */
    public static final int TIME_FIELD_NUMBER = 1;
    private long time_;

    @Override
    public long getTime() {
        return time_;
    }

    /**
     * Private and reached only through Builder.setTime, which calls copyOnWrite before it.
     */
    private void setTime(long value) {

        time_ = value;
    }

    /**
     * Zero is the default, so after clearing, writeTo emits nothing for field 1.
     */
    private void clearTime() {

        time_ = 0L;
    }

    public static final int EVENTTYPE_FIELD_NUMBER = 2;
    private int eventType_;

    @Override
    public int getEventType() {
        return eventType_;
    }

    private void setEventType(int value) {

        eventType_ = value;
    }

    private void clearEventType() {

        eventType_ = 0;
    }

    /**
     * Writes fields in ascending number order and omits any that is still zero; a message with
     * both fields zero serializes to no bytes at all.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (time_ != 0L) {
            output.writeInt64(1, time_);
        }
        if (eventType_ != 0) {
            output.writeInt32(2, eventType_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the cached total is returned
        // directly.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: time_ = 1 costs one tag byte plus one varint byte, 2 in all; eventType_ = -1 is
        // sign-extended to a 10-byte varint, adding 11, for 13 in total.
        if (time_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(1, time_);
        }
        if (eventType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, eventType_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which parses into a new
     * message through dynamicMethod; unknown fields in the input are skipped.
     */
    public static ReconnectMqtt parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ReconnectMqtt parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReconnectMqtt parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ReconnectMqtt parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReconnectMqtt parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ReconnectMqtt parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on a single stream.
     */
    public static ReconnectMqtt parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ReconnectMqtt parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReconnectMqtt parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ReconnectMqtt parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default instance, so both fields begin at zero.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-zero fields into a fresh builder; a zero field in the prototype
     * leaves the builder's zero in place.
     */
    public static Builder newBuilder(ReconnectMqtt prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Getters read the wrapped instance directly; each setter and clear calls copyOnWrite before
     * changing it.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ReconnectMqtt, Builder> implements
            ReconnectMqttOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getTime() {
            return instance.getTime();
        }

        public Builder setTime(long value) {
            copyOnWrite();
            ((ReconnectMqtt) instance).setTime(value);
            return this;
        }

        public Builder clearTime() {
            copyOnWrite();
            ((ReconnectMqtt) instance).clearTime();
            return this;
        }

        @Override
        public int getEventType() {
            return instance.getEventType();
        }

        public Builder setEventType(int value) {
            copyOnWrite();
            ((ReconnectMqtt) instance).setEventType(value);
            return this;
        }

        public Builder clearEventType() {
            copyOnWrite();
            ((ReconnectMqtt) instance).clearEventType();
            return this;
        }
    }

    /**
     * Entry point the protobuf lite base class calls for instance and builder creation, merging,
     * parsing and parser lookup; any other request ends in UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReconnectMqtt();
            }
            // No field is required, so the initialization check always answers with a non-null
            // value.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Both fields are primitives, so there is nothing to freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Under the merge visitor, a field from other replaces this one only when other's
            // value is non-zero.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ReconnectMqtt other = ( ReconnectMqtt) arg1;
                time_ = visitor.visitLong(
                        time_ != 0L, time_,
                        other.time_ != 0L, other.time_);
                eventType_ = visitor.visitInt(
                        eventType_ != 0, eventType_,
                        other.eventType_ != 0, other.eventType_);
                GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // skipField returns false on an end-group tag, which also ends
                                // this message.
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

                                eventType_ = input.readInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // After the parse loop, MERGE_FROM_STREAM falls through to this case and returns the
            // default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates one parser lazily even
                // when several threads ask at once.
                if (PARSER == null) {
                    synchronized (ReconnectMqtt.class) {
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


    private static final  ReconnectMqtt DEFAULT_INSTANCE;

    static {
        // Built once at class load and frozen; it is the prototype for parsing, for builders and
        // for getDefaultInstance.
        DEFAULT_INSTANCE = new ReconnectMqtt();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static  ReconnectMqtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ReconnectMqtt> PARSER;

    /**
     * Resolved through GET_PARSER in dynamicMethod, so it returns the same lazily created parser.
     */
    public static Parser<ReconnectMqtt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
