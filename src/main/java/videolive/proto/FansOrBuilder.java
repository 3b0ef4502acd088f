package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read accessors shared by Fans and its Builder, so code can read either one the same way.
 */
public interface FansOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
     */
    boolean hasUserEntity();
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>optional .videolive.proto.UserEntity userEntity = 1;</code>
     */
    UserEntity getUserEntity();

    /**
     * <pre>
     *排名
     * </pre>
     *
     * <code>optional int32 rank = 2;</code>
     */
    int getRank();
}
