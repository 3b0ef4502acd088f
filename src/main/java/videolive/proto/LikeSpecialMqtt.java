/*
 * Holds one UTF-8 string field, number 1, as a lite protocol buffer message that can be parsed
 * from bytes or streams and written back out. Instances are filled through the nested Builder,
 * which copies its message before the first change, so the private setters only ever touch a
 * builder-owned copy. The default instance, created once at class load, is the starting point for
 * parsing, for new builders and for clearing the field. Serialization writes the string only when
 * it is non-empty, and reading a message without the field leaves it empty again.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class LikeSpecialMqtt extends GeneratedMessageLite<LikeSpecialMqtt, LikeSpecialMqtt.Builder> implements LikeSpecialMqttOrBuilder {
  /**
   * Shared empty message, made immutable in the static block; every parser and new builder starts
   * from it.
   */
  private static final LikeSpecialMqtt DEFAULT_INSTANCE;
  public static final int LIKESPECIAL_FIELD_NUMBER = 1;
  /**
   * Created lazily in GET_PARSER; volatile so the double-checked read there sees a fully built
   * parser.
   */
  private static volatile Parser<LikeSpecialMqtt> PARSER;
  /**
   * Never null, because both setters refuse null; the empty string stands for the unset field.
   */
  private String likeSpecial_ = "";

  private LikeSpecialMqtt() {
  }

  @Override
  public String getLikeSpecial() {
    return this.likeSpecial_;
  }

  @Override
  public ByteString getLikeSpecialBytes() {
    // Encodes the string to UTF-8 into a new ByteString on every call.
    return ByteString.copyFromUtf8(this.likeSpecial_);
  }

  private void setLikeSpecial(String value) {
    if (value != null) {
      this.likeSpecial_ = value;
      return;
    }
    // Refusing null keeps likeSpecial_ non-null for the isEmpty calls in writeTo and
    // getSerializedSize.
    throw new NullPointerException();
  }

  private void clearLikeSpecial() {
    // The default instance holds an empty string, so this resets the field to the value writeTo
    // skips.
    this.likeSpecial_ = getDefaultInstance().getLikeSpecial();
  }

  private void setLikeSpecialBytes(ByteString value) {
    if (value != null) {
      // Throws before assigning if the bytes are not valid UTF-8, so the old value stays in place.
      checkByteStringIsUtf8(value);
      this.likeSpecial_ = value.toStringUtf8();
      return;
    }
    throw new NullPointerException();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // The empty string is the default and is omitted, and a reader then sees the field as empty
    // again.
    if (!this.likeSpecial_.isEmpty()) {
      output.writeString(1, getLikeSpecial());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size is not yet known; the cached result relies on the message not changing
    // afterwards, which the builder's copy-on-write provides.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!this.likeSpecial_.isEmpty()) {
      // For "ab" this is one tag byte, one length byte and two data bytes, 4 in all.
      size = 0 + CodedOutputStream.computeStringSize(1, getLikeSpecial()) + 0;
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  public static LikeSpecialMqtt parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static LikeSpecialMqtt parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static LikeSpecialMqtt parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static LikeSpecialMqtt parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static LikeSpecialMqtt parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static LikeSpecialMqtt parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static LikeSpecialMqtt parseDelimitedFrom(InputStream input) throws IOException {
    // Reads a varint length prefix first, then exactly that many bytes as one message, so several
    // messages can follow each other on one stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static LikeSpecialMqtt parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static LikeSpecialMqtt parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static LikeSpecialMqtt parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(LikeSpecialMqtt prototype) {
    // Starts from the empty default and merges the prototype's fields in, leaving the prototype
    // itself unchanged.
    return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new LikeSpecialMqtt();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT:
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        LikeSpecialMqtt other = (LikeSpecialMqtt) arg1;
        // A field counts as present when non-empty; a merging visitor keeps this value unless
        // other's is non-empty, in which case other's value replaces it.
        this.likeSpecial_ = visitor.visitString(this.likeSpecial_.isEmpty() ^ true, this.likeSpecial_, other.likeSpecial_.isEmpty() ^ true, other.likeSpecial_);
        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      case MERGE_FROM_STREAM:
        boolean done = false;
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        while (!done) {
          try {
            int tag = input.readTag();
            if (tag != 0) {
              // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2; if the field
              // occurs twice, the later value overwrites the earlier one.
              if (tag == 10) {
                this.likeSpecial_ = input.readStringRequireUtf8();
                continue;
              }
              // Unknown fields are skipped; skipField returns false on an end-group tag, which
              // ends the loop just like end of input (tag 0).
              if (input.skipField(tag)) {
                continue;
              }
            }
            done = true;
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, which is wrapped unchecked
            // because dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        return DEFAULT_INSTANCE;
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked locking: the parser is built at most once, from the already existing
        // DEFAULT_INSTANCE.
        if (PARSER == null) {
          synchronized (LikeSpecialMqtt.class) {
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
    LikeSpecialMqtt defaultInstance = new LikeSpecialMqtt();
    DEFAULT_INSTANCE = defaultInstance;
    // Frozen so that the shared default cannot be changed through any reference to it.
    defaultInstance.makeImmutable();
  }

  public static LikeSpecialMqtt getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<LikeSpecialMqtt> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<LikeSpecialMqtt, Builder> implements LikeSpecialMqttOrBuilder {
    private Builder() {
      super(LikeSpecialMqtt.DEFAULT_INSTANCE);
    }

    @Override
    public String getLikeSpecial() {
      return this.instance.getLikeSpecial();
    }

    @Override
    public ByteString getLikeSpecialBytes() {
      return this.instance.getLikeSpecialBytes();
    }

    public Builder setLikeSpecial(String value) {
      // Copies the held message before the change if it may already be shared with a built
      // message.
      copyOnWrite();
      ((LikeSpecialMqtt) this.instance).setLikeSpecial(value);
      return this;
    }

    public Builder clearLikeSpecial() {
      copyOnWrite();
      ((LikeSpecialMqtt) this.instance).clearLikeSpecial();
      return this;
    }

    public Builder setLikeSpecialBytes(ByteString value) {
      copyOnWrite();
      ((LikeSpecialMqtt) this.instance).setLikeSpecialBytes(value);
      return this;
    }
  }
}
