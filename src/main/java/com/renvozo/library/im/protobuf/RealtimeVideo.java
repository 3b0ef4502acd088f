/*
 * Defines lite protocol buffer messages and enums for realtime video calls: user and session
 * details, call records and lists of them, per-channel events, media statistics, channel status,
 * call events and call options. Each message keeps its fields in private primitives, strings or
 * nested messages, and routes creation, merging, stream parsing and parser lookup through a single
 * dynamicMethod switch that the protobuf runtime calls. writeTo and getSerializedSize walk the
 * fields in ascending number order and leave out any field at its default, with the size cached
 * after the first call. Builders change a private copy of their message through copyOnWrite and
 * private setters, so built messages and the shared default instances are not changed. Messages
 * nest: CallRecord holds Config and Session, Session holds Device and User.UserInfo, ChannelEvent
 * holds a CallRecord, CallRecordList repeats CallRecord and EventMap maps int64 keys to
 * ChannelEvent.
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Acts only as a container: every message, builder and enum below is a static nested member, so
 * callers name them as RealtimeVideo.CallRecord, RealtimeVideo.RTVEventType and so on.
 */
public final class RealtimeVideo {
    /**
     * Declares no accessors of its own; UserInfo and its builder both implement it, so it serves
     * only as a common type for code that accepts either one.
     */
    public interface UserInfoOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Lite message with seven scalar fields numbered 1 to 7. Values come in through
     * UserInfoBuilder, merging or parsing, and only channelId and timestamp have public getters.
     */
    public static final class UserInfo extends GeneratedMessageLite<UserInfo, UserInfo.UserInfoBuilder> implements UserInfoOrBuilder {

        /**
         * Field 1, encoded as an int64 varint; a value of 0 counts as unset and is left out of the
         * output.
         */
        private long uid;

        private long roomId;

        private long channelId;

        /**
         * Raw enum number for field 4 rather than an enum object, so a number this code does not
         * know survives a parse and a re-serialize unchanged.
         */
        private int sessionType;

        /**
         * Field 5, holding RTVOperationType numbers; 0 (RESERVED_RTVOT) is the value writeTo
         * skips.
         */
        private int operationType;

        private long timestamp;

        /**
         * Field 7, holding PublicCloudType numbers; 0 (RESERVED_RTVPCT) is not written.
         */
        private int cloudType;

        /**
         * Private, so instances come only from the static default, the NEW_MUTABLE_INSTANCE case
         * or parsing; every field starts at its Java default of 0.
         */
        private UserInfo() {
        }

        public long getChannelId() {
            return channelId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Starts from the shared default instance, so the returned builder begins with every field
         * at 0; the builder copies before its first write, which leaves the default untouched.
         */
        public static UserInfoBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * The single entry point through which the lite runtime asks this class for new instances,
         * builders, merging, stream parsing, the default instance and the parser; each case
         * returns its answer in place of a separate override.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            // Loop flag used only by MERGE_FROM_STREAM; it starts false on every call, so each
            // parse runs until the end of input or an end-group tag.
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserInfo();
                }
                // The runtime reads any non-null result as initialized; UserInfo has no required
                // fields, so the answer does not depend on field values.
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new UserInfo.UserInfoBuilder();
                }
                // Visits each field against another UserInfo. Each scalar passes a nonzero test as
                // its presence flag, so under merging a nonzero value in other replaces this one
                // while a 0 in other leaves this value as it was.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    UserInfo other = (UserInfo) arg2;
                    // Example under merging: this.uid 5 with other.uid 0 keeps 5; with other.uid 9
                    // the result is 9.
                    uid = visitor.visitLong(uid != 0L,uid, other.uid != 0L, other.uid);
                    roomId = visitor.visitLong(roomId != 0L, roomId,
                            other.roomId != 0L, other.roomId);
                    channelId = visitor.visitLong(channelId != 0L, channelId,
                            other.channelId != 0L, other.channelId);
                    sessionType = visitor.visitInt(sessionType != 0, sessionType,
                            other.sessionType != 0, other.sessionType);
                    operationType = visitor.visitInt(operationType != 0, operationType,
                            other.operationType != 0, other.operationType);
                    timestamp = visitor.visitLong(timestamp != 0L, timestamp,
                            other.timestamp != 0L, other.timestamp);
                    cloudType = visitor.visitInt(cloudType != 0, cloudType,
                            other.cloudType != 0, other.cloudType);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Fills this mutable instance from the stream and overwrites scalars as each tag
                // arrives, so when a field number occurs twice the last value wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which the else branch
                            // below treats as the end of the message.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tags are (field number << 3) | wire type: 8 is field 1 as a
                                // varint, 16 is field 2, and so on up to 56 for field 7.
                                if (tag == 8) {
                                    uid = input.readInt64();
                                } else if (tag == 16) {
                                    roomId = input.readInt64();
                                } else if (tag == 24) {
                                    channelId = input.readInt64();
                                } else if (tag == 32) {
                                    // readEnum returns the raw int, so unknown enum numbers are
                                    // kept as they are rather than mapped to UNRECOGNIZED.
                                    sessionType = input.readEnum();
                                } else if (tag == 40) {
                                    operationType = input.readEnum();
                                } else if (tag == 48) {
                                    timestamp = input.readInt64();
                                } else if (tag == 56) {
                                    cloudType = input.readEnum();
                                } else {
                                    // Unknown tags are skipped and not stored anywhere; skipField
                                    // returns false only for an end-group tag, which ends this
                                    // message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error in an unchecked exception that carries this
                            // partly filled message; the runtime's parse helpers unwrap it back
                            // into InvalidProtocolBufferException for callers such as fromBytes.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain IO failures become an InvalidProtocolBufferException with the
                            // same message before wrapping, so callers see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through once the parse loop ends, because the parsing case
                // has no return of its own; a finished parse therefore also returns
                // defaultInstance.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Builds the parser lazily with double-checked locking on the class; parserCache
                // is volatile, so a thread that sees it non-null also sees a fully built parser.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (UserInfo.class) {
                            if (parserCache == null) {
                                // DefaultInstanceBasedParser makes each new instance from
                                // defaultInstance and fills it through the MERGE_FROM_STREAM case
                                // above.
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // Nothing needs freezing because UserInfo has no list or map fields; the instance
                // stays unchanged because outside code has no setters to call on it.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            // Reached for any MethodToInvoke value that no case above handles.
            throw new UnsupportedOperationException();
        }

        /**
         * Writes fields in ascending number order and omits each one at its default, so an
         * all-default UserInfo writes zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (uid != 0L) {
                output.writeInt64(1, uid);
            }
            if (roomId != 0L) {
                output.writeInt64(2, roomId);
            }
            if (channelId != 0L) {
                output.writeInt64(3, channelId);
            }
            // sessionType is left out when it equals CONTACT's number rather than when it is 0, so
            // that number is never written for this field.
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                output.writeEnum(4, sessionType);
            }
            if (operationType != RTVOperationType.RESERVED_RTVOT.getNumber()) {
                output.writeEnum(5, operationType);
            }
            if (timestamp != 0L) {
                output.writeInt64(6, timestamp);
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                output.writeEnum(7, cloudType);
            }
        }

        /**
         * Returns the byte count writeTo produces, computed once and then kept in
         * memoizedSerializedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 marks the size as not yet computed; any other value is returned straight away.
            if (size != -1) {
                return size;
            }

            size = 0;
            // Example: uid 300 needs a 1-byte tag and a 2-byte varint, adding 3; a negative uid
            // takes a 10-byte varint, adding 11.
            if (uid != 0L) {
                size += CodedOutputStream.computeInt64Size(1, uid);
            }
            if (roomId != 0L) {
                size += CodedOutputStream.computeInt64Size(2, roomId);
            }
            if (channelId != 0L) {
                size += CodedOutputStream.computeInt64Size(3, channelId);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, sessionType);
            }
            if (operationType != RTVOperationType.RESERVED_RTVOT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(5, operationType);
            }
            if (timestamp != 0L) {
                size += CodedOutputStream.computeInt64Size(6, timestamp);
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(7, cloudType);
            }
            // The cached size stays right only while the fields do not change, which holds for
            // built messages because builders write to their own copy.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole UserInfo from bytes; malformed input raises
         * InvalidProtocolBufferException, and empty input gives a message with every field at 0.
         */
        public static UserInfo fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(defaultInstance, bytes);
        }

        /**
         * Created on first use by GET_PARSER and shared by all threads afterwards.
         */
        private static volatile Parser<UserInfo> parserCache;

        /**
         * Shared all-default instance used as the parse prototype, as the builder's starting point
         * and as the GET_DEFAULT_INSTANCE answer.
         */
        private static final UserInfo defaultInstance = new UserInfo();

        static {
            // Frozen once at class load, so builders started from it copy before writing instead
            // of changing it.
            defaultInstance.makeImmutable();
        }

        /**
         * Writes through to its own UserInfo instance; only uid, roomId, channelId and cloudType
         * can be set here, and the other fields stay at 0 unless merged in.
         */
        public static final class UserInfoBuilder extends GeneratedMessageLite.Builder<UserInfo, UserInfoBuilder>
                implements UserInfoOrBuilder {
            private UserInfoBuilder() {
                // Begins by pointing at the shared default; the first setter call replaces it with
                // a private copy.
                super(UserInfo.defaultInstance);
            }

            public UserInfoBuilder setUid(long value) {
                // copyOnWrite must run before the write: it clones the instance when it is the
                // default or has been built, so earlier built messages and the default stay
                // unchanged.
                copyOnWrite();
                ((UserInfo) instance).setUid(value);
                return this;
            }

            public UserInfoBuilder setRoomId(long value) {
                copyOnWrite();
                ((UserInfo) instance).setRoomId(value);
                return this;
            }

            public UserInfoBuilder setChannelId(long value) {
                copyOnWrite();
                ((UserInfo) instance).setChannelId(value);
                return this;
            }

            /**
             * Takes a raw int, so a PublicCloudType number or an unknown one can be stored; 0 is
             * not serialized.
             */
            public UserInfoBuilder setCloudType(int value) {
                copyOnWrite();
                ((UserInfo) instance).setCloudType(value);
                return this;
            }
        }

        /**
         * The private setters are reached only through the builder after copyOnWrite, which is why
         * they assign without copying.
         */
        private void setUid(long value) {
            uid = value;
        }

        private void setRoomId(long value) {
            roomId = value;
        }

        private void setChannelId(long value) {
            channelId = value;
        }

