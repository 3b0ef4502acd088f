/*
 * Defines the chat protocol's proto3 lite messages as nested GeneratedMessageLite classes, each
 * with a frozen default instance, a lazily made parser and a Builder. Outgoing data passes through
 * a Builder, whose setters call copyOnWrite and then a private setter on the wrapped instance.
 * Incoming bytes go through parser() or fromBytes into dynamicMethod's MERGE_FROM_STREAM loop, one
 * tag at a time. Conversation nests MsgFlags, MessageContent (which nests MsgBody and its per-type
 * bodies) and User.UserInfo, while ConversationList and UnreadSessionMap carry many Conversations.
 * Many getters return a field under a name other than its setter's, so one wire slot serves both a
 * sent and a received meaning.
 */
package com.renvozo.library.im.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Chat message protos (module 3): the message itself, its flags, content and bodies, acks, the
 * unread-session map and the fetch request. Each message is proto3: a field at its default is not
 * written.
 */
public final class Message {
    /**
     * Private constructor: Message only groups the nested types and cannot be created from
     * outside.
     */
    private Message() {
    }

    /**
     * Kind of session a message belongs to. CONTACT, a one-to-one chat, is the default and is not
     * written on the wire.
     */
    public enum SessionType implements Internal.EnumLite {
        /**
         * The only constant. A session number other than 0 parses as a raw int in Conversation but
         * has no constant here.
         */
        CONTACT(0);

        /**
         * The wire number of the constant, the same value getNumber returns.
         */
        private final int value;

        SessionType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Maps a wire number back to a constant. Every number except 0 yields null, so a caller
         * must handle null rather than expect an exception.
         */
        public static SessionType forNumber(int value) {
            switch (value) {
                case 0:
                    return CONTACT;
                default:
                    return null;
            }
        }

        /**
         * Gives out the shared lookup object, which answers exactly as forNumber does.
         */
        public static Internal.EnumLiteMap<SessionType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lookup created once with the enum. It delegates to forNumber, so it returns null for the
         * same numbers.
         */
        private static final Internal.EnumLiteMap<SessionType> internalValueMap = new Internal.EnumLiteMap<SessionType>() {
            @Override
            public SessionType findValueByNumber(int number) {
                return SessionType.forNumber(number);
            }
        };
    }

    /**
     * Who handles a realtime-video operation. PEER is the default and is not written on the wire.
     */
    public enum HandleType implements Internal.EnumLite {
        /**
         * The only constant. Any other number has no HandleType and forNumber returns null for it.
         */
        PEER(0);

        private final int value;

