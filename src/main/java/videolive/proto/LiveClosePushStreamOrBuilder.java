package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.u;

/**
 * Read access shared by LiveClosePushStream and its Builder. Unset fields read as 0 or the empty
 * string.
 */
public interface LiveClosePushStreamOrBuilder extends u {
  String getDeviceId();

  ByteString getDeviceIdBytes();

  long getLiveId();
}
