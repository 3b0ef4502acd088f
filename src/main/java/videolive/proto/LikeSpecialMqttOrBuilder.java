/*
 * Read access to the one string field, shared by message and builder.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LikeSpecialMqttOrBuilder extends MessageLiteOrBuilder {
  String getLikeSpecial();

  ByteString getLikeSpecialBytes();
}
