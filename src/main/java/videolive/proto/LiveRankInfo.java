/*
 * Holds one rank entry as a protobuf-lite message with six text fields and one int32, and turns it
 * into and out of the protobuf wire format. Outside parsing, values change only through the nested
 * Builder. The Builder copies the message before each change and then calls the private setters on
 * its copy. The static parseFrom methods and the lazily built parser fill a fresh object through
 * the MERGE_FROM_STREAM branch of dynamicMethod, while writeTo and getSerializedSize emit and
 * measure it. Empty strings and a zero hash count as unset, so they are neither written nor
 * merged.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class LiveRankInfo extends GeneratedMessageLite<LiveRankInfo, LiveRankInfo.Builder> implements LiveRankInfoOrBuilder {
    /**
     * Field numbers match the tags in the stream switch: a tag is the field number shifted left
     * three bits plus the wire type, so field 2, a length-delimited string, is read at tag 18.
     */
    public static final int BGURL_FIELD_NUMBER = 2;
    public static final int FONT_COLOR_FIELD_NUMBER = 4;
    public static final int FORWARDURL_FIELD_NUMBER = 3;
    public static final int HASH_FIELD_NUMBER = 5;
    public static final int MTECSCHEME_FIELD_NUMBER = 7;
    /**
     * Built on the first GET_PARSER request; volatile so the double-checked locking there hands
     * other threads a fully built parser.
     */
    private static volatile Parser<LiveRankInfo> PARSER = null;
    public static final int RANK_FIELD_NUMBER = 1;
    public static final int SDKFORWARDURL_FIELD_NUMBER = 6;
    /**
     * Field 5, sent as a varint; zero means unset and is skipped on write and merge.
     */
    private int hash_;
    /**
     * Shared empty instance: the parse calls use it as a template, the clear methods read their
     * defaults from it, and every Builder starts from it. Instance field initializers run inside
     * the constructor, so it already holds empty strings here.
     */
    private static final LiveRankInfo DEFAULT_INSTANCE = new LiveRankInfo();
    /**
     * Strings start empty and the setters refuse null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT never meet a null.
     */
    private String rank_ = "";
    private String bgUrl_ = "";
    private String forwardUrl_ = "";
    private String fontColor_ = "";
    private String sdkForwardUrl_ = "";
    private String mtecScheme_ = "";

    static {
        // Freezes the shared default, so a Builder must copy it before any change instead of
        // writing into it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so new objects come only from the default instance, NEW_MUTABLE_INSTANCE or
     * parsing.
     */
    private LiveRankInfo() {
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public String getRank() {
        return this.rank_;
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public ByteString getRankBytes() {
        // Encodes the string again on every call, so a caller that needs the bytes more than once
        // should keep the result.
        return ByteString.copyFromUtf8(this.rank_);
    }

    /**
     * Called only from Builder.setRank after copyOnWrite; null throws NullPointerException instead
     * of being stored.
     */
    private void setRank(String value) {
        if (value != null) {
            this.rank_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearRank() {
        // Resets to the default's empty string, which makes the field count as unset.
        this.rank_ = getDefaultInstance().getRank();
    }

    private void setRankBytes(ByteString value) {
        if (value != null) {
            // Bytes that are not valid UTF-8 throw IllegalArgumentException here, before anything
            // is stored.
            checkByteStringIsUtf8(value);
            this.rank_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public String getBgUrl() {
        return this.bgUrl_;
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public ByteString getBgUrlBytes() {
        return ByteString.copyFromUtf8(this.bgUrl_);
    }

    private void setBgUrl(String value) {
        if (value != null) {
            this.bgUrl_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearBgUrl() {
        // Same reset as clearRank: the field becomes empty and is left out of writeTo.
        this.bgUrl_ = getDefaultInstance().getBgUrl();
    }

    private void setBgUrlBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.bgUrl_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public String getForwardUrl() {
        return this.forwardUrl_;
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public ByteString getForwardUrlBytes() {
        return ByteString.copyFromUtf8(this.forwardUrl_);
    }

    private void setForwardUrl(String value) {
        if (value != null) {
            this.forwardUrl_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearForwardUrl() {
        this.forwardUrl_ = getDefaultInstance().getForwardUrl();
    }

    private void setForwardUrlBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.forwardUrl_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public String getFontColor() {
        return this.fontColor_;
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public ByteString getFontColorBytes() {
        return ByteString.copyFromUtf8(this.fontColor_);
    }

    private void setFontColor(String value) {
        if (value != null) {
            this.fontColor_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearFontColor() {
        this.fontColor_ = getDefaultInstance().getFontColor();
    }

    private void setFontColorBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.fontColor_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public int getHash() {
        // Any int is kept as given, including negatives.
        return this.hash_;
    }

    private void setHash(int value) {
        // A negative value still round-trips, but it costs ten bytes on the wire, because an int32
        // negative is sign-extended to a 64-bit varint.
        this.hash_ = value;
    }

    private void clearHash() {
        // Zero is the unset value, so after this the field is left out of writeTo.
        this.hash_ = 0;
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public String getSdkForwardUrl() {
        return this.sdkForwardUrl_;
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public ByteString getSdkForwardUrlBytes() {
        return ByteString.copyFromUtf8(this.sdkForwardUrl_);
    }

    private void setSdkForwardUrl(String value) {
        if (value != null) {
            this.sdkForwardUrl_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSdkForwardUrl() {
        this.sdkForwardUrl_ = getDefaultInstance().getSdkForwardUrl();
    }

    private void setSdkForwardUrlBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.sdkForwardUrl_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public String getMtecScheme() {
        return this.mtecScheme_;
    }

    @Override // videolive.proto.LiveRankInfoOrBuilder
    public ByteString getMtecSchemeBytes() {
        return ByteString.copyFromUtf8(this.mtecScheme_);
    }

    private void setMtecScheme(String value) {
        if (value != null) {
            this.mtecScheme_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearMtecScheme() {
        this.mtecScheme_ = getDefaultInstance().getMtecScheme();
    }

    private void setMtecSchemeBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.mtecScheme_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field-number order, each only when set, so a message
        // with every field unset serializes to zero bytes.
        if (!this.rank_.isEmpty()) {
            output.writeString(1, getRank());
        }
        if (!this.bgUrl_.isEmpty()) {
            output.writeString(2, getBgUrl());
        }
        if (!this.forwardUrl_.isEmpty()) {
            output.writeString(3, getForwardUrl());
        }
        if (!this.fontColor_.isEmpty()) {
            output.writeString(4, getFontColor());
        }
        int hash = this.hash_;
        if (hash != 0) {
            output.writeInt32(5, hash);
        }
        if (!this.sdkForwardUrl_.isEmpty()) {
            output.writeString(6, getSdkForwardUrl());
        }
        if (!this.mtecScheme_.isEmpty()) {
            output.writeString(7, getMtecScheme());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until computed. The cached value stays valid because a
        // built message is not changed afterwards, since Builders copy before they write.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.rank_.isEmpty()) {
            // Worked example: rank "A" costs one tag byte, one length byte and one data byte, 3 in
            // total.
            size2 = 0 + CodedOutputStream.computeStringSize(1, getRank());
        }
        if (!this.bgUrl_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getBgUrl());
        }
        if (!this.forwardUrl_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getForwardUrl());
        }
        if (!this.fontColor_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getFontColor());
        }
        int hash = this.hash_;
        if (hash != 0) {
            // Hash 300 costs a tag byte plus a two-byte varint, 3 bytes; hash -1 costs 1 + 10 =
            // 11.
            size2 += CodedOutputStream.computeInt32Size(5, hash);
        }
        if (!this.sdkForwardUrl_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getSdkForwardUrl());
        }
        if (!this.mtecScheme_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(7, getMtecScheme());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static LiveRankInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Each parseFrom passes the default instance to the library, which makes a fresh mutable
        // object and fills it through MERGE_FROM_STREAM; malformed input raises
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveRankInfo parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveRankInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveRankInfo parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveRankInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveRankInfo parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveRankInfo parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first, then exactly that many bytes as one message.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveRankInfo parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveRankInfo parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveRankInfo parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts as a copy-on-write view of the frozen default.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(LiveRankInfo prototype) {
        // Copies the prototype's set fields into the new builder through the VISIT merge branch;
        // its unset fields stay empty or zero.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Returns an empty, mutable object for the library to parse or merge into.
            case NEW_MUTABLE_INSTANCE:
                return new LiveRankInfo();
            // The library reads any non-null result as initialized; the message has no required
            // fields, so this is always the answer.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There are no repeated or map fields to freeze, so nothing is done.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // With the library's merge visitor, each visit call keeps this value unless the
                // other side's value is set. For example, if this rank is "1" and the other rank
                // is "", the result keeps "1"; if the other rank is "2", the result becomes "2".
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LiveRankInfo other = (LiveRankInfo) arg1;
                this.rank_ = visitor.visitString(!this.rank_.isEmpty(), this.rank_, !other.rank_.isEmpty(), other.rank_);
                this.bgUrl_ = visitor.visitString(!this.bgUrl_.isEmpty(), this.bgUrl_, true ^ other.bgUrl_.isEmpty(), other.bgUrl_);
                this.forwardUrl_ = visitor.visitString(!this.forwardUrl_.isEmpty(), this.forwardUrl_, true ^ other.forwardUrl_.isEmpty(), other.forwardUrl_);
                this.fontColor_ = visitor.visitString(!this.fontColor_.isEmpty(), this.fontColor_, true ^ other.fontColor_.isEmpty(), other.fontColor_);
                this.hash_ = visitor.visitInt(this.hash_ != 0, this.hash_, other.hash_ != 0, other.hash_);
                this.sdkForwardUrl_ = visitor.visitString(!this.sdkForwardUrl_.isEmpty(), this.sdkForwardUrl_, true ^ other.sdkForwardUrl_.isEmpty(), other.sdkForwardUrl_);
                this.mtecScheme_ = visitor.visitString(this.mtecScheme_.isEmpty() ? false : true, this.mtecScheme_, !other.mtecScheme_.isEmpty(), other.mtecScheme_);
                GeneratedMessageLite.MergeFromVisitor mergeState = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // tag = (field number << 3) | wire type; 0 marks the end of input
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); invalid UTF-8
                                // makes readStringRequireUtf8 throw. A field that appears twice
                                // keeps its last value.
                                this.rank_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.bgUrl_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.forwardUrl_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.fontColor_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                // Tag 40 is field 5 with wire type 0, a plain varint.
                                this.hash_ = input.readInt32();
                                break;
                            case 50:
                                this.sdkForwardUrl_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                // Tag 58 is field 7 with wire type 2, the last known field.
                                this.mtecScheme_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown tags are skipped and not kept. skipField returns false
                                // on an end-group tag, which ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so a parse error leaves
                        // wrapped in a RuntimeException that carries the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so both paths carry the same type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                // Breaks to the shared return below, which yields the default instance.
                break;
            case GET_PARSER:
                // The unlocked check skips the lock after the first call, and the check inside the
                // lock stops two threads from each building a parser.
                if (PARSER == null) {
                    synchronized (LiveRankInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other request throws.
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }

    public static LiveRankInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LiveRankInfo> parser() {
        // Goes through GET_PARSER, so every call returns the same PARSER once it is built.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Wraps a LiveRankInfo in instance. Each mutator calls copyOnWrite first, so the frozen
     * default and messages already built stay unchanged, then calls the private setter on the copy
     * and returns this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<LiveRankInfo, Builder> implements LiveRankInfoOrBuilder {
        private Builder() {
            // Starts pointed at the frozen default; the first mutation makes the private copy.
            super(LiveRankInfo.DEFAULT_INSTANCE);
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public String getRank() {
            // Getters read the current instance directly and need no copy.
            return this.instance.getRank();
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public ByteString getRankBytes() {
            return this.instance.getRankBytes();
        }

        public Builder setRank(String value) {
            // Must run before the setter; without it the write would land in the shared default or
            // in a message already built.
            copyOnWrite();
            ((LiveRankInfo) this.instance).setRank(value);
            return this;
        }

        public Builder clearRank() {
            // A clear also copies first, even when the field is already empty.
            copyOnWrite();
            ((LiveRankInfo) this.instance).clearRank();
            return this;
        }

        public Builder setRankBytes(ByteString value) {
            // A null or non-UTF-8 argument throws after the copy is made, leaving this field's
            // earlier value in place.
            copyOnWrite();
            ((LiveRankInfo) this.instance).setRankBytes(value);
            return this;
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public String getBgUrl() {
            return this.instance.getBgUrl();
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public ByteString getBgUrlBytes() {
            return this.instance.getBgUrlBytes();
        }

        public Builder setBgUrl(String value) {
            copyOnWrite();
            ((LiveRankInfo) this.instance).setBgUrl(value);
            return this;
        }

        public Builder clearBgUrl() {
            copyOnWrite();
            ((LiveRankInfo) this.instance).clearBgUrl();
            return this;
        }

        public Builder setBgUrlBytes(ByteString value) {
            copyOnWrite();
            ((LiveRankInfo) this.instance).setBgUrlBytes(value);
            return this;
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public String getForwardUrl() {
            return this.instance.getForwardUrl();
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public ByteString getForwardUrlBytes() {
            return this.instance.getForwardUrlBytes();
        }

        public Builder setForwardUrl(String value) {
            copyOnWrite();
            ((LiveRankInfo) this.instance).setForwardUrl(value);
            return this;
        }

        public Builder clearForwardUrl() {
            copyOnWrite();
            ((LiveRankInfo) this.instance).clearForwardUrl();
            return this;
        }

        public Builder setForwardUrlBytes(ByteString value) {
            copyOnWrite();
            ((LiveRankInfo) this.instance).setForwardUrlBytes(value);
            return this;
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public String getFontColor() {
            return this.instance.getFontColor();
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public ByteString getFontColorBytes() {
            return this.instance.getFontColorBytes();
        }

        public Builder setFontColor(String value) {
            copyOnWrite();
            ((LiveRankInfo) this.instance).setFontColor(value);
            return this;
        }

        public Builder clearFontColor() {
            copyOnWrite();
            ((LiveRankInfo) this.instance).clearFontColor();
            return this;
        }

        public Builder setFontColorBytes(ByteString value) {
            copyOnWrite();
            ((LiveRankInfo) this.instance).setFontColorBytes(value);
            return this;
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public int getHash() {
            return this.instance.getHash();
        }

        public Builder setHash(int value) {
            // No range check; any int, negative or zero, is passed straight through.
            copyOnWrite();
            ((LiveRankInfo) this.instance).setHash(value);
            return this;
        }

        public Builder clearHash() {
            // Zero marks the hash unset, so it drops out of the serialized form.
            copyOnWrite();
            ((LiveRankInfo) this.instance).clearHash();
            return this;
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public String getSdkForwardUrl() {
            return this.instance.getSdkForwardUrl();
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public ByteString getSdkForwardUrlBytes() {
            return this.instance.getSdkForwardUrlBytes();
        }

        public Builder setSdkForwardUrl(String value) {
            // Null throws NullPointerException from the message's setter, after the copy has been
            // taken.
            copyOnWrite();
            ((LiveRankInfo) this.instance).setSdkForwardUrl(value);
            return this;
        }

        public Builder clearSdkForwardUrl() {
            copyOnWrite();
            ((LiveRankInfo) this.instance).clearSdkForwardUrl();
            return this;
        }

        public Builder setSdkForwardUrlBytes(ByteString value) {
            copyOnWrite();
            ((LiveRankInfo) this.instance).setSdkForwardUrlBytes(value);
            return this;
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public String getMtecScheme() {
            return this.instance.getMtecScheme();
        }

        @Override // videolive.proto.LiveRankInfoOrBuilder
        public ByteString getMtecSchemeBytes() {
            return this.instance.getMtecSchemeBytes();
        }

        public Builder setMtecScheme(String value) {
            copyOnWrite();
            ((LiveRankInfo) this.instance).setMtecScheme(value);
            return this;
        }

        /**
         * Resets the last field to empty; the other six fields keep their values.
         */
        public Builder clearMtecScheme() {
            copyOnWrite();
            ((LiveRankInfo) this.instance).clearMtecScheme();
            return this;
        }

        public Builder setMtecSchemeBytes(ByteString value) {
            // The UTF-8 check in the message's setter applies here too, so invalid bytes throw and
            // the field keeps its previous value.
            copyOnWrite();
            ((LiveRankInfo) this.instance).setMtecSchemeBytes(value);
            return this;
        }
    }
}
