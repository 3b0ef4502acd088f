/*
 * Holds one message of client, device and session values, a nested UserEntity plus string and
 * integer fields numbered 1 to 19, and converts it to and from the protobuf binary wire format
 * through the protobuf-lite runtime. Callers build a value with Builder, whose public setters copy
 * the instance when needed and then call the private setters here. Bytes come back in through the
 * static parseFrom methods, which reach the MERGE_FROM_STREAM branch of dynamicMethod on a fresh
 * instance. writeTo and getSerializedSize walk the fields in the same order with the same skip
 * rules, and the size is cached on the instance after its first computation.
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
 * Fields change only through the private setters, which Builder calls after copyOnWrite, or while
 * a stream is being parsed into a fresh instance. A message returned from a builder or a parser is
 * therefore read-only for callers.
 */
public final class ClientInfo extends GeneratedMessageLite<ClientInfo, ClientInfo.Builder> implements ClientInfoOrBuilder {
    /**
     * Each *_FIELD_NUMBER constant equals the number passed to the CodedOutputStream calls in
     * writeTo and encoded in the parse tags, so a change here must be made in all three places.
     */
    public static final int ACCESSTOKEN_FIELD_NUMBER = 9;
    /**
     * The shared empty message: it is the prototype for every parse and builder, the clear methods
     * read their reset values from it, and the static block freezes it.
     */
    private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();
    public static final int ANDROIDID_FIELD_NUMBER = 14;
    public static final int APPID_FIELD_NUMBER = 19;
    public static final int CHANNEL_FIELD_NUMBER = 3;
    public static final int CLIENTID_FIELD_NUMBER = 6;
    public static final int DEVICEID_FIELD_NUMBER = 5;
    public static final int ICCID_FIELD_NUMBER = 16;
    public static final int IDFA_FIELD_NUMBER = 15;
    public static final int IMEI_FIELD_NUMBER = 13;
    public static final int IP_FIELD_NUMBER = 7;
    public static final int LANGUAGE_FIELD_NUMBER = 8;
    public static final int LIVEID_FIELD_NUMBER = 10;
    public static final int MINIMIZE_FIELD_NUMBER = 18;
    /**
     * Created on first request in the GET_PARSER branch; volatile lets a thread that skips the
     * lock there see a fully built parser.
     */
    private static volatile Parser<ClientInfo> PARSER = null;
    public static final int REALCLIENTID_FIELD_NUMBER = 11;
    public static final int REALDEVICEID_FIELD_NUMBER = 12;
    public static final int SDKCLIENTID_FIELD_NUMBER = 17;
    public static final int TID_FIELD_NUMBER = 2;
    public static final int USERENTITY_FIELD_NUMBER = 1;
    public static final int VERSION_FIELD_NUMBER = 4;
    /**
     * Scalar and string fields have no presence flags: 0 or "" counts as unset, is never written,
     * and cannot be told apart from a value that was never set.
     */
    private int appId_;
    private String channel_ = "";
    private String clientId_ = "";
    private String deviceId_ = "";
    private String ip_ = "";
    private String language_ = "";
    private String accessToken_ = "";
    private long liveId_;
    private String realClientId_ = "";
    private String realDeviceId_ = "";
    private String imei_ = "";
    private String androidId_ = "";
    private String idfa_ = "";
    private String iccid_ = "";
    private String sdkClientId_ = "";
    private int minimize_;
    private String tid_ = "";
    /**
     * The only field with presence: null means unset, and writeTo, getSerializedSize and
     * hasUserEntity all test for null.
     */
    private UserEntity userEntity_;
    private String version_ = "";

    /**
     * Private, so new instances come only from the DEFAULT_INSTANCE initializer, the
     * NEW_MUTABLE_INSTANCE branch or parsing.
     */
    private ClientInfo() {
    }

    /**
     * Presence is just the null test; a UserEntity that is set but empty still counts as present
     * and is still written as field 1.
     */
    public boolean hasUserEntity() {
        return (this.userEntity_ == null) ? false : true;
    }

    /**
     * Never returns null: an unset field reads as UserEntity's default instance, so use
     * hasUserEntity to tell unset from empty.
     */
    public UserEntity getUserEntity() {
        return this.userEntity_ == null ? UserEntity.getDefaultInstance() : this.userEntity_;
    }

    /**
     * Rejecting null keeps clearUserEntity as the only way to make the field unset again.
     */
    private void setUserEntity(UserEntity value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.userEntity_ = value;
    }