        private void setCloudType(int value) {
            cloudType = value;
        }

    }

    /**
     * Declares no accessors; CallRecord and its builder share it as a common type.
     */
    public interface CallRecordOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Message for one call: start and end times, session, ring-off and cloud type numbers, plus a
     * Config in field 4 and a Session in field 5.
     */
    public static final class CallRecord extends GeneratedMessageLite<CallRecord,
            CallRecord.CallRecordBuilder> implements CallRecordOrBuilder {

        /**
         * Field 1, int64; 0 counts as unset and is not written.
         */
        private long startTime;

        private long endTime;

        /**
         * Field 3; left out of the output when it equals CONTACT's number.
         */
        private int sessionType;

        /**
         * Null until set or parsed; getConfig hides the null by returning Config's default
         * instance, while writeTo and getSerializedSize test the field itself.
         */
        private Config config;

        /**
         * Null when absent; filled only by the builder's setSession, by merging or by parsing tag
         * 42.
         */
        private Session session;

        /**
         * Field 6, holding RTVRingOffType numbers; the builder has no setter for it, so it gets a
         * value only by parsing or merging.
         */
        private int ringOffType;

        private int cloudType;


        private CallRecord() {
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getSessionType() {
            return sessionType;
        }

        /**
         * Returns Config's default instance in place of null, so through this getter an absent
         * config and an explicitly empty one look the same.
         */
        public Config getConfig() {
            return config == null ? Config.getDefaultInstance() : config;
        }

        /**
         * Same fallback as getConfig: an absent session reads as Session's default instance and
         * the result is never null.
         */
        public Session getSession() {
            return session == null ? Session.getDefaultInstance() : session;
        }

        public int getCloudType() {
            return cloudType;
        }

        /**
         * Builder starting from the shared all-default CallRecord with both sub-messages null.
         */
        public static CallRecord.CallRecordBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Same dispatch scheme as UserInfo, plus merging of the Config and Session sub-messages in
         * the VISIT and stream cases.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CallRecord();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new CallRecord.CallRecordBuilder();
                }
                // Scalars merge as in UserInfo, with a nonzero value in other replacing this one;
                // the two sub-messages go through visitMessage.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    CallRecord other = (CallRecord) arg2;
                    startTime = visitor.visitLong(startTime != 0L,startTime, other.startTime != 0L, other.startTime);
                    endTime = visitor.visitLong(endTime != 0L, endTime,
                            other.endTime != 0L, other.endTime);
                    sessionType = visitor.visitInt(sessionType != 0, sessionType,
                            other.sessionType != 0, other.sessionType);
                    // Under merging, visitMessage takes other's config when this one is null,
                    // keeps this one when other's is null, and merges them field by field when
                    // both are present.
                    config = visitor.visitMessage(config, other.config);
                    session = visitor.visitMessage(session, other.session);
                    ringOffType = visitor.visitInt(ringOffType != 0, ringOffType,
                            other.ringOffType != 0, other.ringOffType);
                    cloudType = visitor.visitInt(cloudType != 0, cloudType,
                            other.cloudType != 0, other.cloudType);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Stream parse for CallRecord; falls through to GET_DEFAULT_INSTANCE when the loop
                // ends.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tags 8, 16 and 24 are varint fields 1 to 3; 34 and 42 are
                                // length-delimited fields 4 and 5, that is (4 << 3) | 2 and (5 <<
                                // 3) | 2.
                                if (tag == 8) {
                                    startTime = input.readInt64();
                                } else if (tag == 16) {
                                    endTime = input.readInt64();
                                } else if (tag == 24) {
                                    sessionType = input.readEnum();
                                } else if (tag == 34) {
                                    // When config is already present, a second occurrence in the
                                    // stream is merged into it rather than replacing it, following
                                    // protobuf's rule that repeated sub-message fields combine.
                                    Config.ConfigBuilder subBuilder = null;
                                    if (config != null) {
                                        subBuilder = config.toBuilder();
                                    }
                                    // readMessage reads a length prefix and parses exactly that
                                    // many bytes with Config's parser, passing the registry along.
                                    config = input.readMessage(Config.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(config);
                                        // buildPartial returns the merged result without an
                                        // initialization check; the previous config object is left
                                        // as it was because the builder works on its own copy.
                                        config = subBuilder.buildPartial();
                                    }
                                } else if (tag == 42) {
                                    // Same merge-on-repeat handling for the Session sub-message as
                                    // for config above.
                                    Session.SessionBuilder subBuilder = null;
                                    if (session != null) {
                                        subBuilder = session.toBuilder();
                                    }
                                    // Session.getParser and Config.parser reach the same kind of
                                    // cached parser through differently named accessors.
                                    session = input.readMessage(Session.getParser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(session);
                                        session = subBuilder.buildPartial();
                                    }
                                } else if (tag == 48) {
                                    // Field 6 read as a raw enum number, so unknown ring-off
                                    // values are kept.
                                    ringOffType = input.readEnum();
                                } else if (tag == 56) {
                                    cloudType = input.readEnum();
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also the end of the parse case above by fall-through.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on CallRecord.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (CallRecord.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // Returns without touching config or session.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes the seven fields in number order, skipping each at its default.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (startTime != 0L) {
                output.writeInt64(1, startTime);
            }
            if (endTime != 0L) {
                output.writeInt64(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                output.writeEnum(3, sessionType);
            }
            // Written whenever the field is non-null, even when every Config field is at its
            // default; such an empty config still costs 2 bytes, a tag of 34 and a length of 0.
            if (config != null) {
                output.writeMessage(4, getConfig());
            }
            if (session != null) {
                output.writeMessage(5, getSession());
            }
            // ringOffType is left out at RESERVED_RTVROT, number 0.
            if (ringOffType != RTVRingOffType.RESERVED_RTVROT.getNumber()) {
                output.writeEnum(6, ringOffType);
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                output.writeEnum(7, cloudType);
            }
        }

        /**
         * Cached in memoizedSerializedSize like the other messages; the sub-message sizes come
         * from their own getSerializedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (startTime != 0L) {
                size += CodedOutputStream.computeInt64Size(1, startTime);
            }
            if (endTime != 0L) {
                size += CodedOutputStream.computeInt64Size(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, sessionType);
            }
            if (config != null) {
                // computeMessageSize counts the tag, the length varint and the nested size.
                // Example: a Config holding only joinTime 1 has an inner size of 2, so field 4
                // adds 1 + 1 + 2 = 4.
                size += CodedOutputStream.computeMessageSize(4, getConfig());
            }
            if (session != null) {
                size += CodedOutputStream.computeMessageSize(5, getSession());
            }
            if (ringOffType != RTVRingOffType.RESERVED_RTVROT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(6, ringOffType);
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(7, cloudType);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole CallRecord from bytes; sub-messages absent from the input stay null.
         */
        public static CallRecord fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(defaultInstance, bytes);
        }

        /**
         * Created on first use by GET_PARSER and shared across threads.
         */
        private static volatile Parser<CallRecord> parserCache;

        /**
         * All-default CallRecord, frozen in the static block below and used as the prototype for
         * parsing and building.
         */
        private static final CallRecord defaultInstance = new CallRecord();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Offers setters for fields 1 to 5 only; ringOffType and cloudType can only come from
         * parsing or merging.
         */
        public static final class CallRecordBuilder extends GeneratedMessageLite.Builder<CallRecord, CallRecordBuilder>
                implements CallRecordOrBuilder {
            private CallRecordBuilder() {
                super(CallRecord.defaultInstance);
            }

            public CallRecordBuilder setStartTime(long value) {
                copyOnWrite();
                ((CallRecord) instance).setStartTime(value);
                return this;
            }

            public CallRecordBuilder setEndTime(long value) {
                copyOnWrite();
                ((CallRecord) instance).setEndTime(value);
                return this;
            }

            public CallRecordBuilder setSessionType(int value) {
                copyOnWrite();
                ((CallRecord) instance).setSessionType(value);
                return this;
            }

            /**
             * A null value makes the private setter throw NullPointerException after copyOnWrite
             * has already run.
             */
            public CallRecordBuilder setConfig(Config value) {
                copyOnWrite();
                ((CallRecord) instance).setConfig(value);
                return this;
            }

            public CallRecordBuilder setSession(Session value) {
                copyOnWrite();
                ((CallRecord) instance).setSession(value);
                return this;
            }
        }

        private void setStartTime(long value) {
            startTime = value;
        }

        private void setEndTime(long value) {
            endTime = value;
        }

        private void setSessionType(int value) {
            sessionType = value;
        }

        /**
         * Rejects null explicitly, since null is the field's absent state and setConfig is not a
         * way to clear it.
         */
        private void setConfig(Config value) {
            if (value == null) {
                throw new NullPointerException();
            }
            config = value;
        }

        private void setSession(Session value) {
            if (value == null) {
                throw new NullPointerException();
            }
            session = value;
        }

        /**
         * Returns the frozen all-default CallRecord; ChannelEvent.getCallRecord uses it as its
         * fallback.
         */
        public static CallRecord getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Goes through getParserForType, which runs the GET_PARSER case, so it shares the same
         * cached parser.
         */
        public static Parser<CallRecord> getParser() {
            return defaultInstance.getParserForType();
        }

    }

    /**
     * Declares no accessors; Timestamps and its builder share it as a common type.
     */
    public interface TimestampsOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Three int64 timestamps numbered 1 to 3, with no public getter and no fromBytes; outside code
     * sets them through the builder and sees them only through serialization or merging.
     */
    public static final class Timestamps extends GeneratedMessageLite<Timestamps,
            Timestamps.TimestampsBuilder> implements TimestampsOrBuilder {

        /**
         * Field 1; 0 counts as unset and is not written.
         */
        private long startTime;

        private long joinTime;

        private long leaveTime;


        private Timestamps() {
        }

        /**
         * Builder starting from the all-default Timestamps.
         */
        public static TimestampsBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Same dispatch scheme as the other messages, with only three varint fields to handle.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Timestamps();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new Timestamps.TimestampsBuilder();
                }
                // Each time merges as in UserInfo: a nonzero value in other replaces this one.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    Timestamps other = (Timestamps) arg2;
                    startTime = visitor.visitLong(startTime != 0L,startTime, other.startTime != 0L, other.startTime);
                    joinTime = visitor.visitLong(joinTime != 0L, joinTime,
                            other.joinTime != 0L, other.joinTime);
                    leaveTime = visitor.visitLong(leaveTime != 0L, leaveTime,
                            other.leaveTime != 0L, other.leaveTime);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Parses tags 8, 16 and 24, which are fields 1, 2 and 3 as varints, and skips any
                // other tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    startTime = input.readInt64();
                                } else if (tag == 16) {
                                    joinTime = input.readInt64();
                                } else if (tag == 24) {
                                    leaveTime = input.readInt64();
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when the parse loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on Timestamps.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (Timestamps.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // No list or map fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes only the nonzero times. Example: startTime 1 with the other two at 0 produces 2
         * bytes, tag 8 and value 1.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (startTime != 0L) {
                output.writeInt64(1, startTime);
            }
            if (joinTime != 0L) {
                output.writeInt64(2, joinTime);
            }
            if (leaveTime != 0L) {
                output.writeInt64(3, leaveTime);
            }
        }

        /**
         * Sum of the int64 field sizes for the nonzero times, cached after the first call.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (startTime != 0L) {
                size += CodedOutputStream.computeInt64Size(1, startTime);
            }
            if (joinTime != 0L) {
                size += CodedOutputStream.computeInt64Size(2, joinTime);
            }
            if (leaveTime != 0L) {
                size += CodedOutputStream.computeInt64Size(3, leaveTime);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static volatile Parser<Timestamps> parserCache;

        /**
         * Frozen all-default instance, used as the builder's starting point and the parse
         * prototype.
         */
        private static final Timestamps defaultInstance = new Timestamps();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * All three fields have setters here, and each one copies the instance before writing.
         */
        public static final class TimestampsBuilder extends GeneratedMessageLite.Builder<Timestamps, TimestampsBuilder>
                implements TimestampsOrBuilder {
            private TimestampsBuilder() {
                super(Timestamps.defaultInstance);
            }

            public TimestampsBuilder setStartTime(long value) {
                copyOnWrite();
                ((Timestamps) instance).setStartTime(value);
                return this;
            }

            public TimestampsBuilder setJoinTime(long value) {
                copyOnWrite();
                ((Timestamps) instance).setJoinTime(value);
                return this;
            }

            public TimestampsBuilder setLeaveTime(long value) {
                copyOnWrite();
                ((Timestamps) instance).setLeaveTime(value);
                return this;
            }
        }

        private void setStartTime(long value) {
            startTime = value;
        }

        private void setJoinTime(long value) {
            joinTime = value;
        }

        private void setLeaveTime(long value) {
            leaveTime = value;
        }

    }

    /**
     * Declares no accessors; MediaStats and its builder share it as a common type.
     */
    public interface MediaStatsOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Per-call media counters: start and end time, session type, bytes sent and received, and
     * packet loss, with no public getters.
     */
    public static final class MediaStats extends GeneratedMessageLite<MediaStats,
            MediaStats.MediaStatsBuilder> implements MediaStatsOrBuilder {

        private long startTime;

        private long endTime;

        /**
         * Field 3; left out when it equals CONTACT's number.
         */
        private int sessionType;

        /**
         * Field 4, int64 counter; 0 is not written.
         */
        private long bytesSent;

        private long bytesReceived;

        /**
         * Field 6, encoded as int32; a negative value takes a 10-byte varint, because int32 values
         * are sign-extended to 64 bits on the wire.
         */
        private int packetLoss;


        private MediaStats() {
        }

        /**
         * Builder starting from the all-default MediaStats.
         */
        public static MediaStatsBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Same dispatch scheme as the other messages, for six scalar fields.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MediaStats();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new MediaStats.MediaStatsBuilder();
                }
                // Each scalar merges with a nonzero value in other replacing this one.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    MediaStats other = (MediaStats) arg2;
                    startTime = visitor.visitLong(startTime != 0L,startTime, other.startTime != 0L, other.startTime);
                    endTime = visitor.visitLong(endTime != 0L, endTime,
                            other.endTime != 0L, other.endTime);
                    sessionType = visitor.visitInt(sessionType != 0, sessionType,
                            other.sessionType != 0, other.sessionType);
                    bytesSent = visitor.visitLong(bytesSent != 0L, bytesSent,
                            other.bytesSent != 0L, other.bytesSent);
                    bytesReceived = visitor.visitLong(bytesReceived != 0L, bytesReceived,
                            other.bytesReceived != 0L, other.bytesReceived);
                    packetLoss = visitor.visitInt(packetLoss != 0, packetLoss,
                            other.packetLoss != 0, other.packetLoss);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Parses tags 8 to 48 in steps of 8, which are fields 1 to 6 as varints;
                // packetLoss is read with readInt32 rather than readEnum.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    startTime = input.readInt64();
                                } else if (tag == 16) {
                                    endTime = input.readInt64();
                                } else if (tag == 24) {
                                    sessionType = input.readEnum();
                                } else if (tag == 32) {
                                    bytesSent = input.readInt64();
                                } else if (tag == 40) {
                                    bytesReceived = input.readInt64();
                                } else if (tag == 48) {
                                    packetLoss = input.readInt32();
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on MediaStats.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (MediaStats.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // No list or map fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes the six fields in number order, skipping zeros and the CONTACT session type.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (startTime != 0L) {
                output.writeInt64(1, startTime);
            }
            if (endTime != 0L) {
                output.writeInt64(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                output.writeEnum(3, sessionType);
            }
            if (bytesSent != 0L) {
                output.writeInt64(4, bytesSent);
            }
            if (bytesReceived != 0L) {
                output.writeInt64(5, bytesReceived);
            }
            // Example: packetLoss 3 writes tag 48 and value 3, 2 bytes; packetLoss -1 writes 1 +
            // 10 = 11 bytes.
            if (packetLoss != 0) {
                output.writeInt32(6, packetLoss);
            }
        }

        /**
         * Adds up the sizes of the fields writeTo would emit and caches the sum.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (startTime != 0L) {
                size += CodedOutputStream.computeInt64Size(1, startTime);
            }
            if (endTime != 0L) {
                size += CodedOutputStream.computeInt64Size(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, sessionType);
            }
            // Example: bytesSent 1,000,000 needs a 3-byte varint plus a 1-byte tag, adding 4.
            if (bytesSent != 0L) {
                size += CodedOutputStream.computeInt64Size(4, bytesSent);
            }
            if (bytesReceived != 0L) {
                size += CodedOutputStream.computeInt64Size(5, bytesReceived);
            }
            if (packetLoss != 0) {
                size += CodedOutputStream.computeInt32Size(6, packetLoss);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static volatile Parser<MediaStats> parserCache;

        /**
         * Frozen all-default instance, the prototype for parsing and building.
         */
        private static final MediaStats defaultInstance = new MediaStats();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Every field has a setter here, each running copyOnWrite before it writes.
         */
        public static final class MediaStatsBuilder extends GeneratedMessageLite.Builder<MediaStats, MediaStatsBuilder>
                implements MediaStatsOrBuilder {
            private MediaStatsBuilder() {
                super(MediaStats.defaultInstance);
            }

            public MediaStatsBuilder setStartTime(long value) {
                copyOnWrite();
                ((MediaStats) instance).setStartTime(value);
                return this;
            }

            public MediaStatsBuilder setEndTime(long value) {
                copyOnWrite();
                ((MediaStats) instance).setEndTime(value);
                return this;
            }

            public MediaStatsBuilder setSessionType(int value) {
                copyOnWrite();
                ((MediaStats) instance).setSessionType(value);
                return this;
            }

            public MediaStatsBuilder setBytesSent(long value) {
                copyOnWrite();
                ((MediaStats) instance).setBytesSent(value);
                return this;
            }

            public MediaStatsBuilder setBytesReceived(long value) {
                copyOnWrite();
                ((MediaStats) instance).setBytesReceived(value);
                return this;
            }

            public MediaStatsBuilder setPacketLoss(int value) {
                copyOnWrite();
                ((MediaStats) instance).setPacketLoss(value);
                return this;
            }
        }

        private void setStartTime(long value) {
            startTime = value;
        }

        private void setEndTime(long value) {
            endTime = value;
        }

        private void setSessionType(int value) {
            sessionType = value;
        }

        private void setBytesSent(long value) {
            bytesSent = value;
        }

        private void setBytesReceived(long value) {
            bytesReceived = value;
        }

        private void setPacketLoss(int value) {
            packetLoss = value;
        }

    }

    /**
     * Declares no accessors; CallRecordList and its builder share it as a common type.
     */
    public interface CallRecordListOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * A page of CallRecord messages (repeated field 1) plus a hasMore flag (field 2).
     */
    public static final class CallRecordList extends GeneratedMessageLite<CallRecordList,
            CallRecordList.CallRecordListBuilder> implements CallRecordListOrBuilder {

        /**
         * Bit flags that are or-ed in from other during a merge; nothing else shown reads or sets
         * them.
         */
        private int bitField;

        /**
         * Starts as the library's shared empty list, which cannot be modified; parsing and merging
         * swap in a mutable copy before adding.
         */
        private Internal.ProtobufList<CallRecord> records = emptyProtobufList();

        /**
         * Field 2; only true is written, so false and absent look the same to a reader.
         */
        private boolean hasMore;


        private CallRecordList() {
        }

        /**
         * Returns the list field itself; after MAKE_IMMUTABLE has run on this instance the list
         * rejects changes.
         */
        public List<CallRecord> getRecords() {
            return records;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        /**
         * Same dispatch scheme as the other messages, with extra handling for the repeated records
         * field.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CallRecordList();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    CallRecordList other = (CallRecordList) arg2;
                    // Under merging, visitList appends other's records after this message's
                    // records, copying the list first if it cannot be modified.
                    records = visitor.visitList(records, other.records);
                    // The boolean is its own presence flag, so under merging a true in other sets
                    // true while a false in other keeps this value.
                    hasMore = visitor.visitBoolean(hasMore, hasMore, other.hasMore, other.hasMore);
                    // Presence bits are combined only for the merge visitor, not for any other
                    // visitor.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField |= other.bitField;
                    }
                    return this;
                }
                case NEW_BUILDER: {
                    return new CallRecordList.CallRecordListBuilder();
                }
                // Freezes the records list so a built or parsed CallRecordList cannot have its
                // list changed through getRecords.
                case MAKE_IMMUTABLE: {
                    records.makeImmutable();
                    return null;
                }
                // Parses repeated CallRecord entries and the hasMore flag, then falls through to
                // GET_DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is (1 << 3) | 2, a length-delimited CallRecord; each
                                // occurrence appends one record, so three such tags give a list of
                                // three.
                                if (tag == 10) {
                                    // The list may still be the shared empty one or an immutable
                                    // list, so it is copied once before the first add.
                                    if (!records.isModifiable()) {
                                        records = mutableCopy(records);
                                    }
                                    records.add(input.readMessage(CallRecord.getParser(), extensionRegistry));
                                } else if (tag == 16) {
                                    // Tag 16 is field 2 as a varint; any nonzero value reads as
                                    // true.
                                    hasMore = input.readBool();
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on CallRecordList.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (CallRecordList.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes each record as its own field-1 entry in list order, then hasMore if true.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < records.size(); i++) {
                output.writeMessage(1, records.get(i));
            }
            // A true flag costs 2 bytes, tag 16 and value 1.
            if (hasMore) {
                output.writeBool(2, hasMore);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Example: two records of 10 bytes each add (1 + 1 + 10) twice, 24 bytes in all.
            for (int i = 0; i < records.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, records.get(i));
            }
            if (hasMore) {
                size += CodedOutputStream.computeBoolSize(2, hasMore);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole list from bytes; empty input gives no records and hasMore false.
         */
        public static CallRecordList fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(defaultInstance, bytes);
        }

        private static volatile Parser<CallRecordList> parserCache;

        /**
         * Frozen all-default instance whose records list is the empty list made immutable by
         * makeImmutable.
         */
        private static final CallRecordList defaultInstance = new CallRecordList();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Has no setters, so a CallRecordList is filled only by parsing or by merging through the
         * runtime.
         */
        public static final class CallRecordListBuilder extends GeneratedMessageLite.Builder<CallRecordList, CallRecordListBuilder>
                implements CallRecordListOrBuilder {
            private CallRecordListBuilder() {
                super(CallRecordList.defaultInstance);
            }
        }

    }

    /**
     * Declares no accessors; EventMap and its builder share it as a common type.
     */
    public interface EventMapOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Map from int64 keys to ChannelEvent messages, carried on the wire as repeated field 1
     * entries.
     */
    public static final class EventMap extends GeneratedMessageLite<EventMap,
            EventMap.EventMapBuilder> implements EventMapOrBuilder {

        /**
         * Starts as the library's shared empty map field, which is immutable; parsing and merging
         * replace it with a mutable copy.
         */
        private MapFieldLite<Long, ChannelEvent> events = MapFieldLite.emptyMapField();


        private EventMap() {
        }

        /**
         * Same dispatch scheme as the other messages, with the map field handled through the entry
         * codec in EventMapDefaults.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new EventMap();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    EventMap other = (EventMap) arg2;
                    // Under merging, visitMap copies this map if needed and puts all of other's
                    // entries into it, so a key present in both ends up with other's value.
                    events = visitor.visitMap(events, other.getEventsInternal());
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                case NEW_BUILDER: {
                    return new EventMapBuilder();
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the map so it cannot be changed after building or parsing.
                    events.makeImmutable();
                    return null;
                }
                // Parses map entries and falls through to GET_DEFAULT_INSTANCE when the loop ends.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is (1 << 3) | 2, one length-delimited map entry.
                                if (tag == 10) {
                                    // The empty default map cannot be written to, so it is copied
                                    // before the first entry is added.
                                    if (!events.isMutable()) {
                                        events = events.mutableCopy();
                                    }
                                    // parseInto reads one entry, with the key in field 1 and the
                                    // value in field 2, and puts it in the map; a key seen again
                                    // replaces its earlier value.
                                    EventMapDefaults.converter.parseInto(events, input, extensionRegistry);
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through once parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on EventMap.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (EventMap.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes one field-1 entry per map entry in the map's iteration order.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (Map.Entry<Long, ChannelEvent> entry : getEventsInternal().entrySet()) {
                // Each entry always holds both key and value, even when they are at their
                // defaults.
                EventMapDefaults.converter.serializeTo(output, 1, entry.getKey(), entry.getValue());
            }
        }

        /**
         * Sums the entry sizes and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (Map.Entry<Long, ChannelEvent> entry : getEventsInternal().entrySet()) {
                // Example: key 7 with a default ChannelEvent gives an inner entry of 2 bytes for
                // the key and 2 for the empty value, so the outer field adds 1 + 1 + 4 = 6.
                size += EventMapDefaults.converter.computeMessageSize(1, entry.getKey(), entry.getValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole EventMap from bytes; empty input gives an empty map.
         */
        public static EventMap fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(defaultInstance, bytes);
        }

        /**
         * Raw map field, used by serialization and merging, which need the MapFieldLite type
         * itself.
         */
        private MapFieldLite<Long, ChannelEvent> getEventsInternal() {
            return events;
        }

        public Map<Long, ChannelEvent> getEvents() {
            // Returns a read-only view of the map, not a copy.
            return Collections.unmodifiableMap(getEventsInternal());
        }

        private static volatile Parser<EventMap> parserCache;

        /**
         * Frozen all-default instance holding the empty map.
         */
        private static final EventMap defaultInstance = new EventMap();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Has no setters, so entries come only from parsing or merging.
         */
        public static final class EventMapBuilder extends GeneratedMessageLite.Builder<EventMap, EventMapBuilder>
                implements EventMapOrBuilder {
            private EventMapBuilder() {
                super(EventMap.defaultInstance);
            }
        }

        // Entry codec for the events map: int64 keys, ChannelEvent values.
        private static final class EventMapDefaults {
            /**
             * Default key 0L and default value ChannelEvent.getDefaultInstance() fill in any part
             * an entry leaves out when parsed; an entry with only a value gets key 0.
             */
            static final MapEntryLite<Long, ChannelEvent> converter = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT64,0L,WireFormat.FieldType.MESSAGE,
                            ChannelEvent.getDefaultInstance());
        }

    }

    /**
     * Declares no accessors; ChannelEvent and its builder share it as a common type.
     */
    public interface ChannelEventOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One event in a channel: a timestamp, an event type number and an optional CallRecord in
     * field 3.
     */
    public static final class ChannelEvent extends GeneratedMessageLite<ChannelEvent,
            ChannelEvent.ChannelEventBuilder> implements ChannelEventOrBuilder {

        private long timestamp;

        /**
         * Field 2, encoded as a plain int32 rather than an enum, and written whenever it is
         * nonzero.
         */
        private int eventType;

        /**
         * Null when absent; getCallRecord returns CallRecord's default instance in that case.
         */
        private CallRecord callRecord;


        private ChannelEvent() {
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getEventType() {
            return eventType;
        }

        /**
         * Returns the default CallRecord in place of null, so callers never get null from it.
         */
        public CallRecord getCallRecord() {
            return callRecord == null ? CallRecord.getDefaultInstance() : callRecord;
        }

        /**
         * Same dispatch scheme as the other messages, with one sub-message field.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ChannelEvent();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new ChannelEventBuilder();
                }
                // Scalars merge with a nonzero value in other replacing this one; callRecord
                // merges field by field through visitMessage when both sides have one.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    ChannelEvent other = (ChannelEvent) arg2;
                    timestamp = visitor.visitLong(timestamp != 0L,timestamp, other.timestamp != 0L, other.timestamp);
                    eventType = visitor.visitInt(eventType != 0, eventType,
                            other.eventType != 0, other.eventType);
                    callRecord = visitor.visitMessage(callRecord, other.callRecord);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Parses tags 8, 16 and 26; tag 26 is (3 << 3) | 2, the length-delimited
                // CallRecord.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    timestamp = input.readInt64();
                                } else if (tag == 16) {
                                    // Read with readInt32, which sign-extends, so negative event
                                    // types round-trip unchanged.
                                    eventType = input.readInt32();
                                } else if (tag == 26) {
                                    // A second CallRecord occurrence is merged into the one
                                    // already parsed rather than replacing it.
                                    CallRecord.CallRecordBuilder subBuilder = null;
                                    if (callRecord != null) {
                                        subBuilder = callRecord.toBuilder();
                                    }
                                    // Parses the nested bytes with CallRecord's cached parser.
                                    callRecord = input.readMessage(CallRecord.getParser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(callRecord);
                                        callRecord = subBuilder.buildPartial();
                                    }
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on ChannelEvent.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (ChannelEvent.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // Returns without touching callRecord.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes timestamp, eventType and callRecord in that order, each only when set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (timestamp != 0L) {
                output.writeInt64(1, timestamp);
            }
            if (eventType != 0) {
                output.writeInt32(2, eventType);
            }
            // Written whenever non-null; an empty CallRecord still costs 2 bytes, tag 26 and
            // length 0.
            if (callRecord != null) {
                output.writeMessage(3, getCallRecord());
            }
        }

        /**
         * Sums the three field sizes and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (timestamp != 0L) {
                size += CodedOutputStream.computeInt64Size(1, timestamp);
            }
            if (eventType != 0) {
                // Example: eventType 5 adds 2 bytes; eventType -1 adds 1 + 10 = 11.
                size += CodedOutputStream.computeInt32Size(2, eventType);
            }
            if (callRecord != null) {
                size += CodedOutputStream.computeMessageSize(3, getCallRecord());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static volatile Parser<ChannelEvent> parserCache;

        /**
         * Frozen all-default instance; it is also the default value in EventMap's entry codec.
         */
        private static final ChannelEvent defaultInstance = new ChannelEvent();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Lets EventMapDefaults build its entry codec with the default value.
         */
        public static ChannelEvent getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Has no setters, so a ChannelEvent is filled only by parsing or merging.
         */
        public static final class ChannelEventBuilder extends GeneratedMessageLite.Builder<ChannelEvent,
                ChannelEvent.ChannelEventBuilder> implements ChannelEventOrBuilder {
            private ChannelEventBuilder() {
                super(ChannelEvent.defaultInstance);
            }
        }

    }

    /**
     * Declares no accessors; Session and its builder share it as a common type.
     */
    public interface SessionOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One participant session: an id, an operation type number, a Device, a name string and a user
     * info message.
     */
    public static final class Session extends GeneratedMessageLite<Session, Session.SessionBuilder>
            implements SessionOrBuilder {

        /**
         * Field 1, int64; 0 is not written.
         */
        private long sessionId;

        // see RTVOperationType
        private int operationType;

        // device info
        private Device device;

        /**
         * Starts as "" rather than null; empty means absent, and the builder has no setter for it.
         */
        private String name = "";

        // user info
        private User.UserInfo user;

        private Session() {
        }

        /**
         * Plain field read; 0 when the id was never set or parsed.
         */
        public long getSessionId() {
            return sessionId;
        }

        public int getOperationType() {
            return operationType;
        }

        /**
         * Returns Device's default instance in place of null.
         */
        public Device getDevice() {
            return device == null ? Device.getDefaultInstance() : device;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns User.UserInfo's default instance when no user is set.
         */
        public User.UserInfo getUser() {
            return user == null ? User.UserInfo.getDefaultInstance() : user;
        }

        /**
         * Builder starting from the all-default Session.
         */
        public static SessionBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Same dispatch scheme as the other messages, with two sub-message fields and one string.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Session();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new SessionBuilder();
                }
                // Scalars and the name merge when other's value is nonzero or non-empty; device
                // and user merge field by field through visitMessage.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    Session other = (Session) arg2;
                    sessionId = visitor.visitLong(sessionId != 0L,sessionId, other.sessionId != 0L, other.sessionId);
                    operationType = visitor.visitInt(operationType != 0, operationType,
                            other.operationType != 0, other.operationType);
                    device = visitor.visitMessage(device, other.device);
                    name = visitor.visitString(!name.isEmpty(), name,
                            !other.name.isEmpty(), other.name);
                    user = visitor.visitMessage(user, other.user);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Parses fields 1 to 5; tags 26 and 42 are the Device and user sub-messages and
                // tag 34 is the name string.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    sessionId = input.readInt64();
                                } else if (tag == 16) {
                                    operationType = input.readEnum();
                                } else if (tag == 26) {
                                    // A repeated Device occurrence is merged into the one already
                                    // present.
                                    Device.DeviceBuilder subBuilder = null;
                                    if (device != null) {
                                        subBuilder = device.toBuilder();
                                    }
                                    // Device.getParser returns Device's cached parser.
                                    device = input.readMessage(Device.getParser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(device);
                                        device = subBuilder.buildPartial();
                                    }
                                } else if (tag == 34) {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on bytes that are not valid UTF-8, so a bad name fails the
                                    // whole parse.
                                    name = input.readStringRequireUtf8();
                                } else if (tag == 42) {
                                    // A repeated user occurrence is merged into the existing one
                                    // in the same way as device.
                                    User.UserInfo.UserInfoBuilder subBuilder = null;
                                    if (user != null) {
                                        subBuilder = user.toBuilder();
                                    }
                                    user = input.readMessage(User.UserInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(user);
                                        user = subBuilder.buildPartial();
                                    }
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on Session.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (Session.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // Returns without touching device or user.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes the five fields in number order, each only when set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (sessionId != 0L) {
                output.writeInt64(1, sessionId);
            }
            // operationType is left out at RESERVED_RTVOT, number 0.
            if (operationType != RTVOperationType.RESERVED_RTVOT.getNumber()) {
                output.writeEnum(2, operationType);
            }
            if (device != null) {
                output.writeMessage(3, getDevice());
            }
            // The name is written only when non-empty.
            if (!name.isEmpty()) {
                output.writeString(4, getName());
            }
            if (user != null) {
                output.writeMessage(5, getUser());
            }
        }

        /**
         * Sums the field sizes and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (sessionId != 0L) {
                size += CodedOutputStream.computeInt64Size(1, sessionId);
            }
            if (operationType != RTVOperationType.RESERVED_RTVOT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, operationType);
            }
            if (device != null) {
                size += CodedOutputStream.computeMessageSize(3, getDevice());
            }
            if (!name.isEmpty()) {
                // Example: name "abc" adds 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
                size += CodedOutputStream.computeStringSize(4, getName());
            }
            if (user != null) {
                size += CodedOutputStream.computeMessageSize(5, getUser());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static volatile Parser<Session> parserCache;

        /**
         * Frozen all-default instance with device and user null and name "".
         */
        private static final Session defaultInstance = new Session();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * CallRecord.getSession uses this instance as its fallback.
         */
        public static Session getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Offers setters for sessionId, operationType, device and user; name can only come from
         * parsing or merging.
         */
        public static final class SessionBuilder extends GeneratedMessageLite.Builder<Session, SessionBuilder>
                implements SessionOrBuilder {
            private SessionBuilder() {
                super(Session.defaultInstance);
            }

            public SessionBuilder setSessionId(long value) {
                copyOnWrite();
                ((Session) instance).setSessionId(value);
                return this;
            }

            public SessionBuilder setOperationType(int value) {
                copyOnWrite();
                ((Session) instance).setOperationType(value);
                return this;
            }

            /**
             * A null device throws NullPointerException from the private setter, after
             * copyOnWrite.
             */
            public SessionBuilder setDevice(Device value) {
                copyOnWrite();
                ((Session) instance).setDevice(value);
                return this;
            }

            public SessionBuilder setUser(User.UserInfo value) {
                copyOnWrite();
                ((Session) instance).setUser(value);
                return this;
            }
        }

        private void setSessionId(long value) {
            sessionId = value;
        }

        private void setOperationType(int value) {
            operationType = value;
        }

        /**
         * Null is rejected because it is the field's absent state, not a way to clear it.
         */
        private void setDevice(Device value) {
            if (value == null) {
                throw new NullPointerException();
            }
            device = value;
        }

        /**
         * Same null rule as setDevice.
         */
        private void setUser(User.UserInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            user = value;
        }

        /**
         * Reaches the cached parser through getParserForType; CallRecord's parse case uses it for
         * tag 42.
         */
        public static Parser<Session> getParser() {
            return defaultInstance.getParserForType();
        }

    }

    /**
     * Declares no accessors; Device and its builder share it as a common type.
     */
    public interface DeviceOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Device details: a type number, a network type number and an id string, of which only the id
     * has a getter.
     */
    public static final class Device extends GeneratedMessageLite<Device, Device.DeviceBuilder>
            implements DeviceOrBuilder {

        /**
         * Field 1, encoded as uint32.
         */
        private int deviceType;

        private int networkType;

        /**
         * Field 3; "" means absent and is not written.
         */
        private String deviceId = "";

        private Device() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Same dispatch scheme as the other messages, for two uint32 fields and one string.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Device();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new DeviceBuilder();
                }
                // Values merge when other's is nonzero or non-empty.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    Device other = (Device) arg2;
                    deviceType = visitor.visitInt(deviceType != 0, deviceType,
                            other.deviceType != 0, other.deviceType);
                    networkType = visitor.visitInt(networkType != 0, networkType,
                            other.networkType != 0, other.networkType);
                    deviceId = visitor.visitString(!deviceId.isEmpty(), deviceId,
                            !other.deviceId.isEmpty(), other.deviceId);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Parses tags 8 and 16 as uint32 and tag 26 as a UTF-8 string.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    // readUInt32 returns the bits as a Java int, so values above
                                    // 2^31 - 1 show up as negative numbers.
                                    deviceType = input.readUInt32();
                                } else if (tag == 16) {
                                    networkType = input.readUInt32();
                                } else if (tag == 26) {
                                    deviceId = input.readStringRequireUtf8();
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on Device.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (Device.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // No list or map fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes each field only when nonzero or non-empty.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (deviceType != 0) {
                output.writeUInt32(1, deviceType);
            }
            if (networkType != 0) {
                output.writeUInt32(2, networkType);
            }
            if (!deviceId.isEmpty()) {
                output.writeString(3, getDeviceId());
            }
        }

        /**
         * Sums the field sizes and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (deviceType != 0) {
                // Example: deviceType 2 adds 2 bytes; deviceType -1 is treated as unsigned and
                // takes a 5-byte varint, adding 6.
                size += CodedOutputStream.computeUInt32Size(1, deviceType);
            }
            if (networkType != 0) {
                size += CodedOutputStream.computeUInt32Size(2, networkType);
            }
            if (!deviceId.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getDeviceId());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static volatile Parser<Device> parserCache;

        /**
         * Frozen all-default instance; Session.getDevice returns it when no device is set.
         */
        private static final Device defaultInstance = new Device();

        static {
            defaultInstance.makeImmutable();
        }

        public static Device getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Has no setters, so a Device is filled only by parsing or merging.
         */
        public static final class DeviceBuilder extends GeneratedMessageLite.Builder<Device, DeviceBuilder>
                implements DeviceOrBuilder {
            private DeviceBuilder() {
                super(Device.defaultInstance);
            }
        }

        /**
         * Session's parse case uses this accessor for tag 26.
         */
        public static Parser<Device> getParser() {
            return defaultInstance.getParserForType();
        }

    }

    /**
     * Declares no accessors; ChannelStatus and its builder share it as a common type.
     */
    public interface ChannelStatusOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Channel outcome: start and end times, session type, an error code number, a channel id
     * string and a cloud type number; only errorCode and channelId have getters.
     */
    public static final class ChannelStatus extends GeneratedMessageLite<ChannelStatus,
            ChannelStatus.ChannelStatusBuilder> implements ChannelStatusOrBuilder {

        private long startTime;

        private long endTime;

        ///See SessionType
        private int sessionType;

        ///See ErrorCode
        private int errorCode;

        /**
         * Field 5; "" means absent.
         */
        private String channelId = "";

        /**
         * Field 6; 0 (RESERVED_RTVPCT) is not written.
         */
        private int cloudType;


        private ChannelStatus() {
        }

        /**
         * Raw error number as parsed, not checked against any enum.
         */
        public int getErrorCode() {
            return errorCode;
        }

        /**
         * Same dispatch scheme as the other messages.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ChannelStatus();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new ChannelStatusBuilder();
                }
                // Ints and longs merge when other's value is nonzero, and the channelId string
                // merges when other's is non-empty.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    ChannelStatus other = (ChannelStatus) arg2;
                    startTime = visitor.visitLong(startTime != 0L,startTime, other.startTime != 0L, other.startTime);
                    endTime = visitor.visitLong(endTime != 0L, endTime,
                            other.endTime != 0L, other.endTime);
                    sessionType = visitor.visitInt(sessionType != 0, sessionType,
                            other.sessionType != 0, other.sessionType);
                    errorCode = visitor.visitInt(errorCode != 0, errorCode,
                            other.errorCode != 0, other.errorCode);
                    channelId = visitor.visitString(!channelId.isEmpty(), channelId,
                            !other.channelId.isEmpty(), other.channelId);
                    cloudType = visitor.visitInt(cloudType != 0, cloudType,
                            other.cloudType != 0, other.cloudType);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Parses tags 8, 16, 24 and 32 as varints, 42 as the channelId string and 48 as
                // cloudType; field 5 is length-delimited, so its tag is (5 << 3) | 2.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    startTime = input.readInt64();
                                } else if (tag == 16) {
                                    endTime = input.readInt64();
                                } else if (tag == 24) {
                                    sessionType = input.readEnum();
                                } else if (tag == 32) {
                                    errorCode = input.readEnum();
                                } else if (tag == 42) {
                                    channelId = input.readStringRequireUtf8();
                                } else if (tag == 48) {
                                    cloudType = input.readEnum();
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on ChannelStatus.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (ChannelStatus.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // No list or map fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes fields in number order; sessionType and errorCode are left out when they match
         * the CONTACT and RESERVED numbers.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (startTime != 0L) {
                output.writeInt64(1, startTime);
            }
            if (endTime != 0L) {
                output.writeInt64(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                output.writeEnum(3, sessionType);
            }
            if (errorCode != Commons.ErrorCode.RESERVED.getNumber()) {
                output.writeEnum(4, errorCode);
            }
            if (!channelId.isEmpty()) {
                output.writeString(5, getChannelId());
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                output.writeEnum(6, cloudType);
            }
        }

        /**
         * Sums the field sizes and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (startTime != 0L) {
                size += CodedOutputStream.computeInt64Size(1, startTime);
            }
            if (endTime != 0L) {
                size += CodedOutputStream.computeInt64Size(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, sessionType);
            }
            if (errorCode != Commons.ErrorCode.RESERVED.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, errorCode);
            }
            if (!channelId.isEmpty()) {
                // Example: channelId "ch1" adds 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeStringSize(5, getChannelId());
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(6, cloudType);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole ChannelStatus from bytes; bad UTF-8 in channelId makes it throw.
         */
        public static ChannelStatus fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(defaultInstance, bytes);
        }

        private static volatile Parser<ChannelStatus> parserCache;

        /**
         * Frozen all-default instance used for parsing.
         */
        private static final ChannelStatus defaultInstance = new ChannelStatus();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Has no setters, so a ChannelStatus comes only from parsing or merging.
         */
        public static final class ChannelStatusBuilder extends GeneratedMessageLite.Builder<ChannelStatus,
                ChannelStatusBuilder> implements ChannelStatusOrBuilder {
            private ChannelStatusBuilder() {
                super(ChannelStatus.defaultInstance);
            }
        }

        /**
         * Used by writeTo and getSerializedSize as well as by callers.
         */
        public String getChannelId() {
            return channelId;
        }

    }

    /**
     * Declares no accessors; CallEvent and its builder share it as a common type.
     */
    public interface CallEventOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One call event: times, session type, event type, channel id, failure type and cloud type,
     * numbered 1 to 7.
     */
    public static final class CallEvent extends GeneratedMessageLite<CallEvent, CallEvent.CallEventBuilder>
            implements CallEventOrBuilder {

        private long startTime;

        private long endTime;

        /**
         * Field 3; left out when it equals CONTACT's number.
         */
        private int sessionType;

        ///Current call event type.
        private int eventType;

        private String channelId = "";

        /**
         * Field 6, holding VideoFailedType numbers; it has no getter or builder setter, so it is
         * set only by parsing or merging.
         */
        private int failedType;

        private int cloudType;


        private CallEvent() {
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getSessionType() {
            return sessionType;
        }

        /**
         * Raw RTVEventType number; RTVEventType.forNumber turns it into an enum, or null when the
         * number is unknown.
         */
        public int getEventType() {
            return eventType;
        }

        public String getChannelId() {
            return channelId;
        }

        public int getCloudType() {
            return cloudType;
        }

        /**
         * Builder starting from the all-default CallEvent.
         */
        public static CallEventBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Same dispatch scheme as the other messages, for six scalars and one string.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CallEvent();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new CallEventBuilder();
                }
                // Each value merges when other's is nonzero or non-empty.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    CallEvent other = (CallEvent) arg2;
                    startTime = visitor.visitLong(startTime != 0L,startTime, other.startTime != 0L, other.startTime);
                    endTime = visitor.visitLong(endTime != 0L, endTime,
                            other.endTime != 0L, other.endTime);
                    sessionType = visitor.visitInt(sessionType != 0, sessionType,
                            other.sessionType != 0, other.sessionType);
                    eventType = visitor.visitInt(eventType != 0, eventType,
                            other.eventType != 0, other.eventType);
                    channelId = visitor.visitString(!channelId.isEmpty(), channelId,
                            !other.channelId.isEmpty(), other.channelId);
                    failedType = visitor.visitInt(failedType != 0, failedType,
                            other.failedType != 0, other.failedType);
                    cloudType = visitor.visitInt(cloudType != 0, cloudType,
                            other.cloudType != 0, other.cloudType);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Parses varint tags 8 to 56 and tag 42 for the channelId string; any other tag is
                // skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    startTime = input.readInt64();
                                } else if (tag == 16) {
                                    endTime = input.readInt64();
                                } else if (tag == 24) {
                                    sessionType = input.readEnum();
                                } else if (tag == 32) {
                                    eventType = input.readEnum();
                                } else if (tag == 42) {
                                    // Throws InvalidProtocolBufferException when the bytes are not
                                    // valid UTF-8.
                                    channelId = input.readStringRequireUtf8();
                                } else if (tag == 48) {
                                    failedType = input.readEnum();
                                } else if (tag == 56) {
                                    cloudType = input.readEnum();
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on CallEvent.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (CallEvent.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // No list or map fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes the seven fields in number order; the enum fields are left out at their zero
         * RESERVED values, and sessionType at CONTACT's number.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (startTime != 0L) {
                output.writeInt64(1, startTime);
            }
            if (endTime != 0L) {
                output.writeInt64(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                output.writeEnum(3, sessionType);
            }
            // eventType is skipped at RESERVED_RTVET, number 0.
            if (eventType != RTVEventType.RESERVED_RTVET.getNumber()) {
                output.writeEnum(4, eventType);
            }
            if (!channelId.isEmpty()) {
                output.writeString(5, getChannelId());
            }
            if (failedType != VideoFailedType.VFT_RESERVED.getNumber()) {
                output.writeEnum(6, failedType);
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                output.writeEnum(7, cloudType);
            }
        }

        /**
         * Sums the field sizes and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (startTime != 0L) {
                size += CodedOutputStream.computeInt64Size(1, startTime);
            }
            if (endTime != 0L) {
                size += CodedOutputStream.computeInt64Size(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, sessionType);
            }
            if (eventType != RTVEventType.RESERVED_RTVET.getNumber()) {
                // Example: eventType 12 (FAILED_VIDEO) adds 2 bytes, tag 32 and value 12.
                size += CodedOutputStream.computeEnumSize(4, eventType);
            }
            if (!channelId.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getChannelId());
            }
            if (failedType != VideoFailedType.VFT_RESERVED.getNumber()) {
                size += CodedOutputStream.computeEnumSize(6, failedType);
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(7, cloudType);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole CallEvent from bytes.
         */
        public static CallEvent fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(defaultInstance, bytes);
        }

        private static volatile Parser<CallEvent> parserCache;

        /**
         * Frozen all-default instance, the builder's starting point.
         */
        private static final CallEvent defaultInstance = new CallEvent();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Offers setters for times, session type, event type and cloud type; channelId and
         * failedType have none.
         */
        public static final class CallEventBuilder extends GeneratedMessageLite.Builder<CallEvent, CallEventBuilder>
                implements CallEventOrBuilder {
            private CallEventBuilder() {
                super(CallEvent.defaultInstance);
            }

            public CallEventBuilder setStartTime(long value) {
                copyOnWrite();
                ((CallEvent) instance).setStartTime(value);
                return this;
            }

            public CallEventBuilder setEndTime(long value) {
                copyOnWrite();
                ((CallEvent) instance).setEndTime(value);
                return this;
            }

            public CallEventBuilder setSessionType(int value) {
                copyOnWrite();
                ((CallEvent) instance).setSessionType(value);
                return this;
            }

            /**
             * Takes a raw int, so callers pass an RTVEventType number.
             */
            public CallEventBuilder setEventType(int value) {
                copyOnWrite();
                ((CallEvent) instance).setEventType(value);
                return this;
            }

            public CallEventBuilder setCloudType(int value) {
                copyOnWrite();
                ((CallEvent) instance).setCloudType(value);
                return this;
            }
        }

        private void setStartTime(long value) {
            startTime = value;
        }

        private void setEndTime(long value) {
            endTime = value;
        }

        private void setSessionType(int value) {
            sessionType = value;
        }

        private void setEventType(int value) {
            eventType = value;
        }

        private void setCloudType(int value) {
            cloudType = value;
        }

    }

    /**
     * Declares no accessors; Config and its builder share it as a common type.
     */
    public interface ConfigOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Call settings: join, leave and ping times, audio, video and screen share flags, a token
     * string and a handle type number.
     */
    public static final class Config extends GeneratedMessageLite<Config, Config.ConfigBuilder>
            implements ConfigOrBuilder {

        /**
         * Field 1; the builder has no setter for it, so it is set only by parsing or merging.
         */
        private long joinTime;

        private long leaveTime;

        private long pingTime;

        /**
         * Field 4; only true is written.
         */
        private boolean audioEnabled;

        /**
         * Field 5; "" means absent and is not written.
         */
        private String token = "";

        private boolean videoEnabled;

        private boolean screenShare;

        /**
         * Field 8; left out when it equals the PEER number.
         */
        private int handleType;


        private Config() {
        }

        public long getJoinTime() {
            return joinTime;
        }

        public long getLeaveTime() {
            return leaveTime;
        }

        /**
         * Plain field read; false when the flag was never set.
         */
        public boolean isAudioEnabled() {
            return audioEnabled;
        }

        public String getToken() {
            return token;
        }

        public boolean isVideoEnabled() {
            return videoEnabled;
        }

        public boolean isScreenShare() {
            return screenShare;
        }

        public int getHandleType() {
            return handleType;
        }

        /**
         * Builder starting from the all-default Config.
         */
        public static ConfigBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Same dispatch scheme as the other messages, for eight scalar and string fields.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Config();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new ConfigBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    Config other = (Config) arg2;
                    joinTime = visitor.visitLong(joinTime != 0L,joinTime, other.joinTime != 0L, other.joinTime);
                    leaveTime = visitor.visitLong(leaveTime != 0L, leaveTime,
                            other.leaveTime != 0L, other.leaveTime);
                    pingTime = visitor.visitLong(pingTime != 0L, pingTime,
                            other.pingTime != 0L, other.pingTime);
                    // A boolean is its own presence flag, so under merging a true in other sets
                    // true while a false leaves this value.
                    audioEnabled = visitor.visitBoolean(audioEnabled, audioEnabled,
                            other.audioEnabled, other.audioEnabled);
                    token = visitor.visitString(!token.isEmpty(), token,
                            !other.token.isEmpty(), other.token);
                    videoEnabled = visitor.visitBoolean(videoEnabled, videoEnabled,
                            other.videoEnabled, other.videoEnabled);
                    screenShare = visitor.visitBoolean(screenShare, screenShare,
                            other.screenShare, other.screenShare);
                    handleType = visitor.visitInt(handleType != 0, handleType,
                            other.handleType != 0, other.handleType);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Parses varint tags 8 to 64 and tag 42 for the token; tag 64 is (8 << 3) | 0.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    joinTime = input.readInt64();
                                } else if (tag == 16) {
                                    leaveTime = input.readInt64();
                                } else if (tag == 24) {
                                    pingTime = input.readInt64();
                                } else if (tag == 32) {
                                    // readBool treats any nonzero varint as true.
                                    audioEnabled = input.readBool();
                                } else if (tag == 42) {
                                    // Throws InvalidProtocolBufferException when the token bytes
                                    // are not valid UTF-8.
                                    token = input.readStringRequireUtf8();
                                } else if (tag == 48) {
                                    videoEnabled = input.readBool();
                                } else if (tag == 56) {
                                    screenShare = input.readBool();
                                } else if (tag == 64) {
                                    handleType = input.readEnum();
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on Config.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (Config.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // No list or map fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes the eight fields in number order, skipping zeros, false flags, an empty token and
         * the PEER handle type.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (joinTime != 0L) {
                output.writeInt64(1, joinTime);
            }
            if (leaveTime != 0L) {
                output.writeInt64(2, leaveTime);
            }
            if (pingTime != 0L) {
                output.writeInt64(3, pingTime);
            }
            if (audioEnabled) {
                output.writeBool(4, audioEnabled);
            }
            if (!token.isEmpty()) {
                output.writeString(5, getToken());
            }
            if (videoEnabled) {
                output.writeBool(6, videoEnabled);
            }
            if (screenShare) {
                output.writeBool(7, screenShare);
            }
            if (handleType != Message.HandleType.PEER.getNumber()) {
                output.writeEnum(8, handleType);
            }
        }

        /**
         * Sums the field sizes and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (joinTime != 0L) {
                size += CodedOutputStream.computeInt64Size(1, joinTime);
            }
            if (leaveTime != 0L) {
                size += CodedOutputStream.computeInt64Size(2, leaveTime);
            }
            if (pingTime != 0L) {
                size += CodedOutputStream.computeInt64Size(3, pingTime);
            }
            if (audioEnabled) {
                // Example: audioEnabled true adds 2 bytes, tag 32 and value 1.
                size += CodedOutputStream.computeBoolSize(4, audioEnabled);
            }
            if (!token.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getToken());
            }
            if (videoEnabled) {
                size += CodedOutputStream.computeBoolSize(6, videoEnabled);
            }
            if (screenShare) {
                size += CodedOutputStream.computeBoolSize(7, screenShare);
            }
            if (handleType != Message.HandleType.PEER.getNumber()) {
                size += CodedOutputStream.computeEnumSize(8, handleType);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static volatile Parser<Config> parserCache;

        /**
         * Frozen all-default instance; CallRecord.getConfig returns it when no config is set.
         */
        private static final Config defaultInstance = new Config();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Used as CallRecord's fallback for an absent config.
         */
        public static Config getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Offers setters for every field except joinTime.
         */
        public static final class ConfigBuilder extends GeneratedMessageLite.Builder<Config, ConfigBuilder>
                implements ConfigOrBuilder {
            private ConfigBuilder() {
                super(Config.defaultInstance);
            }

            public ConfigBuilder setLeaveTime(long value) {
                copyOnWrite();
                ((Config) instance).setLeaveTime(value);
                return this;
            }

            public ConfigBuilder setPingTime(long value) {
                copyOnWrite();
                ((Config) instance).setPingTime(value);
                return this;
            }

            public ConfigBuilder setAudioEnabled(boolean value) {
                copyOnWrite();
                ((Config) instance).setAudioEnabled(value);
                return this;
            }

            /**
             * A null token throws NullPointerException from the private setter.
             */
            public ConfigBuilder setToken(String value) {
                copyOnWrite();
                ((Config) instance).setToken(value);
                return this;
            }

            public ConfigBuilder setVideoEnabled(boolean value) {
                copyOnWrite();
                ((Config) instance).setVideoEnabled(value);
                return this;
            }

            public ConfigBuilder setScreenShare(boolean value) {
                copyOnWrite();
                ((Config) instance).setScreenShare(value);
                return this;
            }

            public ConfigBuilder setHandleType(int value) {
                copyOnWrite();
                ((Config) instance).setHandleType(value);
                return this;
            }
        }

        private void setLeaveTime(long value) {
            leaveTime = value;
        }

        private void setPingTime(long value) {
            pingTime = value;
        }

        private void setAudioEnabled(boolean value) {
            audioEnabled = value;
        }

        /**
         * Null is rejected so the token is always a String; "" is the way to leave it unset.
         */
        private void setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            token = value;
        }

        private void setVideoEnabled(boolean value) {
            videoEnabled = value;
        }

        private void setScreenShare(boolean value) {
            screenShare = value;
        }

        private void setHandleType(int value) {
            handleType = value;
        }

        /**
         * CallRecord's parse case uses this accessor for tag 34.
         */
        public static Parser<Config> parser() {
            return defaultInstance.getParserForType();
        }

    }

    /**
     * Declares no accessors; CallOptions and its builder share it as a common type.
     */
    public interface CallOptionsOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Options for starting a call: times, session and operation types, a duration, audio and video
     * flags, a cloud type and a user info message in field 9; only the user has a getter.
     */
    public static final class CallOptions extends GeneratedMessageLite<CallOptions,
            CallOptions.CallOptionsBuilder> implements CallOptionsOrBuilder {

        private long startTime;

        private long endTime;

        private int sessionType;

        /**
         * Field 4; stored as a number even though the builder setter takes an RTVOperationType.
         */
        private int operationType;

        /**
         * Field 5, int64; 0 is not written.
         */
        private long duration;

        private boolean enableAudio;

        private int cloudType;

        private boolean enableVideo;

        /**
         * Null when absent; getUser falls back to User.UserInfo's default instance.
         */
        private User.UserInfo user;

        private CallOptions() {
        }

        /**
         * Returns User.UserInfo's default instance when no user is set.
         */
        public User.UserInfo getUser() {
            return user == null ? User.UserInfo.getDefaultInstance() : user;
        }

        /**
         * Builder starting from the all-default CallOptions.
         */
        public static CallOptionsBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Same dispatch scheme as the other messages, with one sub-message field.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CallOptions();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case NEW_BUILDER: {
                    return new CallOptionsBuilder();
                }
                // Scalars merge when other's value is nonzero or true; user merges field by field
                // through visitMessage.
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    CallOptions other = (CallOptions) arg2;
                    startTime = visitor.visitLong(startTime != 0L,startTime, other.startTime != 0L, other.startTime);
                    endTime = visitor.visitLong(endTime != 0L, endTime,
                            other.endTime != 0L, other.endTime);
                    sessionType = visitor.visitInt(sessionType != 0, sessionType,
                            other.sessionType != 0, other.sessionType);
                    operationType = visitor.visitInt(operationType != 0, operationType,
                            other.operationType != 0, other.operationType);
                    duration = visitor.visitLong(duration != 0L, duration,
                            other.duration != 0L, other.duration);
                    enableAudio = visitor.visitBoolean(enableAudio, enableAudio,
                            other.enableAudio, other.enableAudio);
                    cloudType = visitor.visitInt(cloudType != 0, cloudType,
                            other.cloudType != 0, other.cloudType);
                    enableVideo = visitor.visitBoolean(enableVideo, enableVideo,
                            other.enableVideo, other.enableVideo);
                    user = visitor.visitMessage(user, other.user);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Parses varint tags 8 to 64 and tag 74, which is (9 << 3) | 2, the
                // length-delimited user.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    startTime = input.readInt64();
                                } else if (tag == 16) {
                                    endTime = input.readInt64();
                                } else if (tag == 24) {
                                    sessionType = input.readEnum();
                                } else if (tag == 32) {
                                    operationType = input.readEnum();
                                } else if (tag == 40) {
                                    duration = input.readInt64();
                                } else if (tag == 48) {
                                    enableAudio = input.readBool();
                                } else if (tag == 56) {
                                    cloudType = input.readEnum();
                                } else if (tag == 64) {
                                    enableVideo = input.readBool();
                                } else if (tag == 74) {
                                    // A repeated user occurrence is merged into the one already
                                    // present.
                                    User.UserInfo.UserInfoBuilder subBuilder = null;
                                    if (user != null) {
                                        subBuilder = user.toBuilder();
                                    }
                                    user = input.readMessage(User.UserInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(user);
                                        user = subBuilder.buildPartial();
                                    }
                                } else {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Lazy, double-checked parser creation, locked on CallOptions.class.
                case GET_PARSER: {
                    if (parserCache == null) {
                        synchronized (CallOptions.class) {
                            if (parserCache == null) {
                                parserCache = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parserCache;
                }
                // Returns without touching the user sub-message.
                case MAKE_IMMUTABLE: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes the nine fields in number order, each only when set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (startTime != 0L) {
                output.writeInt64(1, startTime);
            }
            if (endTime != 0L) {
                output.writeInt64(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                output.writeEnum(3, sessionType);
            }
            // Skipped at RESERVED_RTVOT, number 0.
            if (operationType != RTVOperationType.RESERVED_RTVOT.getNumber()) {
                output.writeEnum(4, operationType);
            }
            if (duration != 0L) {
                output.writeInt64(5, duration);
            }
            if (enableAudio) {
                output.writeBool(6, enableAudio);
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                output.writeEnum(7, cloudType);
            }
            if (enableVideo) {
                output.writeBool(8, enableVideo);
            }
            if (user != null) {
                output.writeMessage(9, getUser());
            }
        }

        /**
         * Sums the field sizes and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (startTime != 0L) {
                size += CodedOutputStream.computeInt64Size(1, startTime);
            }
            if (endTime != 0L) {
                size += CodedOutputStream.computeInt64Size(2, endTime);
            }
            if (sessionType != Message.SessionType.CONTACT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, sessionType);
            }
            if (operationType != RTVOperationType.RESERVED_RTVOT.getNumber()) {
                // Example: operationType -1 from UNRECOGNIZED is sign-extended, so it adds 1 + 10
                // = 11 bytes.
                size += CodedOutputStream.computeEnumSize(4, operationType);
            }
            if (duration != 0L) {
                size += CodedOutputStream.computeInt64Size(5, duration);
            }
            if (enableAudio) {
                size += CodedOutputStream.computeBoolSize(6, enableAudio);
            }
            if (cloudType != PublicCloudType.RESERVED_RTVPCT.getNumber()) {
                size += CodedOutputStream.computeEnumSize(7, cloudType);
            }
            if (enableVideo) {
                size += CodedOutputStream.computeBoolSize(8, enableVideo);
            }
            if (user != null) {
                size += CodedOutputStream.computeMessageSize(9, getUser());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static volatile Parser<CallOptions> parserCache;

        /**
         * Frozen all-default instance, the builder's starting point.
         */
        private static final CallOptions defaultInstance = new CallOptions();

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Offers a setter for every field, each running copyOnWrite before writing.
         */
        public static final class CallOptionsBuilder extends GeneratedMessageLite.Builder<CallOptions,
                CallOptions.CallOptionsBuilder> implements CallOptionsOrBuilder {
            private CallOptionsBuilder() {
                super(CallOptions.defaultInstance);
            }

            public CallOptionsBuilder setStartTime(long value) {
                copyOnWrite();
                ((CallOptions) instance).setStartTime(value);
                return this;
            }

            public CallOptionsBuilder setEndTime(long value) {
                copyOnWrite();
                ((CallOptions) instance).setEndTime(value);
                return this;
            }

            public CallOptionsBuilder setSessionType(int value) {
                copyOnWrite();
                ((CallOptions) instance).setSessionType(value);
                return this;
            }

            /**
             * Takes the enum and stores its number; null throws NullPointerException.
             */
            public CallOptionsBuilder setOperationType(RTVOperationType value) {
                copyOnWrite();
                ((CallOptions) instance).setOperationType(value);
                return this;
            }

            public CallOptionsBuilder setDuration(long value) {
                copyOnWrite();
                ((CallOptions) instance).setDuration(value);
                return this;
            }

            public CallOptionsBuilder setEnableAudio(boolean value) {
                copyOnWrite();
                ((CallOptions) instance).setEnableAudio(value);
                return this;
            }

            public CallOptionsBuilder setCloudType(int value) {
                copyOnWrite();
                ((CallOptions) instance).setCloudType(value);
                return this;
            }

            public CallOptionsBuilder setEnableVideo(boolean value) {
                copyOnWrite();
                ((CallOptions) instance).setEnableVideo(value);
                return this;
            }

            public CallOptionsBuilder setUser(User.UserInfo value) {
                copyOnWrite();
                ((CallOptions) instance).setUser(value);
                return this;
            }
        }

        private void setStartTime(long value) {
            startTime = value;
        }

        private void setEndTime(long value) {
            endTime = value;
        }

        private void setSessionType(int value) {
            sessionType = value;
        }

        /**
         * Stores value.getNumber(), so passing UNRECOGNIZED stores -1.
         */
        private void setOperationType(RTVOperationType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            operationType = value.getNumber();
        }

        private void setDuration(long value) {
            duration = value;
        }

        private void setEnableAudio(boolean value) {
            enableAudio = value;
        }

        private void setCloudType(int value) {
            cloudType = value;
        }

        private void setEnableVideo(boolean value) {
            enableVideo = value;
        }

        /**
         * Null is rejected because it is the field's absent state.
         */
        private void setUser(User.UserInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            user = value;
        }

    }
    /**
     * Type of operation when call.
     */
    public enum RTVOperationType implements Internal.EnumLite {
        /**
         * Number 0; writeTo leaves an operation type out when it has this value.
         */
        RESERVED_RTVOT(0),
        CREATE_CHANNEL(1),
        JOIN_CHANNEL(2),
        LEAVE_CHANNEL(3),
        REJECT_CHANNEL(4),
        USER_BUSYING(5),
        START_CHANNEL(6),
        CHANGE_CHANNEL(7),
        /**
         * Sentinel with number -1; forNumber never returns it.
         */
        UNRECOGNIZED(-1),;

        /**
         * Compile-time copies of the numbers, usable as switch labels over the raw int fields.
         */
        public static final int RESERVED_RTVOT_VALUE = 0;
        public static final int CREATE_CHANNEL_VALUE = 1;
        public static final int JOIN_CHANNEL_VALUE = 2;
        public static final int LEAVE_CHANNEL_VALUE = 3;
        public static final int REJECT_CHANNEL_VALUE = 4;
        public static final int USER_BUSYING_VALUE = 5;
        public static final int START_CHANNEL_VALUE = 6;
        public static final int CHANGE_CHANNEL_VALUE = 7;

        /**
         * Returns the number given to the constant, -1 for UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Same as forNumber, kept under the name valueOf.
         */
        @Deprecated
        public static RTVOperationType valueOf(int number) {
            return forNumber(number);
        }

        /**
         * Maps 0 to 7 to their constants; any other number, including -1, gives null.
         */
        public static RTVOperationType forNumber(int number) {
            switch (number) {
                case 0:
                    return RESERVED_RTVOT;
                case 1:
                    return CREATE_CHANNEL;
                case 2:
                    return JOIN_CHANNEL;
                case 3:
                    return LEAVE_CHANNEL;
                case 4:
                    return REJECT_CHANNEL;
                case 5:
                    return USER_BUSYING;
                case 6:
                    return START_CHANNEL;
                case 7:
                    return CHANGE_CHANNEL;
                default:
                    return null;
            }
        }

        /**
         * Exposes the number lookup in the form the protobuf runtime expects.
         */
        public static Internal.EnumLiteMap<RTVOperationType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so unknown numbers map to null here too.
         */
        private static final Internal.EnumLiteMap<RTVOperationType> internalValueMap = new Internal.EnumLiteMap<RTVOperationType>() {
            public RTVOperationType findValueByNumber(int number) {
                return RTVOperationType.forNumber(number);
            }
        };
        private final int value;

        RTVOperationType(int value) {
            this.value = value;
        }

    }

    /**
     * Realtime video call event type.
     */
    public enum RTVEventType implements Internal.EnumLite {
        /**
         * Number 0; CallEvent.writeTo leaves eventType out at this value.
         */
        RESERVED_RTVET(0),
        ENABLE_AUDIO(1),
        DISABLE_AUDIO(2),
        ENABLE_VIDEO(3),
        DISABLE_VIDEO(4),
        USER_OFFLINE(5),
        USER_ONLINE(6),
        USER_SPEAK(7),
        USER_KICKED(8),
        START_RECORD(9),
        STOP_RECORD(10),
        LOW_PERFORMANCE_DEVICE(11),
        FAILED_VIDEO(12),
        /**
         * Sentinel with number -1; forNumber never returns it.
         */
        UNRECOGNIZED(-1),;

        /**
         * Compile-time copies of the numbers for switch labels over raw int fields such as
         * CallEvent.eventType.
         */
        public static final int RESERVED_RTVET_VALUE = 0;
        public static final int ENABLE_AUDIO_VALUE = 1;
        public static final int DISABLE_AUDIO_VALUE = 2;
        public static final int ENABLE_VIDEO_VALUE = 3;
        public static final int DISABLE_VIDEO_VALUE = 4;
        public static final int USER_OFFLINE_VALUE = 5;
        public static final int USER_ONLINE_VALUE = 6;
        public static final int USER_SPEAK_VALUE = 7;
        public static final int USER_KICKED_VALUE = 8;
        public static final int START_RECORD_VALUE = 9;
        public static final int STOP_RECORD_VALUE = 10;
        public static final int LOW_PERFORMANCE_DEVICE_VALUE = 11;
        public static final int FAILED_VIDEO_VALUE = 12;

        /**
         * Returns the number given to the constant, -1 for UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Same as forNumber, kept under the name valueOf.
         */
        @Deprecated
        public static RTVEventType valueOf(int number) {
            return forNumber(number);
        }

        /**
         * Maps 0 to 12 to their constants; any other number gives null.
         */
        public static RTVEventType forNumber(int number) {
            switch (number) {
                case 0:
                    return RESERVED_RTVET;
                case 1:
                    return ENABLE_AUDIO;
                case 2:
                    return DISABLE_AUDIO;
                case 3:
                    return ENABLE_VIDEO;
                case 4:
                    return DISABLE_VIDEO;
                case 5:
                    return USER_OFFLINE;
                case 6:
                    return USER_ONLINE;
                case 7:
                    return USER_SPEAK;
                case 8:
                    return USER_KICKED;
                case 9:
                    return START_RECORD;
                case 10:
                    return STOP_RECORD;
                case 11:
                    return LOW_PERFORMANCE_DEVICE;
                case 12:
                    return FAILED_VIDEO;
                default:
                    return null;
            }
        }

        /**
         * Exposes the number lookup in the form the protobuf runtime expects.
         */
        public static Internal.EnumLiteMap<RTVEventType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so unknown numbers map to null.
         */
        private static final Internal.EnumLiteMap<RTVEventType> internalValueMap = new Internal.EnumLiteMap<RTVEventType>() {
            public RTVEventType findValueByNumber(int number) {
                return RTVEventType.forNumber(number);
            }
        };
        private final int value;

        RTVEventType(int value) {
            this.value = value;
        }

    }

    /**
     * Type of ringoff when call.
     */
    public enum RTVRingOffType implements Internal.EnumLite {
        /**
         * Number 0; CallRecord.writeTo leaves ringOffType out at this value.
         */
        RESERVED_RTVROT(0),
        RINGOFF_INITIATIVE(1),
        RINGOFF_PASSIVE(2),
        RINGOFF_TIMEOUT(3),
        /**
         * Sentinel with number -1; forNumber never returns it.
         */
        UNRECOGNIZED(-1),;

        public static final int RESERVED_RTVROT_VALUE = 0;
        public static final int RINGOFF_INITIATIVE_VALUE = 1;
        public static final int RINGOFF_PASSIVE_VALUE = 2;
        public static final int RINGOFF_TIMEOUT_VALUE = 3;

        /**
         * Returns the number given to the constant, -1 for UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static RTVRingOffType valueOf(int number) {
            return forNumber(number);
        }

        /**
         * Maps 0 to 3 to their constants; any other number gives null.
         */
        public static RTVRingOffType forNumber(int number) {
            switch (number) {
                case 0:
                    return RESERVED_RTVROT;
                case 1:
                    return RINGOFF_INITIATIVE;
                case 2:
                    return RINGOFF_PASSIVE;
                case 3:
                    return RINGOFF_TIMEOUT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<RTVRingOffType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so unknown numbers map to null.
         */
        private static final Internal.EnumLiteMap<RTVRingOffType> internalValueMap = new Internal.EnumLiteMap<RTVRingOffType>() {
            public RTVRingOffType findValueByNumber(int number) {
                return RTVRingOffType.forNumber(number);
            }
        };
        private final int value;

        RTVRingOffType(int value) {
            this.value = value;
        }

    }

    /**
     * Public cloud vendors.
     */
    public enum PublicCloudType implements Internal.EnumLite {
        /**
         * Number 0; every cloudType field shown is left out of the output at this value.
         */
        RESERVED_RTVPCT(0),
        AGORA(1),
        /**
         * Sentinel with number -1; forNumber never returns it.
         */
        UNRECOGNIZED(-1),;

        public static final int RESERVED_RTVPCT_VALUE = 0;
        public static final int AGORA_VALUE = 1;

        /**
         * Returns the number given to the constant, -1 for UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static PublicCloudType valueOf(int number) {
            return forNumber(number);
        }

        /**
         * Maps 0 and 1 to their constants; any other number gives null.
         */
        public static PublicCloudType forNumber(int number) {
            switch (number) {
                case 0:
                    return RESERVED_RTVPCT;
                case 1:
                    return AGORA;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PublicCloudType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so unknown numbers map to null.
         */
        private static final Internal.EnumLiteMap<PublicCloudType> internalValueMap = new Internal.EnumLiteMap<PublicCloudType>() {
            public PublicCloudType findValueByNumber(int number) {
                return PublicCloudType.forNumber(number);
            }
        };
        private final int value;

        PublicCloudType(int value) {
            this.value = value;
        }

    }

    /**
     * Failure reasons stored in CallEvent.failedType; 0 is the value that is not written.
     */
    public enum VideoFailedType implements Internal.EnumLite {
        VFT_RESERVED(0),
        VFT_CHANNEL_INNER_ERROR(1),
        VFT_CHANNEL_JOING_TIMEOUT(2),
        VFT_CHANNEL_BEING_TIMEOUT(3),
        /**
         * Sentinel with number -1; forNumber never returns it.
         */
        UNRECOGNIZED(-1);

        public static final int VFT_RESERVED_VALUE = 0;
        public static final int VFT_CHANNEL_INNER_ERROR_VALUE = 1;
        public static final int VFT_CHANNEL_JOING_TIMEOUT_VALUE = 2;
        public static final int VFT_CHANNEL_BEING_TIMEOUT_VALUE = 3;

        /**
         * Returns the number given to the constant, -1 for UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static VideoFailedType valueOf(int number) {
            return forNumber(number);
        }

        /**
         * Maps 0 to 3 to their constants; any other number gives null.
         */
        public static VideoFailedType forNumber(int number) {
            switch (number) {
                case 0:
                    return VFT_RESERVED;
                case 1:
                    return VFT_CHANNEL_INNER_ERROR;
                case 2:
                    return VFT_CHANNEL_JOING_TIMEOUT;
                case 3:
                    return VFT_CHANNEL_BEING_TIMEOUT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<VideoFailedType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so unknown numbers map to null.
         */
        private static final Internal.EnumLiteMap<VideoFailedType> internalValueMap = new Internal.EnumLiteMap<VideoFailedType>() {
            public VideoFailedType findValueByNumber(int number) {
                return VideoFailedType.forNumber(number);
            }
        };
        private final int value;

        VideoFailedType(int value) {
            this.value = value;
        }

    }
}
