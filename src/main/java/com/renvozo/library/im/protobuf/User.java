/*
 * Defines protocol buffer lite messages for a login request and reply, a user profile and a bare
 * user id; each one encodes its fields to the binary wire format and decodes them back. Each
 * message class keeps a shared default instance that is made immutable, and the base class reaches
 * per-type behaviour by calling dynamicMethod with an operation code: creating instances and
 * builders, merging from a stream, visiting fields and handing out a lazily built parser. Builders
 * change their own copy through private setters. In each class, writeTo and getSerializedSize must
 * skip exactly the same default-valued fields, so the computed size matches the bytes written. Two
 * enums map wire numbers to constants and return null for numbers they do not list.
 */
package com.renvozo.library.im.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holds no state of its own; its only members are the nested message types, their builders and the
 * two enums, which it groups under one outer name.
 */
public final class User {
  public interface LoginResponseOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Login reply with five fields numbered 1 to 5: three int64 values, an enum kept as its raw
   * number, and a UTF-8 string. Within this class, fields are assigned only in the stream-merge
   * and visit branches of dynamicMethod, so a filled instance is obtained through parseFrom.
   */
  public static final class LoginResponse extends
      GeneratedMessageLite<
          LoginResponse, LoginResponse.Builder> implements
      LoginResponseOrBuilder {
    /**
     * Created on the first GET_PARSER request under a class-level lock. Because it is volatile, a
     * thread that sees it non-null also sees a fully constructed parser, even without taking the
     * lock.
     */
    private static volatile Parser<LoginResponse> PARSER;
    private static final LoginResponse DEFAULT_INSTANCE = new LoginResponse();

    static {
      // Marks the shared default immutable before any code can obtain it. It is the prototype for
      // parsing and builders, and the GET_DEFAULT_INSTANCE branch returns it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Starts the string at empty rather than null; the isEmpty checks in writeTo,
     * getSerializedSize and the visit branch depend on this. The long and int fields start at zero
     * by Java default.
     */
    private LoginResponse() {
      message_ = "";
    }

    /**
     * The message keeps status as a raw int, so numbers missing from this list still survive a
     * round trip. The enum only names the known ones.
     */
    public enum Status
        implements Internal.EnumLite {
      SUCCESS(0),
      TOKEN_EXPIRED(1),
      TOKEN_INVALID(2),
      VERSION_UNSUPPORTED(3),
      SERVER_ERROR(4),
      UNRECOGNIZED(-1),
      ;

      public static final int SUCCESS_VALUE = 0;
      public static final int TOKEN_EXPIRED_VALUE = 1;
      public static final int TOKEN_INVALID_VALUE = 2;
      public static final int VERSION_UNSUPPORTED_VALUE = 3;
      public static final int SERVER_ERROR_VALUE = 4;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Status valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Maps a wire number to its constant and returns null for anything outside 0 to 4, including
       * -1, so callers must handle null. For example, 3 gives VERSION_UNSUPPORTED and 9 gives
       * null.
       */
      public static Status forNumber(int value) {
        switch (value) {
          case 0: return SUCCESS;
          case 1: return TOKEN_EXPIRED;
          case 2: return TOKEN_INVALID;
          case 3: return VERSION_UNSUPPORTED;
          case 4: return SERVER_ERROR;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Status>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup object the library can use to turn enum numbers into constants. It delegates to
       * forNumber, so it also yields null for unknown numbers.
       */
      private static final Internal.EnumLiteMap<
          Status> internalValueMap =
            new Internal.EnumLiteMap<Status>() {
              @Override
              public Status findValueByNumber(int number) {
                return Status.forNumber(number);
              }
            };

      /**
       * The wire number of the constant; UNRECOGNIZED carries -1, which forNumber never maps back.
       */
      private final int value;

      private Status(int value) {
        this.value = value;
      }
    }

    private long userId_;

    public long getUserId() {
      return userId_;
    }

    private long expireTime_;

    public long getExpireTime() {
      return expireTime_;
    }

    private long serverTime_;

    public long getServerTime() {
      return serverTime_;
    }

    /**
     * Holds the raw wire number rather than the enum, so an unknown value read from the stream is
     * kept and written back unchanged. Zero, SUCCESS, is the default that encoding leaves out.
     */
    private int status_;

    public int getStatusValue() {
      return status_;
    }

    /**
     * @return the status, or {@link Status#UNRECOGNIZED} for an unknown number
     */
    public LoginResponse.Status getStatus() {
      // A stored 7 makes forNumber return null, so this returns UNRECOGNIZED while getStatusValue
      // still returns 7.
      LoginResponse.Status result = LoginResponse.Status.forNumber(status_);
      return result == null ? LoginResponse.Status.UNRECOGNIZED : result;
    }

    private String message_;

    public String getMessage() {
      return message_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Every field equal to its default (zero or the empty string) is left out, so a reply with
      // all fields at their defaults encodes to zero bytes. Each check here must match the one in
      // getSerializedSize for the same field.
      if (userId_ != 0L) {
        output.writeInt64(1, userId_);
      }
      if (expireTime_ != 0L) {
        output.writeInt64(2, expireTime_);
      }
      if (serverTime_ != 0L) {
        output.writeInt64(3, serverTime_);
      }
      // Compares with SUCCESS's number, 0, so any other stored number, known or not, is written as
      // is.
      if (status_ != LoginResponse.Status.SUCCESS.getNumber()) {
        output.writeEnum(4, status_);
      }
      if (!message_.isEmpty()) {
        output.writeString(5, getMessage());
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 marks the size as not yet computed. Once the size is stored, later calls return it
      // without reading the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (userId_ != 0L) {
        // Adds one tag byte plus the varint length of the value. For example, userId_ 300 costs 1
        // + 2 = 3 bytes, while any negative value costs 1 + 10 = 11, because negative int64
        // varints always take ten bytes.
        size += CodedOutputStream.computeInt64Size(1, userId_);
      }
      if (expireTime_ != 0L) {
        size += CodedOutputStream.computeInt64Size(2, expireTime_);
      }
      if (serverTime_ != 0L) {
        size += CodedOutputStream.computeInt64Size(3, serverTime_);
      }
      if (status_ != LoginResponse.Status.SUCCESS.getNumber()) {
        size += CodedOutputStream.computeEnumSize(4, status_);
      }
      if (!message_.isEmpty()) {
        // Counts the tag, a varint length prefix and the UTF-8 bytes, so a message_ of "ok" adds 1
        // + 1 + 2 = 4 bytes.
        size += CodedOutputStream.computeStringSize(5, getMessage());
      }
      // Nothing here clears the cache, so the cached size stays correct only while the fields no
      // longer change after this call.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Decodes a whole byte array using DEFAULT_INSTANCE as the prototype. Malformed input,
     * including invalid UTF-8 in message_, surfaces as InvalidProtocolBufferException.
     */
    public static LoginResponse parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // Single entry point through which the base class asks for type-specific work. Each
      // operation code either returns its result directly or breaks to the shared return of
      // DEFAULT_INSTANCE at the end.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoginResponse();
        }
        // The base class treats any non-null answer as initialized, so every instance of this type
        // passes that check.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // All fields are primitives or strings, so there is nothing further to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Walks every field with the visitor, passing for each side whether it holds a non-default
        // value, and stores the visitor's result back into this instance. With a merge visitor,
        // this userId_ 5 merged with other.userId_ 0 stays 5, because zero counts as absent.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          LoginResponse other = (LoginResponse) arg1;
          userId_ = visitor.visitLong(userId_ != 0L, userId_, other.userId_ != 0L, other.userId_);
          expireTime_ = visitor.visitLong(expireTime_ != 0L, expireTime_, other.expireTime_ != 0L, other.expireTime_);
          serverTime_ = visitor.visitLong(serverTime_ != 0L, serverTime_, other.serverTime_ != 0L, other.serverTime_);
          // Treats status 0, SUCCESS, as unset. Merging a SUCCESS reply into one holding
          // TOKEN_EXPIRED therefore keeps TOKEN_EXPIRED.
          status_ = visitor.visitInt(status_ != 0, status_, other.status_ != 0, other.status_);
          message_ = visitor.visitString(!message_.isEmpty(), message_, !other.message_.isEmpty(), other.message_);
          GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // Reads tags until the end of input. A field that appears twice is overwritten, so
              // the last occurrence wins.
              int tag = input.readTag();
              switch (tag) {
                // tag 0 marks the end of the input
                case 0:
                  done = true;
                  break;
                // Each case value is the field number times eight plus the wire type. 8 is field 1
                // as a varint, 32 is field 4 as a varint, and 42 is field 5 as a length-delimited
                // string (5 * 8 + 2).
                case 8:
                  userId_ = input.readInt64();
                  break;
                case 16:
                  expireTime_ = input.readInt64();
                  break;
                case 24:
                  serverTime_ = input.readInt64();
                  break;
                case 32:
                  status_ = input.readEnum();
                  break;
                case 42:
                  message_ = input.readStringRequireUtf8();
                  break;
                default:
                  // Unknown fields are skipped and discarded. skipField returns false on an
                  // end-group tag, which also ends this message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so a parse failure leaves wrapped in
              // a RuntimeException with the partly filled message attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are first turned into InvalidProtocolBufferException, so the
              // wrapped cause has the same type in both catch branches.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        // Breaks to the final return, which hands out the shared default.
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Double-checked creation: the outer test avoids locking once the parser exists, and the
          // inner test stops two threads that both saw null from building two parsers.
          if (PARSER == null) {
            synchronized (LoginResponse.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<LoginResponse>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        // Any operation code not handled above is rejected rather than answered with the default.
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Declares no setters of its own; apart from its constructor, it carries only what the base
     * builder offers over a copy of DEFAULT_INSTANCE.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          LoginResponse, Builder>
        implements
        LoginResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }

  }

  public interface LoginRequestOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Login request with six fields: an int64 timestamp, four UTF-8 strings, and an Endpoint kept as
   * its wire number. Outside this class, its private setters are reached only through
   * LoginRequestBuilder.
   */
  public static final class LoginRequest extends
      GeneratedMessageLite<
          LoginRequest, LoginRequest.LoginRequestBuilder> implements
      LoginRequestOrBuilder {
    private static volatile Parser<LoginRequest> PARSER;
    private static final LoginRequest DEFAULT_INSTANCE = new LoginRequest();

    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * All four strings start empty, never null. The setters below refuse null, so this stays true
     * for the life of the object.
     */
    private LoginRequest() {
      token_ = "";
      deviceId_ = "";
      appVersion_ = "";
      clientInfo_ = "";
    }

    private long timestamp_;

    public long getTimestamp() {
      return timestamp_;
    }

    /**
     * Accepts any long. A timestamp of zero cannot be told apart from an unset one on the wire,
     * because writeTo omits it.
     */
    private void setTimestamp(long value) {
      
      timestamp_ = value;
    }
    
    private String token_;

    public String getToken() {
      return token_;
    }

    /**
     * Rejects null with NullPointerException because the encoding and merge code call isEmpty on
     * this field. An empty string is accepted and simply leaves field 2 out of the output.
     */
    private void setToken(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      token_ = value;
    }
    
    private String deviceId_;

    public String getDeviceId() {
      return deviceId_;
    }

    private void setDeviceId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      deviceId_ = value;
    }
    
    private String appVersion_;

    public String getAppVersion() {
      return appVersion_;
    }

    private void setAppVersion(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      appVersion_ = value;
    }
    
    /**
     * Holds the raw number; zero, OTHERS, is the default that encoding omits.
     */
    private int endpoint_;

    /**
     * Stores the constant's number, so after setEndpoint(Endpoint.IOS) endpoint_ is 5 and writeTo
     * emits field 5 with value 5.
     */
    private void setEndpoint(Endpoint value) {
      if (value == null) {
        throw new NullPointerException();
      }
      endpoint_ = value.getNumber();
      
    }
    
    private String clientInfo_;

    public String getClientInfo() {
      return clientInfo_;
    }

    private void setClientInfo(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      clientInfo_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (timestamp_ != 0L) {
        output.writeInt64(1, timestamp_);
      }
      if (!token_.isEmpty()) {
        output.writeString(2, getToken());
      }
      if (!deviceId_.isEmpty()) {
        output.writeString(3, getDeviceId());
      }
      if (!appVersion_.isEmpty()) {
        output.writeString(4, getAppVersion());
      }
      // OTHERS is number 0, the default, so a request from that endpoint carries no field 5 on the
      // wire.
      if (endpoint_ != Endpoint.OTHERS.getNumber()) {
        output.writeEnum(5, endpoint_);
      }
      if (!clientInfo_.isEmpty()) {
        output.writeString(6, getClientInfo());
      }
    }

    @Override
    public int getSerializedSize() {
      // Mirrors writeTo check for check. A request with only timestamp_ 1 and token_ "abc" sizes
      // to (1 + 1) + (1 + 1 + 3) = 7 bytes.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (timestamp_ != 0L) {
        size += CodedOutputStream.computeInt64Size(1, timestamp_);
      }
      if (!token_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getToken());
      }
      if (!deviceId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(3, getDeviceId());
      }
      if (!appVersion_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getAppVersion());
      }
      if (endpoint_ != Endpoint.OTHERS.getNumber()) {
        size += CodedOutputStream.computeEnumSize(5, endpoint_);
      }
      if (!clientInfo_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(6, getClientInfo());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each of the four strings is read with readStringRequireUtf8, so invalid UTF-8 in any of them
     * makes parsing fail.
     */
    public static LoginRequest parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Starts a builder from the shared default, so every field begins at zero, empty or OTHERS
     * until set.
     */
    public static LoginRequestBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoginRequest();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new LoginRequestBuilder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          LoginRequest other = (LoginRequest) arg1;
          // A zero timestamp counts as absent, so a merge never overwrites a set timestamp with
          // zero.
          timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_, other.timestamp_ != 0L, other.timestamp_);
          token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
          deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
          appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
          // Endpoint number 0 (OTHERS) counts as unset in a merge.
          endpoint_ = visitor.visitInt(endpoint_ != 0, endpoint_, other.endpoint_ != 0, other.endpoint_);
          clientInfo_ = visitor.visitString(!clientInfo_.isEmpty(), clientInfo_, !other.clientInfo_.isEmpty(), other.clientInfo_);
          GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                // tag 0 marks the end of the input
                case 0:
                  done = true;
                  break;
                case 8:
                  timestamp_ = input.readInt64();
                  break;
                // 18, 26, 34 and 50 are fields 2, 3, 4 and 6 with wire type 2, and 40 is field 5
                // as a varint. An endpoint number that Endpoint does not list is still stored as
                // read.
                case 18:
                  token_ = input.readStringRequireUtf8();
                  break;
                case 26:
                  deviceId_ = input.readStringRequireUtf8();
                  break;
                case 34:
                  appVersion_ = input.readStringRequireUtf8();
                  break;
                case 40:
                  endpoint_ = input.readEnum();
                  break;
                case 50:
                  clientInfo_ = input.readStringRequireUtf8();
                  break;
                default:
                  // Discards any field numbered above 6 or sent with an unexpected wire type,
                  // since its tag matches no case.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (LoginRequest.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<LoginRequest>(
                    DEFAULT_INSTANCE);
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
     * Each setter calls copyOnWrite before changing the held instance, so a message already
     * produced from this builder is not altered by later calls. Each setter returns this for
     * chaining.
     */
    public static final class LoginRequestBuilder extends
        GeneratedMessageLite.Builder<
          LoginRequest, LoginRequestBuilder>
        implements
        LoginRequestOrBuilder {
      private LoginRequestBuilder() {
        super(DEFAULT_INSTANCE);
      }

      public LoginRequestBuilder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }

      public LoginRequestBuilder setToken(
          String value) {
        copyOnWrite();
        // A null token still passes through copyOnWrite first and then throws NullPointerException
        // from the instance setter.
        instance.setToken(value);
        return this;
      }

      public LoginRequestBuilder setDeviceId(
          String value) {
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }

      public LoginRequestBuilder setAppVersion(
          String value) {
        copyOnWrite();
        instance.setAppVersion(value);
        return this;
      }

      /**
       * Passing null throws; passing a constant stores its number, for example 6 for ANDROID.
       */
      public LoginRequestBuilder setEndpoint(Endpoint value) {
        copyOnWrite();
        instance.setEndpoint(value);
        return this;
      }

      public LoginRequestBuilder setClientInfo(
          String value) {
        copyOnWrite();
        instance.setClientInfo(value);
        return this;
      }
    }

  }

