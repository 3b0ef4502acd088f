/*
 * Read-only accessors shared by commonMessage and its Builder, so code can read either one through
 * a single type.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface commonMessageOrBuilder extends MessageLiteOrBuilder {
    String getMessage();

    ByteString getMessageBytes();

    String getMessageId();

    ByteString getMessageIdBytes();

    int getOperateId();

    int getSourceId();
}
