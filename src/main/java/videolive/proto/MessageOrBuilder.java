/*
 * Read access to the five Message fields, shared by Message and its Builder.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageOrBuilder extends MessageLiteOrBuilder {
    ByteString getBody();

    int getEventType();

    long getLiveId();

    int getLocalId();

    int getVersion();
}
