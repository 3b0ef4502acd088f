package videolive.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only access shared by UserEntity and its Builder, so callers can read fields from either
 * one without knowing which they hold.
 */
public interface UserEntityOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *用户id
     * </pre>
     */
    long getUid();

    /**
     * <pre>
     *昵称
     * </pre>
     */
    String getNick();
    /**
     * <pre>
     *昵称
     * </pre>
     */
    com.google.protobuf.ByteString
    getNickBytes();

    /**
     * <pre>
     *用户url
     * </pre>
     */
    String getUrl();
    /**
     * <pre>
     *用户url
     * </pre>
     */
    com.google.protobuf.ByteString
    getUrlBytes();

    /**
     * <pre>
     *VIP
     * </pre>
     */
    int getVip();

    /**
     * <pre>
     *勋章
     * </pre>
     */
    String getMedal();
    /**
     * <pre>
     *勋章
     * </pre>
     */
    com.google.protobuf.ByteString
    getMedalBytes();

    /**
     * <pre>
     *等级
     * </pre>
     */
    int getLevel();

    /**
     * <pre>
     *经验值
     * </pre>
     */
    long getXp();
}
