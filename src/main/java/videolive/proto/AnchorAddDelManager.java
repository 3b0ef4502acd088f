/*
 * Defines a protobuf-lite message with five scalar fields: two int64 (fields 1 and 2), one UTF-8
 * string (field 3) and two int32 (fields 4 and 5). The private setters change the fields only
 * through the nested Builder, which calls copyOnWrite before each write. A zero or empty value
 * counts as unset: writeTo leaves it out, getSerializedSize does not count it, and a merge does
 * not copy it over. Fields are encoded in field-number order, the size is cached once computed,
 * and dynamicMethod serves the library's creation, merge and stream-parse requests.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class AnchorAddDelManager extends GeneratedMessageLite<AnchorAddDelManager, AnchorAddDelManager.Builder> implements AnchorAddDelManagerOrBuilder {
    /**
     * Field numbers used on the wire; the tags matched in MERGE_FROM_STREAM are built from them.
     */
    public static final int LEVEL_FIELD_NUMBER = 5;
    public static final int NICK_FIELD_NUMBER = 3;
    private static final AnchorAddDelManager DEFAULT_INSTANCE = new AnchorAddDelManager();
    /**
     * Created lazily in the GET_PARSER case; being volatile, it is fully built before other
     * threads can see it.
     */
    private static volatile Parser<AnchorAddDelManager> PARSER = null;
    public static final int TIME_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 4;
    public static final int UID_FIELD_NUMBER = 2;
    private int level_;
    private long time_;
    private int type_;
    private long uid_;
    /**
     * Starts as the empty string rather than null, so getNick, writeTo and the visitor can call
     * methods on it without a null check.
     */
    private String nick_ = "";

    private AnchorAddDelManager() {
    }

    public long getTime() {
        return this.time_;
    }

    private void setTime(long value) {
        this.time_ = value;
    }

    private void clearTime() {
        this.time_ = 0;
    }

    public long getUid() {
        return this.uid_;
    }

    private void setUid(long value) {
        this.uid_ = value;
    }

    private void clearUid() {
        this.uid_ = 0;
    }

    public String getNick() {
        return this.nick_;
    }

    /**
     * Encodes nick_ to UTF-8 on every call and returns a new ByteString; for example, a
     * three-character ASCII nick gives three bytes.
     */
    public ByteString getNickBytes() {
        return ByteString.copyFromUtf8(this.nick_);
    }

    /**
     * Null is rejected with NullPointerException. An empty string is accepted and makes the field
     * unset, so it is no longer written.
     */
    private void setNick(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.nick_ = value;
    }

    /**
     * Resets to the default instance's nick, so the field is again left out of the encoding.
     */
    private void clearNick() {
        this.nick_ = getDefaultInstance().getNick();
    }

    /**
     * Rejects bytes that are not valid UTF-8 before storing them, by throwing
     * IllegalArgumentException. nick_ therefore holds only text that readStringRequireUtf8 would
     * also accept.
     */
    private void setNickBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.nick_ = value.toStringUtf8();
    }

    public int getType() {
        return this.type_;
    }

    /**
     * No range check: any int is stored, including negative values.
     */
    private void setType(int value) {
        this.type_ = value;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public int getLevel() {
        return this.level_;
    }

    private void setLevel(int value) {
        this.level_ = value;
    }

    private void clearLevel() {
        this.level_ = 0;
    }

    /**
     * Each field is written only when it is non-zero or non-empty, in field-number order. A
     * message left at all defaults writes nothing.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.time_ != 0) {
            output.writeInt64(1, this.time_);
        }
        if (this.uid_ != 0) {
            output.writeInt64(2, this.uid_);
        }
        if (!this.nick_.isEmpty()) {
            output.writeString(3, getNick());
        }
        if (this.type_ != 0) {
            // int32 is written as a sign-extended varint, so a negative type takes ten bytes after
            // its one-byte tag.
            output.writeInt32(4, this.type_);
        }
        if (this.level_ != 0) {
            output.writeInt32(5, this.level_);
        }
    }

    /**
     * Applies the same skip rules as writeTo field by field, so the cached size matches the bytes
     * written. For example, time 300, uid 0, nick "abc", type 1 and level 0 give (1+2) + (1+1+3) +
     * (1+1) = 10 bytes.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.time_ != 0) {
            size = 0 + CodedOutputStream.computeInt64Size(1, this.time_);
        }
        if (this.uid_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, this.uid_);
        }
        if (!this.nick_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getNick());
        }
        if (this.type_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, this.type_);
        }
        if (this.level_ != 0) {
            size += CodedOutputStream.computeInt32Size(5, this.level_);
        }
        // The cached total is reused by later calls, which return at the -1 check above without
        // recomputing.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parse overload hands DEFAULT_INSTANCE to the library as the prototype; malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static AnchorAddDelManager parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AnchorAddDelManager parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AnchorAddDelManager parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AnchorAddDelManager parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AnchorAddDelManager parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AnchorAddDelManager parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then that many bytes as one message, so several messages can
     * follow one another in a stream.
     */
    public static AnchorAddDelManager parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AnchorAddDelManager parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AnchorAddDelManager parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AnchorAddDelManager parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype into it. Fields that are zero or empty
     * in the prototype stay at their defaults, which are the same values.
     */
    public static Builder newBuilder(AnchorAddDelManager prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AnchorAddDelManager();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // All fields are scalars or strings, so there is no list to freeze here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                AnchorAddDelManager other = (AnchorAddDelManager) arg1;
                // Presence is judged by value: zero or empty counts as absent for both sides. With
                // the library's merge visitor, a non-zero value in other replaces this one, while
                // a zero in other leaves this value as it is.
                this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                this.uid_ = visitor.visitLong(this.uid_ != 0, this.uid_, other.uid_ != 0, other.uid_);
                this.nick_ = visitor.visitString(!this.nick_.isEmpty(), this.nick_, !other.nick_.isEmpty(), other.nick_);
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.level_ = visitor.visitInt(this.level_ != 0, this.level_, other.level_ != 0, other.level_);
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
                            // A tag is (field << 3) | wire type. Tags 8, 16, 32 and 40 are fields
                            // 1, 2, 4 and 5 as varints, and tag 26 is field 3, length-delimited.
                            // If a field appears twice in the input, the later value overwrites
                            // the earlier one.
                            if (tag == 8) {
                                this.time_ = input.readInt64();
                                continue;
                            } else if (tag == 16) {
                                this.uid_ = input.readInt64();
                                continue;
                            } else if (tag == 26) {
                                // Invalid UTF-8 in the nick fails the whole parse with
                                // InvalidProtocolBufferException rather than storing replacement
                                // characters.
                                this.nick_ = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 32) {
                                this.type_ = input.readInt32();
                                continue;
                            } else if (tag == 40) {
                                this.level_ = input.readInt32();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown inside a RuntimeException with this partly
                        // filled message attached, so any fields read before the failure can be
                        // recovered.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking means only the first caller builds the parser, and later
                // callers read the volatile field without locking.
                if (PARSER == null) {
                    synchronized (AnchorAddDelManager.class) {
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
        // Freezes the shared default that builders and parsers start from, so its fields stay at
        // zero and empty.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AnchorAddDelManager getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AnchorAddDelManager> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Holds a message instance and reads or edits it only through the outer class's accessors and
     * private setters. Every mutating method runs copyOnWrite first, so messages already built
     * from this builder keep their values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AnchorAddDelManager, Builder> implements AnchorAddDelManagerOrBuilder {
        private Builder() {
            super(AnchorAddDelManager.DEFAULT_INSTANCE);
        }

        public long getTime() {
            return ((AnchorAddDelManager) this.instance).getTime();
        }

        public Builder setTime(long value) {
            // Without copyOnWrite, this write could change a message already returned from build,
            // or the shared default instance.
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).setTime(value);
            return this;
        }

        public Builder clearTime() {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).clearTime();
            return this;
        }

        public long getUid() {
            return ((AnchorAddDelManager) this.instance).getUid();
        }

        public Builder setUid(long value) {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).setUid(value);
            return this;
        }

        public Builder clearUid() {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).clearUid();
            return this;
        }

        public String getNick() {
            return ((AnchorAddDelManager) this.instance).getNick();
        }

        public ByteString getNickBytes() {
            return ((AnchorAddDelManager) this.instance).getNickBytes();
        }

        public Builder setNick(String value) {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).setNick(value);
            return this;
        }

        public Builder clearNick() {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).clearNick();
            return this;
        }

        public Builder setNickBytes(ByteString value) {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).setNickBytes(value);
            return this;
        }

        public int getType() {
            return ((AnchorAddDelManager) this.instance).getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).clearType();
            return this;
        }

        public int getLevel() {
            return ((AnchorAddDelManager) this.instance).getLevel();
        }

        public Builder setLevel(int value) {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).setLevel(value);
            return this;
        }

        public Builder clearLevel() {
            copyOnWrite();
            ((AnchorAddDelManager) this.instance).clearLevel();
            return this;
        }
    }
}