  public interface UserInfoOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Profile message with nine fields: two int64 values (numbers 1 and 7) and seven UTF-8 strings.
   * Among the messages here, it is the only one that also exposes getDefaultInstance and parser.
   */
  public static final class UserInfo extends
      GeneratedMessageLite<
          UserInfo, UserInfo.UserInfoBuilder>
      implements
      UserInfoOrBuilder {
    private static volatile Parser<UserInfo> PARSER;
    private static final UserInfo DEFAULT_INSTANCE = new UserInfo();

    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The seven strings start empty, so every isEmpty call below operates on a non-null value.
     */
    private UserInfo() {
      nickname_ = "";
      avatarUrl_ = "";
      email_ = "";
      phone_ = "";
      address_ = "";
      remark_ = "";
      signature_ = "";
    }

    private long userId_;

    public long getUserId() {
      return userId_;
    }

    private void setUserId(long value) {
      
      userId_ = value;
    }
    
    private String nickname_;

    public String getNickname() {
      return nickname_;
    }

    private void setNickname(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      nickname_ = value;
    }
    
    private String avatarUrl_;

    public String getAvatarUrl() {
      return avatarUrl_;
    }

    private void setAvatarUrl(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      avatarUrl_ = value;
    }
    
    private String email_;

    public String getEmail() {
      return email_;
    }

    private void setEmail(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      email_ = value;
    }
    
    private String phone_;

    public String getPhone() {
      return phone_;
    }

    private void setPhone(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      phone_ = value;
    }
    
    private String address_;

    public String getAddress() {
      return address_;
    }

    private void setAddress(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      address_ = value;
    }
    
    /**
     * Stores any long; zero is omitted from the output like every other default.
     */
    private long updateTime_;

    public long getUpdateTime() {
      return updateTime_;
    }

    private void setUpdateTime(long value) {
      
      updateTime_ = value;
    }
    
    private String remark_;

    public String getRemark() {
      return remark_;
    }

    private void setRemark(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      remark_ = value;
    }
    
    private String signature_;

    public String getSignature() {
      return signature_;
    }

    private void setSignature(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      signature_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Writes fields in ascending number order, 1 to 9, skipping defaults. For example, a profile
      // with only nickname "Al" set encodes to 4 bytes: tag 18, length 2 and the two characters.
      if (userId_ != 0L) {
        output.writeInt64(1, userId_);
      }
      if (!nickname_.isEmpty()) {
        output.writeString(2, getNickname());
      }
      if (!avatarUrl_.isEmpty()) {
        output.writeString(3, getAvatarUrl());
      }
      if (!email_.isEmpty()) {
        output.writeString(4, getEmail());
      }
      if (!phone_.isEmpty()) {
        output.writeString(5, getPhone());
      }
      if (!address_.isEmpty()) {
        output.writeString(6, getAddress());
      }
      if (updateTime_ != 0L) {
        output.writeInt64(7, updateTime_);
      }
      if (!remark_.isEmpty()) {
        output.writeString(8, getRemark());
      }
      if (!signature_.isEmpty()) {
        output.writeString(9, getSignature());
      }
    }

    @Override
    public int getSerializedSize() {
      // Returns the cached size after the first call; for the nickname-only example above, that is
      // 4.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (userId_ != 0L) {
        size += CodedOutputStream.computeInt64Size(1, userId_);
      }
      if (!nickname_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getNickname());
      }
      if (!avatarUrl_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(3, getAvatarUrl());
      }
      if (!email_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getEmail());
      }
      if (!phone_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getPhone());
      }
      if (!address_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(6, getAddress());
      }
      if (updateTime_ != 0L) {
        size += CodedOutputStream.computeInt64Size(7, updateTime_);
      }
      if (!remark_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(8, getRemark());
      }
      if (!signature_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(9, getSignature());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Begins with every field at zero or empty; fields are filled only through the builder's
     * setters.
     */
    public static UserInfoBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UserInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new UserInfoBuilder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          UserInfo other = (UserInfo) arg1;
          // A merge keeps this instance's string when the other side's is empty, so merging an
          // empty nickname cannot clear an existing one.
          userId_ = visitor.visitLong(userId_ != 0L, userId_, other.userId_ != 0L, other.userId_);
          nickname_ = visitor.visitString(!nickname_.isEmpty(), nickname_, !other.nickname_.isEmpty(), other.nickname_);
          avatarUrl_ = visitor.visitString(!avatarUrl_.isEmpty(), avatarUrl_, !other.avatarUrl_.isEmpty(), other.avatarUrl_);
          email_ = visitor.visitString(!email_.isEmpty(), email_, !other.email_.isEmpty(), other.email_);
          phone_ = visitor.visitString(!phone_.isEmpty(), phone_, !other.phone_.isEmpty(), other.phone_);
          address_ = visitor.visitString(!address_.isEmpty(), address_, !other.address_.isEmpty(), other.address_);
          updateTime_ = visitor.visitLong(updateTime_ != 0L, updateTime_, other.updateTime_ != 0L, other.updateTime_);
          remark_ = visitor.visitString(!remark_.isEmpty(), remark_, !other.remark_.isEmpty(), other.remark_);
          signature_ = visitor.visitString(!signature_.isEmpty(), signature_, !other.signature_.isEmpty(), other.signature_);
          GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                // tag 0 marks the end of the input
                case 0:
                  done = true;
                  break;
                // Tag 56 is field 7 as a varint, and 66 and 74 are fields 8 and 9 as strings. Any
                // other tag goes to the default branch and is skipped.
                case 8:
                  userId_ = input.readInt64();
                  break;
                case 18:
                  nickname_ = input.readStringRequireUtf8();
                  break;
                case 26:
                  avatarUrl_ = input.readStringRequireUtf8();
                  break;
                case 34:
                  email_ = input.readStringRequireUtf8();
                  break;
                case 42:
                  phone_ = input.readStringRequireUtf8();
                  break;
                case 50:
                  address_ = input.readStringRequireUtf8();
                  break;
                case 56:
                  updateTime_ = input.readInt64();
                  break;
                case 66:
                  remark_ = input.readStringRequireUtf8();
                  break;
                case 74:
                  signature_ = input.readStringRequireUtf8();
                  break;
                default:
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (UserInfo.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<UserInfo>(
                    DEFAULT_INSTANCE);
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
     * Returns the shared immutable instance with every field at its default.
     */
    public static UserInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Obtains the parser through the GET_PARSER branch, which creates it on first use and reuses
     * it afterwards.
     */
    public static Parser<UserInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Same copy-then-set pattern as LoginRequestBuilder: each setter copies the instance if
     * needed, delegates to the private setter, and returns this. The string setters throw on null.
     */
    public static final class UserInfoBuilder extends
        GeneratedMessageLite.Builder<
          UserInfo, UserInfoBuilder>
        implements
        User.UserInfoOrBuilder {
      private UserInfoBuilder() {
        super(DEFAULT_INSTANCE);
      }

      public UserInfoBuilder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }

      public UserInfoBuilder setNickname(
          String value) {
        copyOnWrite();
        instance.setNickname(value);
        return this;
      }

      public UserInfoBuilder setAvatarUrl(
          String value) {
        copyOnWrite();
        instance.setAvatarUrl(value);
        return this;
      }

      public UserInfoBuilder setEmail(
          String value) {
        copyOnWrite();
        instance.setEmail(value);
        return this;
      }

      public UserInfoBuilder setPhone(
          String value) {
        copyOnWrite();
        instance.setPhone(value);
        return this;
      }

      public UserInfoBuilder setAddress(
          String value) {
        copyOnWrite();
        instance.setAddress(value);
        return this;
      }

      public UserInfoBuilder setUpdateTime(long value) {
        copyOnWrite();
        instance.setUpdateTime(value);
        return this;
      }

      public UserInfoBuilder setRemark(
          String value) {
        copyOnWrite();
        instance.setRemark(value);
        return this;
      }

      public UserInfoBuilder setSignature(
          String value) {
        copyOnWrite();
        instance.setSignature(value);
        return this;
      }
    }
  }

  /**
   * Client platform constants keyed by wire numbers 0 to 6, with 0 (OTHERS) as the default that
   * LoginRequest leaves off the wire. UNRECOGNIZED uses -1 and has no entry in forNumber.
   */
  public enum Endpoint
      implements Internal.EnumLite {
    OTHERS(0),
    WINDOWS(1),
    MACOS(2),
    LINUX(3),
    WEB(4),
    IOS(5),
    ANDROID(6),
    UNRECOGNIZED(-1),
    ;

    public static final int OTHERS_VALUE = 0;
    public static final int WINDOWS_VALUE = 1;
    public static final int MACOS_VALUE = 2;
    public static final int LINUX_VALUE = 3;
    public static final int WEB_VALUE = 4;
    public static final int IOS_VALUE = 5;
    public static final int ANDROID_VALUE = 6;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Endpoint valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 0 to 6; for example, 6 gives ANDROID and 7 gives null.
     */
    public static Endpoint forNumber(int value) {
      switch (value) {
        case 0: return OTHERS;
        case 1: return WINDOWS;
        case 2: return MACOS;
        case 3: return LINUX;
        case 4: return WEB;
        case 5: return IOS;
        case 6: return ANDROID;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Endpoint>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to forNumber, so a lookup through this map also yields null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
        Endpoint> internalValueMap =
          new Internal.EnumLiteMap<Endpoint>() {
            @Override
            public Endpoint findValueByNumber(int number) {
              return Endpoint.forNumber(number);
            }
          };

    private final int value;

    private Endpoint(int value) {
      this.value = value;
    }
  }

  public interface UserIdOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Message holding a single int64 as field 1. Outside this class, its value is set only through
   * UserIdBuilder.
   */
  public static final class UserId extends
      GeneratedMessageLite<
          UserId, UserId.UserIdBuilder> implements
      UserIdOrBuilder {
    private static volatile Parser<UserId> PARSER;
    private static final UserId DEFAULT_INSTANCE = new UserId();

    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Holds no strings, so there is nothing to initialise; uid_ starts at Java's default of zero.
     */
    private UserId() {
    }

    private long uid_;

    private void setUid(long value) {
      
      uid_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // A uid of 0 produces an empty encoding, while a uid of 1 encodes to two bytes: tag 8, then
      // 1.
      if (uid_ != 0L) {
        output.writeInt64(1, uid_);
      }
    }

    @Override
    public int getSerializedSize() {
      // The same -1 sentinel as in the other messages. The result is either 0, or 1 plus the
      // varint length of uid_, which is at most 11.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (uid_ != 0L) {
        size += CodedOutputStream.computeInt64Size(1, uid_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Starts a builder whose uid is zero until setUid is called.
     */
    public static UserIdBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UserId();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new UserIdBuilder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          UserId other = (UserId) arg1;
          // A zero uid counts as absent, so a merge keeps a set uid when the other side holds
          // zero.
          uid_ = visitor.visitLong(uid_ != 0L, uid_, other.uid_ != 0L, other.uid_);
          GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                // tag 0 marks the end of the input
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1 as a varint; a later occurrence replaces an earlier one.
                case 8:
                  uid_ = input.readInt64();
                  break;
                default:
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Same double-checked creation as in the other messages, locking on UserId.class.
          if (PARSER == null) {
            synchronized (UserId.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<UserId>(
                    DEFAULT_INSTANCE);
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

    public static final class UserIdBuilder extends
        GeneratedMessageLite.Builder<
          UserId, UserIdBuilder>
        implements
        User.UserIdOrBuilder {
      private UserIdBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Copies the instance if needed before storing the value. Any long is accepted, zero
       * included, though zero is then left off the wire.
       */
      public UserIdBuilder setUid(long value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
    }
  }


}
