/*
 * Holds an acknowledgement message with five fields: a local id, a result code, an opaque byte
 * body, a numeric error code and an error text. It converts that message to and from the protobuf
 * binary format. The fields are private mutable members. Outside of parsing and merging, only the
 * nested Builder changes them, and it calls copyOnWrite before each change. Writing and sizing
 * skip every field still at its default value. The protobuf-lite base class calls dynamicMethod
 * for instance creation, merging, stream decoding and parser lookup. Every static parse method
 * uses the immutable DEFAULT_INSTANCE as its template, and PARSER is built lazily from that
 * instance.
 */
package videolive.proto;

import com.google.protobuf.Parser;

public final class BizAck extends
        com.google.protobuf.GeneratedMessageLite<BizAck, BizAck.Builder> implements
        BizAckOrBuilder {
    /**
     * Starts body and error at non-null empty values so writeTo, getSerializedSize and the visitor
     * can call isEmpty without null checks. The int fields start at 0, which for ackCode_ equals
     * BizAckCode.OK.
     */
    private BizAck() {
        body_ = com.google.protobuf.ByteString.EMPTY;
        error_ = "";
    }
    public static final int LOCALID_FIELD_NUMBER = 1;
    private int localId_;
    @Override
    public int getLocalId() {
        return localId_;
    }
    /**
     * Setters and clearers on the message are private, so callers change fields only through
     * Builder.
     */
    private void setLocalId(int value) {

        localId_ = value;
    }
    private void clearLocalId() {

        localId_ = 0;
    }

    public static final int ACKCODE_FIELD_NUMBER = 2;
    /**
     * Holds the raw enum number as an int, so a number this enum does not list survives parsing
     * and stays readable through getAckCodeValue.
     */
    private int ackCode_;
    @Override
    public int getAckCodeValue() {
        return ackCode_;
    }
    @Override
    public BizAckCode getAckCode() {
        // Maps unknown numbers to UNRECOGNIZED instead of null. For example, a raw 7 gives
        // UNRECOGNIZED here, while getAckCodeValue still returns 7.
        BizAckCode result = BizAckCode.forNumber(ackCode_);
        return result == null ? BizAckCode.UNRECOGNIZED : result;
    }
    private void setAckCodeValue(int value) {
        ackCode_ = value;
    }
    /**
     * Passing UNRECOGNIZED fails in its getNumber with IllegalArgumentException before anything is
     * stored. Use setAckCodeValue to store a raw number.
     */
    private void setAckCode(BizAckCode value) {
        if (value == null) {
            throw new NullPointerException();
        }

        ackCode_ = value.getNumber();
    }
    private void clearAckCode() {

        ackCode_ = 0;
    }

    public static final int BODY_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString body_;
    @Override
    public com.google.protobuf.ByteString getBody() {
        return body_;
    }
    private void setBody(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }

        body_ = value;
    }
    private void clearBody() {

        // Resets to the default instance's body, which the constructor set to ByteString.EMPTY.
        body_ = getDefaultInstance().getBody();
    }

    public static final int ERRORCODE_FIELD_NUMBER = 4;
    private int errorCode_;
    @Override
    public int getErrorCode() {
        return errorCode_;
    }
    private void setErrorCode(int value) {

        errorCode_ = value;
    }
    private void clearErrorCode() {

        errorCode_ = 0;
    }

    public static final int ERROR_FIELD_NUMBER = 5;
    private String error_;
    @Override
    public String getError() {
        return error_;
    }
    @Override
    public com.google.protobuf.ByteString
    getErrorBytes() {
        // Encodes the String again on every call and returns a fresh ByteString rather than a
        // cached one.
        return com.google.protobuf.ByteString.copyFromUtf8(error_);
    }
    private void setError(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        error_ = value;
    }
    private void clearError() {

        error_ = getDefaultInstance().getError();
    }
    /**
     * Decodes the bytes into error_ so the field always holds a String. checkByteStringIsUtf8
     * first rejects input that is not valid UTF-8.
     */
    private void setErrorBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        error_ = value.toStringUtf8();
    }

    /**
     * Writes fields in ascending field-number order and omits any field at its default, so an
     * all-default message writes zero bytes. Each skip test must match the one in
     * getSerializedSize, or the reported size disagrees with the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (localId_ != 0) {
            output.writeInt32(1, localId_);
        }
        // OK has number 0, so this is the same zero test used for the int fields.
        if (ackCode_ != BizAckCode.OK.getNumber()) {
            output.writeEnum(2, ackCode_);
        }
        if (!body_.isEmpty()) {
            output.writeBytes(3, body_);
        }
        if (errorCode_ != 0) {
            output.writeInt32(4, errorCode_);
        }
        if (!error_.isEmpty()) {
            output.writeString(5, getError());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation. After that the cached total
        // is returned unchanged, so fields must not change once the size has been asked for.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (localId_ != 0) {
            // Example: localId_ = 5 with everything else at default costs 1 tag byte (8) plus 1
            // varint byte, so the total size is 2.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, localId_);
        }
        if (ackCode_ != BizAckCode.OK.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(2, ackCode_);
        }
        if (!body_.isEmpty()) {
            // Bytes fields cost a tag, a varint length, then the data. A 3-byte body adds 1 + 1 +
            // 3 = 5.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(3, body_);
        }
        if (errorCode_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, errorCode_);
        }
        if (!error_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getError());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload decodes one whole message with DEFAULT_INSTANCE as the template. The
     * registry variants pass extensions through, and malformed input raises
     * InvalidProtocolBufferException or IOException.
     */
    public static BizAck parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BizAck parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BizAck parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BizAck parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BizAck parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BizAck parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can follow
     * one another on one stream.
     */
    public static BizAck parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BizAck parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BizAck parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BizAck parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies each non-default field of prototype onto a fresh builder. For example, a prototype
     * with only errorCode 4 yields a builder with errorCode 4 and every other field at its
     * default.
     */
    public static Builder newBuilder(BizAck prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code BizAck}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    BizAck, Builder> implements
            BizAckOrBuilder {
        /**
         * Private; builders come from newBuilder or from the NEW_BUILDER case in dynamicMethod.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getLocalId() {
            return instance.getLocalId();
        }
        public Builder setLocalId(int value) {
            // copyOnWrite runs before every mutation so the wrapped instance is not shared with a
            // message already built. Each setter and clearer below follows the same pattern.
            copyOnWrite();
            instance.setLocalId(value);
            return this;
        }
        public Builder clearLocalId() {
            copyOnWrite();
            instance.clearLocalId();
            return this;
        }

        @Override
        public int getAckCodeValue() {
            return instance.getAckCodeValue();
        }
        public Builder setAckCodeValue(int value) {
            copyOnWrite();
            instance.setAckCodeValue(value);
            return this;
        }
        @Override
        public BizAckCode getAckCode() {
            return instance.getAckCode();
        }
        public Builder setAckCode(BizAckCode value) {
            copyOnWrite();
            instance.setAckCode(value);
            return this;
        }
        public Builder clearAckCode() {
            copyOnWrite();
            instance.clearAckCode();
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getBody() {
            return instance.getBody();
        }
        public Builder setBody(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }
        public Builder clearBody() {
            copyOnWrite();
            instance.clearBody();
            return this;
        }

        @Override
        public int getErrorCode() {
            return instance.getErrorCode();
        }
        public Builder setErrorCode(int value) {
            copyOnWrite();
            instance.setErrorCode(value);
            return this;
        }
        public Builder clearErrorCode() {
            copyOnWrite();
            instance.clearErrorCode();
            return this;
        }

        @Override
        public String getError() {
            return instance.getError();
        }
        @Override
        public com.google.protobuf.ByteString
        getErrorBytes() {
            return instance.getErrorBytes();
        }
        public Builder setError(
                String value) {
            copyOnWrite();
            instance.setError(value);
            return this;
        }
        public Builder clearError() {
            copyOnWrite();
            instance.clearError();
            return this;
        }
        public Builder setErrorBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setErrorBytes(value);
            return this;
        }
    }
    /**
     * Single entry point the protobuf-lite runtime calls for each operation. Any operation not
     * handled by a case reaches the UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BizAck();
            }
            case IS_INITIALIZED: {
                // BizAck has no required fields, so this case always answers with a non-null
                // value.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing, since every field is an int, a ByteString or a String.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Merges other into this message one field at a time. For each side the visitor
                // receives whether the field is non-default, plus its value, and returns the value
                // to keep. Body presence is judged by reference to ByteString.EMPTY rather than by
                // isEmpty.
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                BizAck other = (BizAck) arg1;
                localId_ = visitor.visitInt(localId_ != 0, localId_,
                        other.localId_ != 0, other.localId_);
                ackCode_ = visitor.visitInt(ackCode_ != 0, ackCode_,
                        other.ackCode_ != 0, other.ackCode_);
                body_ = visitor.visitByteString(body_ != com.google.protobuf.ByteString.EMPTY, body_,
                        other.body_ != com.google.protobuf.ByteString.EMPTY, other.body_);
                errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_,
                        other.errorCode_ != 0, other.errorCode_);
                error_ = visitor.visitString(!error_.isEmpty(), error_,
                        !other.error_.isEmpty(), other.error_);
                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                        com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Reads tags until the input ends. A field number seen twice keeps its last value.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at end of input.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not kept, so they are absent when
                                // the message is written again. skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Each tag is fieldNumber << 3 | wireType. So 8 is field 1 varint, 16
                            // is field 2 varint, 26 (3 << 3 | 2) is field 3 length-delimited, 32
                            // is field 4 varint and 42 is field 5 length-delimited.
                            case 8: {

                                localId_ = input.readInt32();
                                break;
                            }
                            case 16: {
                                // Stores any number as is, even one BizAckCode does not list.
                                int rawValue = input.readEnum();

                                ackCode_ = rawValue;
                                break;
                            }
                            case 26: {

                                body_ = input.readBytes();
                                break;
                            }
                            case 32: {

                                errorCode_ = input.readInt32();
                                break;
                            }
                            case 42: {
                                // Fails with InvalidProtocolBufferException if the field 5 bytes
                                // are not valid UTF-8.
                                String s = input.readStringRequireUtf8();

                                error_ = s;
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so errors leave wrapped in
                        // RuntimeException, carrying this partly filled message. A plain
                        // IOException is first turned into InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own and falls through to here after its loop,
            // so it also returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class, with PARSER volatile. At most one parser is
                // built, and later calls skip the lock.
                if (PARSER == null) {    synchronized (BizAck.class) {
                    if (PARSER == null) {
                        PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * The static block below assigns this before any static method of the class can run.
     */
    private static final BizAck DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new BizAck();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static BizAck getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BizAck> PARSER;

    public static Parser<BizAck> parser() {
        // getParserForType reaches the GET_PARSER case of dynamicMethod, so this and that case
        // hand out the same PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