    /**
     * Stores the message the builder yields at this call; a null builder fails with
     * NullPointerException on the build call.
     */
    private void setUserEntity(UserEntity.Builder builderForValue) {
        this.userEntity_ = (UserEntity) builderForValue.build();
    }

    /**
     * An unset or default field simply takes value; otherwise the two are merged, fields set in
     * value overwriting those in the current one. For example, current {a=1} merged with {b=2}
     * gives {a=1, b=2}. buildPartial returns the merge without an initialization check.
     */
    private void mergeUserEntity(UserEntity value) {
        if (this.userEntity_ == null || this.userEntity_ == UserEntity.getDefaultInstance()) {
            this.userEntity_ = value;
        } else {
            this.userEntity_ = (UserEntity) UserEntity.newBuilder(this.userEntity_).mergeFrom(value).buildPartial();
        }
    }

    /**
     * Going back to null makes hasUserEntity false and drops field 1 from writeTo and
     * getSerializedSize.
     */
    private void clearUserEntity() {
        this.userEntity_ = null;
    }

    public String getTid() {
        return this.tid_;
    }

    /**
     * Encodes the string to UTF-8 again on every call; no byte form is cached.
     */
    public ByteString getTidBytes() {
        return ByteString.copyFromUtf8(this.tid_);
    }

