package videolive.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by RedEnvelope and its Builder. Only userEntity has a has-method; the other fields read
 * as zero or empty when unset.
 */
public interface RedEnvelopeOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 红包类型
     * </pre>
     */
    int getType();

    long getCreateAt();

    /**
     * <pre>
     * 用户实体
     * </pre>
     */
    boolean hasUserEntity();
    /**
     * <pre>
     * 用户实体
     * </pre>
     */
    UserEntity getUserEntity();

    /**
     * <pre>
     * 礼物id
     * </pre>
     */
    long getGiftId();

    /**
     * <pre>
     * 权重
     * </pre>
     */
    int getWeight();

    /**
     * <pre>
     * 横幅内容
     * </pre>
     */
    String getBannerContent();
    /**
     * <pre>
     * 横幅内容
     * </pre>
     */
    ByteString
    getBannerContentBytes();

    int getGiftType();
}
