/*
 * Carries a 64-bit live ID (field 1) and a UTF-8 device ID (field 2) as a lite protocol buffer
 * message. Callers fill it through the nested Builder, which copies its message before the first
 * change, then serialize it with writeTo or read it back with one of the parse methods. Zero and
 * the empty string are the defaults: writeTo and getSerializedSize skip them, and the stream
 * reader leaves them in place when their tags are missing. A single immutable default instance,
 * created at class load, is the starting point for builders, parsers and clearDeviceId.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class LiveClosePushStream extends GeneratedMessageLite<LiveClosePushStream, LiveClosePushStream.Builder> implements LiveClosePushStreamOrBuilder {
  private static final LiveClosePushStream DEFAULT_INSTANCE;
  public static final int DEVICEID_FIELD_NUMBER = 2;
  public static final int LIVEID_FIELD_NUMBER = 1;
  private static volatile Parser<LiveClosePushStream> PARSER;
  private String deviceId_ = "";
  /**
   * Zero means unset; any other value, negatives included, is written.
   */
  private long liveId_;

  private LiveClosePushStream() {
  }

  @Override
  public long getLiveId() {
    return this.liveId_;
  }

  private void setLiveId(long value) {
    this.liveId_ = value;
  }

  private void clearLiveId() {
    // Zero is the default, so after this call writeTo omits field 1.
    this.liveId_ = 0;
  }

  @Override
  public String getDeviceId() {
    return this.deviceId_;
  }

  @Override
  public ByteString getDeviceIdBytes() {
    // Builds a new UTF-8 ByteString on every call.
    return ByteString.copyFromUtf8(this.deviceId_);
  }

  private void setDeviceId(String value) {
    if (value != null) {
      this.deviceId_ = value;
      return;
    }
    // Refusing null keeps deviceId_ non-null for the isEmpty calls in writeTo and
    // getSerializedSize.
    throw new NullPointerException();
  }

  private void clearDeviceId() {
    this.deviceId_ = getDefaultInstance().getDeviceId();
  }

  private void setDeviceIdBytes(ByteString value) {
    if (value != null) {
      // Invalid UTF-8 throws here, and the field keeps its previous value.
      checkByteStringIsUtf8(value);
      this.deviceId_ = value.toStringUtf8();
      return;
    }
    throw new NullPointerException();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields go out in field-number order: liveId first, then deviceId.
    long liveId = this.liveId_;
    if (liveId != 0) {
      output.writeInt64(1, liveId);
    }
    if (!this.deviceId_.isEmpty()) {
      output.writeString(2, getDeviceId());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; the result is cached, which holds because builders change only
    // their own copy, never a built message.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    long liveId = this.liveId_;
    if (liveId != 0) {
      // Example: liveId 300 needs a two-byte varint plus a one-byte tag, 3 bytes; any negative
      // liveId takes ten varint bytes, 11 in all.
      size = 0 + CodedOutputStream.computeInt64Size(1, liveId) + 0;
    }
    if (!this.deviceId_.isEmpty()) {
      // Adds tag, length prefix and UTF-8 bytes: deviceId "x" adds 3, so liveId 300 with "x"
      // totals 6.
      size += CodedOutputStream.computeStringSize(2, getDeviceId());
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  public static LiveClosePushStream parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static LiveClosePushStream parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static LiveClosePushStream parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static LiveClosePushStream parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static LiveClosePushStream parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static LiveClosePushStream parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static LiveClosePushStream parseDelimitedFrom(InputStream input) throws IOException {
    // Reads a varint length prefix, then exactly that many bytes as one message.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static LiveClosePushStream parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static LiveClosePushStream parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static LiveClosePushStream parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(LiveClosePushStream prototype) {
    // Merges the prototype's fields into a fresh builder, leaving the prototype unchanged.
    return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    boolean done = false;
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new LiveClosePushStream();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        LiveClosePushStream other = (LiveClosePushStream) arg1;
        // Presence means non-zero or non-empty; a merging visitor takes other's value only for the
        // fields where other's value is present.
        this.liveId_ = visitor.visitLong(this.liveId_ != 0, this.liveId_, other.liveId_ != 0, other.liveId_);
        this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      case MERGE_FROM_STREAM:
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        while (!done) {
          try {
            int tag = input.readTag();
            if (tag != 0) {
              // Tag 8 is field 1 with the varint wire type, (1 << 3) | 0; a repeated occurrence
              // overwrites the earlier value.
              if (tag == 8) {
                this.liveId_ = input.readInt64();
                continue;
              }
              // Tag 18 is field 2 with the length-delimited wire type, (2 << 3) | 2; bytes that
              // are not valid UTF-8 make the read fail.
              if (tag == 18) {
                this.deviceId_ = input.readStringRequireUtf8();
                continue;
              }
              // Unknown fields are skipped; false here means an end-group tag, which stops the
              // loop like tag 0 at end of input.
              if (input.skipField(tag)) {
                continue;
              }
            }
            done = true;
          } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message and rethrows unchecked, since dynamicMethod
            // declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        return DEFAULT_INSTANCE;
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked locking on the class makes sure only one parser is ever built.
        if (PARSER == null) {
          synchronized (LiveClosePushStream.class) {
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
    LiveClosePushStream defaultInstance = new LiveClosePushStream();
    DEFAULT_INSTANCE = defaultInstance;
    // Frozen so the shared default stays empty for every builder and parser that starts from it.
    defaultInstance.makeImmutable();
  }

  public static LiveClosePushStream getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<LiveClosePushStream> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<LiveClosePushStream, Builder> implements LiveClosePushStreamOrBuilder {
    private Builder() {
      super(LiveClosePushStream.DEFAULT_INSTANCE);
    }

    @Override
    public long getLiveId() {
      return this.instance.getLiveId();
    }

    public Builder setLiveId(long value) {
      // Copies the held message first if a built message may share it, so built messages never
      // change.
      copyOnWrite();
      ((LiveClosePushStream) this.instance).setLiveId(value);
      return this;
    }

    public Builder clearLiveId() {
      copyOnWrite();
      ((LiveClosePushStream) this.instance).clearLiveId();
      return this;
    }

    @Override
    public String getDeviceId() {
      return this.instance.getDeviceId();
    }

    @Override
    public ByteString getDeviceIdBytes() {
      return this.instance.getDeviceIdBytes();
    }

    public Builder setDeviceId(String value) {
      copyOnWrite();
      ((LiveClosePushStream) this.instance).setDeviceId(value);
      return this;
    }

    public Builder clearDeviceId() {
      copyOnWrite();
      ((LiveClosePushStream) this.instance).clearDeviceId();
      return this;
    }

    public Builder setDeviceIdBytes(ByteString value) {
      copyOnWrite();
      ((LiveClosePushStream) this.instance).setDeviceIdBytes(value);
      return this;
    }
  }
}
