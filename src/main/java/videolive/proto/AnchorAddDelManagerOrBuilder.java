/*
 * Read-only accessors for the anchor message's five fields, implemented by the message and its
 * builder.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AnchorAddDelManagerOrBuilder extends MessageLiteOrBuilder {
    int getLevel();

    String getNick();

    ByteString getNickBytes();

    long getTime();

    int getType();

    long getUid();
}
