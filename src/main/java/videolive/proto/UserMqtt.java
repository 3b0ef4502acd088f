/*
 * Holds one protobuf-lite message with three longs, two ints and a nested UserEntity, and handles
 * its wire encoding and decoding. Callers can change values only through Builder, whose methods
 * call copyOnWrite and then the private setters on its instance. dynamicMethod is the single hook
 * the protobuf-lite runtime calls to create instances, merge, parse a stream and hand out the
 * parser. Every static parseFrom passes DEFAULT_INSTANCE into that hook. writeTo and
 * getSerializedSize test the same zero/null conditions, so the cached size matches the bytes
 * written.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public  final class UserMqtt extends
    GeneratedMessageLite<UserMqtt, UserMqtt.Builder> implements
    UserMqttOrBuilder {
  /**
   * Private, so instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE or a Builder.
   */
  private UserMqtt() { }
  public static final int TIME_FIELD_NUMBER = 1;
  /**
   * Scalar fields use zero as unset: there is no hasTime, and a zero value is neither written nor
   * distinguishable after parsing.
   */
  private long time_;
  @Override
  public long getTime() {
    return time_;
  }
  /**
   * Private setters are reachable only through Builder, which calls copyOnWrite first, so a built
   * message is not changed in place.
   */
  private void setTime(long value) {
    
    time_ = value;
  }
  private void clearTime() {
    
    time_ = 0L;
  }

  public static final int USERENTITY_FIELD_NUMBER = 2;
  /**
   * Presence of the nested message is tracked by null, unlike the scalar fields; null means absent
   * and is skipped when writing.
   */
  private UserEntity userEntity_;
  @Override
  public boolean hasUserEntity() {
    return userEntity_ != null;
  }
  @Override
  public UserEntity getUserEntity() {
    // Never returns null: an absent entity reads as the shared default instance, so callers can
    // chain getters without checking hasUserEntity.
    return userEntity_ == null ? UserEntity.getDefaultInstance() : userEntity_;
  }
  /**
   * Rejects null, so clearing goes only through clearUserEntity.
   */
  private void setUserEntity(UserEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    userEntity_ = value;
    
    }
  private void setUserEntity(
      UserEntity.Builder builderForValue) {
    // Builds the builder immediately, so later edits to that builder do not reach this field.
    userEntity_ = builderForValue.build();
    
  }
  private void mergeUserEntity(UserEntity value) {
    // Merges field by field only when a real value is already present; an absent or default entity
    // is simply replaced by value.
    if (userEntity_ != null &&
        userEntity_ != UserEntity.getDefaultInstance()) {
      userEntity_ =
        UserEntity.newBuilder(userEntity_).mergeFrom(value).buildPartial();
    } else {
      userEntity_ = value;
    }
    
  }
  /**
   * Resetting to null makes hasUserEntity false and drops field 2 from the output.
   */
  private void clearUserEntity() {  userEntity_ = null;
    
  }

  public static final int TOTALUSERNUM_FIELD_NUMBER = 3;
  private long totalUserNum_;
  @Override
  public long getTotalUserNum() {
    return totalUserNum_;
  }
  private void setTotalUserNum(long value) {
    
    totalUserNum_ = value;
  }
  private void clearTotalUserNum() {
    
    totalUserNum_ = 0L;
  }

  public static final int USERNUM_FIELD_NUMBER = 4;
  private int userNum_;
  @Override
  public int getUserNum() {
    return userNum_;
  }
  private void setUserNum(int value) {
    
    userNum_ = value;
  }
  private void clearUserNum() {
    
    userNum_ = 0;
  }

  public static final int TOURIST_FIELD_NUMBER = 5;
  private int tourist_;
  /**
   * <pre>
   * 直播间游客数
   * </pre>
   */
  @Override
  public int getTourist() {
    return tourist_;
  }
  /**
   * <pre>
   * 直播间游客数
   * </pre>
   */
  private void setTourist(int value) {
    
    tourist_ = value;
  }
  /**
   * <pre>
   * 直播间游客数
   * </pre>
   */
  private void clearTourist() {
    
    tourist_ = 0;
  }

  public static final int POPULARITY_FIELD_NUMBER = 6;
  private long popularity_;
  @Override
  public long getPopularity() {
    return popularity_;
  }
  private void setPopularity(long value) {
    
    popularity_ = value;
  }
  private void clearPopularity() {
    
    popularity_ = 0L;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order and only when non-default; getSerializedSize must
    // test the identical conditions or the cached size will not match.
    if (time_ != 0L) {
      output.writeInt64(1, time_);
    }
    if (userEntity_ != null) {
      // writeMessage emits tag 18, a varint length, then the entity's bytes.
      output.writeMessage(2, getUserEntity());
    }
    if (totalUserNum_ != 0L) {
      output.writeInt64(3, totalUserNum_);
    }
    if (userNum_ != 0) {
      // A negative userNum or tourist is sign-extended and takes 10 bytes on the wire.
      output.writeInt32(4, userNum_);
    }
    if (tourist_ != 0) {
      output.writeInt32(5, tourist_);
    }
    if (popularity_ != 0L) {
      // Written as unsigned, so a negative long becomes a large unsigned varint of 10 bytes.
      output.writeUInt64(6, popularity_);
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize holds -1 until first computed; later calls reuse the stored value.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each present field costs its tag byte plus its varint, e.g. time_ = 5 adds 1 + 1 = 2 bytes
    // and time_ = 300 adds 1 + 2 = 3.
    if (time_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, time_);
    }
    if (userEntity_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getUserEntity());
    }
    if (totalUserNum_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, totalUserNum_);
    }
    if (userNum_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(4, userNum_);
    }
    if (tourist_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(5, tourist_);
    }
    if (popularity_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(6, popularity_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static UserMqtt parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Each parseFrom overload hands DEFAULT_INSTANCE to the library, which creates a fresh
    // instance and fills it through MERGE_FROM_STREAM.
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserMqtt parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserMqtt parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserMqtt parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserMqtt parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UserMqtt parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserMqtt parseDelimitedFrom(InputStream input)
      throws IOException {
    // Delimited parsing first reads a varint byte length, letting several messages share one
    // stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserMqtt parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserMqtt parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UserMqtt parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // toBuilder on the default instance starts a builder with every field zero or absent.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(UserMqtt prototype) {
    // Fields the prototype holds at zero are not copied, which is harmless because the new builder
    // already holds zero.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code videolive.proto.UserMqtt}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UserMqtt, Builder> implements
      UserMqttOrBuilder {
    // Construct using videolive.proto.UserMqtt.newBuilder()
    private Builder() {
      // The builder starts from DEFAULT_INSTANCE and copies it on the first write, so the shared
      // default is never modified.
      super(DEFAULT_INSTANCE);
    }


    @Override
    public long getTime() {
      return instance.getTime();
    }
    public Builder setTime(long value) {
      // copyOnWrite must come before the mutation; every setter and clearer in Builder keeps this
      // order.
      copyOnWrite();
      instance.setTime(value);
      return this;
    }
    public Builder clearTime() {
      copyOnWrite();
      instance.clearTime();
      return this;
    }

    @Override
    public boolean hasUserEntity() {
      // Getters read the builder's current instance directly without copying.
      return instance.hasUserEntity();
    }
    @Override
    public UserEntity getUserEntity() {
      return instance.getUserEntity();
    }
    public Builder setUserEntity(UserEntity value) {
      copyOnWrite();
      instance.setUserEntity(value);
      return this;
    }
    public Builder setUserEntity(
        UserEntity.Builder builderForValue) {
      copyOnWrite();
      instance.setUserEntity(builderForValue);
      return this;
    }
    public Builder mergeUserEntity(UserEntity value) {
      copyOnWrite();
      instance.mergeUserEntity(value);
      return this;
    }
    public Builder clearUserEntity() {  copyOnWrite();
      instance.clearUserEntity();
      return this;
    }

    @Override
    public long getTotalUserNum() {
      return instance.getTotalUserNum();
    }
    public Builder setTotalUserNum(long value) {
      copyOnWrite();
      instance.setTotalUserNum(value);
      return this;
    }
    public Builder clearTotalUserNum() {
      copyOnWrite();
      instance.clearTotalUserNum();
      return this;
    }

    @Override
    public int getUserNum() {
      return instance.getUserNum();
    }
    public Builder setUserNum(int value) {
      copyOnWrite();
      instance.setUserNum(value);
      return this;
    }
    public Builder clearUserNum() {
      copyOnWrite();
      instance.clearUserNum();
      return this;
    }

    /**
     * <pre>
     * 直播间游客数
     * </pre>
     */
    @Override
    public int getTourist() {
      return instance.getTourist();
    }
    /**
     * <pre>
     * 直播间游客数
     * </pre>
     */
    public Builder setTourist(int value) {
      copyOnWrite();
      instance.setTourist(value);
      return this;
    }
    /**
     * <pre>
     * 直播间游客数
     * </pre>
     */
    public Builder clearTourist() {
      copyOnWrite();
      instance.clearTourist();
      return this;
    }

    @Override
    public long getPopularity() {
      return instance.getPopularity();
    }
    public Builder setPopularity(long value) {
      copyOnWrite();
      instance.setPopularity(value);
      return this;
    }
    public Builder clearPopularity() {
      copyOnWrite();
      instance.clearPopularity();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Creates the mutable instance that parsing and Builder fill in.
        return new UserMqtt();
      }
      case IS_INITIALIZED: {
        // No field is required, so initialization always succeeds, and the non-null default
        // instance is the answer.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // There are no repeated fields or maps to freeze, so nothing needs doing.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = 
            (GeneratedMessageLite.Visitor) arg0;
        UserMqtt other = (UserMqtt) arg1;
        // For each scalar, a non-zero value counts as present. When merging, a non-zero value in
        // other replaces this one and a zero keeps it. For example, time_ 5 merged with 0 stays 5,
        // while 5 merged with 7 becomes 7.
        time_ = visitor.visitLong(time_ != 0L, time_,
            other.time_ != 0L, other.time_);
        // Here null, not zero, marks absence, and the visitor handles the entity as a whole
        // message.
        userEntity_ = visitor.visitMessage(userEntity_, other.userEntity_);
        totalUserNum_ = visitor.visitLong(totalUserNum_ != 0L, totalUserNum_,
            other.totalUserNum_ != 0L, other.totalUserNum_);
        userNum_ = visitor.visitInt(userNum_ != 0, userNum_,
            other.userNum_ != 0, other.userNum_);
        tourist_ = visitor.visitInt(tourist_ != 0, tourist_,
            other.tourist_ != 0, other.tourist_);
        popularity_ = visitor.visitLong(popularity_ != 0L, popularity_,
            other.popularity_ != 0L, other.popularity_);
        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor
            .INSTANCE;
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
            // A tag packs field number and wire type as (field << 3) | type. Tag 8 is field 1 as a
            // varint, 18 is field 2 length-delimited (2 << 3 | 2), and 24, 32, 40 and 48 are
            // fields 3 to 6 as varints.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the input is exhausted and ends the loop.
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and discarded; skipField returns false on an
                // end-group tag, which also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                // A scalar field that appears again in the input overwrites the earlier value, so
                // the last occurrence wins.
                time_ = input.readInt64();
                break;
              }
              case 18: {
                UserEntity.Builder subBuilder = null;
                // If field 2 already appeared, the new occurrence is merged into the earlier one
                // instead of replacing it.
                if (userEntity_ != null) {
                  subBuilder = userEntity_.toBuilder();
                }
                userEntity_ = input.readMessage(
                    UserEntity.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(userEntity_);
                  userEntity_ = subBuilder.buildPartial();
                }

                break;
              }
              case 24: {

                totalUserNum_ = input.readInt64();
                break;
              }
              case 32: {

                userNum_ = input.readInt32();
                break;
              }
              case 40: {

                tourist_ = input.readInt32();
                break;
              }
              case 48: {

                popularity_ = input.readUInt64();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Errors carry this partly filled message, so the caller can see what was read before
            // the failure. They are wrapped in RuntimeException because dynamicMethod declares no
            // checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures become InvalidProtocolBufferException with the same text, so both
            // error paths look alike.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // Also reached by falling through from MERGE_FROM_STREAM once its loop ends; the parsed data
      // stays in this object, and that path returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the class; PARSER is volatile, so a parser built by one thread
        // is fully seen by others.
        if (PARSER == null) {    synchronized (UserMqtt.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Any method kind not handled above is unsupported.
    throw new UnsupportedOperationException();
  }


  private static final UserMqtt DEFAULT_INSTANCE;
  static {
    // makeImmutable runs MAKE_IMMUTABLE once at class load; this instance is shared by every
    // builder and parser.
    DEFAULT_INSTANCE = new UserMqtt();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static UserMqtt getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<UserMqtt> PARSER;

  public static Parser<UserMqtt> parser() {
    // getParserForType reaches the GET_PARSER case, which creates the parser lazily on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
