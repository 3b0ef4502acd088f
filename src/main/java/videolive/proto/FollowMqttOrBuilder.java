package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by FollowMqtt and its Builder, so callers can accept either.
 */
public  interface FollowMqttOrBuilder extends
        // @@protoc_insertion_point(interface_extends:FollowMqtt)
        MessageLiteOrBuilder {

    /**
     * <code>int64 time = 1;</code>
     */
    long getTime();

    /**
     * <code>.UserEntity userEntity = 2;</code>
     */
    boolean hasUserEntity();
    /**
     * <code>.UserEntity userEntity = 2;</code>
     */
    UserEntity getUserEntity();
}
