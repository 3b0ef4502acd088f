/*
 * Carries a timestamp plus three strings, sysMsgEn, sysMsgZhHant and sysMsgZhHans, and converts
 * them to and from protobuf wire bytes with the lite runtime. Outside code reads through getters
 * and writes only through Builder, which copies its held instance before calling the private
 * setters here. Strings are stored as Java Strings and encoded to UTF-8 only on request, with
 * UTF-8 checks both when setting from bytes and when parsing. dynamicMethod is the runtime's hook
 * for creating, merging and parsing instances. writeTo and getSerializedSize must test every field
 * the same way, because the size is cached.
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
 * Protobuf type {@code videolive.proto.SysMsgMqtt}
 */
public  final class SysMsgMqtt extends
        GeneratedMessageLite<SysMsgMqtt, SysMsgMqtt.Builder> implements
        SysMsgMqttOrBuilder {
    /**
     * The strings start empty rather than null; writeTo, getSerializedSize and VISIT all call
     * isEmpty on them, so a null here would throw.
     */
    private SysMsgMqtt() {
        time_ = 0L;
        sysMsgEn_ = "";
        sysMsgZhHant_ = "";
        sysMsgZhHans_ = "";
    }
    public static final int TIME_FIELD_NUMBER = 1;
    /**
     * A time of 0 counts as unset and is never written.
     */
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

        time_ = value;
    }
    /**
     * <code>int64 time = 1;</code>
     */
    private void clearTime() {

        time_ = 0L;
    }

    public static final int SYSMSGEN_FIELD_NUMBER = 2;
    /**
     * Kept non-null by the constructor and by the setters' null checks; the empty string stands
     * for unset.
     */
    private String sysMsgEn_;
    /**
     * <code>string sysMsgEn = 2;</code>
     */
    public String getSysMsgEn() {
        return sysMsgEn_;
    }
    /**
     * <code>string sysMsgEn = 2;</code>
     */
    public ByteString
    getSysMsgEnBytes() {
        // Encodes anew on every call, so each call builds a new ByteString; "é" becomes two bytes.
        return ByteString.copyFromUtf8(sysMsgEn_);
    }
    /**
     * <code>string sysMsgEn = 2;</code>
     */
    private void setSysMsgEn(
            String value) {
        // Null is refused; clearSysMsgEn resets to the empty default instead.
        if (value == null) {
            throw new NullPointerException();
        }

        sysMsgEn_ = value;
    }
    /**
     * <code>string sysMsgEn = 2;</code>
     */
    private void clearSysMsgEn() {

        // Takes the value from the default instance, which is the empty string set in the
        // constructor.
        sysMsgEn_ = getDefaultInstance().getSysMsgEn();
    }
    /**
     * <code>string sysMsgEn = 2;</code>
     */
    private void setSysMsgEnBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 throw before anything is stored, so the field keeps its
        // old value on failure.
        checkByteStringIsUtf8(value);

        sysMsgEn_ = value.toStringUtf8();
    }

    public static final int SYSMSGZHHANT_FIELD_NUMBER = 3;
    /**
     * Same rules as sysMsgEn: non-null, empty means unset, written as field 3.
     */
    private String sysMsgZhHant_;
    /**
     * <code>string sysMsgZhHant = 3;</code>
     */
    public String getSysMsgZhHant() {
        return sysMsgZhHant_;
    }
    /**
     * <code>string sysMsgZhHant = 3;</code>
     */
    public ByteString
    getSysMsgZhHantBytes() {
        return ByteString.copyFromUtf8(sysMsgZhHant_);
    }
    /**
     * <code>string sysMsgZhHant = 3;</code>
     */
    private void setSysMsgZhHant(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sysMsgZhHant_ = value;
    }
    /**
     * <code>string sysMsgZhHant = 3;</code>
     */
    private void clearSysMsgZhHant() {

        sysMsgZhHant_ = getDefaultInstance().getSysMsgZhHant();
    }
    /**
     * <code>string sysMsgZhHant = 3;</code>
     */
    private void setSysMsgZhHantBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        sysMsgZhHant_ = value.toStringUtf8();
    }

    public static final int SYSMSGZHHANS_FIELD_NUMBER = 4;
    /**
     * Same rules again: non-null, empty means unset, written as field 4.
     */
    private String sysMsgZhHans_;
    /**
     * <code>string sysMsgZhHans = 4;</code>
     */
    public String getSysMsgZhHans() {
        return sysMsgZhHans_;
    }
    /**
     * <code>string sysMsgZhHans = 4;</code>
     */
    public ByteString
    getSysMsgZhHansBytes() {
        return ByteString.copyFromUtf8(sysMsgZhHans_);
    }
    /**
     * <code>string sysMsgZhHans = 4;</code>
     */
    private void setSysMsgZhHans(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sysMsgZhHans_ = value;
    }
    /**
     * <code>string sysMsgZhHans = 4;</code>
     */
    private void clearSysMsgZhHans() {

        sysMsgZhHans_ = getDefaultInstance().getSysMsgZhHans();
    }
    /**
     * <code>string sysMsgZhHans = 4;</code>
     */
    private void setSysMsgZhHansBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        sysMsgZhHans_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only a non-zero time and non-empty strings are written, in field-number order; the same
        // four tests in getSerializedSize must stay in step with these.
        if (time_ != 0L) {
            output.writeInt64(1, time_);
        }
        if (!sysMsgEn_.isEmpty()) {
            output.writeString(2, getSysMsgEn());
        }
        if (!sysMsgZhHant_.isEmpty()) {
            output.writeString(3, getSysMsgZhHant());
        }
        if (!sysMsgZhHans_.isEmpty()) {
            output.writeString(4, getSysMsgZhHans());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; once stored, later calls return it directly.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (time_ != 0L) {
            // Example: time 1 costs a tag byte plus a one-byte varint, 2 bytes in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, time_);
        }
        if (!sysMsgEn_.isEmpty()) {
            // Counts UTF-8 bytes, not chars: "hi" adds 1 tag + 1 length + 2 = 4 bytes, while a
            // two-character CJK string adds 1 + 1 + 6 = 8.
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getSysMsgEn());
        }
        if (!sysMsgZhHant_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getSysMsgZhHant());
        }
        if (!sysMsgZhHans_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getSysMsgZhHans());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static SysMsgMqtt parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parse overload fills a fresh instance obtained from DEFAULT_INSTANCE and fails on
        // malformed input or strings that are not valid UTF-8.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SysMsgMqtt parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SysMsgMqtt parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SysMsgMqtt parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SysMsgMqtt parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SysMsgMqtt parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SysMsgMqtt parseDelimitedFrom(InputStream input)
            throws IOException {
        // Expects a varint length before the message body, so messages written back to back can be
        // read one at a time.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SysMsgMqtt parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SysMsgMqtt parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SysMsgMqtt parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from the empty default and copies it lazily on the first setter call.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SysMsgMqtt prototype) {
        // Merges the prototype over the default through VISIT, so every non-empty string and a
        // non-zero time are carried over.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code videolive.proto.SysMsgMqtt}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SysMsgMqtt, Builder> implements
            SysMsgMqttOrBuilder {
        /**
         * The wrapped instance starts as the shared default; only copyOnWrite replaces it with a
         * private copy.
         */
        private Builder() {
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
            // copyOnWrite comes first in every mutator here, so the instance being changed is
            // never the shared default or a message already returned from build.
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
         * <code>string sysMsgEn = 2;</code>
         */
        public String getSysMsgEn() {
            return instance.getSysMsgEn();
        }
        /**
         * <code>string sysMsgEn = 2;</code>
         */
        public ByteString
        getSysMsgEnBytes() {
            return instance.getSysMsgEnBytes();
        }
        /**
         * <code>string sysMsgEn = 2;</code>
         */
        public Builder setSysMsgEn(
                String value) {
            // The null check runs in the private setter after the copy, so a null throws
            // NullPointerException and leaves the string as it was.
            copyOnWrite();
            instance.setSysMsgEn(value);
            return this;
        }
        /**
         * <code>string sysMsgEn = 2;</code>
         */
        public Builder clearSysMsgEn() {
            copyOnWrite();
            instance.clearSysMsgEn();
            return this;
        }
        /**
         * <code>string sysMsgEn = 2;</code>
         */
        public Builder setSysMsgEnBytes(
                ByteString value) {
            // Invalid UTF-8 throws from the private setter and leaves the previous string in
            // place.
            copyOnWrite();
            instance.setSysMsgEnBytes(value);
            return this;
        }

        /**
         * <code>string sysMsgZhHant = 3;</code>
         */
        public String getSysMsgZhHant() {
            return instance.getSysMsgZhHant();
        }
        /**
         * <code>string sysMsgZhHant = 3;</code>
         */
        public ByteString
        getSysMsgZhHantBytes() {
            return instance.getSysMsgZhHantBytes();
        }
        /**
         * <code>string sysMsgZhHant = 3;</code>
         */
        public Builder setSysMsgZhHant(
                String value) {
            copyOnWrite();
            instance.setSysMsgZhHant(value);
            return this;
        }
        /**
         * <code>string sysMsgZhHant = 3;</code>
         */
        public Builder clearSysMsgZhHant() {
            copyOnWrite();
            instance.clearSysMsgZhHant();
            return this;
        }
        /**
         * <code>string sysMsgZhHant = 3;</code>
         */
        public Builder setSysMsgZhHantBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSysMsgZhHantBytes(value);
            return this;
        }

        /**
         * <code>string sysMsgZhHans = 4;</code>
         */
        public String getSysMsgZhHans() {
            return instance.getSysMsgZhHans();
        }
        /**
         * <code>string sysMsgZhHans = 4;</code>
         */
        public ByteString
        getSysMsgZhHansBytes() {
            return instance.getSysMsgZhHansBytes();
        }
        /**
         * <code>string sysMsgZhHans = 4;</code>
         */
        public Builder setSysMsgZhHans(
                String value) {
            copyOnWrite();
            instance.setSysMsgZhHans(value);
            return this;
        }
        /**
         * <code>string sysMsgZhHans = 4;</code>
         */
        public Builder clearSysMsgZhHans() {
            copyOnWrite();
            instance.clearSysMsgZhHans();
            return this;
        }
        /**
         * <code>string sysMsgZhHans = 4;</code>
         */
        public Builder setSysMsgZhHansBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSysMsgZhHansBytes(value);
            return this;
        }

    }
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The runtime routes its generic operations through this switch; an unlisted operation
        // throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SysMsgMqtt();
            }
            // No field is required, so a non-null result is returned unchecked, which the runtime
            // reads as initialized.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // No field is a list or map, so there is nothing to make immutable.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SysMsgMqtt other = (SysMsgMqtt) arg1;
                // With the merge visitor the has-flags decide the result: a time of 0 in other
                // keeps the current value, while 5 replaces it.
                time_ = visitor.visitLong(time_ != 0L,
                        time_, other.time_ != 0L, other.time_);
                // Strings follow the same rule with non-empty as the has-flag: merging "" from
                // other into "a" keeps "a", merging "b" gives "b".
                sysMsgEn_ = visitor.visitString(!sysMsgEn_.isEmpty(),
                        sysMsgEn_, !other.sysMsgEn_.isEmpty(), other.sysMsgEn_);
                sysMsgZhHant_ = visitor.visitString(!sysMsgZhHant_.isEmpty(),
                        sysMsgZhHant_, !other.sysMsgZhHant_.isEmpty(), other.sysMsgZhHant_);
                sysMsgZhHans_ = visitor.visitString(!sysMsgZhHans_.isEmpty(),
                        sysMsgZhHans_, !other.sysMsgZhHans_.isEmpty(), other.sysMsgZhHans_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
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
                        // A tag packs field number and wire type as number << 3 | type; 0 means
                        // end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown field numbers are skipped and not kept; an end-group tag
                                // makes skipField return false and stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 1 << 3 | 0 = 8: field 1 as a varint; with repeated occurrences the
                            // last one wins.
                            case 8: {

                                time_ = input.readInt64();
                                break;
                            }
                            // 2 << 3 | 2 = 18: field 2, length-delimited.
                            case 18: {
                                // Invalid UTF-8 throws InvalidProtocolBufferException here instead
                                // of storing a damaged string.
                                String s = input.readStringRequireUtf8();

                                sysMsgEn_ = s;
                                break;
                            }
                            // 3 << 3 | 2 = 26; a later occurrence replaces an earlier one.
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                sysMsgZhHant_ = s;
                                break;
                            }
                            // 4 << 3 | 2 = 34; read with the same UTF-8 check as the other
                            // strings.
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                sysMsgZhHans_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked exceptions cannot leave dynamicMethod, so the error is wrapped
                        // in a RuntimeException with the partly parsed message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain IOExceptions are converted first, keeping only their message text.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Reached by fall-through from MERGE_FROM_STREAM once its loop ends; the parsed data
            // stays in this instance, so this case must stay directly below it.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER is checked before and after taking the class lock, so at
                // most one parser is created and later calls take no lock.
                if (PARSER == null) {    synchronized (SysMsgMqtt.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final SysMsgMqtt DEFAULT_INSTANCE;
    static {
        // Frozen at class load; all builders and parsers start from this one shared instance.
        DEFAULT_INSTANCE = new SysMsgMqtt();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SysMsgMqtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile makes a parser set under the lock visible to threads that read it without the lock.
     */
    private static volatile Parser<SysMsgMqtt> PARSER;

    public static Parser<SysMsgMqtt> parser() {
        // Delegates to GET_PARSER, which builds the parser on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