        HandleType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Reverse lookup by wire number. Only 0 maps to PEER, and any other input returns null.
         */
        public static HandleType forNumber(int value) {
            switch (value) {
                case 0:
                    return PEER;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<HandleType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Shared lookup that forwards to forNumber, so it has the same null result for unknown
         * numbers.
         */
        private static final Internal.EnumLiteMap<HandleType> internalValueMap = new Internal.EnumLiteMap<HandleType>() {
            @Override
            public HandleType findValueByNumber(int number) {
                return HandleType.forNumber(number);
            }
        };
    }

    /**
     * Marker interface with no methods of its own. It gives MsgFlags and its builder one common
     * read-side type.
     */
    public interface MsgFlagsOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Per-message state. The sender fills it from the request (sent time, responded, cancelled,
     * finished, retry count, retry time); the receiver reads the same fields as id, top, mute,
     * recalled, device type and expire time.
     */
    public static final class MsgFlags extends GeneratedMessageLite<MsgFlags, MsgFlags.MsgFlagsBuilder> implements MsgFlagsOrBuilder {
        /**
         * Shared empty instance. It is what getDefaultInstance returns, what
         * Conversation.getSessionInfo falls back to, and the template every builder starts from.
         * The static block at the end of the class freezes it.
         */
        private static final MsgFlags DEFAULT_INSTANCE = new MsgFlags();
        /**
         * Created on the first GET_PARSER request under a class lock. It is volatile so that a
         * thread reading it without the lock sees a fully built parser.
         */
        private static volatile Parser<MsgFlags> PARSER;
        /**
         * Field 1. The builder writes it through both setMsgId and setSentTime, so one slot
         * carries an id or a sent time depending on which side built the message.
         */
        private long msgId_;
        /**
         * Field 2, shared by setTop and setResponded. False is the proto3 default and is never put
         * on the wire.
         */
        private boolean top_;
        /**
         * Field 3, shared by setMute and setCancelled.
         */
        private boolean mute_;
        /**
         * Field 4, shared by setRecalled and setFinished.
         */
        private boolean recalled_;
        /**
         * Field 5, shared by setDeviceType and setRetryCount. It is an int32, so a negative value
         * costs ten varint bytes.
         */
        private int deviceType_;
        /**
         * Field 6, shared by setExpireTime and setRetryTime.
         */
        private long expireTime_;

        private MsgFlags() {
        }

        /**
         * Returns field 1 whatever it was set through. It gives 0 both when unset and when 0 was
         * sent, because the two cannot be told apart on the wire.
         */
        public long getMsgId() {
            return msgId_;
        }

        /**
         * The private setters change the instance in place. Only the builder reaches them, after
         * copyOnWrite, so a MsgFlags already returned by build keeps its values.
         */
        private void setMsgId(long value) {
            msgId_ = value;
        }

        /**
         * True only if field 2 arrived as true. An absent field reads as false.
         */
        public boolean isTop() {
            return top_;
        }

        private void setTop(boolean value) {
            top_ = value;
        }

        public boolean isMute() {
            return mute_;
        }

        private void setMute(boolean value) {
            mute_ = value;
        }

        /**
         * Reads field 4, which the sending side fills through setFinished.
         */
        public boolean isRecalled() {
            return recalled_;
        }

        private void setRecalled(boolean value) {
            recalled_ = value;
        }

        /**
         * Reads field 5, which the sending side fills through setRetryCount.
         */
        public int getDeviceType() {
            return deviceType_;
        }

        private void setDeviceType(int value) {
            deviceType_ = value;
        }

        /**
         * Reads field 6, which the sending side fills through setRetryTime.
         */
        public long getExpireTime() {
            return expireTime_;
        }

        private void setExpireTime(long value) {
            expireTime_ = value;
        }

        /**
         * Writes the six fields in field-number order, each only when it differs from its proto3
         * default, so an all-default instance writes zero bytes. It must stay in step with
         * getSerializedSize, which reports the byte count this method produces.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // 0 is the default, so a msgId of 0 is not sent and reads back as 0 exactly as if it
            // had never been set.
            if (msgId_ != 0L) {
                output.writeInt64(1, msgId_);
            }
            // A boolean is written only when true. writeBool then emits tag 16 and the single byte
            // 1.
            if (top_) {
                output.writeBool(2, top_);
            }
            if (mute_) {
                output.writeBool(3, mute_);
            }
            if (recalled_) {
                output.writeBool(4, recalled_);
            }
            // A non-zero int32 is written as a varint. Negative values are sign-extended to 64
            // bits first.
            if (deviceType_ != 0) {
                output.writeInt32(5, deviceType_);
            }
            if (expireTime_ != 0L) {
                output.writeInt64(6, expireTime_);
            }
        }

        /**
         * Sums the bytes writeTo will emit and caches the total in memoizedSerializedSize, where
         * -1 means not yet computed. For example, msgId 300 and top true cost 1+2 for field 1 (tag
         * plus a two-byte varint) and 1+1 for field 2, which is 5 in total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // The cache is never reset here. It stays correct only because a MsgFlags is not
            // changed after its size is first taken, and builder setters work on a copy instead.
            if (size != -1) return size;

            size = 0;
            if (msgId_ != 0L) {
                // A negative int64 is written as a ten-byte varint, so a negative msgId costs 11
                // bytes including its tag.
                size += CodedOutputStream.computeInt64Size(1, msgId_);
            }
            if (top_) {
                // Each true boolean always costs exactly 2 bytes: one tag byte and one value byte.
                size += CodedOutputStream.computeBoolSize(2, top_);
            }
            if (mute_) {
                size += CodedOutputStream.computeBoolSize(3, mute_);
            }
            if (recalled_) {
                size += CodedOutputStream.computeBoolSize(4, recalled_);
            }
            if (deviceType_ != 0) {
                // A negative deviceType_ is widened to 64 bits and costs 10 bytes plus its tag,
                // the same as a negative int64.
                size += CodedOutputStream.computeInt32Size(5, deviceType_);
            }
            if (expireTime_ != 0L) {
                size += CodedOutputStream.computeInt64Size(6, expireTime_);
            }
            // Stores the result so that later calls, including those from enclosing messages
            // computing their own sizes, return at once.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Returns a builder seeded from the all-default instance, so every field starts at 0 or
         * false until a setter changes it.
         */
        public static MsgFlagsBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The frozen shared instance. Callers receive the same object each time and cannot modify
         * it.
         */
        public static MsgFlags getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Hands out the parser made lazily in GET_PARSER. Parsing with it decodes into a new
         * instance through MERGE_FROM_STREAM.
         */
        public static Parser<MsgFlags> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Single entry point the lite runtime calls for each lifecycle step, chosen by method.
         * arg0 and arg1 carry that step's inputs: a visitor and the other message for VISIT, or an
         * input stream and an extension registry for MERGE_FROM_STREAM.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // A new mutable instance with every field at its default. Parsing and builders
                // fill it.
                case NEW_MUTABLE_INSTANCE: {
                    return new MsgFlags();
                }
                // Any non-null result reports the message as initialized. No field here is
                // required, so the shared instance is returned in every case.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // MsgFlags holds only scalar fields, so there is no list or map to freeze and
                // nothing to do.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // A fresh builder. Its constructor seeds it from DEFAULT_INSTANCE.
                case NEW_BUILDER: {
                    return new MsgFlagsBuilder();
                }
                // Applies the visitor field by field to this and other. With a merge visitor, a
                // field of other replaces this one only when other's presence flag is true. For
                // example, this msgId_ 5 merged with other msgId_ 0 keeps 5, while other msgId_ 7
                // gives 7.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MsgFlags other = (MsgFlags) arg1;
                    msgId_ = visitor.visitLong(msgId_ != 0L, msgId_,
                        other.msgId_ != 0L, other.msgId_);
                    // For booleans the presence flag is the value itself, so a merge never turns a
                    // true back to false.
                    top_ = visitor.visitBoolean(top_, top_,
                        other.top_, other.top_);
                    mute_ = visitor.visitBoolean(mute_, mute_,
                        other.mute_, other.mute_);
                    recalled_ = visitor.visitBoolean(recalled_, recalled_,
                        other.recalled_, other.recalled_);
                    // For ints, presence means non-zero: merging a deviceType_ of 0 from other
                    // leaves this one unchanged.
                    deviceType_ = visitor.visitInt(deviceType_ != 0, deviceType_,
                        other.deviceType_ != 0, other.deviceType_);
                    expireTime_ = visitor.visitLong(expireTime_ != 0L, expireTime_,
                        other.expireTime_ != 0L, other.expireTime_);
                    return this;
                }
                // Decodes fields until tag 0 (end of input) or an end-group tag. Each tag is the
                // field number times 8 plus the wire type, so 8 is field 1 as a varint and the
                // tags step by 8 up to 48 for field 6.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Reads the next key. It returns 0 when the input is exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                // Normal end of input: there are no more fields.
                                case 0:
                                    done = true;
                                    break;
                                // An unrecognised tag is skipped and its content is discarded, so
                                // re-serialising a parsed message drops that field. skipField
                                // returns false for an end-group tag, which also ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // If a scalar field appears more than once, each read overwrites
                                // the previous one, so the last value on the wire wins.
                                case 8: {
                                    msgId_ = input.readInt64();
                                    break;
                                }
                                // Tag 16 is field 2 as a varint. Any non-zero varint reads as
                                // true.
                                case 16: {
                                    top_ = input.readBool();
                                    break;
                                }
                                case 24: {
                                    mute_ = input.readBool();
                                    break;
                                }
                                case 32: {
                                    recalled_ = input.readBool();
                                    break;
                                }
                                // Tag 40 is field 5. readInt32 keeps only the low 32 bits of the
                                // varint.
                                case 40: {
                                    deviceType_ = input.readInt32();
                                    break;
                                }
                                case 48: {
                                    expireTime_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so a parse error leaves
                        // wrapped in a RuntimeException. setUnfinishedMessage attaches the fields
                        // decoded so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Any other I/O failure is first turned into an
                        // InvalidProtocolBufferException with the same text, so the wrapper always
                        // holds that one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Leaves the switch for the final return. The decoded fields are already
                    // stored in this instance.
                    break;
                }
                // The frozen shared instance, also used as the builder template.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. The unlocked read skips the lock once the parser
                    // exists, and the second check inside the lock stops two threads from both
                    // creating one.
                    if (PARSER == null) {
                        synchronized (MsgFlags.class) {
                            if (PARSER == null) {
                                // This parser makes new messages from DEFAULT_INSTANCE and fills
                                // them through MERGE_FROM_STREAM.
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Any lifecycle step not listed above is rejected.
                default:
                throw new UnsupportedOperationException();
            }
            // Reached only when MERGE_FROM_STREAM breaks out of the switch, because every other
            // case returns or throws earlier.
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for MsgFlags. Every setter calls copyOnWrite before touching instance, so a
         * message already returned by build stays unchanged, and every setter returns this for
         * chaining. Twelve public setters write only six fields, in pairs.
         */
        public static final class MsgFlagsBuilder extends GeneratedMessageLite.Builder<MsgFlags, MsgFlagsBuilder> implements MsgFlagsOrBuilder {
            /**
             * Private, so a builder is obtained only through newBuilder or toBuilder.
             */
            private MsgFlagsBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Writes field 1 under its receiving-side name.
             */
            public MsgFlagsBuilder setMsgId(long value) {
                copyOnWrite();
                instance.setMsgId(value);
                return this;
            }

            /**
             * Writes the same field as setMsgId. Calling setMsgId(5) and then setSentTime(9)
             * leaves field 1 at 9, whichever name the reader uses.
             */
            public MsgFlagsBuilder setSentTime(long value) {
                copyOnWrite();
                instance.setMsgId(value);
                return this;
            }

            /**
             * Writes field 2.
             */
            public MsgFlagsBuilder setTop(boolean value) {
                copyOnWrite();
                instance.setTop(value);
                return this;
            }

            /**
             * Writes the same field as setTop. setTop(true) followed by setResponded(false) leaves
             * field 2 false, which is then not written at all.
             */
            public MsgFlagsBuilder setResponded(boolean value) {
                copyOnWrite();
                instance.setTop(value);
                return this;
            }

            /**
             * Writes field 3.
             */
            public MsgFlagsBuilder setMute(boolean value) {
                copyOnWrite();
                instance.setMute(value);
                return this;
            }

            /**
             * Writes field 3, the same slot setMute writes. The last call made wins.
             */
            public MsgFlagsBuilder setCancelled(boolean value) {
                copyOnWrite();
                instance.setMute(value);
                return this;
            }

            /**
             * Writes field 4.
             */
            public MsgFlagsBuilder setRecalled(boolean value) {
                copyOnWrite();
                instance.setRecalled(value);
                return this;
            }

            /**
             * Writes field 4, the same slot setRecalled writes. The receiver reads it through
             * isRecalled.
             */
            public MsgFlagsBuilder setFinished(boolean value) {
                copyOnWrite();
                instance.setRecalled(value);
                return this;
            }

            /**
             * Writes field 5.
             */
            public MsgFlagsBuilder setDeviceType(int value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }

            /**
             * Writes field 5, the same slot setDeviceType writes. A count of 0 is not sent and
             * reads back as 0.
             */
            public MsgFlagsBuilder setRetryCount(int value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }

            /**
             * Writes field 6.
             */
            public MsgFlagsBuilder setExpireTime(long value) {
                copyOnWrite();
                instance.setExpireTime(value);
                return this;
            }

            /**
             * Writes field 6, the same slot setExpireTime writes.
             */
            public MsgFlagsBuilder setRetryTime(long value) {
                copyOnWrite();
                instance.setExpireTime(value);
                return this;
            }
        }

        static {
            // Freezes the shared default once, when MsgFlags is first loaded. Code that receives
            // it from getDefaultInstance or from a fallback getter therefore gets an object that
            // does not change.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Marker interface shared by Conversation and its builder. It declares no methods.
     */
    public interface ConversationOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One chat message (3/21 out, 3/28 in). The sender writes created-at, receiver, flags, content and
     * sender; the receiver reads them as last-active time, conversation id, session info, extra
     * info and user info.
     */
    public static final class Conversation extends GeneratedMessageLite<Conversation, Conversation.Builder> implements ConversationOrBuilder {
        /**
         * Default returned by getDefaultInstance and by UnreadSessionMeta.getConversation when
         * that field is unset.
         */
        private static final Conversation DEFAULT_INSTANCE = new Conversation();
        /**
         * Lazily created by GET_PARSER and shared by parser(), fromBytes and every enclosing
         * message that nests a Conversation.
         */
        private static volatile Parser<Conversation> PARSER;
        /**
         * Field 1, set by setCreatedAt and read back through getLastActiveTime.
         */
        private long createdAt_;
        /**
         * Field 2, set by setReceiverId and read back through getConversationId.
         */
        private long receiverId_;
        /**
         * Field 3. Null means absent, and getSessionInfo then substitutes the MsgFlags default
         * rather than returning null.
         */
        private MsgFlags flags_;
        /**
         * Field 4. Null means absent, and getExtraInfo then returns the MessageContent default.
         */
        private MessageContent content_;
        /**
         * Field 5. Null means absent, and getUserInfo then returns the User.UserInfo default.
         */
        private User.UserInfo sender_;
        /**
         * Field 6, kept as a raw int rather than a SessionType, so a number with no constant
         * survives a parse and a re-serialisation unchanged.
         */
        private int sessionType_;

        private Conversation() {
        }

        /**
         * Returns field 1 under the receiver's name. It is 0 when the field was never set or
         * parsed.
         */
        public long getLastActiveTime() {
            return createdAt_;
        }

        private void setCreatedAt(long value) {
            createdAt_ = value;
        }

        /**
         * Returns field 2 under the receiver's name. It is 0 when absent.
         */
        public long getConversationId() {
            return receiverId_;
        }

        private void setReceiverId(long value) {
            receiverId_ = value;
        }

        /**
         * Never returns null. An absent field 3 yields the shared, frozen MsgFlags default, whose
         * getters all give 0 or false.
         */
        public MsgFlags getSessionInfo() {
            return flags_ == null ? MsgFlags.getDefaultInstance() : flags_;
        }

        /**
         * Throws NullPointerException on null, so flags_ can go from null to a value but no setter
         * can put it back to null.
         */
        private void setFlags(MsgFlags value) {
            if (value == null) {
                throw new NullPointerException();
            }
            flags_ = value;
        }

        /**
         * Never returns null. An absent field 4 yields the MessageContent default, whose body
         * getter in turn falls back to the MsgBody default.
         */
        public MessageContent getExtraInfo() {
            return content_ == null ? MessageContent.getDefaultInstance() : content_;
        }

        /**
         * Rejects null for the same reason as setFlags: only a parse or a merge leaves the field
         * absent.
         */
        private void setContent(MessageContent value) {
            if (value == null) {
                throw new NullPointerException();
            }
            content_ = value;
        }

        /**
         * Falls back to the User.UserInfo default instance when field 5 is absent.
         */
        public User.UserInfo getUserInfo() {
            return sender_ == null ? User.UserInfo.getDefaultInstance() : sender_;
        }

        private void setSender(User.UserInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            sender_ = value;
        }

        /**
         * Returns the raw number. SessionType.forNumber turns it into a constant, or into null for
         * any value other than 0.
         */
        public int getSessionType() {
            return sessionType_;
        }

        private void setSessionType(int value) {
            sessionType_ = value;
        }

        /**
         * Writes the two scalars, then the three nested messages (each as tag, length and body),
         * then the enum. Fields at default values and null references are left out.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (createdAt_ != 0L) {
                output.writeInt64(1, createdAt_);
            }
            if (receiverId_ != 0L) {
                output.writeInt64(2, receiverId_);
            }
            // A non-null flags_ is written even when all of its own fields are default. That
            // produces tag 26 and a length of 0, so an empty sub-message is still marked present
            // on the wire.
            if (flags_ != null) {
                output.writeMessage(3, flags_);
            }
            if (content_ != null) {
                output.writeMessage(4, content_);
            }
            if (sender_ != null) {
                output.writeMessage(5, sender_);
            }
            // writeEnum encodes the number like an int32, so a negative session type costs 10
            // bytes plus its tag.
            if (sessionType_ != 0) {
                output.writeEnum(6, sessionType_);
            }
        }

        /**
         * Mirrors writeTo field for field. computeMessageSize asks each nested message for its own
         * memoized size and adds tag and length prefix, so a 5-byte MsgFlags costs 1+1+5 = 7 bytes
         * here.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (createdAt_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, createdAt_);
            }
            if (receiverId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, receiverId_);
            }
            if (flags_ != null) {
                size += CodedOutputStream.computeMessageSize(3, flags_);
            }
            if (content_ != null) {
                size += CodedOutputStream.computeMessageSize(4, content_);
            }
            if (sender_ != null) {
                size += CodedOutputStream.computeMessageSize(5, sender_);
            }
            if (sessionType_ != 0) {
                size += CodedOutputStream.computeEnumSize(6, sessionType_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole byte array. Malformed bytes raise InvalidProtocolBufferException, and an
         * empty array gives an instance with every field at its default.
         */
        public static Conversation fromBytes(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Builder seeded from the default instance, with nested message fields starting as null.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Conversation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Conversation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Same lifecycle dispatch as in MsgFlags. VISIT and MERGE_FROM_STREAM additionally handle
         * the three nested message fields.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Conversation();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nested messages are frozen when they are built, and the remaining fields are
                // scalars, so nothing is left to freeze here.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges the scalars with the non-zero presence rule. For the three nested fields,
                // visitMessage combines them rather than replacing them.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Conversation other = (Conversation) arg1;
                    createdAt_ = visitor.visitLong(createdAt_ != 0L, createdAt_,
                        other.createdAt_ != 0L, other.createdAt_);
                    receiverId_ = visitor.visitLong(receiverId_ != 0L, receiverId_,
                        other.receiverId_ != 0L, other.receiverId_);
                    // With a merge visitor, two present flags_ values are merged field by field,
                    // and a null on either side keeps the other side's message.
                    flags_ = visitor.visitMessage(flags_, other.flags_);
                    content_ = visitor.visitMessage(content_, other.content_);
                    sender_ = visitor.visitMessage(sender_, other.sender_);
                    sessionType_ = visitor.visitInt(sessionType_ != 0, sessionType_,
                        other.sessionType_ != 0, other.sessionType_);
                    return this;
                }
                // Tags 8 and 16 are varint fields 1 and 2. Tags 26, 34 and 42 are the
                // length-delimited messages 3 to 5, and 48 is the enum field 6.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    createdAt_ = input.readInt64();
                                    break;
                                }
                                case 16: {
                                    receiverId_ = input.readInt64();
                                    break;
                                }
                                // If field 3 already has a value, for example from an earlier
                                // occurrence in the same stream, the newly read MsgFlags is merged
                                // into it through a builder instead of replacing it.
                                case 26: {
                                    MsgFlags.MsgFlagsBuilder subBuilder = null;
                                    if (flags_ != null) {
                                        subBuilder = flags_.toBuilder();
                                    }
                                    // readMessage reads a length prefix, then parses exactly that
                                    // many bytes with the MsgFlags parser.
                                    flags_ = input.readMessage(MsgFlags.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(flags_);
                                        // buildPartial returns the merged result without checking
                                        // initialization, which MsgFlags would pass in any case.
                                        flags_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 34 is field 4. A repeated occurrence merges into the earlier
                                // MessageContent, so one sub-field can arrive in one chunk and
                                // another in a later chunk.
                                case 34: {
                                    MessageContent.Builder subBuilder = null;
                                    if (content_ != null) {
                                        subBuilder = content_.toBuilder();
                                    }
                                    content_ = input.readMessage(MessageContent.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(content_);
                                        content_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 42 is field 5, parsed with the User.UserInfo parser and
                                // merged the same way.
                                case 42: {
                                    User.UserInfo.UserInfoBuilder subBuilder = null;
                                    if (sender_ != null) {
                                        subBuilder = sender_.toBuilder();
                                    }
                                    sender_ = input.readMessage(User.UserInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(sender_);
                                        sender_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 48: {
                                    // readEnum keeps any number, including ones with no
                                    // SessionType constant.
                                    sessionType_ = input.readEnum();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Conversation.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for Conversation. Each setter first calls copyOnWrite and then delegates to the
         * instance's private setter, so a null message argument throws NullPointerException from
         * there.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Conversation, Builder> implements ConversationOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Sets field 1, which the receiving side reads as the last active time.
             */
            public Builder setCreatedAt(long value) {
                copyOnWrite();
                instance.setCreatedAt(value);
                return this;
            }

            /**
             * Sets field 2, which the receiving side reads as the conversation id.
             */
            public Builder setReceiverId(long value) {
                copyOnWrite();
                instance.setReceiverId(value);
                return this;
            }

            /**
             * Stores the given MsgFlags as field 3. It replaces, rather than merges with, any
             * MsgFlags already set.
             */
            public Builder setFlags(MsgFlags value) {
                copyOnWrite();
                instance.setFlags(value);
                return this;
            }

            /**
             * Stores the given MessageContent as field 4, replacing any previous value.
             */
            public Builder setContent(MessageContent value) {
                copyOnWrite();
                instance.setContent(value);
                return this;
            }

            /**
             * Stores the sender as field 5, replacing any previous value.
             */
            public Builder setSender(User.UserInfo value) {
                copyOnWrite();
                instance.setSender(value);
                return this;
            }

            /**
             * Takes a raw number. SessionType.CONTACT is 0, which is not written, so a CONTACT
             * conversation carries no field 6 at all.
             */
            public Builder setSessionType(int value) {
                copyOnWrite();
                instance.setSessionType(value);
                return this;
            }
        }

        static {
            // Freezes the shared default once, when the class is loaded.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Marker interface shared by ConversationList and its builder.
     */
    public interface ConversationListOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * A page of messages (3/33), with hasMore set while more remain.
     */
    public static final class ConversationList extends GeneratedMessageLite<ConversationList, ConversationList.Builder> implements ConversationListOrBuilder {
        /**
         * Default instance, whose list is the frozen empty list.
         */
        private static final ConversationList DEFAULT_INSTANCE = new ConversationList();
        private static volatile Parser<ConversationList> PARSER;
        /**
         * Field 1, repeated: one Conversation per occurrence on the wire, kept in wire order.
         */
        private Internal.ProtobufList<Conversation> conversations_;
        /**
         * Field 2. False is the default and is not written, so an absent field reads as no more
         * pages.
         */
        private boolean hasMore_;

        private ConversationList() {
            // Starts with the shared empty list, which cannot be modified. The parser swaps in a
            // mutable copy before its first add.
            conversations_ = emptyProtobufList();
        }

        /**
         * Returns the internal list itself, not a copy.
         */
        public java.util.List<Conversation> getConversations() {
            return conversations_;
        }

        public boolean getHasMore() {
            return hasMore_;
        }

        /**
         * Writes each Conversation as a separate field-1 record, then hasMore. An empty list
         * writes nothing for field 1.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < conversations_.size(); i++) {
                output.writeMessage(1, conversations_.get(i));
            }
            if (hasMore_) {
                output.writeBool(2, hasMore_);
            }
        }

        /**
         * Each element costs its own size plus a tag byte and a length varint. For example,
         * Conversations of 10 and 20 bytes plus hasMore true cost (1+1+10)+(1+1+20)+2 = 36 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < conversations_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, conversations_.get(i));
            }
            if (hasMore_) {
                size += CodedOutputStream.computeBoolSize(2, hasMore_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one page. Conversations appear in the list in the order they came on the wire,
         * and an empty array gives an empty list with hasMore false.
         */
        public static ConversationList fromBytes(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ConversationList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConversationList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ConversationList();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the repeated field so that the list returned by getConversations
                    // rejects changes once the message is finished.
                    conversations_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ConversationList other = (ConversationList) arg1;
                    // With a merge visitor, visitList appends other's items after this one's, so
                    // merging two pages joins their conversations.
                    conversations_ = visitor.visitList(conversations_, other.conversations_);
                    // Presence is the value itself, so a merged hasMore stays true if either side
                    // had it.
                    hasMore_ = visitor.visitBoolean(hasMore_, hasMore_,
                        other.hasMore_, other.hasMore_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 as a length-delimited message. Each occurrence
                                // adds exactly one element.
                                case 10: {
                                    // The first add needs a mutable copy because the initial list
                                    // is the shared, immutable empty list.
                                    if (!conversations_.isModifiable()) {
                                        conversations_ = GeneratedMessageLite.mutableCopy(conversations_);
                                    }
                                    // Reads one length-prefixed Conversation and appends it. A
                                    // malformed element aborts the whole parse.
                                    conversations_.add(input.readMessage(Conversation.parser(), extensionRegistry));
                                    break;
                                }
                                case 16: {
                                    // Tag 16 is field 2 as a varint boolean.
                                    hasMore_ = input.readBool();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ConversationList.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with no setters of its own. It offers only what GeneratedMessageLite.Builder
         * provides, such as mergeFrom and build.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ConversationList, Builder> implements ConversationListOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        static {
            // Freezes the default, including its empty list, at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface MessageContentOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * The body of a message and its type number (1 text ... 10 system, 1024 and up custom).
     */
    public static final class MessageContent extends GeneratedMessageLite<MessageContent, MessageContent.Builder> implements MessageContentOrBuilder {
        /**
         * Shared default. Conversation.getExtraInfo returns it when field 4 is absent.
         */
        private static final MessageContent DEFAULT_INSTANCE = new MessageContent();
        private static volatile Parser<MessageContent> PARSER;
        /**
         * Field 1. It is null until set or parsed, and getBody then returns the MsgBody default.
         */
        private MsgBody body_;
        /**
         * Field 2, set by setMsgType and read by getContentType. 0 is not written.
         */
        private int msgType_;

        private MessageContent() {
        }

        /**
         * Never returns null. Callers reach the body fields through it without a null check.
         */
        public MsgBody getBody() {
            return body_ == null ? MsgBody.getDefaultInstance() : body_;
        }

        /**
         * Throws on null, so a set body can be replaced but not cleared through the builder.
         */
        private void setBody(MsgBody value) {
            if (value == null) {
                throw new NullPointerException();
            }
            body_ = value;
        }

        /**
         * Returns field 2 under the receiver's name. It is 0 when absent.
         */
        public int getContentType() {
            return msgType_;
        }

        private void setMsgType(int value) {
            msgType_ = value;
        }

        /**
         * Writes the body first, then the type number. A type of 0 is not sent.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (body_ != null) {
                output.writeMessage(1, body_);
            }
            if (msgType_ != 0) {
                output.writeInt32(2, msgType_);
            }
        }

        /**
         * For example, a 4-byte body and type 1 cost (1+1+4)+(1+1) = 8 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (body_ != null) {
                size += CodedOutputStream.computeMessageSize(1, body_);
            }
            if (msgType_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, msgType_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MessageContent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageContent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Lifecycle dispatch. VISIT merges the body and takes other's type only when other's is
         * non-zero.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageContent();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MessageContent other = (MessageContent) arg1;
                    body_ = visitor.visitMessage(body_, other.body_);
                    msgType_ = visitor.visitInt(msgType_ != 0, msgType_,
                        other.msgType_ != 0, other.msgType_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 as a length-delimited message. A second
                                // occurrence merges into the first.
                                case 10: {
                                    MsgBody.Builder subBuilder = null;
                                    if (body_ != null) {
                                        subBuilder = body_.toBuilder();
                                    }
                                    body_ = input.readMessage(MsgBody.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(body_);
                                        body_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 16 is field 2 as a varint.
                                case 16: {
                                    msgType_ = input.readInt32();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (MessageContent.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for MessageContent. Each setter copies the instance first, then sets its field.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MessageContent, Builder> implements MessageContentOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Stores the body reference. A null value throws NullPointerException from the private
             * setter.
             */
            public Builder setBody(MsgBody value) {
                copyOnWrite();
                instance.setBody(value);
                return this;
            }

            /**
             * Sets field 2. Passing 0 leaves the field off the wire.
             */
            public Builder setMsgType(int value) {
                copyOnWrite();
                instance.setMsgType(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface MsgBodyOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One body per message type; only the field of the message's type is set.
     */
    public static final class MsgBody extends GeneratedMessageLite<MsgBody, MsgBody.Builder> implements MsgBodyOrBuilder {
        /**
         * Shared default returned by MessageContent.getBody when its field 1 is absent.
         */
        private static final MsgBody DEFAULT_INSTANCE = new MsgBody();
        private static volatile Parser<MsgBody> PARSER;
        /**
         * Fields 1 to 13 follow declaration order here. Several field names differ from their
         * types: doodle_ holds an LbsMsgList, emoticon_ a UserProfile, lbs_ a VoiceInfo, file_ an
         * InstructionMsgBody, instruction_ an ImageMeta and system_ a TextMsg. The wire numbers
         * follow the declaration order, not the names.
         */
        private TextContent text_;
        private ImageContent image_;
        private VideoContent video_;
        private AudioMsgBody audio_;
        private LbsMsgList doodle_;
        private UserProfile emoticon_;
        private VoiceInfo lbs_;
        private InstructionMsgBody file_;
        private ImageMeta instruction_;
        private TextMsg system_;
        /**
         * Field 11, a plain string rather than a message. It is the only field here with a
         * non-null default.
         */
        private String custom_;
        /**
         * Fields 12 and 13 are assigned only in VISIT and MERGE_FROM_STREAM.
         */
        private EmoticonMsgBody emoticonMsgBody_;
        private DoodleMsgBody doodleMsgBody_;

        /**
         * custom_ must not be null, because writeTo and getSerializedSize call isEmpty on it. The
         * empty string is the proto3 default.
         */
        private MsgBody() {
            custom_ = "";
        }

        /**
         * Each message setter rejects null. A field that is set is written even if its own content
         * is all default.
         */
        private void setText(TextContent value) {
            if (value == null) {
                throw new NullPointerException();
            }
            text_ = value;
        }

        private void setImage(ImageContent value) {
            if (value == null) {
                throw new NullPointerException();
            }
            image_ = value;
        }

        private void setVideo(VideoContent value) {
            if (value == null) {
                throw new NullPointerException();
            }
            video_ = value;
        }

        /**
         * Field 4. It returns the shared AudioMsgBody default when absent, never null.
         */
        public AudioMsgBody getAudioMsgBody() {
            return audio_ == null ? AudioMsgBody.getDefaultInstance() : audio_;
        }

        /**
         * Sets field 4. Setting it does not clear any other body field.
         */
        private void setAudio(AudioMsgBody value) {
            if (value == null) {
                throw new NullPointerException();
            }
            audio_ = value;
        }

        /**
         * Field 5 read as an LbsMsgList. When absent it has an empty stroke list and an empty
         * cursor.
         */
        public LbsMsgList getLbsMsgList() {
            return doodle_ == null ? LbsMsgList.getDefaultInstance() : doodle_;
        }

        /**
         * Builds the given builder and stores the result. There is no explicit null check, but a
         * null builder still fails with NullPointerException when build() is called on it.
         */
        private void setDoodle(LbsMsgList.Builder builderForValue) {
            doodle_ = builderForValue.build();
        }

        /**
         * Field 6 read as a UserProfile, or its default when absent.
         */
        public UserProfile getUserProfile() {
            return emoticon_ == null ? UserProfile.getDefaultInstance() : emoticon_;
        }

        private void setEmoticon(UserProfile value) {
            if (value == null) {
                throw new NullPointerException();
            }
            emoticon_ = value;
        }

        /**
         * Field 7 read as a VoiceInfo, or its default when absent.
         */
        public VoiceInfo getVoiceInfo() {
            return lbs_ == null ? VoiceInfo.getDefaultInstance() : lbs_;
        }

        private void setLbs(VoiceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            lbs_ = value;
        }

        /**
         * Field 8 read as an InstructionMsgBody, or its default when absent.
         */
        public InstructionMsgBody getInstructionMsgBody() {
            return file_ == null ? InstructionMsgBody.getDefaultInstance() : file_;
        }

        private void setFile(InstructionMsgBody value) {
            if (value == null) {
                throw new NullPointerException();
            }
            file_ = value;
        }

        /**
         * Field 9 read as an ImageMeta, or its default when absent.
         */
        public ImageMeta getImageMeta() {
            return instruction_ == null ? ImageMeta.getDefaultInstance() : instruction_;
        }

        private void setInstruction(ImageMeta value) {
            if (value == null) {
                throw new NullPointerException();
            }
            instruction_ = value;
        }

        /**
         * Field 10 read as a TextMsg, or its default when absent.
         */
        public TextMsg getTextMsg() {
            return system_ == null ? TextMsg.getDefaultInstance() : system_;
        }

        private void setSystem(TextMsg value) {
            if (value == null) {
                throw new NullPointerException();
            }
            system_ = value;
        }

        /**
         * Field 11 as a string. It is empty rather than null when absent.
         */
        public String getTipMsgBody() {
            return custom_;
        }

        private void setCustom(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            custom_ = value;
        }

        /**
         * Field 12. It returns the EmoticonMsgBody default when absent.
         */
        public EmoticonMsgBody getEmoticonMsgBody() {
            return emoticonMsgBody_ == null ? EmoticonMsgBody.getDefaultInstance() : emoticonMsgBody_;
        }

        /**
         * Field 13. It returns the DoodleMsgBody default when absent.
         */
        public DoodleMsgBody getDoodleMsgBody() {
            return doodleMsgBody_ == null ? DoodleMsgBody.getDefaultInstance() : doodleMsgBody_;
        }

        /**
         * Field 1 as the receiver reads it: the TextContent's text as title and its ext as content.
         */
        public NotificationBody getNotificationBody() {
            // Falls back to the TextContent default, so an absent field 1 gives a body with an
            // empty title and an empty content rather than null.
            TextContent text = text_ == null ? TextContent.getDefaultInstance() : text_;
            // Each call builds a new NotificationBody and fills its fields directly, so two calls
            // return distinct objects with equal content.
            NotificationBody body = new NotificationBody();
            body.title_ = text.text_;
            body.content_ = text.ext_;
            return body;
        }

        /**
         * Writes whichever of the 13 fields are set, in field order. Each set field is written
         * independently of the others.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (text_ != null) {
                output.writeMessage(1, text_);
            }
            if (image_ != null) {
                output.writeMessage(2, image_);
            }
            if (video_ != null) {
                output.writeMessage(3, video_);
            }
            if (audio_ != null) {
                output.writeMessage(4, audio_);
            }
            if (doodle_ != null) {
                output.writeMessage(5, doodle_);
            }
            if (emoticon_ != null) {
                output.writeMessage(6, emoticon_);
            }
            if (lbs_ != null) {
                output.writeMessage(7, lbs_);
            }
            if (file_ != null) {
                output.writeMessage(8, file_);
            }
            if (instruction_ != null) {
                output.writeMessage(9, instruction_);
            }
            if (system_ != null) {
                output.writeMessage(10, system_);
            }
            // Field 11 is written when non-empty. A one-character ASCII string costs 3 bytes: tag,
            // length 1, then the byte.
            if (!custom_.isEmpty()) {
                output.writeString(11, custom_);
            }
            if (emoticonMsgBody_ != null) {
                output.writeMessage(12, emoticonMsgBody_);
            }
            if (doodleMsgBody_ != null) {
                output.writeMessage(13, doodleMsgBody_);
            }
        }

        /**
         * Uses the same order and conditions as writeTo. Each nested size is the child's own
         * memoized size plus its tag and length prefix.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (text_ != null) {
                size += CodedOutputStream.computeMessageSize(1, text_);
            }
            if (image_ != null) {
                size += CodedOutputStream.computeMessageSize(2, image_);
            }
            if (video_ != null) {
                size += CodedOutputStream.computeMessageSize(3, video_);
            }
            if (audio_ != null) {
                size += CodedOutputStream.computeMessageSize(4, audio_);
            }
            if (doodle_ != null) {
                size += CodedOutputStream.computeMessageSize(5, doodle_);
            }
            if (emoticon_ != null) {
                size += CodedOutputStream.computeMessageSize(6, emoticon_);
            }
            if (lbs_ != null) {
                size += CodedOutputStream.computeMessageSize(7, lbs_);
            }
            if (file_ != null) {
                size += CodedOutputStream.computeMessageSize(8, file_);
            }
            if (instruction_ != null) {
                size += CodedOutputStream.computeMessageSize(9, instruction_);
            }
            if (system_ != null) {
                size += CodedOutputStream.computeMessageSize(10, system_);
            }
            if (!custom_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, custom_);
            }
            if (emoticonMsgBody_ != null) {
                size += CodedOutputStream.computeMessageSize(12, emoticonMsgBody_);
            }
            if (doodleMsgBody_ != null) {
                size += CodedOutputStream.computeMessageSize(13, doodleMsgBody_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MsgBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MsgBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MsgBody();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges all thirteen fields. Message fields combine recursively, and custom_
                // takes other's value only when other's is non-empty.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MsgBody other = (MsgBody) arg1;
                    text_ = visitor.visitMessage(text_, other.text_);
                    image_ = visitor.visitMessage(image_, other.image_);
                    video_ = visitor.visitMessage(video_, other.video_);
                    audio_ = visitor.visitMessage(audio_, other.audio_);
                    doodle_ = visitor.visitMessage(doodle_, other.doodle_);
                    emoticon_ = visitor.visitMessage(emoticon_, other.emoticon_);
                    lbs_ = visitor.visitMessage(lbs_, other.lbs_);
                    file_ = visitor.visitMessage(file_, other.file_);
                    instruction_ = visitor.visitMessage(instruction_, other.instruction_);
                    system_ = visitor.visitMessage(system_, other.system_);
                    custom_ = visitor.visitString(!custom_.isEmpty(), custom_,
                        !other.custom_.isEmpty(), other.custom_);
                    emoticonMsgBody_ = visitor.visitMessage(emoticonMsgBody_, other.emoticonMsgBody_);
                    doodleMsgBody_ = visitor.visitMessage(doodleMsgBody_, other.doodleMsgBody_);
                    return this;
                }
                // Every field here is length-delimited (wire type 2), so tags step by 8 from 10:
                // tag = field*8+2, which makes field 13 equal to 13*8+2 = 106.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // This and each message case below merge a repeated occurrence
                                // into the value already read, the same way Conversation's parser
                                // does.
                                case 10: {
                                    TextContent.Builder subBuilder = null;
                                    if (text_ != null) {
                                        subBuilder = text_.toBuilder();
                                    }
                                    text_ = input.readMessage(TextContent.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(text_);
                                        text_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 18: {
                                    ImageContent.Builder subBuilder = null;
                                    if (image_ != null) {
                                        subBuilder = image_.toBuilder();
                                    }
                                    image_ = input.readMessage(ImageContent.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(image_);
                                        image_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 26: {
                                    VideoContent.Builder subBuilder = null;
                                    if (video_ != null) {
                                        subBuilder = video_.toBuilder();
                                    }
                                    video_ = input.readMessage(VideoContent.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(video_);
                                        video_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 34: {
                                    AudioMsgBody.Builder subBuilder = null;
                                    if (audio_ != null) {
                                        subBuilder = audio_.toBuilder();
                                    }
                                    audio_ = input.readMessage(AudioMsgBody.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(audio_);
                                        audio_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 42 is field 5, decoded with the LbsMsgList parser into
                                // doodle_.
                                case 42: {
                                    LbsMsgList.Builder subBuilder = null;
                                    if (doodle_ != null) {
                                        subBuilder = doodle_.toBuilder();
                                    }
                                    doodle_ = input.readMessage(LbsMsgList.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(doodle_);
                                        doodle_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 50 is field 6, decoded with the UserProfile parser into
                                // emoticon_.
                                case 50: {
                                    UserProfile.Builder subBuilder = null;
                                    if (emoticon_ != null) {
                                        subBuilder = emoticon_.toBuilder();
                                    }
                                    emoticon_ = input.readMessage(UserProfile.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(emoticon_);
                                        emoticon_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 58 is field 7, decoded with the VoiceInfo parser into lbs_.
                                case 58: {
                                    VoiceInfo.Builder subBuilder = null;
                                    if (lbs_ != null) {
                                        subBuilder = lbs_.toBuilder();
                                    }
                                    lbs_ = input.readMessage(VoiceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(lbs_);
                                        lbs_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 66 is field 8, decoded with the InstructionMsgBody parser
                                // into file_.
                                case 66: {
                                    InstructionMsgBody.Builder subBuilder = null;
                                    if (file_ != null) {
                                        subBuilder = file_.toBuilder();
                                    }
                                    file_ = input.readMessage(InstructionMsgBody.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(file_);
                                        file_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 74 is field 9, decoded with the ImageMeta parser into
                                // instruction_.
                                case 74: {
                                    ImageMeta.Builder subBuilder = null;
                                    if (instruction_ != null) {
                                        subBuilder = instruction_.toBuilder();
                                    }
                                    instruction_ = input.readMessage(ImageMeta.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(instruction_);
                                        instruction_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 82 is field 10, decoded with the TextMsg parser into
                                // system_.
                                case 82: {
                                    TextMsg.Builder subBuilder = null;
                                    if (system_ != null) {
                                        subBuilder = system_.toBuilder();
                                    }
                                    system_ = input.readMessage(TextMsg.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(system_);
                                        system_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 90 is field 11 as a string. readStringRequireUtf8 rejects
                                // invalid UTF-8, which aborts the whole parse.
                                case 90: {
                                    String s = input.readStringRequireUtf8();

                                    custom_ = s;
                                    break;
                                }
                                // Tag 98 is field 12. Tag 106 below is field 13.
                                case 98: {
                                    EmoticonMsgBody.Builder subBuilder = null;
                                    if (emoticonMsgBody_ != null) {
                                        subBuilder = emoticonMsgBody_.toBuilder();
                                    }
                                    emoticonMsgBody_ = input.readMessage(EmoticonMsgBody.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(emoticonMsgBody_);
                                        emoticonMsgBody_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 106: {
                                    DoodleMsgBody.Builder subBuilder = null;
                                    if (doodleMsgBody_ != null) {
                                        subBuilder = doodleMsgBody_.toBuilder();
                                    }
                                    doodleMsgBody_ = input.readMessage(DoodleMsgBody.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(doodleMsgBody_);
                                        doodleMsgBody_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (MsgBody.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for MsgBody, with setters for fields 1 to 11. Each one copies the instance first
         * and returns this.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MsgBody, Builder> implements MsgBodyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Sets field 1. The receiver reads it back through getNotificationBody.
             */
            public Builder setText(TextContent value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }

            public Builder setImage(ImageContent value) {
                copyOnWrite();
                instance.setImage(value);
                return this;
            }

            public Builder setVideo(VideoContent value) {
                copyOnWrite();
                instance.setVideo(value);
                return this;
            }

            public Builder setAudio(AudioMsgBody value) {
                copyOnWrite();
                instance.setAudio(value);
                return this;
            }

            /**
             * Takes a builder rather than a message. The builder passed in is built at call time,
             * so changes made to it afterwards do not reach this MsgBody.
             */
            public Builder setDoodle(LbsMsgList.Builder builderForValue) {
                copyOnWrite();
                instance.setDoodle(builderForValue);
                return this;
            }

            public Builder setEmoticon(UserProfile value) {
                copyOnWrite();
                instance.setEmoticon(value);
                return this;
            }

            public Builder setLbs(VoiceInfo value) {
                copyOnWrite();
                instance.setLbs(value);
                return this;
            }

            public Builder setFile(InstructionMsgBody value) {
                copyOnWrite();
                instance.setFile(value);
                return this;
            }

            public Builder setInstruction(ImageMeta value) {
                copyOnWrite();
                instance.setInstruction(value);
                return this;
            }

            public Builder setSystem(TextMsg value) {
                copyOnWrite();
                instance.setSystem(value);
                return this;
            }

            /**
             * Null is rejected. An empty string is accepted, and then field 11 is not written.
             */
            public Builder setCustom(String value) {
                copyOnWrite();
                instance.setCustom(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface TextContentOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Text message body as it is sent.
     */
    public static final class TextContent extends GeneratedMessageLite<TextContent, TextContent.Builder> implements TextContentOrBuilder {
        /**
         * Shared default. MsgBody.getNotificationBody reads it when field 1 is absent.
         */
        private static final TextContent DEFAULT_INSTANCE = new TextContent();
        private static volatile Parser<TextContent> PARSER;
        /**
         * Field 1. The receiving side sees it as NotificationBody's title through
         * getNotificationBody.
         */
        private String text_;
        /**
         * Field 2. The receiving side sees it as the content.
         */
        private String ext_;

        /**
         * Both strings start empty, never null, because writeTo and getSerializedSize call isEmpty
         * on them.
         */
        private TextContent() {
            text_ = "";
            ext_ = "";
        }

        /**
         * Rejects null. An empty string leaves field 1 off the wire.
         */
        private void setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            text_ = value;
        }

        private void setExt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ext_ = value;
        }

        /**
         * For example, text "hi" with an empty ext writes 4 bytes: tag 10, length 2, then the two
         * characters.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!text_.isEmpty()) {
                output.writeString(1, text_);
            }
            if (!ext_.isEmpty()) {
                output.writeString(2, ext_);
            }
        }

        /**
         * Each non-empty string costs a tag byte, a length varint and its UTF-8 bytes. A 200-byte
         * text needs a two-byte length, giving 203 in total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!text_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, text_);
            }
            if (!ext_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, ext_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static TextContent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TextContent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TextContent();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // For strings, presence means non-empty, so merging with an other whose ext is
                // empty keeps this ext.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TextContent other = (TextContent) arg1;
                    text_ = visitor.visitString(!text_.isEmpty(), text_,
                        !other.text_.isEmpty(), other.text_);
                    ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 and tag 18 is field 2, both UTF-8 strings.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    text_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    ext_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (TextContent.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for TextContent. Setters copy the instance first and reject null.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TextContent, Builder> implements TextContentOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setText(String value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }

            public Builder setExt(String value) {
                copyOnWrite();
                instance.setExt(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface NotificationBodyOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Text message body as it is read: the same two fields as TextContent.
     */
    public static final class NotificationBody extends GeneratedMessageLite<NotificationBody, NotificationBody.Builder> implements NotificationBodyOrBuilder {
        /**
         * Shared default. Its title and content are empty strings.
         */
        private static final NotificationBody DEFAULT_INSTANCE = new NotificationBody();
        private static volatile Parser<NotificationBody> PARSER;
        /**
         * Field 1. Its number matches TextContent's text, so bytes written by a TextContent parse
         * here as the title.
         */
        private String title_;
        /**
         * Field 2, matching TextContent's ext.
         */
        private String content_;

        /**
         * The strings start empty so that writeTo can call isEmpty without a null check.
         */
        private NotificationBody() {
            title_ = "";
            content_ = "";
        }

        /**
         * Empty string when field 1 is absent.
         */
        public String getTitle() {
            return title_;
        }

        public String getContent() {
            return content_;
        }

        /**
         * Writes title then content, each only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!title_.isEmpty()) {
                output.writeString(1, title_);
            }
            if (!content_.isEmpty()) {
                output.writeString(2, content_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, title_);
            }
            if (!content_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, content_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static NotificationBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NotificationBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NotificationBody();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Presence means non-empty, so a merge keeps this title when other's title is
                // empty.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NotificationBody other = (NotificationBody) arg1;
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                        !other.title_.isEmpty(), other.title_);
                    content_ = visitor.visitString(!content_.isEmpty(), content_,
                        !other.content_.isEmpty(), other.content_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 and tag 18 is field 2, both required to be
                                // valid UTF-8.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    content_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (NotificationBody.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with no setters. Instances come from parsing or from
         * MsgBody.getNotificationBody.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NotificationBody, Builder> implements NotificationBodyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface ImageContentOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Image size and uploaded file; also the canvas and payload size of the bodies below.
     */
    public static final class ImageContent extends GeneratedMessageLite<ImageContent, ImageContent.Builder> implements ImageContentOrBuilder {
        /**
         * Shared default. Several getters in this file return it for an absent size or canvas
         * field.
         */
        private static final ImageContent DEFAULT_INSTANCE = new ImageContent();
        private static volatile Parser<ImageContent> PARSER;
        /**
         * Field 1. Dimensions are held as strings, not numbers, and an empty string means absent.
         */
        private String width_;
        private String height_;
        /**
         * Field 3. It is null when absent and written only when set.
         */
        private NameValue fileInfo_;

        /**
         * Both string fields start empty, never null.
         */
        private ImageContent() {
            width_ = "";
            height_ = "";
        }

        /**
         * Empty string when field 1 is absent.
         */
        public String getWidth() {
            return width_;
        }

        private void setWidth(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            width_ = value;
        }

        public String getHeight() {
            return height_;
        }

        private void setHeight(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            height_ = value;
        }

        private void setFileInfo(NameValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            fileInfo_ = value;
        }

        /**
         * For example, width "640" and height "480" with no file give 5+5 = 10 bytes: tag, length
         * 3 and three digits for each.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!width_.isEmpty()) {
                output.writeString(1, width_);
            }
            if (!height_.isEmpty()) {
                output.writeString(2, height_);
            }
            // A set fileInfo_ is written even if its own fields are empty, as tag 26 and length 0.
            if (fileInfo_ != null) {
                output.writeMessage(3, fileInfo_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!width_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, width_);
            }
            if (!height_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, height_);
            }
            if (fileInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(3, fileInfo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ImageContent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ImageContent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ImageContent();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Strings merge only when other's is non-empty, and fileInfo_ merges recursively.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ImageContent other = (ImageContent) arg1;
                    width_ = visitor.visitString(!width_.isEmpty(), width_,
                        !other.width_.isEmpty(), other.width_);
                    height_ = visitor.visitString(!height_.isEmpty(), height_,
                        !other.height_.isEmpty(), other.height_);
                    fileInfo_ = visitor.visitMessage(fileInfo_, other.fileInfo_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tags 10 and 18 are the two strings. Tag 26 is the nested
                                // NameValue.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    width_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    height_ = s;
                                    break;
                                }
                                // A second NameValue for field 3 merges into the first instead of
                                // replacing it.
                                case 26: {
                                    NameValue.Builder subBuilder = null;
                                    if (fileInfo_ != null) {
                                        subBuilder = fileInfo_.toBuilder();
                                    }
                                    fileInfo_ = input.readMessage(NameValue.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(fileInfo_);
                                        fileInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ImageContent.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for ImageContent. Every setter rejects null and copies the instance first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImageContent, Builder> implements ImageContentOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setWidth(String value) {
                copyOnWrite();
                instance.setWidth(value);
                return this;
            }

            public Builder setHeight(String value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            public Builder setFileInfo(NameValue value) {
                copyOnWrite();
                instance.setFileInfo(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface VideoContentOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Video size and uploaded file.
     */
    public static final class VideoContent extends GeneratedMessageLite<VideoContent, VideoContent.Builder> implements VideoContentOrBuilder {
        private static final VideoContent DEFAULT_INSTANCE = new VideoContent();
        private static volatile Parser<VideoContent> PARSER;
        /**
         * Same layout as ImageContent: width and height as strings 1 and 2 and the file as message
         * 3, so either type's bytes parse as the other.
         */
        private String width_;
        private String height_;
        /**
         * Field 3. It is null until set or parsed.
         */
        private NameValue fileInfo_;

        /**
         * Both strings start empty, never null.
         */
        private VideoContent() {
            width_ = "";
            height_ = "";
        }

        private void setWidth(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            width_ = value;
        }

        private void setHeight(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            height_ = value;
        }

        private void setFileInfo(NameValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            fileInfo_ = value;
        }

        /**
         * Writes width, height, then the file. Empty strings and a null file are left out.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!width_.isEmpty()) {
                output.writeString(1, width_);
            }
            if (!height_.isEmpty()) {
                output.writeString(2, height_);
            }
            if (fileInfo_ != null) {
                output.writeMessage(3, fileInfo_);
            }
        }

        /**
         * Memoized like the other messages. A 4-byte NameValue adds 1+1+4 = 6 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!width_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, width_);
            }
            if (!height_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, height_);
            }
            if (fileInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(3, fileInfo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static VideoContent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VideoContent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new VideoContent();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    VideoContent other = (VideoContent) arg1;
                    width_ = visitor.visitString(!width_.isEmpty(), width_,
                        !other.width_.isEmpty(), other.width_);
                    height_ = visitor.visitString(!height_.isEmpty(), height_,
                        !other.height_.isEmpty(), other.height_);
                    fileInfo_ = visitor.visitMessage(fileInfo_, other.fileInfo_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is width and tag 18 is height, both as UTF-8 strings.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    width_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    height_ = s;
                                    break;
                                }
                                // Tag 26 is the file, merged into any earlier occurrence.
                                case 26: {
                                    NameValue.Builder subBuilder = null;
                                    if (fileInfo_ != null) {
                                        subBuilder = fileInfo_.toBuilder();
                                    }
                                    fileInfo_ = input.readMessage(NameValue.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(fileInfo_);
                                        fileInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (VideoContent.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for VideoContent. Setters copy the instance first and reject null.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<VideoContent, Builder> implements VideoContentOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setWidth(String value) {
                copyOnWrite();
                instance.setWidth(value);
                return this;
            }

            public Builder setHeight(String value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            public Builder setFileInfo(NameValue value) {
                copyOnWrite();
                instance.setFileInfo(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface NameValueOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * A pair of strings: the uploaded file's url and secret, read back as name and value.
     */
    public static final class NameValue extends GeneratedMessageLite<NameValue, NameValue.Builder> implements NameValueOrBuilder {
        /**
         * Shared default, returned by AudioMsgBody.getAttribute when the file is absent.
         */
        private static final NameValue DEFAULT_INSTANCE = new NameValue();
        private static volatile Parser<NameValue> PARSER;
        /**
         * Field 1, set by setUrl and returned by getName.
         */
        private String url_;
        /**
         * Field 2, set by setSecret and returned by getValue.
         */
        private String secret_;

        /**
         * Both strings start empty, never null.
         */
        private NameValue() {
            url_ = "";
            secret_ = "";
        }

        /**
         * Returns field 1 under the receiving-side name. It is empty when absent.
         */
        public String getName() {
            return url_;
        }

        private void setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            url_ = value;
        }

        /**
         * Returns field 2 under the receiving-side name. It is empty when absent.
         */
        public String getValue() {
            return secret_;
        }

        private void setSecret(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            secret_ = value;
        }

        /**
         * Writes field 1 then field 2, each only if non-empty. An all-empty pair writes nothing.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!url_.isEmpty()) {
                output.writeString(1, url_);
            }
            if (!secret_.isEmpty()) {
                output.writeString(2, secret_);
            }
        }

        /**
         * For example, a 10-byte url and an empty field 2 cost 1+1+10 = 12 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!url_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, url_);
            }
            if (!secret_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, secret_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static NameValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NameValue> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NameValue();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each string takes other's value only when other's is non-empty.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NameValue other = (NameValue) arg1;
                    url_ = visitor.visitString(!url_.isEmpty(), url_,
                        !other.url_.isEmpty(), other.url_);
                    secret_ = visitor.visitString(!secret_.isEmpty(), secret_,
                        !other.secret_.isEmpty(), other.secret_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 and tag 18 is field 2. A repeated tag
                                // overwrites the earlier value.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    url_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    secret_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (NameValue.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for NameValue. Both setters reject null.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NameValue, Builder> implements NameValueOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setUrl(String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }

            public Builder setSecret(String value) {
                copyOnWrite();
                instance.setSecret(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface AudioMsgBodyOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Audio message: uploaded file, text content and ext.
     */
    public static final class AudioMsgBody extends GeneratedMessageLite<AudioMsgBody, AudioMsgBody.Builder> implements AudioMsgBodyOrBuilder {
        /**
         * Shared default, returned by MsgBody.getAudioMsgBody when field 4 is absent.
         */
        private static final AudioMsgBody DEFAULT_INSTANCE = new AudioMsgBody();
        private static volatile Parser<AudioMsgBody> PARSER;
        /**
         * Field 1. getAttribute substitutes the NameValue default when it is null.
         */
        private NameValue fileInfo_;
        /**
         * Field 2, set by setContent and read by getText.
         */
        private String content_;
        /**
         * Field 3, read by getExt. It is assigned only in VISIT and MERGE_FROM_STREAM.
         */
        private String ext_;

        /**
         * Both strings start empty, never null.
         */
        private AudioMsgBody() {
            content_ = "";
            ext_ = "";
        }

        /**
         * Never returns null. An absent file gives empty name and value strings.
         */
        public NameValue getAttribute() {
            return fileInfo_ == null ? NameValue.getDefaultInstance() : fileInfo_;
        }

        private void setFileInfo(NameValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            fileInfo_ = value;
        }

        public String getText() {
            return content_;
        }

        private void setContent(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            content_ = value;
        }

        public String getExt() {
            return ext_;
        }

        /**
         * Writes the file, then the two strings. Default values are left out.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (fileInfo_ != null) {
                output.writeMessage(1, fileInfo_);
            }
            if (!content_.isEmpty()) {
                output.writeString(2, content_);
            }
            if (!ext_.isEmpty()) {
                output.writeString(3, ext_);
            }
        }

        /**
         * For example, a 6-byte file and content "ok" cost (1+1+6)+(1+1+2) = 12 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (fileInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(1, fileInfo_);
            }
            if (!content_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, content_);
            }
            if (!ext_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, ext_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AudioMsgBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AudioMsgBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AudioMsgBody();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AudioMsgBody other = (AudioMsgBody) arg1;
                    fileInfo_ = visitor.visitMessage(fileInfo_, other.fileInfo_);
                    content_ = visitor.visitString(!content_.isEmpty(), content_,
                        !other.content_.isEmpty(), other.content_);
                    ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is the nested NameValue, merged on repeat. Tags 18 and 26
                                // are the two strings.
                                case 10: {
                                    NameValue.Builder subBuilder = null;
                                    if (fileInfo_ != null) {
                                        subBuilder = fileInfo_.toBuilder();
                                    }
                                    fileInfo_ = input.readMessage(NameValue.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(fileInfo_);
                                        fileInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    content_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    ext_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (AudioMsgBody.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for AudioMsgBody. It has setters for fields 1 and 2.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AudioMsgBody, Builder> implements AudioMsgBodyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setFileInfo(NameValue value) {
                copyOnWrite();
                instance.setFileInfo(value);
                return this;
            }

            public Builder setContent(String value) {
                copyOnWrite();
                instance.setContent(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface LbsMsgListOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Doodle message: one LocationList per stroke, and the ext (read as cursor).
     */
    public static final class LbsMsgList extends GeneratedMessageLite<LbsMsgList, LbsMsgList.Builder> implements LbsMsgListOrBuilder {
        /**
         * Shared default, returned by MsgBody.getLbsMsgList when field 5 is absent.
         */
        private static final LbsMsgList DEFAULT_INSTANCE = new LbsMsgList();
        private static volatile Parser<LbsMsgList> PARSER;
        /**
         * Field 1, repeated: one LocationList per stroke, in wire order.
         */
        private Internal.ProtobufList<LocationList> locationList_;
        /**
         * Field 2, set by setExt and returned by getCursor.
         */
        private String ext_;

        /**
         * The list starts as the shared immutable empty list and the string as empty.
         */
        private LbsMsgList() {
            locationList_ = emptyProtobufList();
            ext_ = "";
        }

        /**
         * Returns the internal list, not a copy.
         */
        public java.util.List<LocationList> getItemsList() {
            return locationList_;
        }

        /**
         * Copies the list on the first add, because the initial one is the shared immutable empty
         * list. Later adds append in call order.
         */
        private void addLocationList(LocationList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (!locationList_.isModifiable()) {
                locationList_ = GeneratedMessageLite.mutableCopy(locationList_);
            }
            locationList_.add(value);
        }

        /**
         * Returns field 2 under the receiving-side name.
         */
        public String getCursor() {
            return ext_;
        }

        private void setExt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ext_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Each stroke becomes its own field-1 record, so the order on the wire is stroke
            // order.
            for (int i = 0; i < locationList_.size(); i++) {
                output.writeMessage(1, locationList_.get(i));
            }
            if (!ext_.isEmpty()) {
                output.writeString(2, ext_);
            }
        }

        /**
         * For example, strokes of 12 and 0 bytes cost (1+1+12)+(1+1+0) = 16. An empty stroke still
         * takes 2 bytes, because list elements are always written.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < locationList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, locationList_.get(i));
            }
            if (!ext_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, ext_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LbsMsgList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LbsMsgList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LbsMsgList();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so that readers of getItemsList cannot change a finished
                    // message.
                    locationList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LbsMsgList other = (LbsMsgList) arg1;
                    // A merge visitor appends other's strokes after this one's.
                    locationList_ = visitor.visitList(locationList_, other.locationList_);
                    ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 appends one stroke, after first making the list mutable
                                // if needed.
                                case 10: {
                                    if (!locationList_.isModifiable()) {
                                        locationList_ = GeneratedMessageLite.mutableCopy(locationList_);
                                    }
                                    locationList_.add(input.readMessage(LocationList.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 18 is field 2, the cursor string.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    ext_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (LbsMsgList.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for LbsMsgList. MsgBody.setDoodle takes this builder directly.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LbsMsgList, Builder> implements LbsMsgListOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Appends one stroke. A null value throws NullPointerException from the instance's
             * add.
             */
            public Builder addLocationList(LocationList value) {
                copyOnWrite();
                instance.addLocationList(value);
                return this;
            }

            public Builder setExt(String value) {
                copyOnWrite();
                instance.setExt(value);
                return this;
            }
        }

        static {
            // Freezes the shared default and its empty list at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface LocationListOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One doodle stroke: its points in order and its colour (read as address).
     */
    public static final class LocationList extends GeneratedMessageLite<LocationList, LocationList.Builder> implements LocationListOrBuilder {
        /**
         * Shared default, used when a stroke is absent.
         */
        private static final LocationList DEFAULT_INSTANCE = new LocationList();
        private static volatile Parser<LocationList> PARSER;
        /**
         * Field 1, repeated GeoPoints in drawing order.
         */
        private Internal.ProtobufList<GeoPoint> point_;
        /**
         * Field 2, returned by getAddress.
         */
        private String address_;

        /**
         * Starts with the shared empty list and an empty string.
         */
        private LocationList() {
            point_ = emptyProtobufList();
            address_ = "";
        }

        /**
         * Returns the internal list, not a copy.
         */
        public java.util.List<GeoPoint> getPointsList() {
            return point_;
        }

        /**
         * Follows the same copy-then-append rule as LbsMsgList.addLocationList.
         */
        private void addPoint(GeoPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (!point_.isModifiable()) {
                point_ = GeneratedMessageLite.mutableCopy(point_);
            }
            point_.add(value);
        }

        public String getAddress() {
            return address_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Each point is its own field-1 record. A point at (0,0) still costs 2 bytes: tag and
            // length 0.
            for (int i = 0; i < point_.size(); i++) {
                output.writeMessage(1, point_.get(i));
            }
            if (!address_.isEmpty()) {
                output.writeString(2, address_);
            }
        }

        /**
         * Memoized. Each point adds its own size (0, 5 or 10 bytes) plus 2 bytes of framing.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < point_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, point_.get(i));
            }
            if (!address_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, address_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LocationList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LocationList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LocationList();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the point list once the message is finished.
                    point_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LocationList other = (LocationList) arg1;
                    // A merge visitor appends other's points after this one's.
                    point_ = visitor.visitList(point_, other.point_);
                    address_ = visitor.visitString(!address_.isEmpty(), address_,
                        !other.address_.isEmpty(), other.address_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Each tag 10 appends one point, keeping wire order.
                                case 10: {
                                    if (!point_.isModifiable()) {
                                        point_ = GeneratedMessageLite.mutableCopy(point_);
                                    }
                                    point_.add(input.readMessage(GeoPoint.parser(), extensionRegistry));
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    address_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (LocationList.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for LocationList. Its only setter appends a point.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LocationList, Builder> implements LocationListOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addPoint(GeoPoint value) {
                copyOnWrite();
                instance.addPoint(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface GeoPointOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One point of a stroke; x is read as latitude and y as longitude.
     */
    public static final class GeoPoint extends GeneratedMessageLite<GeoPoint, GeoPoint.Builder> implements GeoPointOrBuilder {
        private static final GeoPoint DEFAULT_INSTANCE = new GeoPoint();
        private static volatile Parser<GeoPoint> PARSER;
        /**
         * Field 1, a 32-bit float, set by setX and returned by getLatitude.
         */
        private float x_;
        /**
         * Field 2, set by setY and returned by getLongitude.
         */
        private float y_;

        private GeoPoint() {
        }

        public float getLatitude() {
            return x_;
        }

        private void setX(float value) {
            x_ = value;
        }

        public float getLongitude() {
            return y_;
        }

        private void setY(float value) {
            y_ = value;
        }

        /**
         * 0F and -0F compare equal in Java, so neither is written, and a -0F coordinate reads back
         * as 0F. A NaN is not equal to 0F and is written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (x_ != 0F) {
                output.writeFloat(1, x_);
            }
            if (y_ != 0F) {
                output.writeFloat(2, y_);
            }
        }

        /**
         * Each non-zero float costs exactly 5 bytes, one tag byte and four fixed bytes, so a point
         * with both coordinates set costs 10.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (x_ != 0F) {
                size += CodedOutputStream.computeFloatSize(1, x_);
            }
            if (y_ != 0F) {
                size += CodedOutputStream.computeFloatSize(2, y_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GeoPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GeoPoint> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GeoPoint();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GeoPoint other = (GeoPoint) arg1;
                    // Presence means non-zero, so merging in a point whose x is 0 keeps this x.
                    x_ = visitor.visitFloat(x_ != 0F, x_,
                        other.x_ != 0F, other.x_);
                    y_ = visitor.visitFloat(y_ != 0F, y_,
                        other.y_ != 0F, other.y_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 13 is field 1 with wire type 5 (fixed 32-bit), since 1*8+5 =
                                // 13. Tag 21 below is 2*8+5.
                                case 13: {
                                    x_ = input.readFloat();
                                    break;
                                }
                                case 21: {
                                    y_ = input.readFloat();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (GeoPoint.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for GeoPoint. Each setter copies the instance first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GeoPoint, Builder> implements GeoPointOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setX(float value) {
                copyOnWrite();
                instance.setX(value);
                return this;
            }

            public Builder setY(float value) {
                copyOnWrite();
                instance.setY(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface UserProfileOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Emoticon message: group id (read as user id), item id, text (read as nickname) and ext
     * (read as avatar url).
     */
    public static final class UserProfile extends GeneratedMessageLite<UserProfile, UserProfile.Builder> implements UserProfileOrBuilder {
        /**
         * Shared default, returned by MsgBody.getUserProfile when field 6 is absent.
         */
        private static final UserProfile DEFAULT_INSTANCE = new UserProfile();
        private static volatile Parser<UserProfile> PARSER;
        /**
         * Field 1, set by setGroupId and returned by getUserId.
         */
        private int groupId_;
        /**
         * Field 2, set by setItemId.
         */
        private int itemId_;
        /**
         * Field 3, set by setText and returned by getNickname.
         */
        private String text_;
        /**
         * Field 4, set by setExt and returned by getAvatarUrl.
         */
        private String ext_;

        /**
         * Both strings start empty, never null.
         */
        private UserProfile() {
            text_ = "";
            ext_ = "";
        }

        public int getUserId() {
            return groupId_;
        }

        private void setGroupId(int value) {
            groupId_ = value;
        }

        private void setItemId(int value) {
            itemId_ = value;
        }

        public String getNickname() {
            return text_;
        }

        private void setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            text_ = value;
        }

        public String getAvatarUrl() {
            return ext_;
        }

        private void setExt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ext_ = value;
        }

        /**
         * Writes two int32s, then two strings. A negative group id costs 11 bytes, because int32
         * varints are sign-extended to 64 bits.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (groupId_ != 0) {
                output.writeInt32(1, groupId_);
            }
            if (itemId_ != 0) {
                output.writeInt32(2, itemId_);
            }
            if (!text_.isEmpty()) {
                output.writeString(3, text_);
            }
            if (!ext_.isEmpty()) {
                output.writeString(4, ext_);
            }
        }

        /**
         * For example, group id 5, item id 7 and nickname "ab" cost 2+2+4 = 8 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (groupId_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, groupId_);
            }
            if (itemId_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, itemId_);
            }
            if (!text_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, text_);
            }
            if (!ext_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, ext_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UserProfile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserProfile> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserProfile();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Ints merge only when other's is non-zero, and strings only when other's is
                // non-empty.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserProfile other = (UserProfile) arg1;
                    groupId_ = visitor.visitInt(groupId_ != 0, groupId_,
                        other.groupId_ != 0, other.groupId_);
                    itemId_ = visitor.visitInt(itemId_ != 0, itemId_,
                        other.itemId_ != 0, other.itemId_);
                    text_ = visitor.visitString(!text_.isEmpty(), text_,
                        !other.text_.isEmpty(), other.text_);
                    ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tags 8 and 16 are the varint fields 1 and 2. Tags 26 and 34 are
                                // the strings 3 and 4.
                                case 8: {
                                    groupId_ = input.readInt32();
                                    break;
                                }
                                case 16: {
                                    itemId_ = input.readInt32();
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    text_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    ext_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (UserProfile.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for UserProfile. Its setters cover all four fields.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserProfile, Builder> implements UserProfileOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setGroupId(int value) {
                copyOnWrite();
                instance.setGroupId(value);
                return this;
            }

            public Builder setItemId(int value) {
                copyOnWrite();
                instance.setItemId(value);
                return this;
            }

            public Builder setText(String value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }

            public Builder setExt(String value) {
                copyOnWrite();
                instance.setExt(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface VoiceInfoOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Location message: longitude (read as duration), latitude (read as volume) and ext (read as url).
     */
    public static final class VoiceInfo extends GeneratedMessageLite<VoiceInfo, VoiceInfo.Builder> implements VoiceInfoOrBuilder {
        /**
         * Shared default, returned by MsgBody.getVoiceInfo when field 7 is absent.
         */
        private static final VoiceInfo DEFAULT_INSTANCE = new VoiceInfo();
        private static volatile Parser<VoiceInfo> PARSER;
        /**
         * Field 1, a float set by setLon and returned by getDuration.
         */
        private float lon_;
        /**
         * Field 2, set by setLat and returned by getVolume.
         */
        private float lat_;
        /**
         * Field 3, returned by getUrl. It is assigned only in VISIT and MERGE_FROM_STREAM.
         */
        private String url_;

        /**
         * url_ needs a non-null start, and the floats already default to 0F.
         */
        private VoiceInfo() {
            url_ = "";
        }

        public float getDuration() {
            return lon_;
        }

        private void setLon(float value) {
            lon_ = value;
        }

        public float getVolume() {
            return lat_;
        }

        private void setLat(float value) {
            lat_ = value;
        }

        public String getUrl() {
            return url_;
        }

        /**
         * Floats are skipped at 0F, so a coordinate of exactly 0 is not sent and reads back as 0.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (lon_ != 0F) {
                output.writeFloat(1, lon_);
            }
            if (lat_ != 0F) {
                output.writeFloat(2, lat_);
            }
            if (!url_.isEmpty()) {
                output.writeString(3, url_);
            }
        }

        /**
         * For example, lon 1.5F and lat 2.5F with no url cost 5+5 = 10 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (lon_ != 0F) {
                size += CodedOutputStream.computeFloatSize(1, lon_);
            }
            if (lat_ != 0F) {
                size += CodedOutputStream.computeFloatSize(2, lat_);
            }
            if (!url_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, url_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static VoiceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VoiceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new VoiceInfo();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    VoiceInfo other = (VoiceInfo) arg1;
                    lon_ = visitor.visitFloat(lon_ != 0F, lon_,
                        other.lon_ != 0F, other.lon_);
                    lat_ = visitor.visitFloat(lat_ != 0F, lat_,
                        other.lat_ != 0F, other.lat_);
                    url_ = visitor.visitString(!url_.isEmpty(), url_,
                        !other.url_.isEmpty(), other.url_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tags 13 and 21 are the fixed 32-bit floats of fields 1 and 2.
                                // Tag 26 is the url string.
                                case 13: {
                                    lon_ = input.readFloat();
                                    break;
                                }
                                case 21: {
                                    lat_ = input.readFloat();
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    url_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (VoiceInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for VoiceInfo. It sets the two floats.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<VoiceInfo, Builder> implements VoiceInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setLon(float value) {
                copyOnWrite();
                instance.setLon(value);
                return this;
            }

            public Builder setLat(float value) {
                copyOnWrite();
                instance.setLat(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface InstructionMsgBodyOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * File message: uploaded file, file name (read as instruction), ext and size payload.
     */
    public static final class InstructionMsgBody extends GeneratedMessageLite<InstructionMsgBody, InstructionMsgBody.Builder> implements InstructionMsgBodyOrBuilder {
        /**
         * Shared default, returned by MsgBody.getInstructionMsgBody when field 8 is absent.
         */
        private static final InstructionMsgBody DEFAULT_INSTANCE = new InstructionMsgBody();
        private static volatile Parser<InstructionMsgBody> PARSER;
        /**
         * Field 1, the uploaded file as a NameValue.
         */
        private NameValue fileInfo_;
        /**
         * Field 2, set by setFileName and returned by getInstruction.
         */
        private String fileName_;
        /**
         * Field 3, set by setExt.
         */
        private String ext_;
        /**
         * Field 4. getPayload falls back to the ImageContent default when it is null. It is
         * assigned only in VISIT and MERGE_FROM_STREAM.
         */
        private ImageContent payload_;

        /**
         * Both strings start empty, never null.
         */
        private InstructionMsgBody() {
            fileName_ = "";
            ext_ = "";
        }

        private void setFileInfo(NameValue value) {
            if (value == null) {
                throw new NullPointerException();
            }
            fileInfo_ = value;
        }

        /**
         * Returns field 2 under the receiving-side name.
         */
        public String getInstruction() {
            return fileName_;
        }

        private void setFileName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            fileName_ = value;
        }

        private void setExt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ext_ = value;
        }

        public ImageContent getPayload() {
            return payload_ == null ? ImageContent.getDefaultInstance() : payload_;
        }

        /**
         * Writes the file, the name, the ext, then the payload, leaving out nulls and empty
         * strings.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (fileInfo_ != null) {
                output.writeMessage(1, fileInfo_);
            }
            if (!fileName_.isEmpty()) {
                output.writeString(2, fileName_);
            }
            if (!ext_.isEmpty()) {
                output.writeString(3, ext_);
            }
            if (payload_ != null) {
                output.writeMessage(4, payload_);
            }
        }

        /**
         * For example, a file name of "a.txt" alone costs 1+1+5 = 7 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (fileInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(1, fileInfo_);
            }
            if (!fileName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, fileName_);
            }
            if (!ext_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, ext_);
            }
            if (payload_ != null) {
                size += CodedOutputStream.computeMessageSize(4, payload_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static InstructionMsgBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<InstructionMsgBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InstructionMsgBody();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    InstructionMsgBody other = (InstructionMsgBody) arg1;
                    fileInfo_ = visitor.visitMessage(fileInfo_, other.fileInfo_);
                    fileName_ = visitor.visitString(!fileName_.isEmpty(), fileName_,
                        !other.fileName_.isEmpty(), other.fileName_);
                    ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                    payload_ = visitor.visitMessage(payload_, other.payload_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is the nested file. A repeat merges into the earlier one.
                                case 10: {
                                    NameValue.Builder subBuilder = null;
                                    if (fileInfo_ != null) {
                                        subBuilder = fileInfo_.toBuilder();
                                    }
                                    fileInfo_ = input.readMessage(NameValue.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(fileInfo_);
                                        fileInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    fileName_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    ext_ = s;
                                    break;
                                }
                                // Tag 34 is field 4, a nested ImageContent merged into any earlier
                                // occurrence.
                                case 34: {
                                    ImageContent.Builder subBuilder = null;
                                    if (payload_ != null) {
                                        subBuilder = payload_.toBuilder();
                                    }
                                    payload_ = input.readMessage(ImageContent.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (InstructionMsgBody.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for InstructionMsgBody. It sets fields 1 to 3.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<InstructionMsgBody, Builder> implements InstructionMsgBodyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setFileInfo(NameValue value) {
                copyOnWrite();
                instance.setFileInfo(value);
                return this;
            }

            public Builder setFileName(String value) {
                copyOnWrite();
                instance.setFileName(value);
                return this;
            }

            public Builder setExt(String value) {
                copyOnWrite();
                instance.setExt(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface ImageMetaOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Instruction message: type (read as width), text (read as thumb url) and ext (read as origin
     * url).
     */
    public static final class ImageMeta extends GeneratedMessageLite<ImageMeta, ImageMeta.Builder> implements ImageMetaOrBuilder {
        /**
         * Shared default, returned by MsgBody.getImageMeta when field 9 is absent.
         */
        private static final ImageMeta DEFAULT_INSTANCE = new ImageMeta();
        private static volatile Parser<ImageMeta> PARSER;
        /**
         * Field 1, set by setType and returned by getWidth.
         */
        private int type_;
        /**
         * Field 2, set by setText and returned by getThumbUrl.
         */
        private String text_;
        /**
         * Field 3, set by setExt and returned by getOriginUrl.
         */
        private String ext_;

        private ImageMeta() {
            text_ = "";
            ext_ = "";
        }

        public int getWidth() {
            return type_;
        }

        private void setType(int value) {
            type_ = value;
        }

        public String getThumbUrl() {
            return text_;
        }

        private void setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            text_ = value;
        }

        public String getOriginUrl() {
            return ext_;
        }

        private void setExt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ext_ = value;
        }

        /**
         * Writes the int, then the two strings. A type of 0 is not sent.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (type_ != 0) {
                output.writeInt32(1, type_);
            }
            if (!text_.isEmpty()) {
                output.writeString(2, text_);
            }
            if (!ext_.isEmpty()) {
                output.writeString(3, ext_);
            }
        }

        /**
         * For example, type 300 alone costs 1+2 = 3 bytes, because 300 needs a two-byte varint.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (type_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, type_);
            }
            if (!text_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, text_);
            }
            if (!ext_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, ext_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ImageMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ImageMeta> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ImageMeta();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ImageMeta other = (ImageMeta) arg1;
                    type_ = visitor.visitInt(type_ != 0, type_,
                        other.type_ != 0, other.type_);
                    text_ = visitor.visitString(!text_.isEmpty(), text_,
                        !other.text_.isEmpty(), other.text_);
                    ext_ = visitor.visitString(!ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 as a varint. Tags 18 and 26 are the two
                                // strings.
                                case 8: {
                                    type_ = input.readInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    text_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    ext_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ImageMeta.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for ImageMeta. Its setters cover all three fields.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImageMeta, Builder> implements ImageMetaOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder setText(String value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }

            public Builder setExt(String value) {
                copyOnWrite();
                instance.setExt(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface TextMsgOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * System message: type, title (read as text) and content (read as extra).
     */
    public static final class TextMsg extends GeneratedMessageLite<TextMsg, TextMsg.Builder> implements TextMsgOrBuilder {
        /**
         * Shared default, returned by MsgBody.getTextMsg when field 10 is absent.
         */
        private static final TextMsg DEFAULT_INSTANCE = new TextMsg();
        private static volatile Parser<TextMsg> PARSER;
        /**
         * Field 1, set by setType and returned by getTextType.
         */
        private int type_;
        /**
         * Field 2, set by setTitle and returned by getText.
         */
        private String title_;
        /**
         * Field 3, set by setContent and returned by getExtra.
         */
        private String content_;

        private TextMsg() {
            title_ = "";
            content_ = "";
        }

        public int getTextType() {
            return type_;
        }

        private void setType(int value) {
            type_ = value;
        }

        public String getText() {
            return title_;
        }

        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title_ = value;
        }

        public String getExtra() {
            return content_;
        }

        private void setContent(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            content_ = value;
        }

        /**
         * For example, type 1, title "ab" and empty content cost 2+4 = 6 bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (type_ != 0) {
                output.writeInt32(1, type_);
            }
            if (!title_.isEmpty()) {
                output.writeString(2, title_);
            }
            if (!content_.isEmpty()) {
                output.writeString(3, content_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (type_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, type_);
            }
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, title_);
            }
            if (!content_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, content_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static TextMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TextMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TextMsg();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TextMsg other = (TextMsg) arg1;
                    type_ = visitor.visitInt(type_ != 0, type_,
                        other.type_ != 0, other.type_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                        !other.title_.isEmpty(), other.title_);
                    content_ = visitor.visitString(!content_.isEmpty(), content_,
                        !other.content_.isEmpty(), other.content_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is the type. Tags 18 and 26 are title and content.
                                case 8: {
                                    type_ = input.readInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    content_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (TextMsg.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for TextMsg. String setters reject null.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TextMsg, Builder> implements TextMsgOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }

            public Builder setContent(String value) {
                copyOnWrite();
                instance.setContent(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface EmoticonMsgBodyOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Image message as the receiver reads it: url, size and thumbnail.
     */
    public static final class EmoticonMsgBody extends GeneratedMessageLite<EmoticonMsgBody, EmoticonMsgBody.Builder> implements EmoticonMsgBodyOrBuilder {
        /**
         * Shared default, returned by MsgBody.getEmoticonMsgBody when field 12 is absent.
         */
        private static final EmoticonMsgBody DEFAULT_INSTANCE = new EmoticonMsgBody();
        private static volatile Parser<EmoticonMsgBody> PARSER;
        /**
         * Field 1, returned by getEmoticonUrl.
         */
        private String emoticonUrl_;
        /**
         * Field 2, an ImageContent. getCanvas never returns null for it.
         */
        private ImageContent canvas_;
        /**
         * Field 3, returned by getThumbUrl.
         */
        private String thumbUrl_;

        /**
         * Both strings start empty, never null.
         */
        private EmoticonMsgBody() {
            emoticonUrl_ = "";
            thumbUrl_ = "";
        }

        public String getEmoticonUrl() {
            return emoticonUrl_;
        }

        public ImageContent getCanvas() {
            return canvas_ == null ? ImageContent.getDefaultInstance() : canvas_;
        }

        public String getThumbUrl() {
            return thumbUrl_;
        }

        /**
         * Writes the url, the nested canvas, then the thumbnail url. A canvas that is set is
         * written even if it is empty.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!emoticonUrl_.isEmpty()) {
                output.writeString(1, emoticonUrl_);
            }
            if (canvas_ != null) {
                output.writeMessage(2, canvas_);
            }
            if (!thumbUrl_.isEmpty()) {
                output.writeString(3, thumbUrl_);
            }
        }

        /**
         * For example, url "u" and a 10-byte canvas cost 3+12 = 15 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!emoticonUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, emoticonUrl_);
            }
            if (canvas_ != null) {
                size += CodedOutputStream.computeMessageSize(2, canvas_);
            }
            if (!thumbUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, thumbUrl_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static EmoticonMsgBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EmoticonMsgBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new EmoticonMsgBody();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    EmoticonMsgBody other = (EmoticonMsgBody) arg1;
                    emoticonUrl_ = visitor.visitString(!emoticonUrl_.isEmpty(), emoticonUrl_,
                        !other.emoticonUrl_.isEmpty(), other.emoticonUrl_);
                    canvas_ = visitor.visitMessage(canvas_, other.canvas_);
                    thumbUrl_ = visitor.visitString(!thumbUrl_.isEmpty(), thumbUrl_,
                        !other.thumbUrl_.isEmpty(), other.thumbUrl_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    emoticonUrl_ = s;
                                    break;
                                }
                                // Tag 18 is field 2, a nested ImageContent that merges on repeat.
                                case 18: {
                                    ImageContent.Builder subBuilder = null;
                                    if (canvas_ != null) {
                                        subBuilder = canvas_.toBuilder();
                                    }
                                    canvas_ = input.readMessage(ImageContent.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(canvas_);
                                        canvas_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    thumbUrl_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (EmoticonMsgBody.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with no setters. Instances come from parsing.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<EmoticonMsgBody, Builder> implements EmoticonMsgBodyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface DoodleMsgBodyOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Video message as the receiver reads it: url, size and thumbnail.
     */
    public static final class DoodleMsgBody extends GeneratedMessageLite<DoodleMsgBody, DoodleMsgBody.Builder> implements DoodleMsgBodyOrBuilder {
        /**
         * Shared default, returned by MsgBody.getDoodleMsgBody when field 13 is absent.
         */
        private static final DoodleMsgBody DEFAULT_INSTANCE = new DoodleMsgBody();
        private static volatile Parser<DoodleMsgBody> PARSER;
        /**
         * Field 1, returned by getDoodleUrl.
         */
        private String doodleUrl_;
        /**
         * Field 2. getCanvas returns the ImageContent default when it is absent.
         */
        private ImageContent canvas_;
        /**
         * Field 3, returned by getThumbUrl.
         */
        private String thumbUrl_;

        private DoodleMsgBody() {
            doodleUrl_ = "";
            thumbUrl_ = "";
        }

        public String getDoodleUrl() {
            return doodleUrl_;
        }

        public ImageContent getCanvas() {
            return canvas_ == null ? ImageContent.getDefaultInstance() : canvas_;
        }

        public String getThumbUrl() {
            return thumbUrl_;
        }

        /**
         * Uses the same layout as EmoticonMsgBody, so either type's bytes parse as the other.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!doodleUrl_.isEmpty()) {
                output.writeString(1, doodleUrl_);
            }
            if (canvas_ != null) {
                output.writeMessage(2, canvas_);
            }
            if (!thumbUrl_.isEmpty()) {
                output.writeString(3, thumbUrl_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!doodleUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, doodleUrl_);
            }
            if (canvas_ != null) {
                size += CodedOutputStream.computeMessageSize(2, canvas_);
            }
            if (!thumbUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, thumbUrl_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DoodleMsgBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DoodleMsgBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DoodleMsgBody();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DoodleMsgBody other = (DoodleMsgBody) arg1;
                    doodleUrl_ = visitor.visitString(!doodleUrl_.isEmpty(), doodleUrl_,
                        !other.doodleUrl_.isEmpty(), other.doodleUrl_);
                    canvas_ = visitor.visitMessage(canvas_, other.canvas_);
                    thumbUrl_ = visitor.visitString(!thumbUrl_.isEmpty(), thumbUrl_,
                        !other.thumbUrl_.isEmpty(), other.thumbUrl_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tags 10 and 26 are strings. Tag 18 is the nested canvas.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    doodleUrl_ = s;
                                    break;
                                }
                                case 18: {
                                    ImageContent.Builder subBuilder = null;
                                    if (canvas_ != null) {
                                        subBuilder = canvas_.toBuilder();
                                    }
                                    canvas_ = input.readMessage(ImageContent.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(canvas_);
                                        canvas_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    thumbUrl_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (DoodleMsgBody.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with no setters. Instances come from parsing.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DoodleMsgBody, Builder> implements DoodleMsgBodyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface MessageAckOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Ack of a message: the server's id and receipt time for a sent one (3/22), or the client's
     * received/read ack (3/29).
     */
    public static final class MessageAck extends GeneratedMessageLite<MessageAck, MessageAck.Builder> implements MessageAckOrBuilder {
        /**
         * Shared default. An empty ack has message id 0, read false and receipt time 0.
         */
        private static final MessageAck DEFAULT_INSTANCE = new MessageAck();
        private static volatile Parser<MessageAck> PARSER;
        /**
         * Field 1, returned by getMsgId.
         */
        private long msgId_;
        /**
         * Field 2, set by setRead. False is not written.
         */
        private boolean read_;
        /**
         * Field 3, returned by getReceiptTime.
         */
        private long receiptTime_;

        private MessageAck() {
        }

        public long getMsgId() {
            return msgId_;
        }

        private void setMsgId(long value) {
            msgId_ = value;
        }

        private void setRead(boolean value) {
            read_ = value;
        }

        public long getReceiptTime() {
            return receiptTime_;
        }

        private void setReceiptTime(long value) {
            receiptTime_ = value;
        }

        /**
         * Writes id, read flag and receipt time, each only when non-default.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (msgId_ != 0L) {
                output.writeInt64(1, msgId_);
            }
            if (read_) {
                output.writeBool(2, read_);
            }
            if (receiptTime_ != 0L) {
                output.writeInt64(3, receiptTime_);
            }
        }

        /**
         * For example, id 1 and read true cost 2+2 = 4 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (msgId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, msgId_);
            }
            if (read_) {
                size += CodedOutputStream.computeBoolSize(2, read_);
            }
            if (receiptTime_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, receiptTime_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one ack. An empty array gives id 0 and receipt time 0.
         */
        public static MessageAck fromBytes(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MessageAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageAck();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MessageAck other = (MessageAck) arg1;
                    msgId_ = visitor.visitLong(msgId_ != 0L, msgId_,
                        other.msgId_ != 0L, other.msgId_);
                    // Presence is the value itself, so a merge keeps read true once either side
                    // has it.
                    read_ = visitor.visitBoolean(read_, read_,
                        other.read_, other.read_);
                    receiptTime_ = visitor.visitLong(receiptTime_ != 0L, receiptTime_,
                        other.receiptTime_ != 0L, other.receiptTime_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tags 8, 16 and 24 are the three varint fields in order.
                                case 8: {
                                    msgId_ = input.readInt64();
                                    break;
                                }
                                case 16: {
                                    read_ = input.readBool();
                                    break;
                                }
                                case 24: {
                                    receiptTime_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (MessageAck.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for MessageAck. It sets all three fields.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MessageAck, Builder> implements MessageAckOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setMsgId(long value) {
                copyOnWrite();
                instance.setMsgId(value);
                return this;
            }

            public Builder setRead(boolean value) {
                copyOnWrite();
                instance.setRead(value);
                return this;
            }

            public Builder setReceiptTime(long value) {
                copyOnWrite();
                instance.setReceiptTime(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface AckMessageOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Send failure (3/27): a Commons.ErrorCode number and its description.
     */
    public static final class AckMessage extends GeneratedMessageLite<AckMessage, AckMessage.Builder> implements AckMessageOrBuilder {
        /**
         * Shared default, with error code 0 and an empty description.
         */
        private static final AckMessage DEFAULT_INSTANCE = new AckMessage();
        private static volatile Parser<AckMessage> PARSER;
        /**
         * Field 1, written as an enum but kept as a raw int, so a code with no known constant
         * survives a round trip.
         */
        private int errorCode_;
        /**
         * Field 2, the error description. It is empty when absent.
         */
        private String errorDesc_;

        private AckMessage() {
            errorDesc_ = "";
        }

        /**
         * Returns the raw code. It is 0 when the field was absent.
         */
        public int getErrorCode() {
            return errorCode_;
        }

        public String getErrorDesc() {
            return errorDesc_;
        }

        /**
         * Writes the code, then the description. Code 0 is not sent.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (errorCode_ != 0) {
                output.writeEnum(1, errorCode_);
            }
            if (!errorDesc_.isEmpty()) {
                output.writeString(2, errorDesc_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (errorCode_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, errorCode_);
            }
            if (!errorDesc_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, errorDesc_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a failure message. Invalid UTF-8 in the description aborts the parse.
         */
        public static AckMessage fromBytes(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AckMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AckMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AckMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AckMessage other = (AckMessage) arg1;
                    errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_,
                        other.errorCode_ != 0, other.errorCode_);
                    errorDesc_ = visitor.visitString(!errorDesc_.isEmpty(), errorDesc_,
                        !other.errorDesc_.isEmpty(), other.errorDesc_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // readEnum keeps the number as it is.
                                case 8: {
                                    errorCode_ = input.readEnum();
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    errorDesc_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (AckMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with no setters. Instances come from parsing.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AckMessage, Builder> implements AckMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface UnreadSessionMapOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Unread sessions (3/32), keyed by peer uid.
     */
    public static final class UnreadSessionMap extends GeneratedMessageLite<UnreadSessionMap, UnreadSessionMap.Builder> implements UnreadSessionMapOrBuilder {
        /**
         * Shared default, whose map is empty.
         */
        private static final UnreadSessionMap DEFAULT_INSTANCE = new UnreadSessionMap();
        private static volatile Parser<UnreadSessionMap> PARSER;
        /**
         * Field 1, a map from an int64 key to an UnreadSessionMeta. It starts as the shared empty
         * map field, which cannot be modified.
         */
        private MapFieldLite<Long, UnreadSessionMeta> contactUnread_ = MapFieldLite.emptyMapField();

        private UnreadSessionMap() {
        }

        /**
         * Wraps the map in an unmodifiable view, so callers can read it but not change it.
         */
        public java.util.Map<Long, UnreadSessionMeta> getContactUnread() {
            return java.util.Collections.unmodifiableMap(contactUnread_);
        }

        /**
         * Copies the map on the first put when the current one cannot be modified. A repeated key
         * replaces its earlier value.
         */
        private void putContactUnread(long key, UnreadSessionMeta value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (!contactUnread_.isMutable()) {
                contactUnread_ = contactUnread_.mutableCopy();
            }
            contactUnread_.put(key, value);
        }

        /**
         * Holder class, so the entry template is created on first use by writeTo,
         * getSerializedSize or the parser. It describes each entry as an int64 key with default 0
         * and a message value with the empty UnreadSessionMeta as default.
         */
        private static final class ContactUnreadDefaultEntryHolder {
            static final MapEntryLite<Long, UnreadSessionMeta> defaultEntry =
                    MapEntryLite.newDefaultInstance(
                            WireFormat.FieldType.INT64, 0L,
                            WireFormat.FieldType.MESSAGE, UnreadSessionMeta.getDefaultInstance());
        }

        /**
         * Each map entry is written as its own field-1 record holding key and value. The map's
         * iteration order sets the byte order.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (java.util.Map.Entry<Long, UnreadSessionMeta> entry : contactUnread_.entrySet()) {
                ContactUnreadDefaultEntryHolder.defaultEntry.serializeTo(output, 1, entry.getKey(), entry.getValue());
            }
        }

        /**
         * Adds each entry's framed size. An empty map costs 0 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (java.util.Map.Entry<Long, UnreadSessionMeta> entry : contactUnread_.entrySet()) {
                size += ContactUnreadDefaultEntryHolder.defaultEntry.computeMessageSize(1, entry.getKey(), entry.getValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses the unread map. An empty array gives an empty map.
         */
        public static UnreadSessionMap fromBytes(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UnreadSessionMap getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UnreadSessionMap> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UnreadSessionMap();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the map field so that a finished message cannot change.
                    contactUnread_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UnreadSessionMap other = (UnreadSessionMap) arg1;
                    // For a merge visitor, visitMap adds other's entries, replacing entries that
                    // have the same key.
                    contactUnread_ = visitor.visitMap(contactUnread_, other.contactUnread_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is one map entry. parseInto reads key and value and puts
                                // them, so a key that appears twice ends with its later value.
                                case 10: {
                                    if (!contactUnread_.isMutable()) {
                                        contactUnread_ = contactUnread_.mutableCopy();
                                    }
                                    ContactUnreadDefaultEntryHolder.defaultEntry.parseInto(contactUnread_, input, extensionRegistry);
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (UnreadSessionMap.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for UnreadSessionMap. Its only setter puts one entry.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UnreadSessionMap, Builder> implements UnreadSessionMapOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Puts one entry, replacing any earlier value for the same key. A null value throws
             * NullPointerException.
             */
            public Builder putContactUnread(long key, UnreadSessionMeta value) {
                copyOnWrite();
                instance.putContactUnread(key, value);
                return this;
            }
        }

        static {
            // Freezes the shared default and its empty map at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface UnreadSessionMetaOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One unread session: its latest message, the id to fetch from, and the unread count.
     */
    public static final class UnreadSessionMeta extends GeneratedMessageLite<UnreadSessionMeta, UnreadSessionMeta.Builder> implements UnreadSessionMetaOrBuilder {
        /**
         * Shared default. It is also the default value of a map entry in UnreadSessionMap.
         */
        private static final UnreadSessionMeta DEFAULT_INSTANCE = new UnreadSessionMeta();
        private static volatile Parser<UnreadSessionMeta> PARSER;
        /**
         * Field 1. getConversation returns the Conversation default when it is absent.
         */
        private Conversation conversation_;
        /**
         * Field 2. 0 is not written.
         */
        private long sinceMsgId_;
        /**
         * Field 3. 0 is not written, so an absent count reads as 0.
         */
        private int unreadCount_;

        private UnreadSessionMeta() {
        }

        public Conversation getConversation() {
            return conversation_ == null ? Conversation.getDefaultInstance() : conversation_;
        }

        private void setConversation(Conversation value) {
            if (value == null) {
                throw new NullPointerException();
            }
            conversation_ = value;
        }

        public long getSinceMsgId() {
            return sinceMsgId_;
        }

        private void setSinceMsgId(long value) {
            sinceMsgId_ = value;
        }

        public int getUnreadCount() {
            return unreadCount_;
        }

        private void setUnreadCount(int value) {
            unreadCount_ = value;
        }

        /**
         * Writes the nested Conversation, then the two numbers.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (conversation_ != null) {
                output.writeMessage(1, conversation_);
            }
            if (sinceMsgId_ != 0L) {
                output.writeInt64(2, sinceMsgId_);
            }
            if (unreadCount_ != 0) {
                output.writeInt32(3, unreadCount_);
            }
        }

        /**
         * For example, a 20-byte conversation with since id 1 and count 3 costs 22+2+2 = 26 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (conversation_ != null) {
                size += CodedOutputStream.computeMessageSize(1, conversation_);
            }
            if (sinceMsgId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, sinceMsgId_);
            }
            if (unreadCount_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, unreadCount_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UnreadSessionMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UnreadSessionMeta> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UnreadSessionMeta();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UnreadSessionMeta other = (UnreadSessionMeta) arg1;
                    conversation_ = visitor.visitMessage(conversation_, other.conversation_);
                    sinceMsgId_ = visitor.visitLong(sinceMsgId_ != 0L, sinceMsgId_,
                        other.sinceMsgId_ != 0L, other.sinceMsgId_);
                    unreadCount_ = visitor.visitInt(unreadCount_ != 0, unreadCount_,
                        other.unreadCount_ != 0, other.unreadCount_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is the nested Conversation, merged on repeat. Tags 16 and
                                // 24 are the two varints.
                                case 10: {
                                    Conversation.Builder subBuilder = null;
                                    if (conversation_ != null) {
                                        subBuilder = conversation_.toBuilder();
                                    }
                                    conversation_ = input.readMessage(Conversation.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(conversation_);
                                        conversation_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 16: {
                                    sinceMsgId_ = input.readInt64();
                                    break;
                                }
                                case 24: {
                                    unreadCount_ = input.readInt32();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (UnreadSessionMeta.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for UnreadSessionMeta. Its setters cover all three fields.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UnreadSessionMeta, Builder> implements UnreadSessionMetaOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setConversation(Conversation value) {
                copyOnWrite();
                instance.setConversation(value);
                return this;
            }

            public Builder setSinceMsgId(long value) {
                copyOnWrite();
                instance.setSinceMsgId(value);
                return this;
            }

            public Builder setUnreadCount(int value) {
                copyOnWrite();
                instance.setUnreadCount(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface SyncStateOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Fetch request (3/35): cursor, limit, time range and direction.
     */
    public static final class SyncState extends GeneratedMessageLite<SyncState, SyncState.Builder> implements SyncStateOrBuilder {
        /**
         * Shared default. All five fields are 0.
         */
        private static final SyncState DEFAULT_INSTANCE = new SyncState();
        private static volatile Parser<SyncState> PARSER;
        /**
         * Field 1, an int64.
         */
        private long cursor_;
        /**
         * Field 2. A limit of 0 is not written, so a reader cannot tell 0 from unset.
         */
        private int limit_;
        /**
         * Field 3, the start of the time range. 0 is not written.
         */
        private long fromTime_;
        /**
         * Field 4, the end of the time range. 0 is not written.
         */
        private long toTime_;
        /**
         * Field 5, an int32. 0 is the default direction and is not written.
         */
        private int direction_;

        /**
         * All five fields start at 0, and an all-zero request serialises to zero bytes.
         */
        private SyncState() {
        }

        private void setCursor(long value) {
            cursor_ = value;
        }

        private void setLimit(int value) {
            limit_ = value;
        }

        private void setFromTime(long value) {
            fromTime_ = value;
        }

        private void setToTime(long value) {
            toTime_ = value;
        }

        private void setDirection(int value) {
            direction_ = value;
        }

        /**
         * Writes the five fields in number order, skipping zeros.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (cursor_ != 0L) {
                output.writeInt64(1, cursor_);
            }
            if (limit_ != 0) {
                output.writeInt32(2, limit_);
            }
            if (fromTime_ != 0L) {
                output.writeInt64(3, fromTime_);
            }
            if (toTime_ != 0L) {
                output.writeInt64(4, toTime_);
            }
            if (direction_ != 0) {
                output.writeInt32(5, direction_);
            }
        }

        /**
         * For example, cursor 1000, limit 20 and direction 1 cost (1+2)+(1+1)+(1+1) = 7 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (cursor_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, cursor_);
            }
            if (limit_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, limit_);
            }
            if (fromTime_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, fromTime_);
            }
            if (toTime_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, toTime_);
            }
            if (direction_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, direction_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SyncState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SyncState> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SyncState();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each field takes other's value only when other's is non-zero.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SyncState other = (SyncState) arg1;
                    cursor_ = visitor.visitLong(cursor_ != 0L, cursor_,
                        other.cursor_ != 0L, other.cursor_);
                    limit_ = visitor.visitInt(limit_ != 0, limit_,
                        other.limit_ != 0, other.limit_);
                    fromTime_ = visitor.visitLong(fromTime_ != 0L, fromTime_,
                        other.fromTime_ != 0L, other.fromTime_);
                    toTime_ = visitor.visitLong(toTime_ != 0L, toTime_,
                        other.toTime_ != 0L, other.toTime_);
                    direction_ = visitor.visitInt(direction_ != 0, direction_,
                        other.direction_ != 0, other.direction_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tags 8, 16, 24, 32 and 40 are the five varint fields in order.
                                case 8: {
                                    cursor_ = input.readInt64();
                                    break;
                                }
                                case 16: {
                                    limit_ = input.readInt32();
                                    break;
                                }
                                case 24: {
                                    fromTime_ = input.readInt64();
                                    break;
                                }
                                case 32: {
                                    toTime_ = input.readInt64();
                                    break;
                                }
                                case 40: {
                                    direction_ = input.readInt32();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (SyncState.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for SyncState. Each setter copies the instance first and returns this.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SyncState, Builder> implements SyncStateOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setCursor(long value) {
                copyOnWrite();
                instance.setCursor(value);
                return this;
            }

            public Builder setLimit(int value) {
                copyOnWrite();
                instance.setLimit(value);
                return this;
            }

            public Builder setFromTime(long value) {
                copyOnWrite();
                instance.setFromTime(value);
                return this;
            }

            public Builder setToTime(long value) {
                copyOnWrite();
                instance.setToTime(value);
                return this;
            }

            public Builder setDirection(int value) {
                copyOnWrite();
                instance.setDirection(value);
                return this;
            }
        }

        static {
            // Freezes the shared default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}