    /**
     * Null is refused, but "" is allowed and has the same effect as clearTid: the field is no
     * longer written.
     */
    private void setTid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tid_ = value;
    }

    private void clearTid() {
        // Resets to the default instance's value, which is the initial "".
        this.tid_ = getDefaultInstance().getTid();
    }

    /**
     * The UTF-8 check runs before the assignment, so invalid bytes throw and leave tid_ unchanged.
     */
    private void setTidBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.tid_ = value.toStringUtf8();
    }

    /**
     * The string fields from here to sdkClientId all share tid's pattern: a getter, a byte getter
     * that encodes on each call, a null-rejecting setter, a clear back to "" and a UTF-8-checked
     * byte setter.
     */
    public String getChannel() {
        return this.channel_;
    }

    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(this.channel_);
    }

    /**
     * Setting "" is the same as clearing: field 3 is then skipped on write.
     */
    private void setChannel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.channel_ = value;
    }

    private void clearChannel() {
        this.channel_ = getDefaultInstance().getChannel();
    }

    /**
     * Invalid UTF-8 is refused before channel_ is touched.
     */
    private void setChannelBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.channel_ = value.toStringUtf8();
    }

    public String getVersion() {
        return this.version_;
    }

    public ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(this.version_);
    }

    /**
     * Null is refused; "" leaves field 4 out of the encoding.
     */
    private void setVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.version_ = value;
    }

    private void clearVersion() {
        this.version_ = getDefaultInstance().getVersion();
    }

    private void setVersionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.version_ = value.toStringUtf8();
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    /**
     * Null is refused; "" leaves field 5 out of the encoding.
     */
    private void setDeviceId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.deviceId_ = value;
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void setDeviceIdBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    public String getClientId() {
        return this.clientId_;
    }

    public ByteString getClientIdBytes() {
        return ByteString.copyFromUtf8(this.clientId_);
    }

    /**
     * Null is refused; "" leaves field 6 out of the encoding.
     */
    private void setClientId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.clientId_ = value;
    }

    private void clearClientId() {
        this.clientId_ = getDefaultInstance().getClientId();
    }

    private void setClientIdBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.clientId_ = value.toStringUtf8();
    }

    public String getIp() {
        return this.ip_;
    }

    public ByteString getIpBytes() {
        return ByteString.copyFromUtf8(this.ip_);
    }

    /**
     * The string is stored as given; nothing here checks its format.
     */
    private void setIp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.ip_ = value;
    }

    private void clearIp() {
        this.ip_ = getDefaultInstance().getIp();
    }

    private void setIpBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.ip_ = value.toStringUtf8();
    }

    public String getLanguage() {
        return this.language_;
    }

    public ByteString getLanguageBytes() {
        return ByteString.copyFromUtf8(this.language_);
    }

    /**
     * Null is refused; "" leaves field 8 out of the encoding.
     */
    private void setLanguage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.language_ = value;
    }

    private void clearLanguage() {
        this.language_ = getDefaultInstance().getLanguage();
    }

    private void setLanguageBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.language_ = value.toStringUtf8();
    }

    public String getAccessToken() {
        return this.accessToken_;
    }

    public ByteString getAccessTokenBytes() {
        return ByteString.copyFromUtf8(this.accessToken_);
    }

    /**
     * Null is refused; "" leaves field 9 out of the encoding.
     */
    private void setAccessToken(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.accessToken_ = value;
    }

    private void clearAccessToken() {
        this.accessToken_ = getDefaultInstance().getAccessToken();
    }

    private void setAccessTokenBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.accessToken_ = value.toStringUtf8();
    }

    /**
     * 0 doubles as unset: a liveId of 0 is never written, so after parsing it is indistinguishable
     * from a missing one.
     */
    public long getLiveId() {
        return this.liveId_;
    }

    /**
     * Any long is accepted; a negative value is encoded as int64, which takes the full 10-byte
     * varint on the wire.
     */
    private void setLiveId(long value) {
        this.liveId_ = value;
    }

    private void clearLiveId() {
        this.liveId_ = 0;
    }

    public String getRealClientId() {
        return this.realClientId_;
    }

    public ByteString getRealClientIdBytes() {
        return ByteString.copyFromUtf8(this.realClientId_);
    }

    /**
     * Kept separate from clientId_: field 11 against field 6, with its own slot on the wire.
     */
    private void setRealClientId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.realClientId_ = value;
    }

    private void clearRealClientId() {
        this.realClientId_ = getDefaultInstance().getRealClientId();
    }

    private void setRealClientIdBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.realClientId_ = value.toStringUtf8();
    }

    public String getRealDeviceId() {
        return this.realDeviceId_;
    }

    public ByteString getRealDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.realDeviceId_);
    }

    /**
     * Kept separate from deviceId_: field 12 against field 5.
     */
    private void setRealDeviceId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.realDeviceId_ = value;
    }

    private void clearRealDeviceId() {
        this.realDeviceId_ = getDefaultInstance().getRealDeviceId();
    }

    private void setRealDeviceIdBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.realDeviceId_ = value.toStringUtf8();
    }

    public String getImei() {
        return this.imei_;
    }

    public ByteString getImeiBytes() {
        return ByteString.copyFromUtf8(this.imei_);
    }

    /**
     * Null is refused; "" leaves field 13 out of the encoding.
     */
    private void setImei(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.imei_ = value;
    }

    private void clearImei() {
        this.imei_ = getDefaultInstance().getImei();
    }

    private void setImeiBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.imei_ = value.toStringUtf8();
    }

    public String getAndroidId() {
        return this.androidId_;
    }

    public ByteString getAndroidIdBytes() {
        return ByteString.copyFromUtf8(this.androidId_);
    }

    /**
     * Null is refused; "" leaves field 14 out of the encoding.
     */
    private void setAndroidId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.androidId_ = value;
    }

    private void clearAndroidId() {
        this.androidId_ = getDefaultInstance().getAndroidId();
    }

    private void setAndroidIdBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.androidId_ = value.toStringUtf8();
    }

    public String getIdfa() {
        return this.idfa_;
    }

    public ByteString getIdfaBytes() {
        return ByteString.copyFromUtf8(this.idfa_);
    }

    /**
     * Null is refused; "" leaves field 15 out of the encoding.
     */
    private void setIdfa(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.idfa_ = value;
    }

    private void clearIdfa() {
        this.idfa_ = getDefaultInstance().getIdfa();
    }

    private void setIdfaBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.idfa_ = value.toStringUtf8();
    }

    public String getIccid() {
        return this.iccid_;
    }

    public ByteString getIccidBytes() {
        return ByteString.copyFromUtf8(this.iccid_);
    }

    /**
     * Field 16 is the first whose tag needs two varint bytes on the wire, a cost that
     * getSerializedSize counts.
     */
    private void setIccid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.iccid_ = value;
    }

    private void clearIccid() {
        this.iccid_ = getDefaultInstance().getIccid();
    }

    private void setIccidBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.iccid_ = value.toStringUtf8();
    }

    public String getSdkClientId() {
        return this.sdkClientId_;
    }

    public ByteString getSdkClientIdBytes() {
        return ByteString.copyFromUtf8(this.sdkClientId_);
    }

    /**
     * Null is refused; "" leaves field 17 out of the encoding.
     */
    private void setSdkClientId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sdkClientId_ = value;
    }

    private void clearSdkClientId() {
        this.sdkClientId_ = getDefaultInstance().getSdkClientId();
    }

    private void setSdkClientIdBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        this.sdkClientId_ = value.toStringUtf8();
    }

    /**
     * Written as int32, so 0 is unset, and a negative value is sign-extended to a 10-byte varint
     * on the wire.
     */
    public int getMinimize() {
        return this.minimize_;
    }

    private void setMinimize(int value) {
        this.minimize_ = value;
    }

    private void clearMinimize() {
        this.minimize_ = 0;
    }

    public int getAppId() {
        return this.appId_;
    }

    /**
     * Any int is accepted; 0 counts as unset and is not written as field 19.
     */
    private void setAppId(int value) {
        this.appId_ = value;
    }

    private void clearAppId() {
        this.appId_ = 0;
    }

    /**
     * Emits the fields in ascending field-number order, skipping null, empty and zero values.
     * Every condition here must match the one in getSerializedSize, because callers size their
     * buffers from that method before calling this one.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.userEntity_ != null) {
            // The nested message is written with a length prefix taken from its own serialized
            // size.
            output.writeMessage(1, getUserEntity());
        }
        if (!this.tid_.isEmpty()) {
            output.writeString(2, getTid());
        }
        if (!this.channel_.isEmpty()) {
            output.writeString(3, getChannel());
        }
        if (!this.version_.isEmpty()) {
            output.writeString(4, getVersion());
        }
        if (!this.deviceId_.isEmpty()) {
            output.writeString(5, getDeviceId());
        }
        if (!this.clientId_.isEmpty()) {
            output.writeString(6, getClientId());
        }
        if (!this.ip_.isEmpty()) {
            output.writeString(7, getIp());
        }
        if (!this.language_.isEmpty()) {
            output.writeString(8, getLanguage());
        }
        if (!this.accessToken_.isEmpty()) {
            output.writeString(9, getAccessToken());
        }
        // Field 10 goes out as a varint; for example liveId 5 gives the tag byte 80 followed by
        // the single byte 5.
        if (this.liveId_ != 0) {
            output.writeInt64(10, this.liveId_);
        }
        if (!this.realClientId_.isEmpty()) {
            output.writeString(11, getRealClientId());
        }
        if (!this.realDeviceId_.isEmpty()) {
            output.writeString(12, getRealDeviceId());
        }
        if (!this.imei_.isEmpty()) {
            output.writeString(13, getImei());
        }
        if (!this.androidId_.isEmpty()) {
            output.writeString(14, getAndroidId());
        }
        if (!this.idfa_.isEmpty()) {
            output.writeString(15, getIdfa());
        }
        if (!this.iccid_.isEmpty()) {
            output.writeString(16, getIccid());
        }
        if (!this.sdkClientId_.isEmpty()) {
            output.writeString(17, getSdkClientId());
        }
        // Field 18 is a plain int32 varint; a negative value costs 10 bytes here.
        if (this.minimize_ != 0) {
            output.writeInt32(18, this.minimize_);
        }
        // Field 19 is the last one, so a set appId always closes the encoded output.
        if (this.appId_ != 0) {
            output.writeInt32(19, this.appId_);
        }
    }

    /**
     * -1 in memoizedSerializedSize means the size has not been computed yet. The cache is never
     * reset here, so it holds only because a built message's fields stay unchanged: builder
     * setters call copyOnWrite before touching a field.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.userEntity_ != null) {
            // Plain assignment rather than +=, since this is the first term and size2 is still 0.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getUserEntity());
        }
        if (!this.tid_.isEmpty()) {
            // A tag byte, a length varint and the UTF-8 bytes: tid "ab" gives 1 + 1 + 2 = 4 bytes.
            size2 += CodedOutputStream.computeStringSize(2, getTid());
        }
        if (!this.channel_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getChannel());
        }
        if (!this.version_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getVersion());
        }
        if (!this.deviceId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(5, getDeviceId());
        }
        if (!this.clientId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getClientId());
        }
        if (!this.ip_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(7, getIp());
        }
        if (!this.language_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(8, getLanguage());
        }
        if (!this.accessToken_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(9, getAccessToken());
        }
        if (this.liveId_ != 0) {
            // liveId 5 gives 1 tag byte plus 1 value byte = 2, while liveId -1 gives 1 + 10 = 11.
            size2 += CodedOutputStream.computeInt64Size(10, this.liveId_);
        }
        if (!this.realClientId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(11, getRealClientId());
        }
        if (!this.realDeviceId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(12, getRealDeviceId());
        }
        if (!this.imei_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(13, getImei());
        }
        if (!this.androidId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(14, getAndroidId());
        }
        if (!this.idfa_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(15, getIdfa());
        }
        if (!this.iccid_.isEmpty()) {
            // (16 << 3) | 2 = 130 is at least 128, so this tag takes two bytes: iccid "x" costs 2
            // + 1 + 1 = 4 bytes.
            size2 += CodedOutputStream.computeStringSize(16, getIccid());
        }
        if (!this.sdkClientId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(17, getSdkClientId());
        }
        if (this.minimize_ != 0) {
            // computeInt32Size sign-extends negatives, matching writeInt32, so minimize -1 costs 1
            // + 10 = 11 bytes.
            size2 += CodedOutputStream.computeInt32Size(18, this.minimize_);
        }
        if (this.appId_ != 0) {
            size2 += CodedOutputStream.computeInt32Size(19, this.appId_);
        }
        // Cached so that repeated calls, from writeTo's callers or from a parent message that
        // nests this one, skip the whole walk.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library, which creates a new instance
     * and fills it through the MERGE_FROM_STREAM branch; malformed bytes raise
     * InvalidProtocolBufferException.
     */
    public static ClientInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ClientInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The registry is passed down to the nested readMessage of field 1; none of this message's own
     * fields use extensions.
     */
    public static ClientInfo parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClientInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ClientInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientInfo parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ClientInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message, so the stream cannot hold anything after it.
     */
    public static ClientInfo parseFrom(InputStream input) throws IOException {
        return (ClientInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientInfo parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClientInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes, so several delimited
     * messages can follow one another in one stream.
     */
    public static ClientInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (ClientInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientInfo parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClientInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Parses from the stream's current position until it reports a 0 tag or an end-group tag.
     */
    public static ClientInfo parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return (ClientInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientInfo parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ClientInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default; the first setter call copies it, so the shared default is
     * never changed.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Fields that are set in prototype are copied over the empty default, and its UserEntity is
     * merged in the same way.
     */
    public static Builder newBuilder(ClientInfo prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Single dispatch point the protobuf-lite runtime calls for construction, merging, parsing,
     * parser lookup and the default instance; a request not listed here throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = false;
        switch (method) {
            // A fresh mutable instance, used as the target for parsing and for copying into a
            // builder.
            case NEW_MUTABLE_INSTANCE:
                return new ClientInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Returns null without changing anything: the fields are strings, primitives and one
            // message reference, with no list or map to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // The visitor decides per field from the two "is set" flags passed with each value.
            // With the merge visitor, a field set in other replaces this one's, and an unset field
            // in other leaves this one's, so tid "a" merged with tid "" stays "a". A merge can
            // therefore never clear a field.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ClientInfo other = (ClientInfo) arg1;
                // Handled by the visitor as a message: under merge, two present values are
                // combined field by field instead of replaced.
                this.userEntity_ = (UserEntity) visitor.visitMessage(this.userEntity_, other.userEntity_);
                this.tid_ = visitor.visitString(!this.tid_.isEmpty(), this.tid_, !other.tid_.isEmpty(), other.tid_);
                this.channel_ = visitor.visitString(!this.channel_.isEmpty(), this.channel_, !other.channel_.isEmpty(), other.channel_);
                this.version_ = visitor.visitString(!this.version_.isEmpty(), this.version_, !other.version_.isEmpty(), other.version_);
                this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
                this.clientId_ = visitor.visitString(!this.clientId_.isEmpty(), this.clientId_, !other.clientId_.isEmpty(), other.clientId_);
                this.ip_ = visitor.visitString(!this.ip_.isEmpty(), this.ip_, !other.ip_.isEmpty(), other.ip_);
                this.language_ = visitor.visitString(!this.language_.isEmpty(), this.language_, !other.language_.isEmpty(), other.language_);
                this.accessToken_ = visitor.visitString(!this.accessToken_.isEmpty(), this.accessToken_, !other.accessToken_.isEmpty(), other.accessToken_);
                this.liveId_ = visitor.visitLong(this.liveId_ != 0, this.liveId_, other.liveId_ != 0, other.liveId_);
                this.realClientId_ = visitor.visitString(!this.realClientId_.isEmpty(), this.realClientId_, !other.realClientId_.isEmpty(), other.realClientId_);
                this.realDeviceId_ = visitor.visitString(!this.realDeviceId_.isEmpty(), this.realDeviceId_, !other.realDeviceId_.isEmpty(), other.realDeviceId_);
                this.imei_ = visitor.visitString(!this.imei_.isEmpty(), this.imei_, !other.imei_.isEmpty(), other.imei_);
                this.androidId_ = visitor.visitString(!this.androidId_.isEmpty(), this.androidId_, !other.androidId_.isEmpty(), other.androidId_);
                this.idfa_ = visitor.visitString(!this.idfa_.isEmpty(), this.idfa_, !other.idfa_.isEmpty(), other.idfa_);
                this.iccid_ = visitor.visitString(!this.iccid_.isEmpty(), this.iccid_, !other.iccid_.isEmpty(), other.iccid_);
                this.sdkClientId_ = visitor.visitString(!this.sdkClientId_.isEmpty(), this.sdkClientId_, !other.sdkClientId_.isEmpty(), other.sdkClientId_);
                this.minimize_ = visitor.visitInt(this.minimize_ != 0, this.minimize_, other.minimize_ != 0, other.minimize_);
                this.appId_ = visitor.visitInt(this.appId_ != 0, this.appId_, other.appId_ != 0 ? true : z, other.appId_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    return this;
                }
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                // z serves here as the done flag and is set at end of input or on an end-group
                // tag; the loop runs while it is false.
                while (!z) {
                    int tag;
                    UserEntity.Builder builder;
                    try {
                        // Each tag is (field number << 3) | wire type, and readTag returns 0 at
                        // the end of the input.
                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                z = true;
                                break;
                            // Tag 10 = (1 << 3) | 2, a length-delimited field 1. If field 1 shows
                            // up again, the new message is merged onto the earlier one instead of
                            // replacing it.
                            case 10:
                                if (this.userEntity_ != null) {
                                    builder = this.userEntity_.toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.userEntity_ = (UserEntity) input.readMessage(UserEntity.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.userEntity_);
                                    this.userEntity_ = builder.buildPartial();
                                }
                                break;
                            case 18:
                                // readStringRequireUtf8 rejects invalid UTF-8 by throwing. A
                                // string field that appears twice keeps the last value it read.
                                this.tid_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.channel_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.version_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.deviceId_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.clientId_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.ip_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.language_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.accessToken_ = input.readStringRequireUtf8();
                                break;
                            // Tag 80 = (10 << 3) | 0, a varint; the string tags between are all (n
                            // << 3) | 2.
                            case 80:
                                this.liveId_ = input.readInt64();
                                break;
                            case 90:
                                this.realClientId_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                this.realDeviceId_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                this.imei_ = input.readStringRequireUtf8();
                                break;
                            case 114:
                                this.androidId_ = input.readStringRequireUtf8();
                                break;
                            case 122:
                                this.idfa_ = input.readStringRequireUtf8();
                                break;
                            // Tag 130 = (16 << 3) | 2, the first tag that spans two bytes on the
                            // wire.
                            case 130:
                                this.iccid_ = input.readStringRequireUtf8();
                                break;
                            case 138:
                                this.sdkClientId_ = input.readStringRequireUtf8();
                                break;
                            // Tag 144 = (18 << 3) | 0, a varint read as int32.
                            case 144:
                                this.minimize_ = input.readInt32();
                                break;
                            // Tag 152 = (19 << 3) | 0; the highest field number this branch knows.
                            case 152:
                                this.appId_ = input.readInt32();
                                break;
                            // Unknown fields, and known fields with an unexpected wire type, are
                            // skipped and not kept. skipField returns false on an end-group tag,
                            // which ends the loop.
                            default:
                                if (!input.skipField(tag)) {
                                    z = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this partly filled message and travels wrapped in
                        // a RuntimeException, because dynamicMethod declares no checked
                        // exceptions; the library's parse calls take the cause back out.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is turned into InvalidProtocolBufferException with
                        // the same text, so callers see a single failure type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed values live in this instance; the returned object only signals that
                // the branch completed.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read is the fast path, and the second read
                // inside the lock stops two threads from each creating a parser.
                Parser<ClientInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ClientInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser<ClientInfo> newParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = newParser;
                            PARSER = newParser;
                        }
                    }
                }
                return parser;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Every call returns the same frozen empty instance.
     */
    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Routes through GET_PARSER, so every caller gets the one lazily created parser.
     */
    public static Parser<ClientInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Runs after the DEFAULT_INSTANCE initializer, because static initializers run in textual
        // order, and freezes the shared empty message before any caller can obtain it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Wraps one ClientInfo in instance. Every mutator calls copyOnWrite first and then a private
     * setter on the outer class, so a message already handed out, or the shared default, is never
     * changed; the getters read instance directly with no copy. Each mutator returns this so calls
     * can be chained.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ClientInfo, Builder> implements ClientInfoOrBuilder {
        private Builder() {
            // Starts out sharing DEFAULT_INSTANCE; nothing is copied until the first change.
            super(ClientInfo.DEFAULT_INSTANCE);
        }

        public boolean hasUserEntity() {
            return ((ClientInfo) this.instance).hasUserEntity();
        }

        public UserEntity getUserEntity() {
            return ((ClientInfo) this.instance).getUserEntity();
        }

        /**
         * Throws NullPointerException for a null value, after copyOnWrite has already run.
         */
        public Builder setUserEntity(UserEntity value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setUserEntity(value);
            return this;
        }

        /**
         * Stores the message built from builderForValue at this moment.
         */
        public Builder setUserEntity(UserEntity.Builder builderForValue) {
            copyOnWrite();
            ((ClientInfo) this.instance).setUserEntity(builderForValue);
            return this;
        }

        /**
         * Merges into an existing value as described for the outer mergeUserEntity; an unset field
         * just takes value.
         */
        public Builder mergeUserEntity(UserEntity value) {
            copyOnWrite();
            ((ClientInfo) this.instance).mergeUserEntity(value);
            return this;
        }

        /**
         * Makes hasUserEntity false, so field 1 is left out of the encoding.
         */
        public Builder clearUserEntity() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearUserEntity();
            return this;
        }

        public String getTid() {
            return ((ClientInfo) this.instance).getTid();
        }

        public ByteString getTidBytes() {
            return ((ClientInfo) this.instance).getTidBytes();
        }

        /**
         * A null value throws; "" acts like clearTid.
         */
        public Builder setTid(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setTid(value);
            return this;
        }

        public Builder clearTid() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearTid();
            return this;
        }

        /**
         * Invalid UTF-8 throws IllegalArgumentException, and tid stays as it was.
         */
        public Builder setTidBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setTidBytes(value);
            return this;
        }

        public String getChannel() {
            return ((ClientInfo) this.instance).getChannel();
        }

        public ByteString getChannelBytes() {
            return ((ClientInfo) this.instance).getChannelBytes();
        }

        public Builder setChannel(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setChannel(value);
            return this;
        }

        public Builder clearChannel() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearChannel();
            return this;
        }

        public Builder setChannelBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setChannelBytes(value);
            return this;
        }

        public String getVersion() {
            return ((ClientInfo) this.instance).getVersion();
        }

        public ByteString getVersionBytes() {
            return ((ClientInfo) this.instance).getVersionBytes();
        }

        public Builder setVersion(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setVersion(value);
            return this;
        }

        public Builder clearVersion() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearVersion();
            return this;
        }

        public Builder setVersionBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setVersionBytes(value);
            return this;
        }

        public String getDeviceId() {
            return ((ClientInfo) this.instance).getDeviceId();
        }

        public ByteString getDeviceIdBytes() {
            return ((ClientInfo) this.instance).getDeviceIdBytes();
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setDeviceId(value);
            return this;
        }

        public Builder clearDeviceId() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearDeviceId();
            return this;
        }

        /**
         * Checks UTF-8 before storing, like setTidBytes.
         */
        public Builder setDeviceIdBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setDeviceIdBytes(value);
            return this;
        }

        public String getClientId() {
            return ((ClientInfo) this.instance).getClientId();
        }

        public ByteString getClientIdBytes() {
            return ((ClientInfo) this.instance).getClientIdBytes();
        }

        public Builder setClientId(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setClientId(value);
            return this;
        }

        public Builder clearClientId() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearClientId();
            return this;
        }

        public Builder setClientIdBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setClientIdBytes(value);
            return this;
        }

        public String getIp() {
            return ((ClientInfo) this.instance).getIp();
        }

        public ByteString getIpBytes() {
            return ((ClientInfo) this.instance).getIpBytes();
        }

        public Builder setIp(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setIp(value);
            return this;
        }

        public Builder clearIp() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearIp();
            return this;
        }

        public Builder setIpBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setIpBytes(value);
            return this;
        }

        public String getLanguage() {
            return ((ClientInfo) this.instance).getLanguage();
        }

        public ByteString getLanguageBytes() {
            return ((ClientInfo) this.instance).getLanguageBytes();
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setLanguage(value);
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearLanguage();
            return this;
        }

        public Builder setLanguageBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setLanguageBytes(value);
            return this;
        }

        public String getAccessToken() {
            return ((ClientInfo) this.instance).getAccessToken();
        }

        public ByteString getAccessTokenBytes() {
            return ((ClientInfo) this.instance).getAccessTokenBytes();
        }

        /**
         * A null value throws; "" means field 9 is not written.
         */
        public Builder setAccessToken(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setAccessToken(value);
            return this;
        }

        public Builder clearAccessToken() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearAccessToken();
            return this;
        }

        public Builder setAccessTokenBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setAccessTokenBytes(value);
            return this;
        }

        public long getLiveId() {
            return ((ClientInfo) this.instance).getLiveId();
        }

        /**
         * Any long is accepted; 0 is treated as unset and not written.
         */
        public Builder setLiveId(long value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setLiveId(value);
            return this;
        }

        public Builder clearLiveId() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearLiveId();
            return this;
        }

        public String getRealClientId() {
            return ((ClientInfo) this.instance).getRealClientId();
        }

        public ByteString getRealClientIdBytes() {
            return ((ClientInfo) this.instance).getRealClientIdBytes();
        }

        public Builder setRealClientId(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setRealClientId(value);
            return this;
        }

        public Builder clearRealClientId() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearRealClientId();
            return this;
        }

        public Builder setRealClientIdBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setRealClientIdBytes(value);
            return this;
        }

        public String getRealDeviceId() {
            return ((ClientInfo) this.instance).getRealDeviceId();
        }

        public ByteString getRealDeviceIdBytes() {
            return ((ClientInfo) this.instance).getRealDeviceIdBytes();
        }

        public Builder setRealDeviceId(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setRealDeviceId(value);
            return this;
        }

        public Builder clearRealDeviceId() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearRealDeviceId();
            return this;
        }

        public Builder setRealDeviceIdBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setRealDeviceIdBytes(value);
            return this;
        }

        public String getImei() {
            return ((ClientInfo) this.instance).getImei();
        }

        public ByteString getImeiBytes() {
            return ((ClientInfo) this.instance).getImeiBytes();
        }

        public Builder setImei(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setImei(value);
            return this;
        }

        public Builder clearImei() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearImei();
            return this;
        }

        public Builder setImeiBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setImeiBytes(value);
            return this;
        }

        public String getAndroidId() {
            return ((ClientInfo) this.instance).getAndroidId();
        }

        public ByteString getAndroidIdBytes() {
            return ((ClientInfo) this.instance).getAndroidIdBytes();
        }

        public Builder setAndroidId(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setAndroidId(value);
            return this;
        }

        public Builder clearAndroidId() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearAndroidId();
            return this;
        }

        public Builder setAndroidIdBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setAndroidIdBytes(value);
            return this;
        }

        public String getIdfa() {
            return ((ClientInfo) this.instance).getIdfa();
        }

        public ByteString getIdfaBytes() {
            return ((ClientInfo) this.instance).getIdfaBytes();
        }

        public Builder setIdfa(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setIdfa(value);
            return this;
        }

        public Builder clearIdfa() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearIdfa();
            return this;
        }

        public Builder setIdfaBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setIdfaBytes(value);
            return this;
        }

        public String getIccid() {
            return ((ClientInfo) this.instance).getIccid();
        }

        public ByteString getIccidBytes() {
            return ((ClientInfo) this.instance).getIccidBytes();
        }

        public Builder setIccid(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setIccid(value);
            return this;
        }

        public Builder clearIccid() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearIccid();
            return this;
        }

        public Builder setIccidBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setIccidBytes(value);
            return this;
        }

        public String getSdkClientId() {
            return ((ClientInfo) this.instance).getSdkClientId();
        }

        public ByteString getSdkClientIdBytes() {
            return ((ClientInfo) this.instance).getSdkClientIdBytes();
        }

        /**
         * A null value throws; "" means field 17 is not written.
         */
        public Builder setSdkClientId(String value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setSdkClientId(value);
            return this;
        }

        public Builder clearSdkClientId() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearSdkClientId();
            return this;
        }

        public Builder setSdkClientIdBytes(ByteString value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setSdkClientIdBytes(value);
            return this;
        }

        public int getMinimize() {
            return ((ClientInfo) this.instance).getMinimize();
        }

        /**
         * A negative value is kept and costs 10 bytes on the wire.
         */
        public Builder setMinimize(int value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setMinimize(value);
            return this;
        }

        public Builder clearMinimize() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearMinimize();
            return this;
        }

        public int getAppId() {
            return ((ClientInfo) this.instance).getAppId();
        }

        /**
         * 0 is treated as unset, so field 19 is then left out of the encoding.
         */
        public Builder setAppId(int value) {
            copyOnWrite();
            ((ClientInfo) this.instance).setAppId(value);
            return this;
        }

        /**
         * Same effect as setAppId(0): field 19 is no longer written.
         */
        public Builder clearAppId() {
            copyOnWrite();
            ((ClientInfo) this.instance).clearAppId();
            return this;
        }
    }
}
