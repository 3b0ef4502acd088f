/*
 * Read accessors shared by CommentMqtt and its Builder, so callers read the four fields in the
 * same way from either.
 */
package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CommentMqttOrBuilder extends MessageLiteOrBuilder {
    String getContent();

    ByteString getContentBytes();

    String getStyle();

    ByteString getStyleBytes();

    long getTime();

    UserEntity getUserEntity();

    boolean hasUserEntity();
}
