/*
 * Message with three UTF-8 string fields (pic, schema, sdkSchema) and a 64-bit id, built on the
 * protobuf lite runtime. The setters that change fields are private and reached only through
 * Builder, which calls copyOnWrite before each change. Encoding goes through writeTo and the
 * memoized getSerializedSize. Decoding goes through the static parseFrom overloads, which hand
 * DEFAULT_INSTANCE to the runtime; the runtime then calls dynamicMethod to create instances, visit
 * fields, read a stream and fetch the shared parser. Default values (empty string, zero id) are
 * never written, so on reading they are indistinguishable from absent fields.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code AdBanner}
 */
public  final class AdBanner extends
        GeneratedMessageLite<AdBanner, AdBanner.Builder> implements
        // @@protoc_insertion_point(message_implements:AdBanner)
        AdBannerOrBuilder {
    /**
     * Strings start empty rather than null, so getters and the isEmpty checks in writeTo,
     * getSerializedSize and VISIT never meet null; id_ starts at 0 by Java default.
     */
    private AdBanner() {
        pic_ = "";
        schema_ = "";
        sdkSchema_ = "";
    }
    /**
     * Field number 1 on the wire; combined with wire type 2 (length-delimited) it gives the tag 10
     * matched in MERGE_FROM_STREAM.
     */
    public static final int PIC_FIELD_NUMBER = 1;
    private String pic_;
    /**
     * <code>string pic = 1;</code>
     */
    public String getPic() {
        return pic_;
    }
    /**
     * <code>string pic = 1;</code>
     */
    public ByteString
    getPicBytes() {
        // Encodes pic_ into a new ByteString on every call; no byte form is cached, so repeated
        // calls encode again.
        return ByteString.copyFromUtf8(pic_);
    }
    /**
     * <code>string pic = 1;</code>
     */
    private void setPic(
            String value) {
        // Null is rejected with NullPointerException; to reset the field, clearPic restores the
        // empty default instead.
        if (value == null) {
            throw new NullPointerException();
        }

        pic_ = value;
    }
    /**
     * <code>string pic = 1;</code>
     */
    private void clearPic() {

        // The default instance's pic is the empty string set by the constructor, so clearing
        // equals assigning "" and drops the field from the encoding.
        pic_ = getDefaultInstance().getPic();
    }
    /**
     * <code>string pic = 1;</code>
     */
    private void setPicBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Throws IllegalArgumentException for bytes that are not valid UTF-8 before pic_ is
        // assigned, so a failed call keeps the old value.
        checkByteStringIsUtf8(value);


        pic_ = value.toStringUtf8();

    }

    /**
     * Tag 18 in MERGE_FROM_STREAM is this field number shifted left three bits plus wire type 2: 2
     * << 3 | 2.
     */
    public static final int SCHEMA_FIELD_NUMBER = 2;
    private String schema_;
    /**
     * <code>string schema = 2;</code>
     */
    public String getSchema() {
        return schema_;
    }
    /**
     * <code>string schema = 2;</code>
     */
    public ByteString
    getSchemaBytes() {
        return ByteString.copyFromUtf8(schema_);
    }
    /**
     * <code>string schema = 2;</code>
     */
    private void setSchema(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        schema_ = value;
    }
    /**
     * <code>string schema = 2;</code>
     */
    private void clearSchema() {

        schema_ = getDefaultInstance().getSchema();
    }
    /**
     * <code>string schema = 2;</code>
     */
    private void setSchemaBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Same UTF-8 check as setPicBytes; invalid bytes leave schema_ unchanged.
        checkByteStringIsUtf8(value);


        schema_ = value.toStringUtf8();

    }

    /**
     * Field 3 uses varint wire type 0, so its tag is 3 << 3 | 0 = 24.
     */
    public static final int ID_FIELD_NUMBER = 3;
    private long id_;
    public long getId() {
        return id_;
    }
    /**
     * Accepts any long, including negatives, with no null check or range limit.
     */
    private void setId(long value) {

        id_ = value;
    }
    private void clearId() {

        // Zero is the default, so a cleared id is omitted by writeTo and adds nothing to
        // getSerializedSize.
        id_ = 0L;
    }

    /**
     * Tag 34 in MERGE_FROM_STREAM is 4 << 3 | 2, a length-delimited string.
     */
    public static final int SDKSCHEMA_FIELD_NUMBER = 4;
    private String sdkSchema_;
    /**
     * <code>string sdkSchema = 4;</code>
     */
    public String getSdkSchema() {
        return sdkSchema_;
    }
    /**
     * <code>string sdkSchema = 4;</code>
     */
    public ByteString
    getSdkSchemaBytes() {
        return ByteString.copyFromUtf8(sdkSchema_);
    }
    /**
     * <code>string sdkSchema = 4;</code>
     */
    private void setSdkSchema(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sdkSchema_ = value;
    }
    /**
     * <code>string sdkSchema = 4;</code>
     */
    private void clearSdkSchema() {

        sdkSchema_ = getDefaultInstance().getSdkSchema();
    }
    /**
     * <code>string sdkSchema = 4;</code>
     */
    private void setSdkSchemaBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);


        sdkSchema_ = value.toStringUtf8();

    }

    /**
     * Writes fields in ascending field-number order and skips any at its default, so a freshly
     * created instance encodes to zero bytes; getSerializedSize must test the same conditions or
     * the two would disagree.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!pic_.isEmpty()) {
            output.writeString(1, getPic());
        }
        if (!schema_.isEmpty()) {
            output.writeString(2, getSchema());
        }
        // Any non-zero id is written, including a negative one, which writeInt64 encodes as a full
        // ten-byte varint because it does not zigzag.
        if (id_ != 0L) {
            output.writeInt64(3, id_);
        }
        if (!sdkSchema_.isEmpty()) {
            output.writeString(4, getSdkSchema());
        }
    }

    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the size is first computed; after that the cached
        // total is returned without re-checking fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: pic = "ab" and id = 1 with the other fields empty gives (1 tag + 1 length + 2
        // bytes) + (1 tag + 1 varint byte) = 6.
        size = 0;
        if (!pic_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getPic());
        }
        if (!schema_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getSchema());
        }
        if (id_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, id_);
        }
        if (!sdkSchema_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getSdkSchema());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime helper, which creates a fresh
     * instance through NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM.
     */
    public static AdBanner parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AdBanner parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdBanner parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AdBanner parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdBanner parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AdBanner parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static AdBanner parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AdBanner parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdBanner parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AdBanner parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Every builder starts from DEFAULT_INSTANCE, so all fields begin at their defaults.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AdBanner prototype) {
        // Merges the prototype's fields into a fresh builder, so the result starts as a copy of
        // prototype that can then be changed.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code AdBanner}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AdBanner, Builder> implements
            // @@protoc_insertion_point(builder_implements:AdBanner)
            AdBannerOrBuilder {
        // Construct using videolive.proto.AdBanner.newBuilder()
        private Builder() {
            // Hands the shared default instance to the runtime builder, which takes its starting
            // message from it.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string pic = 1;</code>
         */
        public String getPic() {
            // Builder getters read straight from the builder's current instance without copying.
            return instance.getPic();
        }
        /**
         * <code>string pic = 1;</code>
         */
        public ByteString
        getPicBytes() {
            return instance.getPicBytes();
        }
        /**
         * <code>string pic = 1;</code>
         */
        public Builder setPic(
                String value) {
            // copyOnWrite must come before the mutation so that a message already returned by
            // build() is not altered by later builder calls; every setter and clear below follows
            // the same order.
            copyOnWrite();
            instance.setPic(value);
            return this;
        }
        /**
         * <code>string pic = 1;</code>
         */
        public Builder clearPic() {
            copyOnWrite();
            instance.clearPic();
            return this;
        }
        /**
         * <code>string pic = 1;</code>
         */
        public Builder setPicBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPicBytes(value);
            return this;
        }

        /**
         * <code>string schema = 2;</code>
         */
        public String getSchema() {
            return instance.getSchema();
        }
        /**
         * <code>string schema = 2;</code>
         */
        public ByteString
        getSchemaBytes() {
            return instance.getSchemaBytes();
        }
        /**
         * <code>string schema = 2;</code>
         */
        public Builder setSchema(
                String value) {
            copyOnWrite();
            instance.setSchema(value);
            return this;
        }
        /**
         * <code>string schema = 2;</code>
         */
        public Builder clearSchema() {
            copyOnWrite();
            instance.clearSchema();
            return this;
        }
        /**
         * <code>string schema = 2;</code>
         */
        public Builder setSchemaBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSchemaBytes(value);
            return this;
        }

        /**
         * No field doc is attached here; id is field 3, an int64 read and written as a plain
         * varint.
         */
        public long getId() {
            return instance.getId();
        }
        public Builder setId(long value) {
            // Unlike the string setters, no null check is possible or needed for a primitive long.
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>string sdkSchema = 4;</code>
         */
        public String getSdkSchema() {
            return instance.getSdkSchema();
        }
        /**
         * <code>string sdkSchema = 4;</code>
         */
        public ByteString
        getSdkSchemaBytes() {
            return instance.getSdkSchemaBytes();
        }
        /**
         * <code>string sdkSchema = 4;</code>
         */
        public Builder setSdkSchema(
                String value) {
            copyOnWrite();
            instance.setSdkSchema(value);
            return this;
        }
        /**
         * <code>string sdkSchema = 4;</code>
         */
        public Builder clearSdkSchema() {
            copyOnWrite();
            instance.clearSdkSchema();
            return this;
        }
        /**
         * <code>string sdkSchema = 4;</code>
         */
        public Builder setSdkSchemaBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSdkSchemaBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:AdBanner)
    }
    /**
     * Single entry point through which the lite runtime asks for per-type behaviour.
     * MERGE_FROM_STREAM has no return of its own and falls through into GET_DEFAULT_INSTANCE. Any
     * method not listed reaches the UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Fresh mutable instance with default fields, used when parsing and when builders
                // need a new copy.
                return new AdBanner();
            }
            case IS_INITIALIZED: {
                // Any non-null result reports the message as initialized; with no required fields
                // there is nothing to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated fields or sub-messages to freeze, so no extra work is
                // needed.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AdBanner other = (AdBanner) arg1;
                // Each field reports presence as non-empty or non-zero on both sides, so the
                // visitor can tell set values from defaults; an empty string or zero id in other
                // never counts as set.
                pic_ = visitor.visitString(
                        !pic_.isEmpty(), pic_,
                        !other.pic_.isEmpty(), other.pic_);
                schema_ = visitor.visitString(
                        !schema_.isEmpty(), schema_,
                        !other.schema_.isEmpty(), other.schema_);
                id_ = visitor.visitLong(id_ != 0L, id_, other.id_ != 0L, other.id_);
                sdkSchema_ = visitor.visitString(
                        !sdkSchema_.isEmpty(), sdkSchema_,
                        !other.sdkSchema_.isEmpty(), other.sdkSchema_);
                GeneratedMessageLite.MergeFromVisitor visitorInstance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads one tag at a time until tag 0, which marks the end of input, or until
                // skipField returns false on an end-group tag.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field number << 3 | wire type: 10 is field 1 as a string, 18
                        // field 2, 24 field 3 as a varint, 34 field 4.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Fields with unknown tags are skipped and not kept, so they are
                                // lost if this message is written out again.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Throws InvalidProtocolBufferException on invalid UTF-8, which
                                // the catch below wraps.
                                String s = input.readStringRequireUtf8();

                                // A repeated occurrence of the same tag overwrites the field, so
                                // the last value in the stream wins.
                                pic_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                schema_ = s;
                                break;
                            }
                            case 24: {

                                // readInt64 reads a plain varint, matching writeInt64 in writeTo;
                                // a negative id arrives as ten bytes.
                                id_ = input.readInt64();
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                sdkSchema_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException,
                        // so the wrapper always carries that one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Also reached by fall-through once the MERGE_FROM_STREAM loop ends, so that case
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates at most one parser when
                // threads race; the volatile write makes the finished parser visible to other
                // threads.
                if (PARSER == null) {
                    synchronized (AdBanner.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AdBanner>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:AdBanner)
    private static final AdBanner DEFAULT_INSTANCE;
    static {
        // Created once at class load and made immutable; the clear methods read their defaults
        // from it, and builders and parsing start from it.
        DEFAULT_INSTANCE = new AdBanner();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AdBanner getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Set lazily in GET_PARSER; parser() reaches it through getParserForType.
     */
    private static volatile Parser<AdBanner> PARSER;

    public static Parser<AdBanner> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
