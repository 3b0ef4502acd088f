/*
 * Read-only view of the live ID and device ID, shared by message and builder.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveClosePushStreamOrBuilder extends MessageLiteOrBuilder {
  String getDeviceId();

  ByteString getDeviceIdBytes();

  long getLiveId();
}
