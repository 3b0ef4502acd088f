/*
 * Holds a banner record made of a text content, two text schema values and a 64-bit banner id, and
 * converts it to and from the protobuf wire format with the lite runtime. Text is stored as Java
 * Strings: the *Bytes getters encode to UTF-8 on every call, and both the *Bytes setters and the
 * parser reject bytes that are not valid UTF-8. Changes go through the nested Builder, which calls
 * copyOnWrite before each private mutator. writeTo and getSerializedSize leave out empty strings
 * and a zero id under the same tests, and every parse entry point hands DEFAULT_INSTANCE to the
 * runtime, which fills a new instance through dynamicMethod.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class OPBanner extends GeneratedMessageLite<OPBanner, OPBanner.Builder> implements OPBannerOrBuilder {
    /**
     * writeTo and the parse loop use the literal numbers 1 to 4, not these constants, so changing
     * a constant here does not change the encoding.
     */
    public static final int BANNERID_FIELD_NUMBER = 3;
    public static final int CONTENT_FIELD_NUMBER = 1;
    /**
     * Created lazily under a lock in the GET_PARSER branch; volatile, so a thread that reads it
     * without the lock sees either null or a finished parser.
     */
    private static volatile Parser<OPBanner> PARSER = null;
    public static final int SCHEMA_FIELD_NUMBER = 2;
    public static final int SDKSCHEMA_FIELD_NUMBER = 4;
    /**
     * Shared template for every parse and newBuilder; the static block below makes it immutable
     * before any use.
     */
    private static final OPBanner DEFAULT_INSTANCE = new OPBanner();
    private long bannerId_;
    /**
     * The text fields start as "" rather than null, so the isEmpty tests in writeTo and
     * getSerializedSize need no null check; the setters keep this true by rejecting null.
     */
    private String content_ = "";
    private String schema_ = "";
    private String sdkSchema_ = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private OPBanner() {
    }

    @Override // videolive.proto.OPBannerOrBuilder
    public String getContent() {
        return this.content_;
    }

    @Override // videolive.proto.OPBannerOrBuilder
    public ByteString getContentBytes() {
        // Encodes the String anew on each call, so the byte count can exceed the String length.
        // Example: "é" is one char but two UTF-8 bytes.
        return ByteString.copyFromUtf8(this.content_);
    }

    /**
     * Private mutators like this one are reached only from the Builder, after copyOnWrite; null
     * throws NullPointerException before anything is stored.
     */
    private void setContent(String value) {
        if (value != null) {
            this.content_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearContent() {
        this.content_ = getDefaultInstance().getContent();
    }

    /**
     * checkByteStringIsUtf8 throws IllegalArgumentException on malformed bytes before anything is
     * stored, so content_ keeps its old value. Valid bytes are decoded and kept as a String.
     */
    private void setContentBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.content_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // videolive.proto.OPBannerOrBuilder
    public String getSchema() {
        return this.schema_;
    }

    @Override // videolive.proto.OPBannerOrBuilder
    public ByteString getSchemaBytes() {
        return ByteString.copyFromUtf8(this.schema_);
    }

    private void setSchema(String value) {
        if (value != null) {
            this.schema_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSchema() {
        this.schema_ = getDefaultInstance().getSchema();
    }

    /**
     * Follows the same order as setContentBytes: reject null, check the UTF-8, then decode and
     * store.
     */
    private void setSchemaBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.schema_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // videolive.proto.OPBannerOrBuilder
    public long getBannerId() {
        return this.bannerId_;
    }

    private void setBannerId(long value) {
        this.bannerId_ = value;
    }

    /**
     * Zero is the default, so after this call writeTo leaves field 3 out entirely.
     */
    private void clearBannerId() {
        this.bannerId_ = 0;
    }

    @Override // videolive.proto.OPBannerOrBuilder
    public String getSdkSchema() {
        return this.sdkSchema_;
    }

    @Override // videolive.proto.OPBannerOrBuilder
    public ByteString getSdkSchemaBytes() {
        return ByteString.copyFromUtf8(this.sdkSchema_);
    }

    private void setSdkSchema(String value) {
        if (value != null) {
            this.sdkSchema_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSdkSchema() {
        this.sdkSchema_ = getDefaultInstance().getSdkSchema();
    }

    /**
     * Follows the same order as setContentBytes: reject null, check the UTF-8, then decode and
     * store.
     */
    private void setSdkSchemaBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.sdkSchema_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Writes fields in ascending field-number order and leaves out empty strings and a zero id, so
     * a banner with all defaults writes no bytes. Example: content "abc" alone gives tag 10,
     * length 3, then the three bytes, five bytes in all.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.content_.isEmpty()) {
            output.writeString(1, getContent());
        }
        if (!this.schema_.isEmpty()) {
            output.writeString(2, getSchema());
        }
        if (this.bannerId_ != 0) {
            // The id is written as a 64-bit varint, so a negative value takes ten bytes.
            output.writeInt64(3, this.bannerId_);
        }
        if (!this.sdkSchema_.isEmpty()) {
            output.writeString(4, getSdkSchema());
        }
    }

    /**
     * Adds up the same per-field sizes that writeTo produces and caches the total, where -1 means
     * not yet computed. Example: content "abc" costs 1 tag + 1 length + 3 bytes = 5, and bannerId
     * 300 costs 1 tag + 2 varint bytes = 3, which gives 8.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.content_.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeStringSize(1, getContent());
        }
        if (!this.schema_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getSchema());
        }
        if (this.bannerId_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(3, this.bannerId_);
        }
        if (!this.sdkSchema_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getSdkSchema());
        }
        // Later calls return this value without recomputing it, so it is only correct while the
        // fields stay as they were when it was computed.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Each parseFrom overload gives the runtime DEFAULT_INSTANCE, from which it makes a new
     * instance and fills it through MERGE_FROM_STREAM; malformed input or invalid UTF-8 surfaces
     * as InvalidProtocolBufferException.
     */
    public static OPBanner parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OPBanner parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OPBanner parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OPBanner parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OPBanner parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OPBanner parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so banners can be read one after
     * another from one stream; returns null if the stream is already at its end.
     */
    public static OPBanner parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OPBanner parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OPBanner parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OPBanner parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the default instance, so each string is "" and the id is 0.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * mergeFrom copies only the prototype's non-empty strings and non-zero id; because the builder
     * starts at those defaults, the result equals the prototype.
     */
    public static Builder newBuilder(OPBanner prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * The lite runtime calls this single entry point for every per-type operation; method selects
     * the branch, and arg0 and arg1 carry that operation's inputs.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            // Gives the runtime a blank, mutable instance, for example before parsing or when a
            // builder copies on write.
            case NEW_MUTABLE_INSTANCE:
                return new OPBanner();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this instance field by field. A string counts as set when it is
            // non-empty and the id when it is non-zero; with the merge visitor, a set field in
            // other replaces the value here and an unset one leaves it unchanged.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                OPBanner other = (OPBanner) arg1;
                this.content_ = visitor.visitString(!this.content_.isEmpty(), this.content_, !other.content_.isEmpty(), other.content_);
                this.schema_ = visitor.visitString(!this.schema_.isEmpty(), this.schema_, !other.schema_.isEmpty(), other.schema_);
                this.bannerId_ = visitor.visitLong(this.bannerId_ != 0, this.bannerId_, other.bannerId_ != 0, other.bannerId_);
                this.sdkSchema_ = visitor.visitString(!this.sdkSchema_.isEmpty(), this.sdkSchema_, !other.sdkSchema_.isEmpty(), other.sdkSchema_);
                GeneratedMessageLite.MergeFromVisitor mergeState = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads one tag at a time. A tag is the field number shifted left three bits plus the
            // wire type, so 10, 18 and 34 are fields 1, 2 and 4 as length-delimited strings, and
            // 24 is field 3 as a varint. If a field appears twice, the later value wins.
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // tag 0 marks the end of the input; unknown fields are skipped
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // malformed UTF-8; that exception is wrapped by the catch below.
                            this.content_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.schema_ = input.readStringRequireUtf8();
                        } else if (tag == 24) {
                            this.bannerId_ = input.readInt64();
                        } else if (tag == 34) {
                            this.sdkSchema_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the error in a RuntimeException with this partly filled banner
                        // attached, so the fields read before the failure stay reachable.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // A plain IO error is first turned into InvalidProtocolBufferException, so
                        // both failure paths carry the same exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the outer check avoids the lock once PARSER exists, and
                // the inner check keeps two racing threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (OPBanner.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static OPBanner getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OPBanner> parser() {
        // Returns the single parser that GET_PARSER creates, shared by all callers.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Mutable front for building an OPBanner. Getters read the wrapped instance, and each setter
     * or clear calls copyOnWrite first, so the instance it started from (initially
     * DEFAULT_INSTANCE) is copied before any change. Every mutator returns this so calls can be
     * chained.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<OPBanner, Builder> implements OPBannerOrBuilder {
        private Builder() {
            // Starts by wrapping the shared default, so no copy is made until the first setter or
            // clear.
            super(OPBanner.DEFAULT_INSTANCE);
        }

        @Override // videolive.proto.OPBannerOrBuilder
        public String getContent() {
            return this.instance.getContent();
        }

        @Override // videolive.proto.OPBannerOrBuilder
        public ByteString getContentBytes() {
            return this.instance.getContentBytes();
        }

        /**
         * Null is rejected with NullPointerException after copyOnWrite has already made the copy.
         */
        public Builder setContent(String value) {
            copyOnWrite();
            ((OPBanner) this.instance).setContent(value);
            return this;
        }

        public Builder clearContent() {
            copyOnWrite();
            ((OPBanner) this.instance).clearContent();
            return this;
        }

        /**
         * Malformed UTF-8 makes the instance's checkByteStringIsUtf8 throw
         * IllegalArgumentException; the copied instance keeps its old content.
         */
        public Builder setContentBytes(ByteString value) {
            copyOnWrite();
            ((OPBanner) this.instance).setContentBytes(value);
            return this;
        }

        @Override // videolive.proto.OPBannerOrBuilder
        public String getSchema() {
            return this.instance.getSchema();
        }

        @Override // videolive.proto.OPBannerOrBuilder
        public ByteString getSchemaBytes() {
            return this.instance.getSchemaBytes();
        }

        public Builder setSchema(String value) {
            copyOnWrite();
            ((OPBanner) this.instance).setSchema(value);
            return this;
        }

        public Builder clearSchema() {
            copyOnWrite();
            ((OPBanner) this.instance).clearSchema();
            return this;
        }

        /**
         * Same checks as setContentBytes, applied to the schema field.
         */
        public Builder setSchemaBytes(ByteString value) {
            copyOnWrite();
            ((OPBanner) this.instance).setSchemaBytes(value);
            return this;
        }

        @Override // videolive.proto.OPBannerOrBuilder
        public long getBannerId() {
            return this.instance.getBannerId();
        }

        public Builder setBannerId(long value) {
            copyOnWrite();
            ((OPBanner) this.instance).setBannerId(value);
            return this;
        }

        public Builder clearBannerId() {
            copyOnWrite();
            ((OPBanner) this.instance).clearBannerId();
            return this;
        }

        @Override // videolive.proto.OPBannerOrBuilder
        public String getSdkSchema() {
            return this.instance.getSdkSchema();
        }

        @Override // videolive.proto.OPBannerOrBuilder
        public ByteString getSdkSchemaBytes() {
            return this.instance.getSdkSchemaBytes();
        }

        public Builder setSdkSchema(String value) {
            copyOnWrite();
            ((OPBanner) this.instance).setSdkSchema(value);
            return this;
        }

        public Builder clearSdkSchema() {
            copyOnWrite();
            ((OPBanner) this.instance).clearSdkSchema();
            return this;
        }

        /**
         * Same checks as setContentBytes, applied to the sdkSchema field.
         */
        public Builder setSdkSchemaBytes(ByteString value) {
            copyOnWrite();
            ((OPBanner) this.instance).setSdkSchemaBytes(value);
            return this;
        }
    }
}
