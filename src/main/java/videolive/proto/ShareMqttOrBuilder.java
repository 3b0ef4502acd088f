package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by ShareMqtt and its Builder, so callers can read either one.
 */
public interface ShareMqttOrBuilder extends
        MessageLiteOrBuilder {
    /**
     * <code>int64 time = 1;</code>
     */
    long getTime();

    /**
     * <code>.videolive.proto.UserEntity userEntity = 2;</code>
     */
    boolean hasUserEntity();
    /**
     * <code>.videolive.proto.UserEntity userEntity = 2;</code>
     */
    UserEntity getUserEntity();
}
