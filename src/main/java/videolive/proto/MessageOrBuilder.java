package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.u;

/**
 * Getters shared by Message and its Builder; unset fields read as zero or empty.
 */
public interface MessageOrBuilder extends u {
    ByteString getBody();

    int getEventType();

    long getLiveId();

    int getLocalId();

    int getVersion();
}
