package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by LikeMqtt and its Builder, so callers can accept either.
 */
public  interface LikeMqttOrBuilder extends
        // @@protoc_insertion_point(interface_extends:LikeMqtt)
        MessageLiteOrBuilder {

    /**
     * <code>int64 time = 1;</code>
     */
    long getTime();

    /**
     * <code>int32 num = 2;</code>
     */
    int getNum();

    /**
     * <code>int64 likeNum = 3;</code>
     */
    long getLikeNum();
}
