package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.u;

/**
 * Read access shared by LikeSpecialMqtt and its Builder.
 */
public interface LikeSpecialMqttOrBuilder extends u {
  String getLikeSpecial();

  ByteString getLikeSpecialBytes();
}
